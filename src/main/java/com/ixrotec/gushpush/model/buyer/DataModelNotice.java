/*
 * Holds one notice as a title, a description and a creation date, all plain strings set by the
 * constructor; the date is not parsed or checked, and the setters overwrite each field without
 * validation.
 */
package com.ixrotec.gushpush.model.buyer;

public class DataModelNotice {
    String Title;
    String Description;
    String CreatedDate;

    public DataModelNotice(String title, String description, String createdDate) {
        Title = title;
        Description = description;
        CreatedDate = createdDate;
    }

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }
}
