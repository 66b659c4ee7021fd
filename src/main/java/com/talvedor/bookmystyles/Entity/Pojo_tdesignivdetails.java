package com.talvedor.bookmystyles.Entity;

/**
 * Design detail item.
 */
public class Pojo_tdesignivdetails {
    private String list_image;
    private String userimage;
    private String username;
    private String textname;
    private String textlike;
    private String textview;
    private String textdes;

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
}
