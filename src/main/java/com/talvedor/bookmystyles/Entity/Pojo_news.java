/*
 * Holds a news item's description and its "ago" text, both kept as strings.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * News item.
 */
public class Pojo_news {
    private String desc;
    /**
     * The "ago" value is ready-made text, and no time arithmetic happens here.
     */
    private String ago;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAgo() {
        return ago;
    }

    public void setAgo(String ago) {
        this.ago = ago;
    }
}
