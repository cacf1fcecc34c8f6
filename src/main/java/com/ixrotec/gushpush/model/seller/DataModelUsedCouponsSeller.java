/*
 * Holds one record of 27 String values. They are passed to a single constructor in field
 * declaration order, then read or replaced one at a time through getters and setters. Nothing is
 * parsed, validated or derived, so dates, counts and flags remain text and null is kept. The
 * fields have package access, so other classes in this package can read and write them without the
 * accessors.
 */
package com.ixrotec.gushpush.model.seller;

/**
 * equals and hashCode are not overridden, so two instances with identical values are still unequal
 * and hash apart.
 */
public class DataModelUsedCouponsSeller {

    /**
     * cityName is declared second, and Approxsaving sits between ApprovedStatus and IsActive. The
     * constructor follows this same order, which differs from DataModelCouponsSeller.
     */
    String ID,cityName,UserId,CouponEvent,Title,StartDateTime,EndDateTime,Detail,AllowedRedeemTimes,TotalComing,TotalNotComing,CouponEventImage,
            TotalViews,BusinessCategoryID,BusinessName,Venue,ActiveStatus,ApprovedStatus,Approxsaving,IsActive,IsDelete,CreatedBy,CreatedDatetime
            ,UpdatedBy,UpdatedDateTime,QRUsed,FavouriteCount;

    /**
     * All arguments are Strings, so a misplaced value compiles silently. The 2nd argument is
     * cityName and the 3rd userId. The 19th is Approxsaving, followed by isActive as the 20th. The
     * last is FavouriteCount, the 27th.
     */
    public DataModelUsedCouponsSeller(String ID,String cityName, String userId, String couponEvent, String title,
                                      String startDateTime, String endDateTime, String detail, String allowedRedeemTimes, String totalComing,
                                      String totalNotComing, String couponEventImage, String totalViews, String businessCategoryID,
                                      String businessName, String venue, String activeStatus, String approvedStatus,String Approxsaving,
                                      String isActive, String isDelete, String createdBy, String createdDatetime, String updatedBy,
                                      String updatedDateTime, String QRUsed, String FavouriteCount) {
        // this. is needed where the parameter has the field's exact name: ID, cityName,
        // Approxsaving, QRUsed and FavouriteCount. UserId is assigned before cityName here, unlike
        // the parameter order, but each line writes a separate field, so the order has no effect.
        this.ID = ID;
        UserId = userId;
        this.cityName = cityName;
        CouponEvent = couponEvent;
        Title = title;
        StartDateTime = startDateTime;
        EndDateTime = endDateTime;
        Detail = detail;
        AllowedRedeemTimes = allowedRedeemTimes;
        TotalComing = totalComing;
        TotalNotComing = totalNotComing;
        CouponEventImage = couponEventImage;
        TotalViews = totalViews;
        BusinessCategoryID = businessCategoryID;
        BusinessName = businessName;
        Venue = venue;
        ActiveStatus = activeStatus;
        ApprovedStatus = approvedStatus;
        this.Approxsaving = Approxsaving;
        IsActive = isActive;
        IsDelete = isDelete;
        CreatedBy = createdBy;
        CreatedDatetime = createdDatetime;
        UpdatedBy = updatedBy;
        UpdatedDateTime = updatedDateTime;
        this.QRUsed = QRUsed;
        this.FavouriteCount = FavouriteCount;
    }




    /**
     * Each getter returns the stored reference as given, null included. Strings are immutable, so
     * this object cannot be changed through them.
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
     * TotalComing, TotalNotComing, TotalViews and FavouriteCount are counts held as text.
     * Integer.parseInt throws NumberFormatException on null or non-numeric values.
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
     * Returns the 19th constructor argument as the exact text supplied, with no number formatting.
     */
    public String getApproxsaving() {
        return Approxsaving;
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
     * Returns the 2nd constructor argument, even though its getter sits near the end of the list.
     */
    public String getCityName() {
        return cityName;
    }

    public String getFavouriteCount() {
        return FavouriteCount;
    }

    /**
     * Each setter overwrites one field with no checks, so null or any text is accepted and nothing
     * else changes.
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

    /**
     * The parameter is lower-case approxsaving, so the bare name on the left is the field.
     * setFavouriteCount relies on the same case difference.
     */
    public void setApproxsaving(String approxsaving) {
        Approxsaving = approxsaving;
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
     * Needs this. because the parameter and the field are both named cityName.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setFavouriteCount(String favouriteCount) {
        FavouriteCount = favouriteCount;
    }
}
