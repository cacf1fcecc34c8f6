/*
 * Carries one event record as seen by a buyer, as 25 text fields set together by the constructor
 * and then read or replaced one at a time. It shares most fields with the coupon models in this
 * package but has ComingStatus in place of QRUsed, cityName and IsFavorite. Unlike those models,
 * its constructor takes arguments in the same order as the fields are declared, ending with
 * comingStatus. All values stay Strings with no parsing, validation or null handling, and the
 * package-private fields can also be reached directly from the same package.
 */
package com.ixrotec.gushpush.model.buyer;

public class DataModelEventsBuyer {
    String ID;
    String UserId;
    String CouponEvent;
    String Title;
    /**
     * Start and end times stay as raw strings; nothing checks their format or that the start
     * precedes the end.
     */
    String StartDateTime;
    String EndDateTime;
    String Detail;
    String AllowedRedeemTimes;
    /**
     * TotalComing and TotalNotComing are text counts; a caller that adds to them must parse them
     * first, and a parse such as Integer.parseInt throws on null or non-numeric text.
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
    String IsActive;
    String IsDelete;
    String CreatedBy;
    String CreatedDatetime;
    String UpdatedBy;
    String UpdatedDateTime;
    /**
     * ComingStatus is kept as given, with no fixed set of allowed values enforced here.
     */
    String ComingStatus;

    /**
     * Assigns each argument to its field with no checks. Every parameter is a String, so two
     * swapped arguments still compile; the call must follow this order, for example with
     * comingStatus as argument 25.
     */
    public DataModelEventsBuyer(String ID, String userid, String couponEvent, String title, String startDateTime, String endDateTime, String detail, String allowedRedeemTimes, String totalComing, String totalNotComing, String couponEventImage, String youtubeLink, String totalViews, String busineeCategoryID, String businessName, String venue, String activeStatus, String approvedStatus, String isActive, String isDelete, String createdBy, String createdDatetime, String updatedBy, String updatedDateTime, String comingStatus) {
        this.ID = ID;
        this.UserId = userid;
        this.CouponEvent = couponEvent;
        this.Title = title;
        this.StartDateTime = startDateTime;
        this.EndDateTime = endDateTime;
        this.Detail = detail;
        this.AllowedRedeemTimes = allowedRedeemTimes;
        this.TotalComing = totalComing;
        this.TotalNotComing = totalNotComing;
        this.CouponEventImage = couponEventImage;
        // YoutubeLink and CouponEventImage are stored as plain text; nothing here checks that they
        // form a valid link.
        this.YoutubeLink = youtubeLink;
        this.TotalViews = totalViews;
        this.BusinessCategoryID = busineeCategoryID;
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
        this.ComingStatus = comingStatus;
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

    /**
     * Active and approval statuses, IsActive and IsDelete come back exactly as stored, as text,
     * and callers decide how to read them as flags.
     */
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

    /**
     * Returns the stored status text unchanged, which is null if null was passed to the
     * constructor.
     */
    public String getComingStatus() {
        return ComingStatus;
    }

    /**
     * setID needs this. because its parameter has the field's exact name; the other setters use a
     * lower-case parameter, so the bare name already means the field.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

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

    public void setComingStatus(String comingStatus) {
        ComingStatus = comingStatus;
    }
}
