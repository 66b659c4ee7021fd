/*
 * Plain data holder: thirteen private String fields, each with a getter that returns the field as
 * stored and a setter that replaces it. No method checks, trims, copies or converts a value, and
 * no constructor sets anything, so every field reads as null until its setter runs. Callers fill
 * an instance field by field and read it back later, in any order.
 */
package com.talvedor.bookmystyles.Entity;

public class DataObject {

    /**
     * Every field here is a String, including ones whose names suggest numbers or flags, so any
     * parsing or comparison happens in the caller.
     */
    private String id;
    private  String list_image;
    private  String textdes;
    private  String textlikedstatus;
    private String userimage;
    private String username;
    private String textname;
    private String textview;
    private String textlike;
    /**
     * Stored as a single String, not a collection; getImagesarray hands back exactly what was set,
     * and any splitting is left to the reader.
     */
    private String imagesarray;
    private String attachmenttype;
    private String doc;
    private String textphone;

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

    public String getTextlikedstatus() {
        return textlikedstatus;
    }

    public void setTextlikedstatus(String textlikedstatus) {
        this.textlikedstatus = textlikedstatus;
    }

    public String getAttachmenttype() {
        return attachmenttype;
    }

    public void setAttachmenttype(String attachmenttype) {
        this.attachmenttype = attachmenttype;
    }

    public String getDoc() {
        return doc;
    }

    public void setDoc(String doc) {
        this.doc = doc;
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
}
