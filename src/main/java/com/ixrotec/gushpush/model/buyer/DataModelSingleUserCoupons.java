/*
 * Carries one coupon or event record together with details of a user, as 32 text fields filled by
 * one constructor call and then read or replaced field by field. It adds UserImage, Latitude,
 * Longitude, DOB and Address to the field set of DataModelCoupons, and the constructor takes these
 * as arguments 3 to 7, straight after userId. After them, the argument order matches
 * DataModelCoupons, with cityName and isFavorite following businessName and QRUsed last. Every
 * value, coordinates and birth date included, stays a String with no parsing, validation or null
 * handling, and the package-private fields can be reached directly from the same package.
 */
package com.ixrotec.gushpush.model.buyer;

public class DataModelSingleUserCoupons {
    String ID;
    String UserId;
    String UserImage;
    /**
     * Latitude and Longitude are kept as text; nothing converts them to numbers or checks a range,
     * so a caller that needs coordinates must parse them and handle null or malformed values.
     */
    String Latitude;
    String Longitude;
    /**
     * DOB is stored as given, with no date format enforced.
     */
    String DOB;
    String Address;
    String CouponEvent;
    String Title;
    /**
     * StartDateTime and EndDateTime are not compared, so a record whose end precedes its start is
     * accepted.
     */
    String StartDateTime;
    String EndDateTime;
    String Detail;
    /**
     * The redeem limit, both attendance counts and TotalViews are text, and a parse such as
     * Integer.parseInt on them throws for null or non-numeric content.
     */
    String AllowedRedeemTimes;
    String TotalComing;
    String TotalNotComing;
    String CouponEventImage;
    String YoutubeLink;
    String TotalViews;
    String BusinessCategoryID;
    String BusinessName;
    String Venue;
    String ActiveStatus;
    String ApprovedStatus;
    /**
     * Status and flag fields, IsActive and IsDelete among them, hold whatever text was passed;
     * nothing limits their values.
     */
    String IsActive;
    String IsDelete;
    String CreatedBy;
    String CreatedDatetime;
    String UpdatedBy;
    String UpdatedDateTime;
    /**
     * QRUsed, cityName and IsFavorite end the field list but not the argument list: cityName and
     * isFavorite are constructor arguments 21 and 22, and QRUsed is argument 32.
     */
    String QRUsed;
    String cityName;
    String IsFavorite;

    /**
     * Stores each argument unchanged. All 32 parameters are Strings, so a misplaced argument, such
     * as latitude and longitude swapped, still compiles and is stored in the wrong field; calls
     * must follow this order exactly.
     */
    public DataModelSingleUserCoupons(String ID, String userId, String userImage, String latitude, String longitude, String DOB, String address, String couponEvent, String title, String startDateTime, String endDateTime, String detail, String allowedRedeemTimes, String totalComing, String totalNotComing, String couponEventImage, String youtubeLink, String totalViews, String businesCategoryID, String businessName, String cityName, String isFavorite, String venue, String activeStatus, String approvedStatus, String isActive, String isDelete, String createdBy, String createdDatetime, String updatedBy, String updatedDateTime, String QRUsed) {
        this.ID = ID;
        this.UserId = userId;
        this.UserImage = userImage;
        this.Latitude = latitude;
        this.Longitude = longitude;
        this.DOB = DOB;
        this.Address = address;
        this.CouponEvent = couponEvent;
        this.Title = title;
        this.StartDateTime = startDateTime;
        this.EndDateTime = endDateTime;
        this.Detail = detail;
        this.AllowedRedeemTimes = allowedRedeemTimes;
        this.TotalComing = totalComing;
        this.TotalNotComing = totalNotComing;
        this.CouponEventImage = couponEventImage;
        this.YoutubeLink = youtubeLink;
        this.TotalViews = totalViews;
        this.BusinessCategoryID = businesCategoryID;
        this.BusinessName = businessName;
        this.Venue = venue;
        this.ActiveStatus = activeStatus;
        this.ApprovedStatus = approvedStatus;
        this.IsActive = isActive;
        this.IsDelete = isDelete;
        this.CreatedBy = createdBy;
        this.CreatedDatetime = createdDatetime;
        this.UpdatedBy = updatedBy;
        this.UpdatedDateTime = updatedDateTime;
        this.QRUsed = QRUsed;
        // The assignment order here differs from the argument order, but each line sets a separate
        // field, so the result does not depend on it.
        this.cityName = cityName;
        this.IsFavorite = isFavorite;
    }

