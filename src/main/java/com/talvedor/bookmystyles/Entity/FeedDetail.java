/*
 * Holds one title string, set by the one-argument constructor or by setTitle; the no-argument
 * constructor leaves it null.
 */
package com.talvedor.bookmystyles.Entity;

public class FeedDetail {

    String Title;

    public FeedDetail() {
    }

    public FeedDetail(String title) {
        Title = title;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
