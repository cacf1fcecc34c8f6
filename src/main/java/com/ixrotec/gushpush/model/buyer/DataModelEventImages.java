/*
 * Pairs an identifier with an image URL string, both set by the constructor and replaceable
 * through setters; the URL is stored as given and never checked.
 */
package com.ixrotec.gushpush.model.buyer;

public class DataModelEventImages {
    String ID;
    String imgurl;

    public DataModelEventImages(String ID, String imgurl) {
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
