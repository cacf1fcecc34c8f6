/*
 * Holds one record of 26 String values. They are passed to a single constructor in the same order
 * the fields are declared, then read or replaced one at a time through getters and setters.
 * Nothing is parsed or validated, so dates, counts and flags stay as text and null stays null. The
 * fields have package access, so other classes in this package can reach them directly without the
 * accessors.
 */
package com.ixrotec.gushpush.model.seller;

/**
 * equals and hashCode are not overridden, so equal-looking instances are still distinct in sets,
 * maps and comparisons.
 */
public class DataModelCouponsSeller {

    /**
     * Unlike DataModelEventsSeller there is no YoutubeLink field. Approxsaving and FavouriteCount
     * close the list and match the last two constructor arguments.
     */
    String ID,UserId,CouponEvent,Title,StartDateTime,EndDateTime,Detail,AllowedRedeemTimes,TotalComing,TotalNotComing,CouponEventImage,
            TotalViews,BusinessCategoryID,BusinessName,Venue,ActiveStatus,ApprovedStatus,IsActive,IsDelete,CreatedBy,CreatedDatetime
            ,UpdatedBy,UpdatedDateTime,QRUsed,Approxsaving,FavouriteCount;

    /**
     * All 26 arguments are Strings, so a swap still compiles. Because YoutubeLink is absent, the
     * 12th argument is totalViews, directly after couponEventImage. Arguments 25 and 26 are
     * Approxsaving and FavouriteCount.
     */
    public DataModelCouponsSeller(String ID, String userId, String couponEvent, String title, String startDateTime, String endDateTime, String detail, String allowedRedeemTimes,
                                  String totalComing, String totalNotComing, String couponEventImage, String totalViews, String businessCategoryID,
                                  String businessName, String venue, String activeStatus, String approvedStatus, String isActive,
                                  String isDelete, String createdBy, String createdDatetime, String updatedBy, String updatedDateTime,
                                  String QRUsed, String Approxsaving, String FavouriteCount) {
        // this. is only needed where parameter and field share a name: ID, QRUsed, Approxsaving
        // and FavouriteCount. On the other lines it has no effect, because the lower-case
        // parameters already differ from the fields.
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
        this.Approxsaving=Approxsaving;
        this.FavouriteCount=FavouriteCount;
    }

    /**
     * Each getter returns the stored reference as given, null included. Strings are immutable, so
     * callers cannot change this object through it.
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

    /**
     * Counts such as AllowedRedeemTimes, the totals and TotalViews are text. Integer.parseInt on
     * one throws NumberFormatException for null or non-numeric values.
     */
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

    /**
     * Returns exactly the text that was given, with no rounding or number format applied.
     */
    public String getApproxsaving() {
        return Approxsaving;
    }

    /**
     * A count kept as text, so the same parsing caution applies as for the totals above.
     */
    public String getFavouriteCount() {
        return FavouriteCount;
    }

    /**
     * Each setter overwrites one field with no checks, so null or any text is stored and the other
     * fields keep their values.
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

    /**
     * The parameter is lower-case approxsaving, so the bare Approxsaving on the left is the field.
     * setFavouriteCount below follows the same pattern.
     */
    public void setApproxsaving(String approxsaving) {
        Approxsaving = approxsaving;
    }

    public void setFavouriteCount(String favouriteCount) {
        FavouriteCount = favouriteCount;
    }
}
