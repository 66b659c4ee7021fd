/*
 * Holds an id and three more private strings, each passed through unchanged by a setter and
 * getter. All are null on a new instance.
 */
package com.talvedor.bookmystyles.Entity;

public class Pojo_Servicecategory {
    private String id;

    /**
     * The image and text fields accept any string, including null, without checks.
     */
    private String spaimage;
    private String spatext;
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
