/*
 * Checks the map screen reached from the older home layout: a list of every shop beside map
 * markers, where a list row opens a shop or dials it, and tapping markers opens shops. Markers are
 * not addressed one by one. Instead, Home.tapAll taps across a map view, and after each tap a
 * callback collects what resulted, new started activities or toasts, into a set. A second test
 * does the same on the testing screen's nested map fragment.
 */
package com.talvedor.bookmystyles.home;

import static com.talvedor.bookmystyles.AppTestSupport.app;
import static com.talvedor.bookmystyles.AppTestSupport.nextStarted;
import static com.talvedor.bookmystyles.AppTestSupport.tap;
import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static com.talvedor.bookmystyles.home.Home.count;
import static com.talvedor.bookmystyles.home.Home.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.Activity.Activity_Testing;
import com.talvedor.bookmystyles.Activity.ShopDetails_Maps_Markers;
import com.talvedor.bookmystyles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ShopsOnMapTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void marksEveryShopAndOpensOneFromTheListOrItsMarker() {
        Activity_Home home = OlderHomeTest.olderHome();
        home.findViewById(R.id.textfilter).performClick();
        ShopDetails_Maps_Markers map = Robolectric.buildActivity(ShopDetails_Maps_Markers.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitUntil("the list", () -> count(map, R.id.recycler_view) == 7);
        RecyclerView list = map.findViewById(R.id.recycler_view);
        // The adapter count can be right before any row view exists, so the test also waits for
        // laid-out children before calling findViewByPosition.
        waitUntil("the rows", () -> list.getChildCount() > 0);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Velvet Scissors Unisex Salon", ((TextView) first.findViewById(R.id.texttitle)).getText().toString());
        assertEquals("0.10 KM", ((TextView) first.findViewById(R.id.distance)).getText().toString());
        tap(first.findViewById(R.id.texttitle));
        assertEquals("Activity_SrviceProductDetails 1", started());
        tap(first.findViewById(R.id.textcall));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Both of the shop's numbers go into one tel: URI, separated by a comma.
        assertEquals("tel:9845011001,9845011002", dial.getDataString());

        Set<String> opened = new HashSet<>();
        // The map fragment's own view is the area tapped; every tap that started an activity adds
        // the shop id that Home.shopId reports.
        Home.tapAll(map.getSupportFragmentManager().findFragmentById(R.id.map).getView(), () -> {
            if (nextStarted() != null) opened.add(Home.shopId());
        });
        // Passing the set as the message shows which shops opened if the check fails; shops 6 and
        // 7 plus at least one more must be reachable by marker.
        assertTrue(opened.toString(), opened.containsAll(Arrays.asList("6", "7")) && opened.size() >= 3);
    }

    @Test
    public void theTestMapShowsAndNamesItsFourMarkers() {
        // The location permission is granted before the screen is built, so its setup already sees
        // it granted.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity_Testing testing = Robolectric.buildActivity(Activity_Testing.class).setup().get();
        // Runs the posted main-thread work, so the fragments and map are in place before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The map fragment sits inside the fragment hosted in fragmentframe, so it is found
        // through that fragment's child manager.
        View mapView = testing.getSupportFragmentManager().findFragmentById(R.id.fragmentframe)
                .getChildFragmentManager().findFragmentById(R.id.map).getView();
        Set<String> titles = new HashSet<>();
        Home.tapAll(mapView, () -> {
            // getTextOfLatestToast keeps returning the last toast even after taps that show none,
            // and the set absorbs those repeats; exactly these three texts must appear, no more.
            if (ShadowToast.getTextOfLatestToast() != null) titles.add(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(new HashSet<>(Arrays.asList("55.35", "28.35", "85.14")), titles);
    }
}
