/*
 * Holds one offer as fourteen strings plus one boolean, all mutable through setters. Shop fields,
 * offer text, coupon code, dates and status sit side by side with no checks between them. The
 * boolean defaults to false, so an instance does not count as an admin offer until
 * setIs_admin_offer(true) is called.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Offer or coupon; is_admin_offer marks the offers of the app itself.
 */
public class Pojo_OfferList {
    private String id;
    private String shop_id;
    private String shop_name;
    private String texttitle;
    private String description;
    private String textoffer;
    /**
     * The coupon code is stored exactly as given; any match against user input, including case
     * handling, is left to the caller.
     */
    private String textcoupon;
    /**
     * Start and end dates are plain strings; no order between them is enforced, and the class does
     * not decide whether the offer has ended.
     */
    private String textstartdate;
    private String textenddatee;
    private String textstatus;
    private String shop_logo;
    /**
     * Held apart from textenddatee, and the class never syncs the two, so they can disagree.
     */
    private String expirydate;
    /**
     * Availability is text, so callers compare its value with equals.
     */
    private String availablestatus;
    private String shopphonenumber;
    /**
     * A primitive boolean rather than a string, unlike the other flags here, so it is never null.
     */
    private boolean is_admin_offer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getTexttitle() {
        return texttitle;
    }

    public void setTexttitle(String texttitle) {
        this.texttitle = texttitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTextoffer() {
        return textoffer;
    }

    public void setTextoffer(String textoffer) {
        this.textoffer = textoffer;
    }

    public String getTextcoupon() {
        return textcoupon;
    }

    public void setTextcoupon(String textcoupon) {
        this.textcoupon = textcoupon;
    }

    public String getTextstartdate() {
        return textstartdate;
    }

    public void setTextstartdate(String textstartdate) {
        this.textstartdate = textstartdate;
    }

    public String getTextenddatee() {
        return textenddatee;
    }

    public void setTextenddatee(String textenddatee) {
        this.textenddatee = textenddatee;
    }

    public String getTextstatus() {
        return textstatus;
    }

    public void setTextstatus(String textstatus) {
        this.textstatus = textstatus;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getExpirydate() {
        return expirydate;
    }

    public void setExpirydate(String expirydate) {
        this.expirydate = expirydate;
    }

    public String getAvailablestatus() {
        return availablestatus;
    }

    public void setAvailablestatus(String availablestatus) {
        this.availablestatus = availablestatus;
    }

    public String getShopphonenumber() {
        return shopphonenumber;
    }

    public void setShopphonenumber(String shopphonenumber) {
        this.shopphonenumber = shopphonenumber;
    }

    public boolean isIs_admin_offer() {
        return is_admin_offer;
    }

    public void setIs_admin_offer(boolean is_admin_offer) {
        this.is_admin_offer = is_admin_offer;
    }
}
