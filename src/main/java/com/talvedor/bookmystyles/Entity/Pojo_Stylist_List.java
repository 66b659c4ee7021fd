/*
 * Holds one availability flag and six private strings, each read and written through a getter and
 * setter that keep the value unchanged.
 */
package com.talvedor.bookmystyles.Entity;

public class Pojo_Stylist_List {
    /**
     * As a primitive boolean this starts false, so an instance whose setter is never called
     * reports not available. The string fields, by contrast, start null.
     */
    private boolean is_available;
    /**
     * The rating is text, so comparing or sorting by it numerically needs the caller to parse it.
     */
    private String total_rating;
    private String shop_id;
    private String shop_type_id;
    private String path;
    private String name;
    /**
     * product_list is one string, and any list inside it stays unparsed here.
     */
    private String product_list;

    public boolean isIs_available() {
        return is_available;
    }

    public void setIs_available(boolean is_available) {
        this.is_available = is_available;
    }

    public String getProduct_list() {
        return product_list;
    }

    public void setProduct_list(String product_list) {
        this.product_list = product_list;
    }

    public String getTotal_rating() {
        return total_rating;
    }

    public void setTotal_rating(String total_rating) {
        this.total_rating = total_rating;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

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
