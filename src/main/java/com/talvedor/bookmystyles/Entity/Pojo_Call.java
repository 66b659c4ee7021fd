/*
 * Holds an id and a text value as two mutable strings; the class neither formats nor checks the
 * number held in itemName.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Contact phone number.
 */
public class Pojo_Call {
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
