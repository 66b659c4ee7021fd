// Stand-in for the Facebook SDK's AppEventsLogger (an analytics service): logs each event with android.util.Log and sends nothing.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * Only logs; the SDK queues the event for upload.
     */
    public void logEvent(String eventName) {
        Log.i("FacebookStandIn", "app event: " + eventName);
    }
}
