/*
 * Holds one record of 24 String values. They are passed to a single constructor in field
 * declaration order, then read or replaced one at a time through getters and setters. No value is
 * parsed, validated or derived, so dates, counts and flags remain text and null is kept. The
 * fields have package access, so other classes in this package can bypass the accessors.
 */
package com.ixrotec.gushpush.model.seller;

/**
 * equals and hashCode are not overridden, so instances compare and hash by identity, not by their
 * values.
 */
public class DataModelEventsSeller {

    /**
     * These are the same 24 fields, in the same order, as the first 24 declared in
     * DataModelUsedCoupons. There is no QRUsed, cityName or IsFavorite, so this type cannot carry
     * those values.
     */
    String ID,UserId,CouponEvent,Title,StartDateTime,EndDateTime,Detail,AllowedRedeemTimes,TotalComing,TotalNotComing,CouponEventImage,
            YoutubeLink,TotalViews,BusinessCategoryID,BusinessName,Venue,ActiveStatus,ApprovedStatus,IsActive,IsDelete,CreatedBy,CreatedDatetime
            ,UpdatedBy,UpdatedDateTime;

    /**
     * Every argument is a String, so the order is checked only by hand. For example, the 11th
     * argument is couponEventImage, the 12th youtubeLink and the 13th totalViews.
     */
    public DataModelEventsSeller(String  id, String userId, String couponEvent, String title, String startDateTime, String endDateTime,
                           String detail, String allowedRedeemTimes, String totalComing, String totalNotComing, String couponEventImage, String youtubeLink,
                           String totalViews, String businessCategoryID, String businessName, String venue, String activeStatus, String approvedStatus,
                           String isActive, String isDelete, String createdBy, String createdDatetime, String updatedBy,
                           String updatedDateTime) {
        // No line needs this. because each parameter differs from its field at least by case. For
        // example, the parameter id differs from the field ID, so every bare name on the left is
        // the field.
        ID = id;
        UserId = userId;
        CouponEvent = couponEvent;
        Title = title;
        StartDateTime = startDateTime;
        EndDateTime = endDateTime;
        Detail = detail;
        AllowedRedeemTimes = allowedRedeemTimes;
        TotalComing = totalComing;
        TotalNotComing = totalNotComing;
        CouponEventImage = couponEventImage;
        YoutubeLink = youtubeLink;
        TotalViews = totalViews;
        BusinessCategoryID = businessCategoryID;
        BusinessName = businessName;
        Venue = venue;
        ActiveStatus = activeStatus;
        ApprovedStatus = approvedStatus;
        IsActive = isActive;
        IsDelete = isDelete;
        CreatedBy = createdBy;
        CreatedDatetime = createdDatetime;
        UpdatedBy = updatedBy;
        UpdatedDateTime = updatedDateTime;
    }

    /**
     * Each getter returns the stored reference unchanged, so null comes back when null was passed
     * in.
     */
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

    /**
     * TotalComing, TotalNotComing and TotalViews are numbers held as text. Integer.parseInt on
     * them throws NumberFormatException for null or non-numeric values.
     */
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

    /**
     * IsActive and IsDelete are flags stored as text. Any check on them compares strings in
     * whatever form was supplied.
     */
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
     * Unlike the constructor, this parameter is named ID exactly, so this. is required. Without it
     * the field would not change.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * The remaining setters each overwrite one field with no checks, so null or any text is stored
     * as given.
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
}
