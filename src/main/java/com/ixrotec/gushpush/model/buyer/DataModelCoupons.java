/*
 * Carries one coupon or event record as 27 text fields, filled in one step by a long constructor
 * and then read or overwritten field by field. Every value stays a String, including counts,
 * dates, flags and identifiers, so no parsing, range check or null check happens here and callers
 * must convert values themselves. The constructor's argument order differs from the field order:
 * cityName and isFavorite come right after businessName and ahead of venue, and QRUsed is last.
 * The fields have no access modifier, so other classes in the same package can read or write them
 * without the accessors.
 */
package com.ixrotec.gushpush.model.buyer;

public class DataModelCoupons {
    String ID;
    String UserId;
    String CouponEvent;
    String Title;
    /**
     * Start and end times are kept as separate strings, with no check that either is a valid date
     * or that the start comes before the end.
     */
    String StartDateTime;
    String EndDateTime;
    String Detail;
    /**
     * The redeem limit and the attendance counts below are text, not numbers, so arithmetic on
     * them needs a parse by the caller, and a parse such as Integer.parseInt throws on null or
     * non-numeric text.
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
    /**
     * Status and flag fields such as ActiveStatus, IsActive and IsDelete are stored exactly as
     * given; nothing here turns them into booleans or limits them to a set of values.
     */
    String ActiveStatus;
    String ApprovedStatus;
    String IsActive;
    String IsDelete;
    String CreatedBy;
    String CreatedDatetime;
    String UpdatedBy;
    String UpdatedDateTime;
    String QRUsed;
    /**
     * cityName and IsFavorite sit last among the fields but are the 16th and 17th constructor
     * arguments.
     */
    String cityName;
    String IsFavorite;

    /**
     * Copies each argument straight into its field with no validation. All 27 parameters are
     * Strings, so swapping two arguments still compiles and stores each value in the wrong field;
     * a call must follow this exact order, for example passing the city as argument 16 and the
     * favourite flag as argument 17, right after the business name.
     */
    public DataModelCoupons(String ID, String userId, String couponEvent, String title, String startDateTime, String endDateTime, String detail, String allowedRedeemTimes, String totalComing, String totalNotComing, String couponEventImage, String youtubeLink, String totalViews, String businessCategoryID, String businessName, String cityName, String isFavorite, String venue, String activeStatus, String approvedStatus, String isActive, String isDelete, String createdBy, String createdDatetime, String updatedBy, String updatedDateTime, String QRUsed) {
        this.ID = ID;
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
        // QRUsed, cityName and IsFavorite are assigned in field order rather than parameter order;
        // each assignment sets a separate field, so the result is the same either way.
        this.QRUsed = QRUsed;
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

    public String getIsFavorite() {
        return IsFavorite;
    }

    /**
     * Each setter overwrites one field with no checks. setID, setQRUsed and setCityName need this.
     * because their parameter has exactly the field's name; without it the assignment would write
     * the parameter to itself and leave the field unchanged.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Here the parameter's lower-case name differs from the field, so the bare field name already
     * refers to the field.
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
