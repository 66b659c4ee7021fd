/*
 * Holds one line of a booking's details as four text fields with getters and setters; price and
 * status are Strings, so numeric or state checks happen in the caller.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * One service line of a booking.
 */
public class Pojo_BookingDetails {
    private String id;
    private String bookname;
    /**
     * Kept as text, so a total over several lines needs each price parsed first.
     */
    private String bookprice;
    private String bookstatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getBookprice() {
        return bookprice;
    }

    public void setBookprice(String bookprice) {
        this.bookprice = bookprice;
    }

    public String getBookstatus() {
        return bookstatus;
    }

    public void setBookstatus(String bookstatus) {
        this.bookstatus = bookstatus;
    }
}
