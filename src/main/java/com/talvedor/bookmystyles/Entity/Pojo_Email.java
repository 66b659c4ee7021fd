/*
 * Holds an id and a text value as two mutable strings; no check is made that itemName is a
 * well-formed address.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Contact e-mail address.
 */
public class Pojo_Email {
    private String itemid;
    private String itemName;

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
