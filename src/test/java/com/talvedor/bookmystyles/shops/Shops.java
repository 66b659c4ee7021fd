/*
 * Helpers shared by the shop tests. They seed and read the app's shared preferences, lay out a
 * screen's RecyclerView so its rows can be read, and report which screen the app asked to start
 * next. Tests call placeStored before building a screen that reads the stored place, then poll
 * count until a list's adapter arrives, and only then read rows with row.
 */
package com.talvedor.bookmystyles.shops;

import static com.talvedor.bookmystyles.AppTestSupport.app;
import static com.talvedor.bookmystyles.AppTestSupport.nextStarted;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.AppTestSupport;

/** What the shop tests share: the place, lists of a screen, the screen started next. */
final class Shops {
    private Shops() {
    }

    /** The place the splash screen stores, near the seed shops. */
    static void placeStored() {
        // commit() writes synchronously, so a screen built right after this call already sees the
        // coordinates, which are stored as strings.
        app().getSharedPreferences("placeslocation", 0).edit().putString("Latitudevalue", "" + AppTestSupport.LAT)
                .putString("Longitudevalue", "" + AppTestSupport.LON).commit();
    }

    static void shopChosen(String shopId) {
        app().getSharedPreferences("Shop_List", 0).edit().putString("shop_id", shopId).commit();
    }

    static String pref(String file, String key) {
        // Returns null when the key was never written, so a test can tell a missing value from a
        // stored empty string.
        return app().getSharedPreferences(file, 0).getString(key, null);
    }

    /** Items in a list of the screen, -1 before it has an adapter. */
    static int count(Activity a, int id) {
        RecyclerView r = a.findViewById(id);
        // The -1 lets a wait tell a list that has not loaded yet from a loaded but empty one,
        // which gives 0.
        return r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }

    /** Row i of a list, laid out on a tall page so that every row exists. */
    static View row(Activity a, int id, int i) {
        RecyclerView r = a.findViewById(id);
        // A 20000 px exact height makes the layout manager lay out every row, not just those on a
        // phone-sized screen, because findViewByPosition returns null for a row that was not laid
        // out.
        r.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 480, 20000);
        return r.getLayoutManager().findViewByPosition(i);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static boolean shown(View v, int id) {
        return v.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The short name of the screen started next. */
    static String started() {
        Intent next = nextStarted();
        // The regex drops everything up to the last dot, so ".Activity.Activity_ServiceList_Home"
        // becomes "Activity_ServiceList_Home"; the result is null when no start is pending.
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }
}
