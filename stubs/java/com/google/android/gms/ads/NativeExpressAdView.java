// Stand-in for Google Mobile Ads' NativeExpressAdView (an ad service): an empty native ad view that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Skips the real view's check, which throws when ad size or unit ID is unset.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdsStandIn", "native express ad request: no ad is loaded");
    }
}
