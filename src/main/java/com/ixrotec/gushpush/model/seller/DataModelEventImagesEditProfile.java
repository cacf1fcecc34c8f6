/*
 * Pairs two Strings, ID and imgurl, which the constructor sets and the setters can replace.
 * Neither value is checked, so null or any text is kept as given.
 */
package com.ixrotec.gushpush.model.seller;

public class DataModelEventImagesEditProfile {

    String ID,imgurl;

    public DataModelEventImagesEditProfile(String ID, String imgurl) {
        this.ID = ID;
        this.imgurl = imgurl;
    }

    public String getID() {
        return ID;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
