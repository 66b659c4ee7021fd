/*
 * Holds one comment as five strings with plain accessors.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Comment on a tip.
 */
public class Pojo_Tipscomments {
    private String id;
    private String username;
    private String userimage;
    private String desc;
    /**
     * ago is ready display text; the class holds no timestamp to recompute it from, so it does not
     * change as time passes.
     */
    private String ago;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserimage() {
        return userimage;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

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
