/*
 * Holds no state. SliderLayout calls onSlideShown from its page-selected callback.
 */
package com.talvedor.bookmystyles.library;

import android.view.View;

/**
 * Slides the description bar of the slide that has just come into view up from the bottom edge.
 */
public class DescriptionAnimation {

    void onSlideShown(BaseSliderView slider) {
        View description = slider.getDescriptionView();
        if (description == null || description.getVisibility() != View.VISIBLE) {
            return;
        }
        // Cancelling first lets the slide-in restart cleanly when pages change faster than 400 ms.
        description.animate().cancel();
        // Starts one full height below its resting place.
        description.setTranslationY(description.getHeight());
        description.animate().translationY(0).setDuration(400).start();
    }
}
