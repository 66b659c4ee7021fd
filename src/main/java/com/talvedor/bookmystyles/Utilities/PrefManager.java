/*
 * Stores a single onboarding flag in its own preferences file, apart from GlobalValues.
 */
package com.talvedor.bookmystyles.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the onboarding screens still have to be shown (true until cleared).
 */
public class PrefManager {

    private final SharedPreferences prefs;

    public PrefManager(Context context) {
        prefs = context.getSharedPreferences("app_launch", Context.MODE_PRIVATE);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        prefs.edit().putBoolean("is_first_time_launch", isFirstTime).commit();
    }

    public boolean isFirstTimeLaunch() {
        // The default is true, so a fresh install or cleared app data shows onboarding until
        // setFirstTimeLaunch(false) is called.
        return prefs.getBoolean("is_first_time_launch", true);
    }
}
