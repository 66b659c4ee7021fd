/*
 * Tests browsing shops from the main screen. Tapping the first shop type on the dashboard replaces
 * the shown fragment with that type's shop list. In that list, one row opens the shop's details
 * and another row's book-now opens its service list, and each target gets its shop id through
 * "Shop_List". The same kind of list is reached from the bottom bar's more menu, whose shop-types
 * entry lists the types; the second type opens a list of one shop.
 */
package com.talvedor.bookmystyles.home;

import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static com.talvedor.bookmystyles.home.Home.count;
import static com.talvedor.bookmystyles.home.Home.row;
import static com.talvedor.bookmystyles.home.Home.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.Fragment.Fragment_BeautyShops;
import com.talvedor.bookmystyles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowseShopsTest {

    @Test
    public void aShopTypeListsItsShopsWhichOpenTheirDetailsOrBooking() {
        // User 1 at place 0, with location permission granted and a last known GPS fix.
        Home.userAt(0);
        Activity_Home home = Home.start();
        row(home, R.id.category_recyclerview, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Home.shown(home) instanceof Fragment_BeautyShops);
        // The shop list loads in the background; two shops are expected for this type at this
        // place.
        waitUntil("the list", () -> count(home, R.id.recycler_view) == 2);
        assertEquals("Salon", ((TextView) home.findViewById(R.id.textview_title1)).getText().toString());
        row(home, R.id.recycler_view, 0).performClick();
        // started() gives the started screen's short class name and the shop id saved in
        // "Shop_List".
        assertEquals("Activity_SrviceProductDetails 1", started());
        row(home, R.id.recycler_view, 1).findViewById(R.id.linear_booknow).performClick();
        assertEquals("Activity_ServiceList_Home 6", started());

        // the shop types of the main screen's menu lead to the same list
        Activity_Home.bottom_navigationbar.setSelectedItemId(R.id.navigation_more);
        // The menu entry is found by its label in the resources, so the test does not depend on
        // its position.
        List<String> menu = Arrays.asList(home.getResources().getStringArray(R.array.home_menu));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, menu.indexOf("Shop types and profile"), 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Counted without waiting, so the types must already be listed once the looper is idle.
        assertEquals(5, count(home, R.id.recycler_view));
        row(home, R.id.recycler_view, 1).findViewById(R.id.servicesimage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up inside the fragment now shown, not through the activity.
        RecyclerView shops = Home.shown(home).getView().findViewById(R.id.recycler_view);
        // The adapter can still be null until the shops arrive, so it is checked before the count.
        waitUntil("the list", () -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 1);
        assertEquals("Spa", ((TextView) home.findViewById(R.id.textview_title1)).getText().toString());
    }
}
