/*
 * Holds one shop review as text fields (title, body, author, age text, rating and author image)
 * with getters and setters.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Review of a shop; rating holds a number as text.
 */
public class Pojo_shoprating {
    private String title;
    private String desc;
    private String username;
    /**
     * The age text is taken as it is, and no date is computed here.
     */
    private String ago;
    /**
     * A caller that needs the number must parse it and handle null or non-numeric values.
     */
    private String rating;
    private String userimage;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAgo() {
        return ago;
    }

    public void setAgo(String ago) {
        this.ago = ago;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getUserimage() {
        return userimage;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }
}