    public String getID() {
        return ID;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserImage() {
        return UserImage;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    /**
     * Returns the birth date text as stored, possibly null; no parsing happens here.
     */
    public String getDOB() {
        return DOB;
    }

    public String getAddress() {
        return Address;
    }

    public String getCouponEvent() {
        return CouponEvent;
    }

    public String getTitle() {
        return Title;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public String getDetail() {
        return Detail;
    }

    public String getAllowedRedeemTimes() {
        return AllowedRedeemTimes;
    }

    public String getTotalComing() {
        return TotalComing;
    }

    public String getTotalNotComing() {
        return TotalNotComing;
    }

    public String getCouponEventImage() {
        return CouponEventImage;
    }

    public String getYoutubeLink() {
        return YoutubeLink;
    }

    public String getTotalViews() {
        return TotalViews;
    }

    public String getBusinessCategoryID() {
        return BusinessCategoryID;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public String getVenue() {
        return Venue;
    }

    public String getActiveStatus() {
        return ActiveStatus;
    }

    public String getApprovedStatus() {
        return ApprovedStatus;
    }

    public String getIsActive() {
        return IsActive;
    }

    public String getIsDelete() {
        return IsDelete;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public String getCreatedDatetime() {
        return CreatedDatetime;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public String getUpdatedDateTime() {
        return UpdatedDateTime;
    }

    public String getQRUsed() {
        return QRUsed;
    }

    public String getCityName() {
        return cityName;
    }

    public String getIsFavorite() {
        return IsFavorite;
    }

    /**
     * setID, setDOB, setQRUsed and setCityName need this. because the parameter carries the
     * field's exact name; without it the parameter would be assigned to itself and the field would
     * keep its old value.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * The other setters take a parameter whose name differs in case from the field, so the bare
     * name already refers to the field; none of them checks its input.
     */
    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserImage(String userImage) {
        UserImage = userImage;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setCouponEvent(String couponEvent) {
        CouponEvent = couponEvent;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setStartDateTime(String startDateTime) {
        StartDateTime = startDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public void setAllowedRedeemTimes(String allowedRedeemTimes) {
        AllowedRedeemTimes = allowedRedeemTimes;
    }

    public void setTotalComing(String totalComing) {
        TotalComing = totalComing;
    }

    public void setTotalNotComing(String totalNotComing) {
        TotalNotComing = totalNotComing;
    }

    public void setCouponEventImage(String couponEventImage) {
        CouponEventImage = couponEventImage;
    }

    public void setYoutubeLink(String youtubeLink) {
        YoutubeLink = youtubeLink;
    }

    public void setTotalViews(String totalViews) {
        TotalViews = totalViews;
    }

    public void setBusinessCategoryID(String businessCategoryID) {
        BusinessCategoryID = businessCategoryID;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public void setVenue(String venue) {
        Venue = venue;
    }

    public void setActiveStatus(String activeStatus) {
        ActiveStatus = activeStatus;
    }

    public void setApprovedStatus(String approvedStatus) {
        ApprovedStatus = approvedStatus;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public void setIsDelete(String isDelete) {
        IsDelete = isDelete;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedDatetime(String createdDatetime) {
        CreatedDatetime = createdDatetime;
    }

    public void setUpdatedBy(String updatedBy) {
        UpdatedBy = updatedBy;
    }

    public void setUpdatedDateTime(String updatedDateTime) {
        UpdatedDateTime = updatedDateTime;
    }

    public void setQRUsed(String QRUsed) {
        this.QRUsed = QRUsed;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setIsFavorite(String isFavorite) {
        IsFavorite = isFavorite;
    }
}
