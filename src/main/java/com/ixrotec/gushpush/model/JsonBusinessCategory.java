/*
 * Holds a business category's numeric ID and its display name, and is immutable.
 */
package com.ixrotec.gushpush.model;

public class JsonBusinessCategory {
    private final int id;
    private final String category;

    public JsonBusinessCategory(int id, String category) {
        this.id = id;
        this.category = category;
    }

    public int getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }
}
