/*
 * Holds one support ticket as seven strings that are set and read through accessors.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Support ticket; status "1" or "2".
 */
public class Pojo_Support {
    private String ticket_id;
    private String user_id;
    private String title;
    private String description;
    /**
     * The added date stays text and is never parsed here, so ordering tickets by it needs parsing
     * in the caller.
     */
    private String added_on;
    /**
     * Status is a string, so callers compare it with equals against "1" or "2"; any other text is
     * stored unchanged.
     */
    private String status;
    /**
     * Attachments is a single string, not a list, and the class never splits it.
     */
    private String attachments;

    public String getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getAdded_on() {
        return added_on;
    }

    public void setAdded_on(String added_on) {
        this.added_on = added_on;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }
}
