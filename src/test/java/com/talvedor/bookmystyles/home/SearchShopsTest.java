/*
 * Follows the search paths out of the home screen. Each next screen is built from the intent the
 * previous one started, read through shadowOf, so it receives exactly what the app sent.
 * Activity_Search_Details also runs from the searchdetails preferences alone, which the empty
 * search and the location test use. The last test reads the LocationManager's shadow to see
 * listeners registered while the results run and gone after destroy.
 */
package com.talvedor.bookmystyles.home;

import static com.talvedor.bookmystyles.AppTestSupport.app;
import static com.talvedor.bookmystyles.AppTestSupport.placeDevice;
import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static com.talvedor.bookmystyles.home.Home.count;
import static com.talvedor.bookmystyles.home.Home.row;
import static com.talvedor.bookmystyles.home.Home.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.Activity.Activity_Search_Details;
import com.talvedor.bookmystyles.Activity.Activity_Search_New;
import com.talvedor.bookmystyles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchShopsTest {

    /**
     * Throws if the id is missing or is not a TextView, which fails the test.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void suggestsFromTheHomeListsAndFindsTheMatchingShops() {
        Home.userAt(0);
        Activity_Home home = Home.start();
        home.findViewById(R.id.search_layout).performClick();
        Activity_Search_New search = Robolectric.buildActivity(Activity_Search_New.class, shadowOf(home).getNextStartedActivity()).setup().get();
        EditText box = search.findViewById(R.id.edit_search);
        // Three suggestions match the typed text. Tapping a row fills the box with that suggestion
        // instead of leaving the screen.
        box.setText("spa");
        assertEquals(3, count(search, R.id.recycler_view));
        assertEquals("Hair Spa", text(row(search, R.id.recycler_view, 1), R.id.textview));
        row(search, R.id.recycler_view, 2).performClick();
        assertEquals("Lotus Day Spa", box.getText().toString());

        // Typing again brings the suggestions back. Tapping the text of row 0 finishes this screen
        // and starts the results for the typed query, whose title echoes it.
        box.setText("spa");
        row(search, R.id.recycler_view, 0).findViewById(R.id.textview).performClick();
        assertTrue(search.isFinishing());
        Activity_Search_Details results = Robolectric.buildActivity(Activity_Search_Details.class, shadowOf(search).getNextStartedActivity()).setup().get();
        waitUntil("the list", () -> count(results, R.id.recycler_view) == 2);
        assertEquals("spa", text(results.getWindow().getDecorView(), R.id.textview_title1));
        assertEquals("Lotus Day Spa", text(row(results, R.id.recycler_view, 0), R.id.usertext));
        row(results, R.id.recycler_view, 1).performClick();
        assertEquals("Activity_SrviceProductDetails 6", started());
    }

    @Test
    public void nearbyViewAllListsTheShopsWithin5KmAndAnEmptySearchSaysSo() {
        Home.userAt(1);
        Activity_Home home = Home.start();
        home.findViewById(R.id.nearby_viewall).performClick();
        // The nearby list is built from the intent home started, and it holds one shop for this
        // setup.
        Activity nearby = Robolectric.buildActivity(Activity_Search_Details.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitUntil("the list", () -> count(nearby, R.id.recycler_view) == 1);
        assertEquals("Hilltop Hair Studio", text(row(nearby, R.id.recycler_view, 0), R.id.usertext));

        // Mode 0 is MODE_PRIVATE. With an empty distance and no matching shop, the list is hidden
        // and the no-shops text is shown.
        app().getSharedPreferences("searchdetails", 0).edit().putString("search", "tattoo").putString("distance", "").commit();
        Activity none = Robolectric.buildActivity(Activity_Search_Details.class).setup().get();
        waitUntil("no shops", () -> none.findViewById(R.id.recycler_view).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.findViewById(R.id.noshops_text).getVisibility());
    }

    @Test
    public void leavingTheResultsEndsTheirLocationUpdates() {
        placeDevice();
        app().getSharedPreferences("searchdetails", 0).edit().putString("search", "tattoo").putString("distance", "").commit();
        ActivityController<Activity_Search_Details> results = Robolectric.buildActivity(Activity_Search_Details.class).setup();
        // Waiting for the no-shops text makes sure the screen has finished its setup and search
        // before its listeners are counted.
        waitUntil("no shops", () -> results.get().findViewById(R.id.noshops_text).getVisibility() == View.VISIBLE);
        LocationManager gps = results.get().getSystemService(LocationManager.class);
        assertFalse(shadowOf(gps).getLocationUpdateListeners().isEmpty());
        results.pause().stop().destroy();
        // Destroy must leave the LocationManager with no update listeners at all.
        assertTrue(shadowOf(gps).getLocationUpdateListeners().isEmpty());
    }
}
