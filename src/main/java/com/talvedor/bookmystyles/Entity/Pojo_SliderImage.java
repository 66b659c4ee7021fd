/*
 * Holds one slider page that cannot change once built: the constructor sets heading, subheading
 * and a Drawable, and only getters follow.
 */
package com.talvedor.bookmystyles.Entity;

import android.graphics.drawable.Drawable;

/**
 * Page of the onboarding slider: heading, sub-heading and picture.
 */
public class Pojo_SliderImage {
    private String heading;
    private String subheading;
    /**
     * Stores an Android Drawable rather than a path, so the picture must already be loaded when
     * the object is made.
     */
    private Drawable image;

    public Pojo_SliderImage(String heading, String subheading, Drawable image) {
        this.heading = heading;
        this.subheading = subheading;
        this.image = image;
    }

    public String getHeading() {
        return heading;
    }

    public String getSubheading() {
        return subheading;
    }

    public Drawable getImage() {
        return image;
    }
}
