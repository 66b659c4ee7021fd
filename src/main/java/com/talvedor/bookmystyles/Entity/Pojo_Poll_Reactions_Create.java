/*
 * Holds one reaction as four strings and a boolean selection flag, all mutable.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Reaction that can be picked while creating a poll.
 */
public class Pojo_Poll_Reactions_Create {
    private String option_id;
    private String name;
    /**
     * Both path and image are kept, and the class never chooses between them.
     */
    private String path;
    private String image;
    /**
     * Starts false; setting it on one reaction leaves every other unchanged, so several can be
     * selected at once unless the caller prevents it.
     */
    private boolean selected;

    public String getOption_id() {
        return option_id;
    }

    public void setOption_id(String option_id) {
        this.option_id = option_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
