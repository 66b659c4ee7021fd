/*
 * Plain holder for one shop in the map list. Every value is kept as a string as received, with no
 * parsing or checks.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Shop shown in the list under the shops map.
 */
public class FeederInfo_shopmap {
    /**
     * The leading underscores carry into the accessors, so callers use get_id, set_id, get_title
     * and set_title.
     */
    private String _id;
    private String _title;
    private String address;
    /**
     * Distance, rating, times and coordinates are all strings, so any arithmetic, sorting or map
     * placement must parse them first.
     */
    private String distance;
    private String timestatus;
    /**
     * The field and its accessors use the spelling startime, so callers must match it.
     */
    private String startime;
    private String endtime;
    private String rating;
    private String shopphone;
    /**
     * The latitude accessors keep the spelling latitute: getLatitute and setLatitute.
     */
    private String latitute;
    private String longitude;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String get_title() {
        return _title;
    }

    public void set_title(String _title) {
        this._title = _title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTimestatus() {
        return timestatus;
    }

    public void setTimestatus(String timestatus) {
        this.timestatus = timestatus;
    }

    public String getStartime() {
        return startime;
    }

    public void setStartime(String startime) {
        this.startime = startime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getShopphone() {
        return shopphone;
    }

    public void setShopphone(String shopphone) {
        this.shopphone = shopphone;
    }

    public String getLatitute() {
        return latitute;
    }

    public void setLatitute(String latitute) {
        this.latitute = latitute;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
