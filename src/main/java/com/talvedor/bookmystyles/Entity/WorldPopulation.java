/*
 * Holds one id and description pair as text, for a single spinner entry.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Payment mode of the cart spinner: aid is the mode id, aname its description.
 */
public class WorldPopulation {
    private String aid;
    private String aname;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }
}
