/*
 * Holds four private strings, each set and returned unchanged by its setter and getter. All are
 * null until set.
 */
package com.talvedor.bookmystyles.Entity;

public class Pojo_facilities_list {
    private String facilities_id;
    private String image;
    private String facilities_name;
    /**
     * status is plain text, and nothing here limits it to particular values.
     */
    private String status;

    public String getFacilities_id() {
        return facilities_id;
    }

    public void setFacilities_id(String facilities_id) {
        this.facilities_id = facilities_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFacilities_name() {
        return facilities_name;
    }

    public void setFacilities_name(String facilities_name) {
        this.facilities_name = facilities_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
