/*
 * Builder-style update check. with returns a fresh helper without using the context, onUpdateCheck
 * stores the listener and returns the same helper for chaining, and check does nothing, so the
 * listener is never called.
 */
package com.talvedor.bookmystyles.utils;

import android.content.Context;

/**
 * App-update check: UpdateHelper.with(ctx).onUpdateCheck(listener).check(). The listener gets
 * the store URL when a newer version is required. This build has no update service, so check()
 * reports no update and the listener is not called.
 */
public class UpdateHelper {

    public interface OnUpdateCheckListener {
        void onUpdateCheckListener(String urlApp);
    }

    private OnUpdateCheckListener listener;

    public static UpdateHelper with(Context context) {
        return new UpdateHelper();
    }

    public UpdateHelper onUpdateCheck(OnUpdateCheckListener listener) {
        this.listener = listener;
        return this;
    }

    public void check() {
        // No update source: nothing newer is ever found.
    }
}
