/*
 * Holds one chat message as four strings, with no ordering or parsing inside the class.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * One message of a support ticket chat.
 */
public class Pojo_Chat {
    private String message;
    /**
     * Sender and receiver are independent strings; the caller decides which side a message belongs
     * to by comparing them, because this class does not.
     */
    private String sender;
    private String receiver;
    /**
     * The date stays text, so sorting messages by it follows string order unless the caller parses
     * it.
     */
    private String date;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
