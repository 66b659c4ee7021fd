/*
 * Holds one choice as two mutable strings, a display name and an image reference, with no logic.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Choice of the "help us grow" dialog.
 */
public class Pojo_HelpUsGrow {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
