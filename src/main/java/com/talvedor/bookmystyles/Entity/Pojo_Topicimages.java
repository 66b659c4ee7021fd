/*
 * Holds two strings fixed by the constructor; with getters only, an instance cannot change once it
 * is made.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Attachment image of a topic: itemid is the attachment id, itemName the image URL.
 */
public class Pojo_Topicimages {
    private String itemid;
    private String itemName;

    public Pojo_Topicimages(String itemid, String itemName) {
        this.itemid = itemid;
        this.itemName = itemName;
    }

    public String getItemid() {
        return itemid;
    }

    public String getItemName() {
        return itemName;
    }
}
