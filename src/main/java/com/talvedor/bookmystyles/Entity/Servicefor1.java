/*
 * Holds one name and its status as text; both fields are plain strings with no fixed set of
 * values.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * "Service for" (gender) entry of a compared shop with its status.
 */
public class Servicefor1 {
    private String name;
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
