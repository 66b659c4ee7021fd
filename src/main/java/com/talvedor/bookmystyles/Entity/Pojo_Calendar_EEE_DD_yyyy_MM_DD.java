/*
 * Keeps two strings per date tab apart so the shown title and the date value can use different
 * formats; setting one never updates the other.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Date tab of the time-slot screen: title shown on the tab, bookingdate sent to the server.
 */
public class Pojo_Calendar_EEE_DD_yyyy_MM_DD {
    private String title;
    private String bookingdate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBookingdate() {
        return bookingdate;
    }

    public void setBookingdate(String bookingdate) {
        this.bookingdate = bookingdate;
    }
}
