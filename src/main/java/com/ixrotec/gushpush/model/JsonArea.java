/*
 * Holds an area's ID and name, both as text, and is immutable once constructed.
 */
package com.ixrotec.gushpush.model;

public class JsonArea {
    private final String areaid;
    private final String areaname;

    public JsonArea(String areaid, String areaname) {
        this.areaid = areaid;
        this.areaname = areaname;
    }

    public String getAreaid() {
        return areaid;
    }

    public String getAreaname() {
        return areaname;
    }
}
