/*
 * A thin typed wrapper around one private preferences file. Every instance opens the same file
 * name, so all of them see the same values. Writes use commit, so a value is stored before put
 * returns.
 */
package com.talvedor.bookmystyles.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values shared between screens and kept across launches, in one SharedPreferences file.
 * Unset keys read as "", false and 0.
 */
public class GlobalValues {

    private final SharedPreferences prefs;

    public GlobalValues(Context context) {
        prefs = context.getSharedPreferences("global_values", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // commit blocks the calling thread until the write completes. Each put is its own edit, so
        // several puts in a row are not applied together as one unit.
        prefs.edit().putString(key, value).commit();
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public void put(String key, float value) {
        prefs.edit().putFloat(key, value).commit();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public float getFloat(String key) {
        return prefs.getFloat(key, 0f);
    }
}
