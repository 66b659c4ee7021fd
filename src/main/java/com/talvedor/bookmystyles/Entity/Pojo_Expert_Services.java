/*
 * Holds one service entry of a shop as nine strings that are set and read through accessors.
 * Service details sit beside the shop's contact and availability fields, so a single object
 * carries all of them together. No value is derived or checked, and any field left unset stays
 * null.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Service of a shop offer; offer and itemactualprice hold numbers as text.
 */
public class Pojo_Expert_Services {
    private String shopid;
    /**
     * Availability is a string rather than a boolean, so callers compare its text value with
     * equals.
     */
    private String availablestatus;
    private String shopphonenumber;
    private String itemName;
    private String itemid;
    /**
     * The actual price and the offer are both text, and no discounted price is computed here.
     * Combining them, for example price 200 with offer 10, is left to the caller, and parsing
     * either value throws on null or non-numeric text.
     */
    private String itemactualprice;
    private String itemimage;
    private String offer;
    private String itemdesc;

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getAvailablestatus() {
        return availablestatus;
    }

    public void setAvailablestatus(String availablestatus) {
        this.availablestatus = availablestatus;
    }

    public String getShopphonenumber() {
        return shopphonenumber;
    }

    public void setShopphonenumber(String shopphonenumber) {
        this.shopphonenumber = shopphonenumber;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getItemactualprice() {
        return itemactualprice;
    }

    public void setItemactualprice(String itemactualprice) {
        this.itemactualprice = itemactualprice;
    }

    public String getItemimage() {
        return itemimage;
    }

    public void setItemimage(String itemimage) {
        this.itemimage = itemimage;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getItemdesc() {
        return itemdesc;
    }

    public void setItemdesc(String itemdesc) {
        this.itemdesc = itemdesc;
    }
}
