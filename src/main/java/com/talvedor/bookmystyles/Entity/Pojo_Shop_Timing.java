/*
 * Holds three private strings, an id plus a week value and a time value, each stored and returned
 * unchanged through its setter and getter.
 */
package com.talvedor.bookmystyles.Entity;

public class Pojo_Shop_Timing {


    private String itemid;
    private String itemweek;
    /**
     * The week and time values come back exactly as set; nothing here parses or checks their
     * format.
     */
    private String itemtime;

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }


    public String getItemweek() {
        return itemweek;
    }

    public void setItemweek(String itemweek) {
        this.itemweek = itemweek;
    }

    public String getItemtime() {
        return itemtime;
    }

    public void setItemtime(String itemtime) {
        this.itemtime = itemtime;
    }
}
