/*
 * Holds six strings and a Bitmap, each with a plain getter and setter; the Bitmap starts null.
 */
package com.talvedor.bookmystyles.Entity;

import android.graphics.Bitmap;

public class LatLngBean {
    /**
     * The strings start empty, so their getters return an empty string rather than null until a
     * setter stores another value, which may itself be null.
     */
    private String Title="";
    private String Snippet="";
    /**
     * Coordinates are held as text and must be parsed before any numeric use.
     */
    private String Latitude="";
    private String Longitude="";
    private String image="";
    private String shop_id="";
    private Bitmap bitmap;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSnippet() {
        return Snippet;
    }

    public void setSnippet(String snippet) {
        Snippet = snippet;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
