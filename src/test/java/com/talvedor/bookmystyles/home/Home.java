/*
 * Helpers for the home tests. userAt() writes a signed-in user's preferences and gives
 * Robolectric's location service a GPS fix at one of FakeGeocoder's places. start() builds the
 * main screen and waits until its dashboard has categories. count(), row(), shown() and started()
 * read what the screen then shows or starts. tapAll() sweeps taps over a view on a regular grid.
 */
package com.talvedor.bookmystyles.home;

import static com.talvedor.bookmystyles.AppTestSupport.app;
import static com.talvedor.bookmystyles.AppTestSupport.nextStarted;
import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.FakeGeocoder;
import com.talvedor.bookmystyles.R;

import org.robolectric.Robolectric;

/** What the home tests share: a signed-in user at a place, the main screen, its lists. */
final class Home {

    /** User 1, with no e-mail stored, and the device at place i of FakeGeocoder. */
    static void userAt(int place) {
        // The e-mail key is saved as an empty string rather than left out.
        app().getSharedPreferences("registeruser", 0).edit().putString("registeruserid", "1").putString("registername", "Asha")
                .putString("registeremail", "").putString("registerphone", "9876543210").commit();
        // Permission is granted before any activity is built, so location reads made while it
        // starts are allowed.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = app().getSystemService(LocationManager.class);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        // AT[place] holds the latitude at index 0 and the longitude at index 1.
        l.setLatitude(FakeGeocoder.AT[place][0]);
        l.setLongitude(FakeGeocoder.AT[place][1]);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With the provider enabled and this fix set, getLastKnownLocation for GPS returns it.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** The main screen, once the dashboard is drawn. */
    static Activity_Home start() {
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        // count() is -1 until an adapter is attached, so a value above 0 means an adapter with at
        // least one category.
        waitUntil("the dashboard", () -> count(home, R.id.category_recyclerview) > 0);
        return home;
    }

    /** Items in a list of the screen, -1 before it has an adapter. */
    static int count(Activity a, int id) {
        RecyclerView r = a.findViewById(id);
        // -1 tells "no adapter yet" apart from an empty list, which gives 0.
        return r == null || r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }

    /** Row i of a list, laid out on a tall page so that every row exists. */
    static View row(Activity a, int id, int i) {
        RecyclerView r = a.findViewById(id);
        // An exact 480 by 20000 layout makes the layout manager create views for every row of a
        // list of ordinary length; findViewByPosition returns null for a row it did not lay out.
        r.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 480, 20000);
        return r.getLayoutManager().findViewByPosition(i);
    }

    /** The screen started last, with the shop handed to it in "Shop_List". */
    static String started() {
        // Keeps only the text after the last dot: ".Activity.Activity_Home" becomes
        // "Activity_Home", then a space and the shop id, for example "Activity_Home 1".
        return nextStarted().getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + shopId();
    }

    static String shopId() {
        return app().getSharedPreferences("Shop_List", 0).getString("shop_id", "");
    }

    static Fragment shown(Activity_Home home) {
        // The fragment currently held in fragment_container.
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps the view everywhere on a 16 px grid. */
    static void tapAll(View v, Runnable afterTap) {
        // Starting at 8 puts each tap in the middle of a 16-pixel cell: a view 40 pixels wide gets
        // taps at x = 8 and 24.
        for (int y = 8; y < v.getHeight(); y += 16) {
            for (int x = 8; x < v.getWidth(); x += 16) {
                // A down and an up at the same point make one quick tap. afterTap runs after each
                // pair, so the caller can check or reset the screen before the next point.
                v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
                v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
                afterTap.run();
            }
        }
    }
}
