/*
 * Holds one interest. The id, name and status are fixed at construction, and only the selected
 * flag can change afterwards.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * One interest (topic sub-category) with the flag that says whether the user picked it.
 */
public class Model_MyInterest {
    private String itemid;
    private String itemName;
    private String status;
    /**
     * The only field with a setter, so a list of interests can toggle picks in place without
     * rebuilding its entries.
     */
    private boolean selected;

    public Model_MyInterest(String itemid, String itemName, String status, boolean selected) {
        this.itemid = itemid;
        this.itemName = itemName;
        this.status = status;
        this.selected = selected;
    }

    public String getItemid() {
        return itemid;
    }

    public String getItemName() {
        return itemName;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
