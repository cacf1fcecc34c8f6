/*
 * Carries the ten session fields as strings, in the same order SessionManager reads and writes
 * them. Instances are immutable, so an object obtained earlier keeps its old values after
 * SessionManager's setters run; callers must call getUser again to see changes. The fields are
 * kept as text, so PaidStatus needs a string comparison rather than a boolean test.
 */
package com.ixrotec.gushpush.model;

/**
 * The logged-in user as the session holds it. FlagCity is the city whose coupons and events the
 * buyer browses; PaidStatus is the server's text "true" or "false".
 */
public class User {
    private final String UserID, Name, BusinessName, MobileNo, CityID, FlagCity, PaidStatus, DOB,
            BusinessCategory, UserImage;

    /**
     * Parameters are all strings in a fixed order that SessionManager.getUser mirrors, so a
     * swapped argument compiles silently.
     */
    public User(String UserID, String Name, String BusinessName, String MobileNo, String CityID, String FlagCity,
                String PaidStatus, String DOB, String BusinessCategory, String UserImage) {
        this.UserID = UserID;
        this.Name = Name;
        this.BusinessName = BusinessName;
        this.MobileNo = MobileNo;
        this.CityID = CityID;
        this.FlagCity = FlagCity;
        this.PaidStatus = PaidStatus;
        this.DOB = DOB;
        this.BusinessCategory = BusinessCategory;
        this.UserImage = UserImage;
    }

    public String getUserID() {
        return UserID;
    }

    public String getName() {
        return Name;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public String getCityID() {
        return CityID;
    }

    public String getFlagCity() {
        return FlagCity;
    }

    public String getPaidStatus() {
        return PaidStatus;
    }

    public String getDOB() {
        return DOB;
    }

    public String getBusinessCategory() {
        return BusinessCategory;
    }

    public String getUserImage() {
        return UserImage;
    }
}
