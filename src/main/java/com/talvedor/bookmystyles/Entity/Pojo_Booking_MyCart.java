/*
 * Holds one cart line as seven text fields that are set and read one by one, with nothing derived
 * inside the class.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * One service line of the cart.
 */
public class Pojo_Booking_MyCart {
    private String itemid;
    private String servicename;
    private String expertname;
    /**
     * Date and time are two separate strings with no shared format check, so the caller must join
     * them into one moment.
     */
    private String date;
    private String time;
    /**
     * Discount and price are independent strings and no final price is computed here. A net
     * amount, such as price 500 less discount 50 giving 450, is worked out by the caller after
     * parsing both; null or non-numeric text fails that parse.
     */
    private String discount;
    private String price;

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    public String getExpertname() {
        return expertname;
    }

    public void setExpertname(String expertname) {
        this.expertname = expertname;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
