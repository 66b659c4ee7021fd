/*
 * Holds five strings that are set only through the constructor and have no setters, so an item
 * never changes after it is built. Because every argument is a String, passing them in the wrong
 * order still compiles and quietly puts values in the wrong fields.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Item of a section. A poll-history option passes (name, image path, vote count, option id,
 * option id); a cart service passes (actual price, service setting id, service name, actual price,
 * image path).
 */
public class SingleItemModel {
    private String name;
    private String url;
    private String description;
    private String id;
    private String itemid;

    public SingleItemModel(String name, String url, String description, String id, String itemid) {
        this.name = name;
        this.url = url;
        this.description = description;
        this.id = id;
        this.itemid = itemid;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getItemid() {
        return itemid;
    }
}
