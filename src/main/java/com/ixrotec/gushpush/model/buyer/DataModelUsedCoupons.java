/*
 * Holds one record of 27 String values, filled in by a single positional constructor call and then
 * read or replaced one at a time through matching getters and setters. No value is parsed, checked
 * or derived. Dates, counts and flags stay as the text that was passed in, and null stays null.
 * The fields have package access, so any class in this package can also read and write them
 * directly without the accessors. Nothing is shared between instances.
 */
package com.ixrotec.gushpush.model.buyer;

/**
 * equals and hashCode are not overridden, so two instances holding the same values compare unequal
 * and hash apart. Sets and maps treat each instance by identity.
 */
public class DataModelUsedCoupons {

        /**
         * The declared order differs from the constructor's order. cityName and IsFavorite come
         * last here, but they are the 16th and 17th constructor arguments. Use the names as they
         * stand, mixed case included, because the accessors are built on them.
         */
        String ID,UserId,CouponEvent,Title,StartDateTime,EndDateTime,Detail,AllowedRedeemTimes,TotalComing,TotalNotComing,CouponEventImage,
                YoutubeLink,TotalViews,BusinessCategoryID,BusinessName,Venue,ActiveStatus,ApprovedStatus,IsActive,IsDelete,CreatedBy,CreatedDatetime
                ,UpdatedBy,UpdatedDateTime,QRUsed,cityName,IsFavorite;

        /**
         * Every argument is a String, so the compiler cannot catch two swapped values, and the
         * order has to be matched by hand. For example, arguments 15 to 18 go to BusinessName,
         * cityName, IsFavorite and Venue in that order, not in field order.
         */
        public DataModelUsedCoupons(String ID, String userId, String couponEvent, String title, String startDateTime, String endDateTime,
                                    String detail, String allowedRedeemTimes, String totalComing, String totalNotComing, String couponEventImage, String youtubeLink,
                                    String totalViews, String businessCategoryID, String businessName, String cityName,String IsFavorite, String venue, String activeStatus, String approvedStatus,
                                    String isActive, String isDelete, String createdBy, String createdDatetime, String updatedBy,
                                    String updatedDateTime, String QRUsed) {
            // this. is required wherever the parameter has the field's exact name: ID, QRUsed,
            // cityName and IsFavorite. Without it the parameter would be assigned to itself and
            // the field would stay null.
            this.ID = ID;
            // A bare name works here because Java is case-sensitive: userId is the parameter and
            // UserId is the field.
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
            this.QRUsed = QRUsed;
            this.cityName = cityName;
            this.IsFavorite=IsFavorite;
        }

        /**
         * Each getter returns the stored reference unchanged, so null comes back when null was
         * passed. Strings are immutable, so handing them out cannot alter this object.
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
         * AllowedRedeemTimes and the totals below hold numbers as text. Reading one with
         * Integer.parseInt throws NumberFormatException on null or non-numeric text.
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
         * IsActive and IsDelete are flags kept as text. Any test on them is a string comparison
         * against whatever form the constructor or setter received.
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

        public String getQRUsed() {
            return QRUsed;
        }

        public String getCityName() {
            return cityName;
        }

        /**
         * Returns the 17th constructor argument, unless setIsFavorite has replaced it since.
         */
        public String getIsFavorite() {
            return IsFavorite;
        }

        /**
         * Each setter overwrites exactly one field with no checks. null or any text is accepted,
         * and the other fields are left untouched.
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

        /**
         * Needs this. because the parameter shares the field's exact name, as do setID and
         * setCityName.
         */
        public void setQRUsed(String QRUsed) {
            this.QRUsed = QRUsed;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        /**
         * The parameter here is lower-case isFavorite, unlike in the constructor, so the bare
         * IsFavorite on the left is the field.
         */
        public void setIsFavorite(String isFavorite) {
            IsFavorite = isFavorite;
        }
    }
