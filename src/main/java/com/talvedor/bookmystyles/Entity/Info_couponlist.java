/*
 * Holds an id, a name and a description as strings, each with a plain getter and setter; fields
 * are null until set.
 */
package com.talvedor.bookmystyles.Entity;

public class Info_couponlist {

    private String _id;
    public String get_id() {
        return _id;
    }

    public void set_id(String value) {
        _id = value;
    }

    private String _name;
    public String get_name() {
        return _name;
    }

    public void set_name(String value) {
        _name = value;
    }

    private String _desc;
    public String get_desc() {
        return _desc;
    }

    public void set_desc(String value) {
        _desc = value;
    }

}
