/*
 * Builds every API address the app calls by appending an endpoint name to ROOT; callers send some
 * as they are and complete others with a query value. ROOT comes from the system property
 * gushpush.server, read once when the class initializes, so the property has to be set before URLs
 * is first touched.
 */
package com.ixrotec.gushpush.utils;

/**
 * One constant per endpoint of the app's API. The root is a setting: the system property
 * "gushpush.server", by default the server on this machine.
 */
public class URLs {
    /**
     * ROOT must end in a slash, since each endpoint name is appended to it directly.
     */
    public static final String ROOT = System.getProperty("gushpush.server", "http://localhost:8080/");
    public static final String Login = ROOT + "Login";
    public static final String Registration = ROOT + "Registration";
    public static final String VerifyOTP = ROOT + "VerifyOTP";
    public static final String GetCity = ROOT + "GetCity";
    /**
     * Ends with the query key, so the caller appends only the id: GetArea + "7" gives ROOT +
     * "GetArea?CityID=7".
     */
    public static final String GetArea = ROOT + "GetArea?CityID=";
    public static final String DataList = ROOT + "DataList";
    public static final String KycImage = ROOT + "KycImage?UserID=";
    public static final String Seller_EditProfile = ROOT + "Seller_EditProfile";
    public static final String View_Coupon = ROOT + "View_Coupon?UserID=";
    public static final String Add_Coupon = ROOT + "Add_Coupon";
    public static final String Edit_Coupon = ROOT + "Edit_Coupon";
    public static final String Sellerused_coupon = ROOT + "Sellerused_coupon?UserID=";
    /**
     * Ends with a bare "?", so the caller appends the whole query string.
     */
    public static final String View_Coupon_Buyer = ROOT + "View_Coupon_Buyer?";
    public static final String SingleSellerCoupon = ROOT + "SingleSellerCoupon?";
    public static final String sendFavourite = ROOT + "sendFavourite";
    public static final String getFavourite = ROOT + "getFavourite?UserID=";
    public static final String GenerateQR = ROOT + "GenerateQR";
    public static final String Buyerused_coupon = ROOT + "Buyerused_coupon?UserID=";
    public static final String Events_Count = ROOT + "Events_Count";
    public static final String MultipleImageGet = ROOT + "MultipleImageGet?EventID=";
    public static final String NoticeBoard = ROOT + "NoticeBoard";
    public static final String Imageurl = ROOT + "images/";
}
