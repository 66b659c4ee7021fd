/*
 * Holds seven strings, each with a plain getter and setter that store and return the value
 * unchanged.
 */
package com.talvedor.bookmystyles.Entity;

public class NotificationList {
    /**
     * Fields have package access, so classes in this package can read or write them without the
     * accessors. Both routes see the same value because the accessors add no logic.
     */
    String notificationid;
    String names;
    String viewedDate;
    String viewDescription;
    String notificationtype;
    String websiteurl;
    /**
     * Free text; nothing here limits it to particular values, so its meaning rests with whoever
     * sets it.
     */
    String readstatus;

    public String getNotificationid() {
        return notificationid;
    }

    public void setNotificationid(String notificationid) {
        this.notificationid = notificationid;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getViewedDate() {
        return viewedDate;
    }

    public void setViewedDate(String viewedDate) {
        this.viewedDate = viewedDate;
    }

    public String getViewDescription() {
        return viewDescription;
    }

    public void setViewDescription(String viewDescription) {
        this.viewDescription = viewDescription;
    }

    public String getNotificationtype() {
        return notificationtype;
    }

    public void setNotificationtype(String notificationtype) {
        this.notificationtype = notificationtype;
    }

    public String getWebsiteurl() {
        return websiteurl;
    }

    public void setWebsiteurl(String websiteurl) {
        this.websiteurl = websiteurl;
    }

    public String getReadstatus() {
        return readstatus;
    }

    public void setReadstatus(String readstatus) {
        this.readstatus = readstatus;
    }
}
