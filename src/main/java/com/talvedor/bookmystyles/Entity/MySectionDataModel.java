/*
 * Holds one section: a header id, title and description, a delete status, the creator's id, name
 * and profile picture, two image strings and the list of items in the section. The two-argument
 * constructor sets only the title and the item list. Every other field stays null until its setter
 * runs, and with the empty constructor those two do as well. The list is stored and returned as
 * the same reference, so changes made through getAllItemsInSection are seen by every holder of it.
 */
package com.talvedor.bookmystyles.Entity;

import java.util.ArrayList;

public class MySectionDataModel {
    private String header_poll_id;
    private String headerTitle;
    private String header_description;
    private String deletestatus;
    private String created_by_profile_pic;
    private String createdby_name;

    public String getCreatedby_name() {
        return createdby_name;
    }

    public void setCreatedby_name(String createdby_name) {
        this.createdby_name = createdby_name;
    }

    public String getCreated_by_profile_pic() {
        return created_by_profile_pic;
    }

    public void setCreated_by_profile_pic(String created_by_profile_pic) {
        this.created_by_profile_pic = created_by_profile_pic;
    }

    public String getCreatedby_id() {
        return createdby_id;
    }

    public void setCreatedby_id(String createdby_id) {
        this.createdby_id = createdby_id;
    }

    /**
     * Declared after its accessors; field order has no effect in Java, so getCreatedby_id works
     * like the others.
     */
    private String createdby_id;

    public String getHeader_poll_id() {
        return header_poll_id;
    }

    public void setHeader_poll_id(String header_poll_id) {
        this.header_poll_id = header_poll_id;
    }

    public String getHeader_description() {
        return header_description;
    }

    public void setHeader_description(String header_description) {
        this.header_description = header_description;
    }

    /**
     * Null after the empty constructor until a setter runs, so callers iterating it need to check
     * first.
     */
    private ArrayList<MySingleItemModel> allItemsInSection;

    public MySectionDataModel() {

    }

    public MySectionDataModel(String headerTitle, ArrayList<MySingleItemModel> allItemsInSection) {
        this.headerTitle = headerTitle;
        this.allItemsInSection = allItemsInSection;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public ArrayList<MySingleItemModel> getAllItemsInSection() {
        return allItemsInSection;
    }

    public void setAllItemsInSection(ArrayList<MySingleItemModel> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }

    private String imagearray, imagedesc;
    public String getImagearray() {
        return imagearray;
    }

    public void setImagearray(String imagearray) {
        this.imagearray = imagearray;
    }

    public String getImagedesc() {
        return imagedesc;
    }

    public void setImagedesc(String imagedesc) {
        this.imagedesc = imagedesc;
    }

    public String getDeletestatus() {
        return deletestatus;
    }

    public void setDeletestatus(String deletestatus) {
        this.deletestatus = deletestatus;
    }
}
