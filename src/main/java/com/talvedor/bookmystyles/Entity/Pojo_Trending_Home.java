/*
 * Holds one home-screen shop card as plain string fields behind getters and setters. Nothing is
 * parsed, trimmed or checked, so distances, times, flags and image paths stay exactly the text
 * they were set to. A field never set reads as null.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Shop card on the home screen (premium, nearby or new).
 */
public class Pojo_Trending_Home {
    private String shop_id;
    private String shop_name;
    private String address;
    /**
     * Kept as text with no unit or number conversion, so any formatting or comparison is up to the
     * caller.
     */
    private String distance;
    private String sanitized;
    /**
     * The offer-available flag and the offer text are set independently, and nothing here keeps
     * them consistent with each other.
     */
    private String admin_offer_avail;
    private String admin_offers;
    /**
     * The shop's own offer text, stored separately from the two admin offer fields above.
     */
    private String offer;
    private String approx_cost;
    private String shop_type;
    /**
     * The start and end times are free text, and no ordering between them is checked.
     */
    private String start_time;
    private String end_time;
    private String status;
    /**
     * The logo and the main image are separate paths; setting one never fills in the other.
     */
    private String logo;
    private String image;

    public String getShop_id() {
        return shop_id;
    }

    /**
     * Every setter stores its argument as given, including null or an empty string.
     */
    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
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

    public String getSanitized() {
        return sanitized;
    }

    public void setSanitized(String sanitized) {
        this.sanitized = sanitized;
    }

    public String getAdmin_offer_avail() {
        return admin_offer_avail;
    }

    public void setAdmin_offer_avail(String admin_offer_avail) {
        this.admin_offer_avail = admin_offer_avail;
    }

    public String getAdmin_offers() {
        return admin_offers;
    }

    public void setAdmin_offers(String admin_offers) {
        this.admin_offers = admin_offers;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getApprox_cost() {
        return approx_cost;
    }

    public void setApprox_cost(String approx_cost) {
        this.approx_cost = approx_cost;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
