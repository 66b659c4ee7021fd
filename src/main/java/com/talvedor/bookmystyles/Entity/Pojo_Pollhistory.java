/*
 * Holds an id and two text-and-image pairs as private strings, each kept and returned unchanged by
 * its setter and getter. All are null until set.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Pojo_Polllist and Pojo_TDesigns declare the same five fields, but none of the three extends
 * another. An instance of one cannot be passed where another is expected, and each class must be
 * changed on its own.
 */
public class Pojo_Pollhistory {

    private String id;
    private String btipstext1;
    private String btipstext2;
    private String btipsimage1;
    private String btipsimage2;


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

}
