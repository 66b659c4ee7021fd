/*
 * Robolectric tests of the date, expert and time-slot screen, run against the backend. open()
 * saves the signed-in user and the "book_details" keys the screen reads, builds the screen and
 * selects one date tab. pick() then taps a row's first expert and walks through that expert's
 * slots until Fragment_Expert_TimeSlot.mapservice records a choice for the service. The tests book
 * two services back to back with one expert, expect a toast when the same expert is picked at the
 * same slot twice, and check the closed notice on a shop's day off.
 */
package com.talvedor.bookmystyles.booking;

import static com.talvedor.bookmystyles.booking.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvedor.bookmystyles.Activity.Activity_Date_TimeSlot_Expert;
import com.talvedor.bookmystyles.Activity.Activity_booking_MyCart;
import com.talvedor.bookmystyles.Fragment.Fragment_Expert_TimeSlot;
import com.talvedor.bookmystyles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;

/** Picking a date, an expert and a time for each chosen service, then adding them to the cart. */
@RunWith(RobolectricTestRunner.class)
public class PickTimeTest {

    /** The date page of the chosen services, on the tab of the given date. */
    private Activity_Date_TimeSlot_Expert open(String shop, String services, LocalDate day) {
        // These keys are read when the screen is created, so they are committed before
        // buildActivity; the service ids are comma separated.
        login("2", "Vikram Shetty", "9123456780");
        prefs("book_details").putString("serviceid", services).putString("userid", "2").putString("shopid", shop)
                .putString("total_amount", "Rs. 450.00").commit();
        final Activity_Date_TimeSlot_Expert a = Robolectric.buildActivity(Activity_Date_TimeSlot_Expert.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabs);
        // Seven tabs, one per day from today, so the tab index is the number of days from today:
        // tomorrow gives index 1. A date more than six days away has no tab.
        assertEquals(7, tabs.getTabCount());
        tabs.getTabAt((int) (day.toEpochDay() - LocalDate.now().toEpochDay())).select();
        // The loader image is hidden once the slot request for the selected day has finished.
        waitFor(a, () -> a.findViewById(R.id.loader_image).getVisibility() == View.GONE);
        return a;
    }

    /** Picks the row's first expert and taps that expert's slots from the given one on until a free one is taken; its index. */
    private static int pick(Activity_Date_TimeSlot_Expert a, int row, String service, int from) {
        RecyclerView rows = a.findViewById(R.id.service_recyclerview);
        // The row must already be bound, because findViewHolderForAdapterPosition returns null
        // otherwise; callers first wait for the item count.
        View item = rows.findViewHolderForAdapterPosition(row).itemView;
        ((LinearLayout) item.findViewById(R.id.linearlayout)).getChildAt(0).performClick();
        // The first child of the row's expert strip has just been tapped, so this slot list holds
        // that expert's times.
        RecyclerView slots = item.findViewById(R.id.timeslot_recyclerview);
        for (int i = from; ; i++) {
            // Laying out before each tap makes the holder at i exist, and laying out after it lets
            // the app's handling finish before the map is read.
            lay(item.getRootView());
            slots.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.timeslot_layout).performClick();
            lay(item.getRootView());
            // A slot counts as taken once the static mapservice holds a non-empty entry for this
            // service id; otherwise the next index is tried.
            if (!Fragment_Expert_TimeSlot.mapservice.get(service).isEmpty()) return i;
        }
    }

    @Test
    public void addsEachServiceAtItsOwnTimeToTheCart() {
        // Tomorrow, so open() selects tab 1.
        Activity_Date_TimeSlot_Expert a = open("1", "101,104", LocalDate.now().plusDays(1));
        waitFor(a, () -> ((RecyclerView) a.findViewById(R.id.service_recyclerview)).getAdapter().getItemCount() == 2);
        // The haircut's slot index is kept so the second service's search can start after it.
        int haircut = pick(a, 0, "101", 0);
        pick(a, 1, "104", haircut + 1); // the same expert, after the haircut
        a.findViewById(R.id.linear_booknow).performClick();
        // The dialog shown after book-now is answered with its first button, which leads on to the
        // cart.
        answer(a);

        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_booking_MyCart.class.getName(), i.getComponent().getClassName());
        // Cartdetails' getitemid holds the id of the shop whose cart was opened, here "1".
        assertEquals("1", a.getSharedPreferences("Cartdetails", Context.MODE_PRIVATE).getString("getitemid", ""));
    }

    @Test
    public void oneExpertCannotTakeTwoServicesAtOnce() {
        Activity_Date_TimeSlot_Expert a = open("1", "101,104", LocalDate.now().plusDays(2));
        waitFor(a, () -> ((RecyclerView) a.findViewById(R.id.service_recyclerview)).getAdapter().getItemCount() == 2);
        // The inner pick runs first. The second service's search starts at the very slot the first
        // one took, so the same expert is asked for twice at once.
        pick(a, 1, "104", pick(a, 0, "101", 0));
        a.findViewById(R.id.linear_booknow).performClick();
        // The refusal arrives as a toast, not a dialog, so the wait is on the latest toast.
        waitFor(a, () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("no longer available"));
    }

    @Test
    public void aShopsDayOffShowsItClosed() {
        // The nearest Tuesday from today, possibly today, so it always falls within the seven
        // tabs.
        LocalDate tuesday = LocalDate.now();
        while (tuesday.getDayOfWeek() != DayOfWeek.TUESDAY) tuesday = tuesday.plusDays(1);
        Activity_Date_TimeSlot_Expert a = open("2", "201", tuesday);
        // Read straight after open(), whose wait already covers the day's slot request.
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_closed).getVisibility());
    }
}
