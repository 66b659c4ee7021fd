/*
 * Drives the stylist screens under Robolectric. The first test goes from the dashboard's view-all
 * link to the stylist list, then to one stylist's details and on to booking. The other tests open
 * the live tracker from an upcoming home visit's card. Robolectric records started activities
 * rather than launching them, so each screen is built by hand from the intent its predecessor
 * started. The track helper makes that card against a plain host activity, clicks its direction
 * button and sets up the tracker from the resulting intent. The field helper reads the tracker's
 * private marker and countDownTimer by reflection, so the tests can watch polls replace the timer.
 */
package com.talvedor.bookmystyles.shops;

import static com.talvedor.bookmystyles.AppTestSupport.nextStarted;
import static com.talvedor.bookmystyles.AppTestSupport.signIn;
import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static com.talvedor.bookmystyles.shops.Shops.count;
import static com.talvedor.bookmystyles.shops.Shops.pref;
import static com.talvedor.bookmystyles.shops.Shops.row;
import static com.talvedor.bookmystyles.shops.Shops.shown;
import static com.talvedor.bookmystyles.shops.Shops.started;
import static com.talvedor.bookmystyles.shops.Shops.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.CountDownTimer;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.Marker;
import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.Activity.Activity_Map_Stylist_Tracker;
import com.talvedor.bookmystyles.Activity.Activity_Stylist_Details;
import com.talvedor.bookmystyles.Activity.Activity_Stylist_List;
import com.talvedor.bookmystyles.Adapter.Adapter_UpcomingBooking_Home;
import com.talvedor.bookmystyles.Entity.Pojo_UpcomingBooking_Home;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_UpcomingBooking_Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StylistsTest {

    @Test
    public void theDashboardsStylistsListEveryStylistAndOpenOnesDetails() {
        // The stored place has to exist before Activity_Home is built, because the dashboard is
        // set up on the very next line.
        Shops.placeStored();
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        // Runs the work that setup posted to the main looper, so the view-all link is in place
        // before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.stylist_viewall).performClick();
        // nextStarted hands back the intent the view-all click started, and the list screen is
        // built from it so it gets that intent's extras.
        Activity_Stylist_List list = Robolectric.buildActivity(Activity_Stylist_List.class, nextStarted()).setup().get();
        // Rows arrive asynchronously, so the test polls until exactly two are bound rather than
        // reading the adapter at once.
        waitUntil("the stylists", () -> count(list, R.id.recycler_view) == 2);
        // Positions follow adapter order: row 0 is the rated, available stylist and row 1 is the
        // unrated, unavailable one.
        View near = row(list, R.id.recycler_view, 0), far = row(list, R.id.recycler_view, 1);
        assertEquals("Mira Home Stylist", text(near, R.id.textname));
        assertEquals("5.0", text(near, R.id.rating_value));
        assertFalse(shown(near, R.id.text_not_available));
        assertEquals("Neha Bridal Stylist", text(far, R.id.textname));
        // An unrated stylist shows the word New where a rated one shows its score with one
        // decimal, here 5.0.
        assertEquals("New", text(far, R.id.rating_value));
        assertEquals("Bridal Makeup", text(far, R.id.textproduct));
        assertTrue(shown(far, R.id.text_not_available));

        // The click alone must write shop_id 7 into the Shop_List preferences, because the
        // assertion runs before any details screen exists.
        far.findViewById(R.id.cardview).performClick();
        assertEquals("7", pref("Shop_List", "shop_id"));
        Activity_Stylist_Details details = Robolectric.buildActivity(Activity_Stylist_Details.class, nextStarted()).setup().get();
        View page = details.getWindow().getDecorView();
        // The Book now button appearing is taken as the sign that the page has loaded; the
        // assertions below depend on that.
        waitUntil("the stylist", () -> shown(page, R.id.textbooknow));
        assertEquals("Neha Bridal Stylist", text(page, R.id.textname));
        assertTrue(shown(page, R.id.text_not_available));
        assertTrue(shown(page, R.id.textnoreviews));
        // The first row of the experts list shows the stylist's expert by name.
        assertEquals("Neha Kapoor", text(row(details, R.id.recycler_experts, 0), R.id.facilities_name));
        details.findViewById(R.id.textbooknow).performClick();
        assertEquals("Activity_ServiceList_Home", started());
        // Booking also leaves the shop type, 6, in Shop_List for the service list to use.
        assertEquals("6", pref("Shop_List", "shop_type_id"));
    }

    /** The tracker as an upcoming home visit's card on the dashboard opens it. */
    static ActivityController<Activity_Map_Stylist_Tracker> track(String expertId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Pojo_UpcomingBooking_Home visit = new Pojo_UpcomingBooking_Home();
        // Only the expert id varies between calls; the date, times, shop type 6, the home-service
        // flag 1 and the customer's coordinates are the same for every visit.
        visit.setBooking_date("2030-01-05");
        visit.setStart_time("10:00");
        visit.setEnd_time("11:00");
        visit.setShop_type_id("6");
        visit.setIs_home_service("1");
        visit.setShop_experts_id(expertId);
        visit.setUser_lat("12.9569");
        visit.setUser_lon("77.7011");
        ArrayList<Pojo_UpcomingBooking_Home> visits = new ArrayList<>();
        visits.add(visit);
        Adapter_UpcomingBooking_Home card = new Adapter_UpcomingBooking_Home(host, visits);
        // A throwaway FrameLayout serves as the parent, and view type 0 is passed because the
        // adapter is given a single visit.
        ViewHolder_UpcomingBooking_Home holder = card.onCreateViewHolder(new FrameLayout(host), 0);
        card.onBindViewHolder(holder, 0);
        holder.direction.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        // Returns the controller after setup, so callers can either take the activity with get or
        // drive its lifecycle further, as the leaving test does.
        return Robolectric.buildActivity(Activity_Map_Stylist_Tracker.class, next).setup();
    }

    /** The tracker's own state: its stylist marker and the timer of its next poll. */
    static Object field(Object o, String name) {
        try {
            // getDeclaredField searches only the runtime class itself, so the named field must be
            // declared directly on the tracker's own class and not on a superclass.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become AssertionError, so a renamed field fails the test
            // outright and callers need no checked exception handling.
            throw new AssertionError(e);
        }
    }

    @Test
    public void tracksTheStylistEveryFiveSecondsAndGivesUpOnAnUnknownOne() {
        signIn("1", "Asha", "9876543210");
        Activity_Map_Stylist_Tracker tracker = track("7").get();
        // A non-null countDownTimer means the first poll has answered and scheduled the next one,
        // so the marker is in place by this point.
        waitUntil("the stylist's marker", () -> field(tracker, "countDownTimer") != null);
        Marker stylist = (Marker) field(tracker, "marker");
        // Coordinates are compared to within 1e-6 degrees, which absorbs any floating-point
        // rounding in the position.
        assertEquals(12.9547, stylist.getPosition().latitude, 1e-6);
        assertEquals(77.6931, stylist.getPosition().longitude, 1e-6);
        // The first timer object is kept so that a later poll can be recognised by reference,
        // since each poll installs a new timer.
        Object firstPoll = field(tracker, "countDownTimer");
        // Advances the main looper by 5 seconds, the polling interval, so the pending timer fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The comparison uses != and therefore looks for a different object; a timer reset in
        // place would not pass.
        waitUntil("the next poll", () -> field(tracker, "countDownTimer") != firstPoll);
        // After the second poll the field still holds a marker equal to the first, so polling does
        // not swap in another one.
        assertEquals(stylist, field(tracker, "marker"));

        // Expert 99 is one the server does not know, and for it the tracker shows an alert instead
        // of a marker.
        Activity_Map_Stylist_Tracker unknown = track("99").get();
        waitUntil("the alert", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unknown.isFinishing());
        // Sends the first tracker back as well, so it does not keep polling for the rest of the
        // test.
        tracker.onBackPressed();
    }

    @Test
    public void leavingTheTrackerEndsItsPollsAndLocationUpdates() {
        signIn("1", "Asha", "9876543210");
        ActivityController<Activity_Map_Stylist_Tracker> tracker = track("7");
        waitUntil("the stylist's marker", () -> field(tracker.get(), "countDownTimer") != null);
        // Walks the tracker through pause, stop and destroy in order, as leaving the screen does.
        tracker.pause().stop().destroy();
        // Only the most recently installed timer is checked, since each poll replaces the field
        // with a new one.
        assertTrue(shadowOf((CountDownTimer) field(tracker.get(), "countDownTimer")).isCancelled());
        // No location listener may remain registered with the LocationManager once the tracker is
        // destroyed.
        assertTrue(shadowOf(tracker.get().getSystemService(LocationManager.class)).getLocationUpdateListeners().isEmpty());
    }
}
