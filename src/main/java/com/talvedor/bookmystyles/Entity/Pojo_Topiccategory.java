/*
 * Holds an id and a name as two mutable strings; setting one never changes the other.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Topic category of the tip upload spinner.
 */
public class Pojo_Topiccategory {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
