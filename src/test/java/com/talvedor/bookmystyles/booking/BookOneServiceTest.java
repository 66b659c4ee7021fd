/*
 * Books one service through the step-by-step flow: the shop's service list, the experts for the
 * chosen service, a month calendar, a time slot, and then the cart. Each tap starts the next
 * activity, which next returns. SharedPreferences carry the shop, the service and the cart between
 * screens. The shop, service id and expert all come from the server's data for shop 6.
 */
package com.talvedor.bookmystyles.booking;

import static com.talvedor.bookmystyles.booking.Flow.*;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.roomorama.caldroid.CalendarHelper;
import com.roomorama.caldroid.CaldroidFragment;
import com.talvedor.bookmystyles.Activity.Activity_AddBook_Service;
import com.talvedor.bookmystyles.Activity.Activity_BookCalender;
import com.talvedor.bookmystyles.Activity.Activity_BookingService;
import com.talvedor.bookmystyles.Activity.Activity_BookingTime;
import com.talvedor.bookmystyles.Activity.Activity_booking_MyCart;
import com.talvedor.bookmystyles.Entity.DetailInfo;
import com.talvedor.bookmystyles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

/** Booking one service step by step: service, expert, a day of the month, a time; then the cart. */
@RunWith(RobolectricTestRunner.class)
public class BookOneServiceTest {

    @Test
    public void booksAServiceWithAnExpertOnAnOpenDay() {
        login("1", "Asha Rao", "9876543210");
        // The services screen reads its shop from Shop_List, so the shop is stored before the
        // activity is built.
        prefs("Shop_List").putString("shop_id", "6").commit();
        Activity_AddBook_Service a = Robolectric.buildActivity(Activity_AddBook_Service.class).setup().get();
        // Shop 6 is expected to list exactly two services before one is tapped.
        waitFor(a, () -> ((RecyclerView) a.findViewById(R.id.feedrecycler)).getChildCount() == 2);
        tap(a.getWindow().getDecorView(), "Hair Spa");

        Activity_BookingService experts = next(a, Activity_BookingService.class);
        // Tapping the service stores its id, 602, under bookingserviceid for the later screens.
        assertEquals("602", experts.getSharedPreferences("bookingserviceid", Context.MODE_PRIVATE).getString("bookingserviceid", ""));
        waitFor(experts, () -> text(experts.getWindow().getDecorView(), "Deepak Rao") != null);
        tap(experts.getWindow().getDecorView(), "Deepak Rao");

        Activity_BookCalender calendar = next(experts, Activity_BookCalender.class);
        CaldroidFragment month = (CaldroidFragment) calendar.getSupportFragmentManager().findFragmentById(R.id.calendar1);
        LocalDate wednesday = LocalDate.parse(wednesday());
        // The day is taken at local midnight, so it converts to the same calendar date the
        // fragment uses as a key.
        Date day = Date.from(wednesday.atStartOfDay(ZoneId.systemDefault()).toInstant());
        // Calling the listener directly acts like paging to that month, which makes the screen
        // load that month's availability.
        month.getCaldroidListener().onChangeMonth(wednesday.getMonthValue(), wednesday.getYear());
        waitFor(calendar, () -> month.getBackgroundForDateTimeMap().containsKey(CalendarHelper.convertDateToDateTime(day)));
        Drawable open = month.getBackgroundForDateTimeMap().get(CalendarHelper.convertDateToDateTime(day));
        // An open day has a holo_green_dark background.
        assertEquals(calendar.getResources().getColor(android.R.color.holo_green_dark), ((ColorDrawable) open).getColor());
        // Selecting the date through the listener, with a null view, moves on to the time slots.
        month.getCaldroidListener().onSelectDate(day, null);

        Activity_BookingTime times = next(calendar, Activity_BookingTime.class);
        ExpandableListView list = times.findViewById(R.id.myList);
        waitFor(times, () -> list.getExpandableListAdapter().getGroupCount() == 1 && list.isGroupExpanded(0)); // expanded once all slots are in
        ExpandableListAdapter slots = list.getExpandableListAdapter();
        int free = 0;
        while (!((DetailInfo) slots.getChild(0, free)).getCategoryname().equals("open_slot")) free++;
        // performItemClick takes a flat list position, so the group and child pair is packed and
        // then converted.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, free)), 0);
        answer(times); // "Sure you want to Book this Service ?"
        answer(times); // added to the cart
        next(times, Activity_booking_MyCart.class);
        // The cart records shop 6 under getitemid in Cartdetails.
        assertEquals("6", times.getSharedPreferences("Cartdetails", Context.MODE_PRIVATE).getString("getitemid", ""));
    }
}
