/*
 * Holds one tile as category id, name and image path strings.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Tip category tile on the home screen.
 */
public class Pojo_Tips_Home {
    /**
     * The category id is text, so matching it against other ids needs equals rather than ==.
     */
    private String topic_category_id;
    private String name;
    private String path;

    public String getTopic_category_id() {
        return topic_category_id;
    }

    public void setTopic_category_id(String topic_category_id) {
        this.topic_category_id = topic_category_id;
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
}
