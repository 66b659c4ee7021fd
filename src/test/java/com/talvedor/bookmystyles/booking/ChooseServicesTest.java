/*
 * Opens Activity_ServiceList_Home for a shop id stored in the Shop_List preferences. It checks the
 * service lists, filters, total and booking checks against what the server answers for shops 1 and
 * 4. open commits the shop id before building the screen and waits until the category list has
 * items, so every assertion after it sees loaded data. The last test holds the server's shop-list
 * answers to see what happens when they arrive after one screen stopped and another was destroyed.
 */
package com.talvedor.bookmystyles.booking;

import static com.talvedor.bookmystyles.account.Acct.held;
import static com.talvedor.bookmystyles.booking.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvedor.bookmystyles.Activity.Activity_Date_TimeSlot_Expert;
import com.talvedor.bookmystyles.Activity.Activity_ServiceList_Home;
import com.talvedor.bookmystyles.Activity.Activity_login;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Choosing a shop's services to book: the lists, the gender filter, the total, and what "Book now" checks first. */
@RunWith(RobolectricTestRunner.class)
public class ChooseServicesTest {

    private Activity_ServiceList_Home open(String shop) {
        // commit rather than apply writes the id synchronously, so it is in place before the
        // screen built next reads it.
        prefs("Shop_List").putString("shop_id", shop).commit();
        final Activity_ServiceList_Home a = Robolectric.buildActivity(Activity_ServiceList_Home.class).setup().get();
        waitFor(a, () -> {
            // A missing view, a missing adapter and an empty list all keep the wait going, so it
            // ends only when categories are shown.
            RecyclerView list = a.findViewById(R.id.category_recyclerview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return a;
    }

    private static int categories(Activity_ServiceList_Home a) {
        // Assumes the adapter exists, so it is only called after open or after a wait on the list.
        return ((RecyclerView) a.findViewById(R.id.category_recyclerview)).getAdapter().getItemCount();
    }

    @Test
    public void picksServicesAtTheShopAndGoesOnToTheDates() {
        login("1", "Asha Rao", "9876543210");
        Activity_ServiceList_Home a = open("1");
        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals("At home", tabs.getTabAt(1).getText());
        assertEquals(2, categories(a)); // Hair and Grooming; the home massage is on the other tab
        View root = a.getWindow().getDecorView();

        // The Female filter leaves one category and hides the combo panel. All brings back both
        // categories.
        tap(root, "Female");
        waitFor(a, () -> categories(a) == 1);
        assertEquals(View.GONE, a.findViewById(R.id.combolayout).getVisibility()); // the combo is for men
        tap(root, "All");
        waitFor(a, () -> categories(a) == 2);

        // Haircut is chosen from the first category, then Grooming is opened so Beard Trim can be
        // chosen. The total covers both services, and their ids are stored comma-joined in
        // book_details.
        tap(root, "Haircut");
        tap(root, "Grooming");
        waitFor(a, () -> text(root, "Beard Trim") != null);
        tap(root, "Beard Trim");
        assertEquals("Rs. 450.00", ((TextView) a.findViewById(R.id.total_amount_text)).getText().toString());

        a.findViewById(R.id.linear_booknow).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_Date_TimeSlot_Expert.class.getName(), i.getComponent().getClassName());
        SharedPreferences book = a.getSharedPreferences("book_details", Context.MODE_PRIVATE);
        assertEquals("101,104", book.getString("serviceid", ""));
        assertEquals("1", book.getString("shopid", ""));
    }

    @Test
    public void aGuestIsAskedToLogInAndComesBackHere() {
        Activity_ServiceList_Home a = open("1");
        a.findViewById(R.id.linear_booknow).performClick();
        answer(a); // "Login Required!"
        assertEquals(Activity_login.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // The login screen is told where to come back to through redirect_login, which holds this
        // screen's class name with a leading dot.
        assertEquals(".Activity.Activity_ServiceList_Home", new GlobalValues(a).getString("redirect_login"));
    }

    @Test
    public void offlineShopGivesItsNumbersToCall() {
        login("1", "Asha Rao", "9876543210");
        Activity_ServiceList_Home a = open("4");
        a.findViewById(R.id.linear_booknow).performClick();
        // For this shop, Book now opens a dialog of phone numbers. Tapping one starts the dialer
        // with that number rather than a booking screen.
        tap(dialog(), "9845044002");
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9845044002", dial.getDataString());

        TabLayout tabs = a.findViewById(R.id.tabs);
        // This shop labels its second tab differently from shop 1, and choosing a home service
        // there shows another number to call.
        assertEquals("Home services", tabs.getTabAt(1).getText());
        tabs.getTabAt(1).select();
        waitFor(a, () -> text(a.getWindow().getDecorView(), "Home Shave") != null);
        tap(a.getWindow().getDecorView(), "Home Shave");
        waitFor(a, () -> text(dialog(), "9845044001") != null);
    }

    @Test
    public void aMissingPhoneIsVerifiedBeforeBooking() throws Exception {
        login("2", "Vikram Shetty", "");
        Activity_ServiceList_Home a = open("1");
        tap(a.getWindow().getDecorView(), "Haircut");
        a.findViewById(R.id.linear_booknow).performClick();

        ((EditText) dialog().findViewById(R.id.editforgotmobileno)).setText("91234");
        dialog().findViewById(R.id.textforgotsubmit).performClick();
        assertEquals("Enter Correct Mobileno", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog().findViewById(R.id.editforgotmobileno)).setText("9123456780");
        dialog().findViewById(R.id.textforgotsubmit).performClick();
        waitFor(a, () -> dialog().findViewById(R.id.editotp) != null);

        // The code is read from the server's record of the last SMS sent to that number.
        String otp = api("GET", "/stub/last_sms", "mobile", "9123456780").getString("otp");
        ((EditText) dialog().findViewById(R.id.editotp)).setText(otp);
        dialog().findViewById(R.id.textotpsubmit).performClick();
        // Once the code is accepted, the user id and new phone are saved and the dates screen
        // starts, with no second Book now tap.
        waitFor(a, () -> a.getSharedPreferences("book_details", Context.MODE_PRIVATE).getString("userid", "").equals("2"));
        assertEquals("9123456780", a.getSharedPreferences("registeruser", Context.MODE_PRIVATE).getString("registerphone", ""));
        assertEquals(Activity_Date_TimeSlot_Expert.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShopAnsweringAfterTheUserLeftIsShownOnReturnAndDroppedWhenTheScreenIsGone() {
        login("1", "Asha Rao", "9876543210");
        prefs("Shop_List").putString("shop_id", "1").commit();
        // Held before either screen is built, so neither shop request can be answered early.
        held("hold", "/api/shop-list");
        ActivityController<Activity_ServiceList_Home> away = Robolectric.buildActivity(Activity_ServiceList_Home.class).setup();
        ActivityController<Activity_ServiceList_Home> gone = Robolectric.buildActivity(Activity_ServiceList_Home.class).setup();
        try {
            // A count above zero means at least one request is waiting. away is only stopped while
            // gone is destroyed, and release in finally then answers what is held.
            waitFor(away.get(), () -> held("hold", "/api/shop-list") > 0);
            away.pause().stop();
            gone.pause().stop().destroy();
        } finally {
            held("release", "/api/shop-list");
        }
        TabLayout tabs = away.get().findViewById(R.id.tabs);
        // The tabs fill in while away is stopped, but the categories are checked only after
        // restart and resume.
        waitFor(away.get(), () -> tabs.getTabCount() == 3);
        away.restart().resume();
        waitFor(away.get(), () -> categories(away.get()) > 0);
    }
}
