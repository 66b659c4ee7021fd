/*
 * Carries one booking record as plain text fields that are filled by setters and read by getters,
 * with no logic between them. Every field is a String, including ids, price, dates, slot times,
 * coordinates and the home-service flag. Callers must parse numbers themselves and handle null for
 * any field that was never set.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * One booking of the user's booking history.
 */
public class Pojo_Booking {
    /**
     * id, bookid and bookingtransactionid are three independent strings; the class never derives
     * one from another, so each must be set on its own.
     */
    private String id;
    private String bookingtransactionid;
    private String createddate;
    private String bookimage;
    private String bookname;
    private String bookid;
    private String bookpayment;
    private String bookstatus;
    private String bookeddate;
    private String bookservice;
    private String bookexpert;
    /**
     * The start and end of the slot are two separate strings; nothing here checks that the end
     * comes after the start or that both use the same format.
     */
    private String bookslot;
    private String bookslotend;
    /**
     * The price is text, so the caller does any sum or comparison after parsing, and a numeric
     * parse of null or non-numeric text throws.
     */
    private String bookserviceprice;
    /**
     * These coordinates are kept apart from user_lat and user_lon below; the class computes no
     * distance between the two pairs, so both must be parsed to numbers first.
     */
    private String latitude;
    private String longitude;
    /**
     * Shop, shop type and expert ids are unrelated strings here; nothing checks that the expert or
     * type matches the shop.
     */
    private String shop_id;
    private String shop_type_id;
    private String shop_experts_id;
    /**
     * The user's position is stored as text beside the booking's own latitude and longitude, and
     * it is set independently of them.
     */
    private String user_lat;
    private String user_lon;
    /**
     * The flag is a string rather than a boolean, so callers compare its text with equals; any
     * value is accepted and unset means null.
     */
    private String is_home_service;
    private String path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookingtransactionid() {
        return bookingtransactionid;
    }

    public void setBookingtransactionid(String bookingtransactionid) {
        this.bookingtransactionid = bookingtransactionid;
    }

    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    public String getBookimage() {
        return bookimage;
    }

    public void setBookimage(String bookimage) {
        this.bookimage = bookimage;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getBookpayment() {
        return bookpayment;
    }

    public void setBookpayment(String bookpayment) {
        this.bookpayment = bookpayment;
    }

    public String getBookstatus() {
        return bookstatus;
    }

    public void setBookstatus(String bookstatus) {
        this.bookstatus = bookstatus;
    }

    public String getBookeddate() {
        return bookeddate;
    }

    public void setBookeddate(String bookeddate) {
        this.bookeddate = bookeddate;
    }

    public String getBookservice() {
        return bookservice;
    }

    public void setBookservice(String bookservice) {
        this.bookservice = bookservice;
    }

    public String getBookexpert() {
        return bookexpert;
    }

    public void setBookexpert(String bookexpert) {
        this.bookexpert = bookexpert;
    }

    public String getBookslot() {
        return bookslot;
    }

    public void setBookslot(String bookslot) {
        this.bookslot = bookslot;
    }

    public String getBookslotend() {
        return bookslotend;
    }

    public void setBookslotend(String bookslotend) {
        this.bookslotend = bookslotend;
    }

    public String getBookserviceprice() {
        return bookserviceprice;
    }

    public void setBookserviceprice(String bookserviceprice) {
        this.bookserviceprice = bookserviceprice;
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

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_type_id() {
        return shop_type_id;
    }

    public void setShop_type_id(String shop_type_id) {
        this.shop_type_id = shop_type_id;
    }

    public String getShop_experts_id() {
        return shop_experts_id;
    }

    public void setShop_experts_id(String shop_experts_id) {
        this.shop_experts_id = shop_experts_id;
    }

    public String getUser_lat() {
        return user_lat;
    }

    public void setUser_lat(String user_lat) {
        this.user_lat = user_lat;
    }

    public String getUser_lon() {
        return user_lon;
    }

    public void setUser_lon(String user_lon) {
        this.user_lon = user_lon;
    }

    public String getIs_home_service() {
        return is_home_service;
    }

    public void setIs_home_service(String is_home_service) {
        this.is_home_service = is_home_service;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
