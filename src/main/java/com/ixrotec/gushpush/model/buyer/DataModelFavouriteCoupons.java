/*
 * Holds one coupon or event record as 27 text fields, with the same field names and the same
 * constructor argument order as DataModelCoupons in this package, so the same 27 values can build
 * either object. The constructor fills every field in one call; after that, each getter returns a
 * field untouched and each setter overwrites one field without checks. Counts, dates, flags and
 * identifiers all stay Strings, so parsing and null handling fall to the caller. The
 * package-private fields can also be written directly by other classes in the same package,
 * bypassing the setters.
 */
package com.ixrotec.gushpush.model.buyer;

public class DataModelFavouriteCoupons {
    String ID;
    String UserId;
    String CouponEvent;
    String Title;
    /**
     * StartDateTime and EndDateTime are neither parsed nor compared, so an end before the start is
     * stored as is.
     */
    String StartDateTime;
    String EndDateTime;
    String Detail;
    String AllowedRedeemTimes;
    /**
     * Both attendance counts and TotalViews are text; incrementing one means parsing it first, and
     * a parse such as Integer.parseInt throws on null or non-numeric text.
     */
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
     * IsActive and IsDelete hold whatever text was passed, with no fixed set of values enforced.
     */
    String IsActive;
    String IsDelete;
    String CreatedBy;
    String CreatedDatetime;
    String UpdatedBy;
    String UpdatedDateTime;
    /**
     * QRUsed, cityName and IsFavorite come last in the field list, but in the constructor cityName
     * and isFavorite are arguments 16 and 17, straight after businessName, and QRUsed is argument
     * 27.
     */
    String QRUsed;
    String cityName;
    String IsFavorite;

    /**
     * No argument is checked or defaulted. All parameters share the String type, so passing venue
     * where cityName belongs compiles and silently stores each value in the wrong field.
     */
    public DataModelFavouriteCoupons(String id, String userId, String couponEvent, String title, String startDateTime, String endDateTime, String detail, String allowedRedeemTimes, String totalComing, String totalNotComing, String couponEventImage, String youtubeLink, String totalViews, String businessCategoryID, String businessName, String cityName, String isFavorite, String venue, String activeStatus, String approvedStatus, String isActive, String isDelete, String createdBy, String createdDatetime, String updatedBy, String updatedDateTime, String QRUsed) {
        this.ID = id;
        this.UserId = userId;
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
        this.BusinessCategoryID = businessCategoryID;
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
        // These late assignments follow field order, not parameter order; each sets a separate
        // field, so the order of these lines does not change the result.
        this.cityName = cityName;
        this.IsFavorite = isFavorite;
    }

    public String getID() {
        return ID;
    }

    public String getUserId() {
        return UserId;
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

    /**
     * Returns the favourite flag exactly as stored; it is a String, not a boolean, so a caller
     * must compare or parse the text itself.
     */
    public String getIsFavorite() {
        return IsFavorite;
    }

    /**
     * setID, setQRUsed and setCityName use this. because each parameter has exactly the field's
     * name; dropping it would assign the parameter to itself and leave the field as it was.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Here and in the other setters, the parameter name differs in case from the field, so the
     * bare name refers to the field.
     */
    public void setUserId(String userId) {
        UserId = userId;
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
