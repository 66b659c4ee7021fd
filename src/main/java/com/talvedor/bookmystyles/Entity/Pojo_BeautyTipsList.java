/*
 * Holds an id, a text and two image strings, each with a getter and setter that store and return
 * the value unchanged.
 */
package com.talvedor.bookmystyles.Entity;

public class Pojo_BeautyTipsList {

    private String id;
    private String spatext;
    private String spaimage;
    /**
     * Kept as a String like the others, and null until set.
     */
    private String spalikeimgage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpatext() {
        return spatext;
    }

    public void setSpatext(String spatext) {
        this.spatext = spatext;
    }

    public String getSpaimage() {
        return spaimage;
    }

    public void setSpaimage(String spaimage) {
        this.spaimage = spaimage;
    }

    public String getSpalikeimgage() {
        return spalikeimgage;
    }

    public void setSpalikeimgage(String spalikeimgage) {
        this.spalikeimgage = spalikeimgage;
    }
}
