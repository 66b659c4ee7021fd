// Stand-in for the Facebook SDK's FacebookSdk (an analytics service): nothing is set up or sent; app events are only logged locally.
package com.facebook;

import android.util.Log;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /**
     * Ignores the flag, which the real SDK uses to control auto-initialization.
     */
    public static void setAutoInitEnabled(boolean enabled) {
    }

    public static void fullyInitialize() {
        Log.i("FacebookStandIn", "initialized; events are logged here and sent nowhere");
    }

    public static void setIsDebugEnabled(boolean enabled) {
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
    }
}
