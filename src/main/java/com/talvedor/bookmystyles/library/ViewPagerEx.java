/*
 * Plain ViewPager with its own listener type that adds nothing to ViewPager's, so such a listener
 * can be passed wherever the base type is wanted.
 */
package com.talvedor.bookmystyles.library;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager inside SliderLayout. Its page-change listener is the type the slider's users implement.
 */
public class ViewPagerEx extends ViewPager {

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public ViewPagerEx(Context context) {
        super(context);
    }
}
