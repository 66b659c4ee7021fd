/*
 * Holds seven private strings, each set and returned unchanged through its setter and getter. With
 * no declared constructor, all of them start null.
 */
package com.talvedor.bookmystyles.Entity;

public class Pojo_cliniclist {
    private String id;
    private String allspaimage;
    private String userimage;
    private String usertext;
    /**
     * The discount and rating values are text, not numbers, so any arithmetic or comparison on
     * them needs the caller to parse them first.
     */
    private String alltextdiscount;
    private String rating;
    /**
     * rating and ratingtext are separate fields with no link kept between them, so setting one
     * leaves the other as it was.
     */
    private String ratingtext;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAllspaimage() {
        return allspaimage;
    }

    public void setAllspaimage(String allspaimage) {
        this.allspaimage = allspaimage;
    }

    public String getUserimage() {
        return userimage;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public String getUsertext() {
        return usertext;
    }

    public void setUsertext(String usertext) {
        this.usertext = usertext;
    }

    public String getAlltextdiscount() {
        return alltextdiscount;
    }

    public void setAlltextdiscount(String alltextdiscount) {
        this.alltextdiscount = alltextdiscount;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRatingtext() {
        return ratingtext;
    }

    public void setRatingtext(String ratingtext) {
        this.ratingtext = ratingtext;
    }
}
