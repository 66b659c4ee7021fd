/*
 * Holds an id, two texts and two image strings plus one Integer, each with a plain getter and
 * setter that store and return the value unchanged.
 */
package com.talvedor.bookmystyles.Entity;

public class Pojo_Btips {

    private String id;
    private String btipstext1;
    private String btipstext2;
    private String btipsimage1;
    private String btipsimage2;
    /**
     * A boxed Integer rather than an int, so it is null until set; unboxing it into an int before
     * a setter runs throws a NullPointerException.
     */
    private Integer btipsbgcolor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBtipstext1() {
        return btipstext1;
    }

    public void setBtipstext1(String btipstext1) {
        this.btipstext1 = btipstext1;
    }

    public String getBtipstext2() {
        return btipstext2;
    }

    public void setBtipstext2(String btipstext2) {
        this.btipstext2 = btipstext2;
    }

    public String getBtipsimage1() {
        return btipsimage1;
    }

    public void setBtipsimage1(String btipsimage1) {
        this.btipsimage1 = btipsimage1;
    }

    public String getBtipsimage2() {
        return btipsimage2;
    }

    public void setBtipsimage2(String btipsimage2) {
        this.btipsimage2 = btipsimage2;
    }

    public Integer getBtipsbgcolor() {
        return btipsbgcolor;
    }

    public void setBtipsbgcolor(Integer btipsbgcolor) {
        this.btipsbgcolor = btipsbgcolor;
    }
}
