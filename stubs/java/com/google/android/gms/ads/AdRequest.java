// Stand-in for Google Mobile Ads' AdRequest (an ad service): a request that the stand-in ad views answer with no ad.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
