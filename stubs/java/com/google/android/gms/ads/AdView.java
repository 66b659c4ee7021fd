// Stand-in for Google Mobile Ads' AdView (an ad service): an empty banner view that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Skips the real AdView's check, which throws when ad size or unit ID is unset.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdsStandIn", "banner ad request: no ad is loaded");
    }
}
