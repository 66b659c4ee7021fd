/*
 * Plain holder of strings for one child row. It is filled by the code that builds the lists and
 * read by the expandable list adapters.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Child row of an expandable list: a time slot of an expert, or an FAQ answer.
 */
public class DetailInfo {
    private String sequence;
    private String name;
    /**
     * For slot rows, MyListAdapter chooses the colour from this value. "open_slot", "ongoing_slot"
     * and "booked_slot" have their own colours, and anything else gets the empty colour.
     */
    private String categoryname;
    private String subcatid;
    private String categoryid;

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    /**
     * The row text in both expandable list adapters: the slot label or the answer.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getSubcatid() {
        return subcatid;
    }

    public void setSubcatid(String subcatid) {
        this.subcatid = subcatid;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }
}
