/*
 * Holds a header built from several strings plus a list of SingleItemModel entries. Either
 * constructor can create it, and the remaining fields are filled through setters afterward. Every
 * getter returns exactly what was stored.
 */
package com.talvedor.bookmystyles.Entity;

import java.util.ArrayList;

public class SectionDataModel {

    private String headerTitle;
    private String header_poll_id;
    private String header_description;
    /**
     * Stays null after the no-argument constructor until setAllItemsInSection runs, so callers
     * that iterate it must check for null or set it first.
     */
    private ArrayList<SingleItemModel> allItemsInSection;
    private String imagearray;
    private String imagedesc;
    /**
     * deletestatus is text, and this class attaches no meaning to its values.
     */
    private String deletestatus;

    private String createdby_id;
    private String createdby_name;
    private String created_by_profile_pic;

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
     * Leaves every field null, including the item list.
     */
    public SectionDataModel() {
    }

    /**
     * Sets only the title and the item list. The poll id, description, image, delete and creator
     * fields remain null until their setters run.
     */
    public SectionDataModel(String headerTitle, ArrayList<SingleItemModel> allItemsInSection) {
        this.headerTitle = headerTitle;
        // Keeps the caller's list reference, so later changes to that list show up here and the
        // other way round.
        this.allItemsInSection = allItemsInSection;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<SingleItemModel> getAllItemsInSection() {
        return allItemsInSection;
    }

    public void setAllItemsInSection(ArrayList<SingleItemModel> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }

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
