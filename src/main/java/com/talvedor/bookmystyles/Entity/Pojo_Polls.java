/*
 * Holds twelve private strings describing one poll entry, each stored and returned unchanged
 * through a setter and getter. No constructor is declared, so all fields start as null and nothing
 * here validates or converts them.
 */
package com.talvedor.bookmystyles.Entity;

public class Pojo_Polls {

    private String poll_id;
    /**
     * reacted_user, poll_options and gallery are each a single string. Any list they carry stays
     * packed in that string, and the caller must split or parse it.
     */
    private String reacted_user;
    private String poll_options;
    /**
     * The count is text, not a number, so a caller that wants to add one must parse it first.
     * Integer.parseInt, for example, throws NumberFormatException on null or non-numeric text.
     */
    private String reacted_count;
    /**
     * This is a string rather than a boolean, so its meaning depends on what the setter was given.
     * This class does not interpret it.
     */
    private String current_user_reacted;
    private String title;
    private String description;
    private String added_by;
    /**
     * Any string is accepted here; no fixed set of poll types is enforced.
     */
    private String poll_type;
    private String profile_url;
    private String creator_name;
    private String gallery;

    public String getReacted_user() {
        return reacted_user;
    }

    public void setReacted_user(String reacted_user) {
        this.reacted_user = reacted_user;
    }

    public String getReacted_count() {
        return reacted_count;
    }

    public void setReacted_count(String reacted_count) {
        this.reacted_count = reacted_count;
    }


    public String getPoll_options() {
        return poll_options;
    }

    public void setPoll_options(String poll_options) {
        this.poll_options = poll_options;
    }

    public String getCurrent_user_reacted() {
        return current_user_reacted;
    }

    public void setCurrent_user_reacted(String current_user_reacted) {
        this.current_user_reacted = current_user_reacted;
    }

    public String getPoll_id() {
        return poll_id;
    }

    public void setPoll_id(String poll_id) {
        this.poll_id = poll_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAdded_by() {
        return added_by;
    }

    public void setAdded_by(String added_by) {
        this.added_by = added_by;
    }

    public String getPoll_type() {
        return poll_type;
    }

    public void setPoll_type(String poll_type) {
        this.poll_type = poll_type;
    }

    public String getProfile_url() {
        return profile_url;
    }

    public void setProfile_url(String profile_url) {
        this.profile_url = profile_url;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    public String getGallery() {
        return gallery;
    }

    public void setGallery(String gallery) {
        this.gallery = gallery;
    }
}
