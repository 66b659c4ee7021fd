/*
 * Holds one contact address as five strings with plain accessors.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Contact address with its map position.
 */
public class Pojo_Location {
    private String itemid;
    private String itemName;
    /**
     * The coordinates are text, so placing the point on a map needs both parsed to numbers, which
     * throws on null or non-numeric values.
     */
    private String latitude;
    private String longitude;
    /**
     * Kept apart from itemName; the class never derives one from the other, so each must be set on
     * its own.
     */
    private String location;

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
