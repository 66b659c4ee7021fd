/*
 * Holds one tile as four strings; unlike the category tile it also carries shop_id, linking a type
 * to a specific shop in one object.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Stylist tile on the home screen.
 */
public class Pojo_Stylist_Home {
    private String shop_type_id;
    private String name;
    private String path;
    /**
     * Set separately from shop_type_id, and nothing checks that the shop belongs to that type.
     */
    private String shop_id;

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

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
}
