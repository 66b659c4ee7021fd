/*
 * Holds one home tile as id, name and image path strings that are set and read through accessors.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Shop type tile on the home screen.
 */
public class Pojo_Categories_Home {
    /**
     * An id kept as text, so comparing it with another id needs equals rather than ==.
     */
    private String shop_type_id;
    private String name;
    private String path;

    public String getShop_type_id() {
        return shop_type_id;
    }

    public void setShop_type_id(String shop_type_id) {
        this.shop_type_id = shop_type_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
