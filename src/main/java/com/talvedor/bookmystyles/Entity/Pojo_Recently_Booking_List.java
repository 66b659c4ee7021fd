/*
 * Holds four private strings, each set and returned unchanged by its setter and getter. All are
 * null until set.
 */
package com.talvedor.bookmystyles.Entity;

public class Pojo_Recently_Booking_List {

    private String csname;
    private String itemid;
    /**
     * price and totalservices are text, so totals or sums need the caller to parse them first.
     */
    private String price;
    private String totalservices;


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCsname() {
        return csname;
    }

    public void setCsname(String csname) {
        this.csname = csname;
    }

    public String getTotalservices() {
        return totalservices;
    }

    public void setTotalservices(String totalservices) {
        this.totalservices = totalservices;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }
}
