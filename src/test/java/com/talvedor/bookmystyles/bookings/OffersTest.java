/*
 * Tests of the offers list against the backend. offers() opens the screen and waits until it has
 * as many rows as the API reports active offers. offer() finds a row by its coupon code, and
 * bookFirstService() opens that offer's services dialog and taps the first entry. The tests check
 * the coupon popup, where booking a service leads for different shops, and the link to an offer's
 * shop. They also check that a user with no phone stored must verify a number by OTP before
 * booking.
 */
package com.talvedor.bookmystyles.bookings;

import static com.talvedor.bookmystyles.AppTestSupport.app;
import static com.talvedor.bookmystyles.AppTestSupport.lastOtp;
import static com.talvedor.bookmystyles.AppTestSupport.signIn;
import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static com.talvedor.bookmystyles.account.Acct.count;
import static com.talvedor.bookmystyles.account.Acct.dialog;
import static com.talvedor.bookmystyles.account.Acct.row;
import static com.talvedor.bookmystyles.account.Acct.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_BookingService;
import com.talvedor.bookmystyles.Activity.Activity_OfferList;
import com.talvedor.bookmystyles.Activity.Activity_SrviceProductDetails;
import com.talvedor.bookmystyles.AppTestSupport;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.account.Acct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The offers list: an offer's coupon, its shop, and booking one of its services (online shop, offline shop, phone check first). */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    static Activity_OfferList offers() {
        Activity_OfferList screen = Robolectric.buildActivity(Activity_OfferList.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The expected count comes from the API, so the test holds however many offers are active.
        int active = Acct.api("GET", "user_offers").optJSONArray("offers").length();
        waitUntil("offers", () -> count(list) == active);
        return screen;
    }

    /** The row of the offer with this coupon code. */
    static View offer(Activity_OfferList screen, String code) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Rows are compared one by one, and the first row whose coupon label equals the code is
        // returned.
        for (int i = 0; ; i++) if (text(row(list, i), R.id.text_coupon).equals(code)) return row(list, i);
    }

    /** Opens the offer's services and taps the first. */
    static void bookFirstService(Activity_OfferList screen, String code, int services) {
        offer(screen, code).findViewById(R.id.textservices).performClick();
        // The offer's services are listed in the newest dialog.
        RecyclerView list = dialog().findViewById(R.id.recycler_view);
        assertEquals(services, count(list));
        row(list, 0).performClick();
        // Idled so the tap's result, a started screen or a new dialog, exists before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsCouponsShopsAndBooksServices() {
        Acct.newUser("Om Rao");
        Activity_OfferList screen = offers();
        offer(screen, "SPA15").findViewById(R.id.text_coupon).performClick();
        // Tapping the coupon opens a dialog that shows the code.
        assertEquals("SPA15", ((TextView) dialog().findViewById(R.id.textcoupon)).getText().toString());

        bookFirstService(screen, "HAIR20", 2);
        Acct.next(Activity_BookingService.class);
        // The chosen service and its shop are passed on through shared preferences: service 102 at
        // shop 1.
        assertEquals("102", app().getSharedPreferences("bookingserviceid", 0).getString("bookingserviceid", ""));
        assertEquals("1", app().getSharedPreferences("Shop_List", 0).getString("shop_id", ""));

        bookFirstService(screen, "GROOM10", 2);
        // For this offer the tap opens a second dialog listing two home services, and no screen is
        // started.
        assertEquals(2, count(dialog().findViewById(R.id.homeservice_recyclerview)));
        assertNull(AppTestSupport.nextStarted());

        // Tapping the offer's name opens its shop's details, here shop 3.
        offer(screen, "BRIDE10").findViewById(R.id.textname).performClick();
        Acct.next(Activity_SrviceProductDetails.class);
        assertEquals("3", app().getSharedPreferences("Shop_List", 0).getString("shop_id", ""));
    }

    @Test
    public void verifiesAPhoneBeforeBooking() {
        String id = Acct.newUser("Pia Jo");
        // Signed in with an empty phone, so booking first asks for a number.
        signIn(id, "Pia Jo", "");
        new GlobalValues(app()).put("registeruserid", id);
        Activity_OfferList screen = offers();
        bookFirstService(screen, "HAIR20", 2);
        Dialog phone = dialog();
        ((EditText) phone.findViewById(R.id.editforgotmobileno)).setText("98765");
        // A five-digit number is refused with a toast, and the dialog stays open.
        phone.findViewById(R.id.textforgotsubmit).performClick();
        assertEquals("Enter Correct Mobileno", ShadowToast.getTextOfLatestToast());

        // A number that differs from the account's only in its first digit, which becomes 6; the
        // length stays the same.
        String number = "6" + Acct.phone.substring(1);
        ((EditText) phone.findViewById(R.id.editforgotmobileno)).setText(number);
        phone.findViewById(R.id.textforgotsubmit).performClick();
        // The OTP prompt is a new dialog, so the check compares identity with the phone dialog as
        // well as looking for the OTP field.
        waitUntil("OTP asked", () -> dialog() != phone && dialog().findViewById(R.id.editotp) != null);
        Dialog otp = dialog();
        // Moves the main looper's clock 31 seconds ahead before resending, so tasks delayed by up
        // to that span run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        otp.findViewById(R.id.textresendotp).performClick();
        waitUntil("resent", () -> "OTP sended to registered mobile no".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) otp.findViewById(R.id.editotp)).setText(lastOtp(number));
        otp.findViewById(R.id.textotpsubmit).performClick();
        Acct.next(Activity_BookingService.class);
        // Once the OTP is verified, the new number is saved as the user's phone.
        assertEquals(number, app().getSharedPreferences("registeruser", 0).getString("registerphone", ""));
    }
}
