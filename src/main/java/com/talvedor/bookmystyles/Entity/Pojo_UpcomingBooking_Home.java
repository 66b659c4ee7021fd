/*
 * Holds one upcoming booking for the home screen as string fields with getters and setters. Ids,
 * prices, dates, coordinates and flags all stay text, and callers must parse them themselves.
 * Nothing links the fields, so an id and the name it belongs to can disagree if they are set from
 * different sources.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Upcoming booking card on the home screen.
 */
public class Pojo_UpcomingBooking_Home {
    private String booking_id;
    private String start_time;
    private String end_time;
    private String booking_date;
    /**
     * The price is text, so it may be empty or non-numeric, and a caller doing arithmetic must
     * handle that.
     */
    private String final_price;
    private String service_name;
    private String shop_id;
    private String shop_name;
    private String shop_logo;
    private String experts_name;
    /**
     * Stored independently of booking_id; neither value is derived from the other.
     */
    private String booking_transaction_id;
    /**
     * This coordinate pair is kept as text with no range check or pairing check, like the user_lat
     * and user_lon pair below.
     */
    private String latitude;
    private String longitude;
    private String shop_type_id;
    /**
     * Longitude is declared before latitude here, so take care not to swap the two setter calls
     * when filling both.
     */
    private String user_lon;
    private String user_lat;
    private String shop_experts_id;
    /**
     * This is a String rather than a boolean, so callers compare its text value instead of testing
     * it as true or false.
     */
    private String is_home_service;

    /**
     * Each accessor returns or stores the field unchanged, null included.
     */
    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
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

    public String getBooking_date() {
        return booking_date;
    }

    public void setBooking_date(String booking_date) {
        this.booking_date = booking_date;
    }

    public String getFinal_price() {
        return final_price;
    }

    public void setFinal_price(String final_price) {
        this.final_price = final_price;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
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

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getExperts_name() {
        return experts_name;
    }

    public void setExperts_name(String experts_name) {
        this.experts_name = experts_name;
    }

    public String getBooking_transaction_id() {
        return booking_transaction_id;
    }

    public void setBooking_transaction_id(String booking_transaction_id) {
        this.booking_transaction_id = booking_transaction_id;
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

    public String getShop_type_id() {
        return shop_type_id;
    }

    public void setShop_type_id(String shop_type_id) {
        this.shop_type_id = shop_type_id;
    }

    public String getUser_lon() {
        return user_lon;
    }

    public void setUser_lon(String user_lon) {
        this.user_lon = user_lon;
    }

    public String getUser_lat() {
        return user_lat;
    }

    public void setUser_lat(String user_lat) {
        this.user_lat = user_lat;
    }

    public String getShop_experts_id() {
        return shop_experts_id;
    }

    public void setShop_experts_id(String shop_experts_id) {
        this.shop_experts_id = shop_experts_id;
    }

    public String getIs_home_service() {
        return is_home_service;
    }

    public void setIs_home_service(String is_home_service) {
        this.is_home_service = is_home_service;
    }
}
