/*
 * Plain holder for one shop card: its identity, texts, images, counts and opening times, all
 * stored as strings with no parsing or checks. Because every field is a String, the whole object
 * takes part in Java serialization without extra handling.
 */
package com.talvedor.bookmystyles.Entity;

import java.io.Serializable;

/**
 * Card of the shop card slider on the home screen; Serializable because the card slider keeps its cards.
 */
public class MyBean implements Serializable {
    /**
     * Values that look numeric, such as distance, likes, rating, percentage and totalrating, are
     * strings, so callers must parse or format them themselves.
     */
    private String id;
    private String title;
    private String desc;
    private String distance;
    private String img;
    private String likes;
    private String logo;
    private String percentage;
    private String rating;
    private String time;
    private String totalrating;
    private String view;
    private String address;
    /**
     * Availability is a separate string from timestatus, and nothing here ties the two together.
     */
    private String availablestatus;
    /**
     * The accessors keep the underscore: getShop_phone and setShop_phone.
     */
    private String shop_phone;
    /**
     * Spelled startime in the field and its accessors, the same as in FeederInfo_shopmap.
     */
    private String startime;
    private String endtime;
    private String timestatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTotalrating() {
        return totalrating;
    }

    public void setTotalrating(String totalrating) {
        this.totalrating = totalrating;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvailablestatus() {
        return availablestatus;
    }

    public void setAvailablestatus(String availablestatus) {
        this.availablestatus = availablestatus;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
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

    public String getTimestatus() {
        return timestatus;
    }

    public void setTimestatus(String timestatus) {
        this.timestatus = timestatus;
    }
}
