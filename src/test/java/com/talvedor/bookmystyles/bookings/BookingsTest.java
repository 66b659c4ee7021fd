/*
 * End-to-end tests of a user's bookings. bookTwo() makes a real two-service booking through the
 * API, and the tests then drive the main screen's bookings tab and the booking details screen.
 * listsOpensAndCancelsBookings checks the list rows and compares the details screen's totals with
 * the appointments the API returns. It then cancels one service from the details screen and the
 * other from the list, watching them move from the upcoming tab to the cancelled tab.
 * filtersByDateRange checks the from/to validation toasts and that the range filter includes or
 * leaves out the booked day.
 */
package com.talvedor.bookmystyles.bookings;

import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static com.talvedor.bookmystyles.account.Acct.api;
import static com.talvedor.bookmystyles.account.Acct.count;
import static com.talvedor.bookmystyles.account.Acct.row;
import static com.talvedor.bookmystyles.account.Acct.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_BookingHistory;
import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.account.Acct;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** My bookings: the list by tab and date range, a booking's details, cancelling a service from either screen. */
@RunWith(RobolectricTestRunner.class)
public class BookingsTest {

    /** Books a haircut and a styling (20% off with HAIR20) at shop 1 on the first day both have a free slot; answers that day. */
    static LocalDate bookTwo(String user) {
        // There is no upper bound: days are tried from tomorrow until one has an open slot for
        // both services.
        for (LocalDate day = LocalDate.now().plusDays(1); ; day = day.plusDays(1)) {
            JSONArray experts = api("POST", "booking_slot_availability", "shop_id", "1", "booking_date", day.toString(),
                    "service_setting_id", "101,102").optJSONArray("data");
            String[] slot = new String[2];
            for (int i = 0; experts != null && i < experts.length(); i++) {
                JSONObject e = experts.optJSONObject(i);
                // Only 101 and 102 are requested, so any entry that is not for 101 counts as 102.
                int s = e.optString("service_setting_id").equals("101") ? 0 : 1;
                // Testing slot[s] == null in the condition keeps the first open time found across
                // all experts, so later experts never overwrite it.
                for (int t = 0; slot[s] == null && t < e.optJSONArray("available_timings").length(); t++) {
                    JSONObject time = e.optJSONArray("available_timings").optJSONObject(t);
                    if (time.optString("status").equals("open_slot")) slot[s] = time.optString("booking_time");
                }
            }
            // A day missing either slot is skipped, and nothing is added to the cart for it.
            if (slot[0] == null || slot[1] == null) continue;
            assertEquals("success", api("POST", "cart", "user_id", user, "shop_id", "1", "service_setting_id", "101,102",
                    "booking_date", day.toString(), "booking_time", slot[0] + "," + slot[1]).optString("status"));
            // The cart becomes a booking using the HAIR20 coupon and payment mode 1.
            assertEquals("booking_success", api("POST", "booking", "user_id", user, "payment_mode_id", "1", "coupon_code", "HAIR20").optString("response"));
            return day;
        }
    }

    @Test
    public void listsOpensAndCancelsBookings() throws Exception {
        String user = Acct.newUser("Bo Lee");
        LocalDate day = bookTwo(user);
        Activity_Home home = bookingsTab();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Each booked service is its own row, so two rows are expected.
        waitUntil("two upcoming", () -> count(list) == 2);
        assertEquals("Velvet Scissors Unisex Salon", text(row(list, 0), R.id.bookname));
        // Row 1's time label is expected to hold the booking date.
        assertEquals(day.toString(), text(row(list, 1), R.id.booktime));

        row(list, 0).performClick();
        Activity_BookingHistory details = Acct.next(Activity_BookingHistory.class).get();
        RecyclerView lines = details.findViewById(R.id.recycler_view);
        waitUntil("details", () -> count(lines) == 2);
        // The API's first appointment is taken to be the one whose number the details header
        // shows.
        JSONArray booked = api("GET", "appointments", "user_id", user).optJSONArray("booking_data");
        JSONObject one = booked.optJSONObject(0);
        assertEquals(one.optString("booking_number"), text(details, R.id.bookid));
        assertEquals("Rs. " + one.optString("offers_amount"), text(details, R.id.textoffer));
        // Payable is both services' final prices minus the offer amount, taken once. For example,
        // 300 + 200 - 100 gives "Rs. 400.00".
        double payable = one.optDouble("final_price") + booked.optJSONObject(1).optDouble("final_price") - one.optDouble("offers_amount");
        // Locale.ROOT keeps the decimal point a dot whatever the default locale is.
        assertEquals(String.format(java.util.Locale.ROOT, "Rs. %.2f", payable), text(details, R.id.textfinaltotal));
        assertEquals("Pay at Shop", text(details, R.id.bookpay));
        row(lines, 0).findViewById(R.id.imagedelete).performClick();
        Acct.yes();
        // The cancelled line stays on the details screen with status "canceled", so the count
        // stays at 2.
        waitUntil("one cancelled", () -> count(lines) == 2 && text(row(lines, 0), R.id.textstatus).equals("canceled"));
        assertEquals(View.GONE, row(lines, 0).findViewById(R.id.imagedelete).getVisibility());

        // Selecting the upcoming tab again reloads the list, which now has only the other service.
        home.findViewById(R.id.textupcoming).performClick();
        waitUntil("one upcoming", () -> count(list) == 1);
        row(list, 0).findViewById(R.id.delete).performClick();
        Acct.yes();
        waitUntil("none upcoming", () -> count(list) == 0);
        home.findViewById(R.id.textcancelled).performClick();
        waitUntil("both cancelled", () -> count(list) == 2);
        // Cancelled rows offer no delete control.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void filtersByDateRange() throws Exception {
        LocalDate day = bookTwo(Acct.newUser("Cy Roy"));
        Activity_Home home = bookingsTab();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        waitUntil("two upcoming", () -> count(list) == 2);
        home.findViewById(R.id.cardviewto).performClick();
        // Tapping To before any From is set is refused with this toast.
        assertEquals("Please select From Date", ShadowToast.getTextOfLatestToast());

        pick(home, R.id.cardviewfrom, day.plusDays(1));
        // A To date earlier than From fails validation.
        pick(home, R.id.cardviewto, day);
        assertEquals("Please select correct date", ShadowToast.getTextOfLatestToast());
        // A range starting the day after the booking leaves it out, so the list empties and a
        // toast reports that nothing was found.
        pick(home, R.id.cardviewto, day.plusDays(3));
        waitUntil("none in range", () -> count(list) == 0);
        assertEquals("No bookings found", ShadowToast.getTextOfLatestToast());
        // From and To both on the booked day bring back both services, so both ends of the range
        // are included.
        pick(home, R.id.cardviewfrom, day);
        pick(home, R.id.cardviewto, day);
        waitUntil("both in range", () -> count(list) == 2);
    }

    /** The main screen's bookings tab. */
    static Activity_Home bookingsTab() {
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        // bottom_navigationbar is a static field, so it refers to the activity most recently
        // built.
        Activity_Home.bottom_navigationbar.setSelectedItemId(R.id.navigation_bookings);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    static void pick(Activity_Home home, int card, LocalDate date) {
        home.findViewById(card).performClick();
        DatePickerDialog picker = (DatePickerDialog) Acct.dialog();
        // updateDate takes a zero-based month, so java.time's 1 to 12 month is lowered by one.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // Pressing the positive button applies the date the same way a user would.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
