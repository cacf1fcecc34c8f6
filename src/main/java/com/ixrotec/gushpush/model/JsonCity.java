/*
 * Holds a city's ID and name, both as text, and is immutable.
 */
package com.ixrotec.gushpush.model;

public class JsonCity {
    private final String id;
    private final String name;

    public JsonCity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
