/*
 * The base for SliderLayout slides. The fluent setters only record state, and nothing is built
 * until the layout asks for the view. Subclasses supply createView and can call bindImage to load
 * the stored URL into an image view with Glide. Slides that show a description override
 * getDescriptionView so that DescriptionAnimation can move that view.
 */
package com.talvedor.bookmystyles.library;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * One slide of SliderLayout: its image URL, description, scale type, click listener and extras.
 * The setters return the slide so that calls can be chained. The view is built once, when the
 * slider first shows the slide.
 */
public abstract class BaseSliderView {

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    public enum ScaleType {
        Fit
    }

    protected final Context mContext;
    private String mDescription;
    private String mUrl;
    private ScaleType mScaleType;
    private OnSliderClickListener mOnSliderClickListener;
    private Bundle mBundle;
    /**
     * Holds the result of createView. It is set on the first getView and reused, so the pager gets
     * the same view instance back each time the slide returns.
     */
    private View mView;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView description(String description) {
        mDescription = description;
        return this;
    }

    public String getDescription() {
        return mDescription;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    /**
     * Builds the slide's view; called once.
     */
    protected abstract View createView();

    /**
     * The view that shows the description, or null when the slide has none.
     */
    View getDescriptionView() {
        return null;
    }

    View getView() {
        // The view is built lazily, once. Setter calls made after that do not rebuild it.
        if (mView == null) {
            mView = createView();
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the view was built
                    // still takes effect.
                    if (mOnSliderClickListener != null) {
                        mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                    }
                }
            });
        }
        return mView;
    }

    /**
     * Loads the image URL into the given view; Fit stretches it over the whole view.
     */
    protected void bindImage(ImageView target) {
        // Any scale type other than Fit, including null when none was set, gives CENTER_CROP.
        target.setScaleType(mScaleType == ScaleType.Fit ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(mUrl).into(target);
    }
}
