/*
 * Holds a set of text fields plus one list of strings, each read and written through a plain
 * getter and setter that do no checks or conversion. Every field except service_for starts as
 * null; service_for starts as an empty list.
 */
package com.talvedor.bookmystyles.Entity;

import java.util.ArrayList;

public class Pojo_CategoryServiceList_New {

    /**
     * These fields have no access modifier, so any class in the same package can read or write
     * them directly without the setters. Prices and the duration are kept as text, so callers must
     * parse them before doing arithmetic.
     */
    String service_setting_id,is_expert_available,shop_id,name,sub_service_name,final_price,time_duration_in_mins,price;
    /**
     * Because it starts as an empty list, getService_for never returns null unless setService_for
     * is given null.
     */
    ArrayList<String> service_for =new ArrayList<>();
    String discount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this object's contents.
     */
    public ArrayList<String> getService_for() {
        return service_for;
    }

    /**
     * Keeps the caller's list reference instead of copying it.
     */
    public void setService_for(ArrayList<String> service_for) {
        this.service_for = service_for;
    }

    public String getIs_expert_available() {
        return is_expert_available;
    }

    public void setIs_expert_available(String is_expert_available) {
        this.is_expert_available = is_expert_available;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getService_setting_id() {
        return service_setting_id;
    }

    public void setService_setting_id(String service_setting_id) {
        this.service_setting_id = service_setting_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSub_service_name() {
        return sub_service_name;
    }

    public void setSub_service_name(String sub_service_name) {
        this.sub_service_name = sub_service_name;
    }

    public String getFinal_price() {
        return final_price;
    }

    public void setFinal_price(String final_price) {
        this.final_price = final_price;
    }

    public String getTime_duration_in_mins() {
        return time_duration_in_mins;
    }

    public void setTime_duration_in_mins(String time_duration_in_mins) {
        this.time_duration_in_mins = time_duration_in_mins;
    }
}
