/*
 * The same id and name pair as the first spinner's entry, kept as a separate type.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Shop entry of the second shop spinner on the compare screens.
 */
public class Entity_salon2 {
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
