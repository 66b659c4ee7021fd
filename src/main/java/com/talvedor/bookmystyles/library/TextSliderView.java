/*
 * Builds a slide view as a full-size image with a dark text bar laid over its bottom edge, and
 * shows the bar only when the description has non-blank text. createView fills mDescriptionView,
 * and getDescriptionView hands that same view back.
 */
package com.talvedor.bookmystyles.library;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Slide showing its image with the description in a dark bar along the bottom edge. The bar is
 * hidden when the description is empty.
 */
public class TextSliderView extends BaseSliderView {

    /**
     * Null until createView has run, since it is only assigned there.
     */
    private TextView mDescriptionView;

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        FrameLayout root = new FrameLayout(mContext);
        ImageView image = new ImageView(mContext);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bindImage(image);

        // Converts 8 dp to pixels, so a density of 2.0 gives 16 px and 1.5 gives 12 px.
        int padding = Math.round(8 * mContext.getResources().getDisplayMetrics().density);
        mDescriptionView = new TextView(mContext);
        mDescriptionView.setText(getDescription());
        mDescriptionView.setTextColor(Color.WHITE);
        mDescriptionView.setBackgroundColor(0x99000000);
        mDescriptionView.setPadding(padding, padding, padding, padding);
        // Whitespace-only text counts as empty, so a description of "  " hides the bar; GONE also
        // makes it take no space.
        boolean empty = getDescription() == null || getDescription().trim().length() == 0;
        mDescriptionView.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The bar is added after the image, so it draws on top; it is full width, as tall as its
        // text, and pinned to the bottom edge.
        root.addView(mDescriptionView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    @Override
    View getDescriptionView() {
        return mDescriptionView;
    }
}
