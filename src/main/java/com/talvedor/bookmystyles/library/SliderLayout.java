/*
 * Owns a ViewPagerEx filled from mSliders through an inner PagerAdapter, plus a main-thread
 * Handler that drives the auto-advance. The cycle only runs while attached. Attaching, adding a
 * slide, changing the duration and the pager going idle all call restartCycle. Detaching and the
 * start of a drag remove the pending callback. Each page selection recolors the dot indicator and,
 * when set, runs the description animation.
 */
package com.talvedor.bookmystyles.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Image slider: a pager of slides that turns to the next slide every duration milliseconds while it
 * is on screen (after the last slide it goes back to the first), with an optional row of dots for the
 * current slide. A drag by the user holds the turning until the pager settles.
 */
public class SliderLayout extends RelativeLayout {

    public enum Transformer {
        Accordion
    }

    public enum PresetIndicators {
        Center_Bottom
    }

    /**
     * The adapter's source of truth. Every change must be followed by notifyDataSetChanged, as
     * addSlider and removeAllSliders do.
     */
    private final List<BaseSliderView> mSliders = new ArrayList<BaseSliderView>();
    /**
     * Bound to the main looper, so mNextSlide changes pages on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ViewPagerEx mPager;
    private LinearLayout mIndicator;
    private DescriptionAnimation mCustomAnimation;
    /**
     * The auto-advance interval in milliseconds, 4000 until setDuration is called.
     */
    private long mDuration = 4000;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow. restartCycle posts nothing while
     * it is false.
     */
    private boolean mAttached;

    private final Runnable mNextSlide = new Runnable() {
        @Override
        public void run() {
            // Reposts itself first, so ticks keep coming every mDuration even with zero or one
            // slide, when no page changes.
            mHandler.postDelayed(this, mDuration);
            if (mSliders.size() > 1) {
                // Wraps by modulo: with 3 slides, item 2 goes to (2 + 1) % 3 = 0, the first slide.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mSliders.size(), true);
            }
        }
    };

    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mSliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The slide's cached view is added here and removed in destroyItem, so one view object
            // is reused each time the page comes back.
            View view = mSliders.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so cleared
            // or replaced slides do not linger.
            return POSITION_NONE;
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPager = new ViewPagerEx(context);
        mPager.setAdapter(mAdapter);
        // Fills the whole layout. Views added later, such as the dot row, are drawn on top of it.
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
                if (mCustomAnimation != null) {
                    mCustomAnimation.onSlideShown(mSliders.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // A drag cancels the pending tick, so the slider does not turn while the user
                    // holds it.
                    mHandler.removeCallbacks(mNextSlide);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Idle restarts the full interval, so the next automatic turn comes mDuration
                    // after a swipe settles. After an automatic turn this simply reposts the same
                    // delay.
                    restartCycle();
                }
            }
        });
    }

    public void setPresetTransformer(Transformer transformer) {
        // Accordion: the page that leaves is squeezed into the part of the screen it still has, the
        // page that comes in is stretched from its visible part, so together they fill the width.
        mPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Pages fully off screen get their normal width back, so a reused view does not
                // keep a squeezed scale.
                if (position <= -1 || position >= 1) {
                    page.setScaleX(1f);
                } else {
                    // Worked example: at position -0.3 the leaving page pivots on its right edge
                    // and is scaled to 0.7. The entering page at 0.7 pivots on its left edge and
                    // is scaled to 0.3. Together 0.7 + 0.3 covers the full width.
                    page.setPivotX(position < 0 ? page.getWidth() : 0);
                    page.setScaleX(position < 0 ? 1 + position : 1 - position);
                }
            }
        });
    }

    public void setPresetIndicator(PresetIndicators presetIndicator) {
        // The row is created on the first call only; later calls just reapply the layout rules.
        if (mIndicator == null) {
            mIndicator = new LinearLayout(getContext());
            mIndicator.setOrientation(LinearLayout.HORIZONTAL);
            addView(mIndicator);
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Sits 8 dp above the bottom edge, converted to pixels for the screen density.
        params.bottomMargin = dp(8);
        mIndicator.setLayoutParams(params);
        updateIndicator();
    }

    public void setCustomAnimation(DescriptionAnimation animation) {
        mCustomAnimation = animation;
    }

    public void setDuration(long duration) {
        // Takes effect at once: the pending tick is cancelled and reposted with the new delay.
        mDuration = duration;
        restartCycle();
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        // Registers on the inner pager next to the layout's own listener, and both are notified.
        mPager.addOnPageChangeListener(listener);
    }

    public void addSlider(BaseSliderView slider) {
        mSliders.add(slider);
        mAdapter.notifyDataSetChanged();
        updateIndicator();
        // Each addition restarts the countdown, so adding slides one by one delays the first turn
        // until mDuration after the last addition.
        restartCycle();
    }

    /** Takes every slide out, so that a new set can be added. */
    public void removeAllSliders() {
        mSliders.clear();
        mAdapter.notifyDataSetChanged();
        // The cycle keeps ticking with an empty list and only reposts itself until slides are
        // added again.
        updateIndicator();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        // Starts the cycle on screen. Slides added before attaching posted nothing, because
        // mAttached was still false.
        restartCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        // Removing the callback stops ticks after the view leaves the window and keeps the handler
        // from holding the view.
        mHandler.removeCallbacks(mNextSlide);
        super.onDetachedFromWindow();
    }

    private void restartCycle() {
        // Removing first guarantees at most one pending tick, however often this is called.
        mHandler.removeCallbacks(mNextSlide);
        if (mAttached) {
            mHandler.postDelayed(mNextSlide, mDuration);
        }
    }

    /**
     * One dot a slide, the current one opaque; no dots for a single slide.
     */
    private void updateIndicator() {
        if (mIndicator == null) {
            return;
        }
        // Sizes 0 and 1 give count 0, so no dots; size 3 gives 3 dots.
        int count = mSliders.size() > 1 ? mSliders.size() : 0;
        // Trims or grows the dot row to count, keeping the dot views it already has.
        while (mIndicator.getChildCount() > count) {
            mIndicator.removeViewAt(mIndicator.getChildCount() - 1);
        }
        while (mIndicator.getChildCount() < count) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.setMargins(dp(3), 0, dp(3), 0);
            mIndicator.addView(dot, params);
        }
        for (int i = 0; i < count; i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == mPager.getCurrentItem() ? 0xFFFFFFFF : 0x80FFFFFF);
            shape.setStroke(1, 0x80000000);
            // Each pass sets fresh drawables. The 1-pixel stroke edges the dots against light
            // images.
            mIndicator.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 8 dp at density 2.75 is 22 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
