/*
 * Holds one group's label and its list of children, which the expandable list adapters read for
 * counts and rows.
 */
package com.talvedor.bookmystyles.Entity;

import java.util.ArrayList;

/**
 * Group row of an expandable list: an expert with its time slots, or an FAQ question with its answers.
 */
public class HeaderInfo {
    private String name;
    private String image;
    private String textchild;
    /**
     * Starts as an empty list, so a new header reports zero children instead of failing.
     * setProductList stores the list it is given by reference, so later changes to that list show
     * through.
     */
    private ArrayList<DetailInfo> productList = new ArrayList<DetailInfo>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTextchild() {
        return textchild;
    }

    public void setTextchild(String textchild) {
        this.textchild = textchild;
    }

    public ArrayList<DetailInfo> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<DetailInfo> productList) {
        this.productList = productList;
    }
}
