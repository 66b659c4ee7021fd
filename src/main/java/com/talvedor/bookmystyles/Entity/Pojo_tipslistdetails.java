/*
 * Holds fourteen private strings for one entry, each paired with a getter and setter that store
 * and return the value unchanged. No constructor is declared and no field has an initializer, so
 * every value is null until its setter runs.
 */
package com.talvedor.bookmystyles.Entity;

public class Pojo_tipslistdetails {

    private String id;
    private String list_image;
    private String userimage;
    private String username;
    private String textname;
    /**
     * textlike and textview are text rather than numbers. Incrementing one means parsing it,
     * changing it and writing the new string back through the setter.
     */
    private String textlike;
    private String textview;
    private String textphone;
    private String textdes;
    /**
     * attachmenttype is not checked against any set of values.
     */
    private String attachmenttype;
    /**
     * textlikedstatus, approvedstatus and status are three separate strings, and no rule between
     * them is kept here. Setting one leaves the others unchanged.
     */
    private String textlikedstatus;
    /**
     * imagesarray holds any list as one packed string, which the caller must split or parse.
     */
    private String imagesarray;
    private String approvedstatus;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getList_image() {
        return list_image;
    }

    public void setList_image(String list_image) {
        this.list_image = list_image;
    }

    public String getUserimage() {
        return userimage;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTextname() {
        return textname;
    }

    public void setTextname(String textname) {
        this.textname = textname;
    }

    public String getTextlike() {
        return textlike;
    }

    public void setTextlike(String textlike) {
        this.textlike = textlike;
    }

    public String getTextview() {
        return textview;
    }

    public void setTextview(String textview) {
        this.textview = textview;
    }

    public String getTextdes() {
        return textdes;
    }

    public void setTextdes(String textdes) {
        this.textdes = textdes;
    }

    public String getAttachmenttype() {
        return attachmenttype;
    }

    public void setAttachmenttype(String attachmenttype) {
        this.attachmenttype = attachmenttype;
    }

    public String getTextlikedstatus() {
        return textlikedstatus;
    }

    public void setTextlikedstatus(String textlikedstatus) {
        this.textlikedstatus = textlikedstatus;
    }

    public String getTextphone() {
        return textphone;
    }

    public void setTextphone(String textphone) {
        this.textphone = textphone;
    }

    public String getImagesarray() {
        return imagesarray;
    }

    public void setImagesarray(String imagesarray) {
        this.imagesarray = imagesarray;
    }

    public String getApprovedstatus() {
        return approvedstatus;
    }

    public void setApprovedstatus(String approvedstatus) {
        this.approvedstatus = approvedstatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
