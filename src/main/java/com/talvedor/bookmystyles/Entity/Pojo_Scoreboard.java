/*
 * Holds one entry as user id, name, score and picture strings.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Leaderboard entry.
 */
public class Pojo_Scoreboard {
    private String user_id;
    private String name;
    /**
     * The score is text, so ranking by it needs numeric parsing, because string order puts "100"
     * before "20".
     */
    private String score;
    private String profile_pic;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }
}
