/*
 * Tests the cart screen for a shop: the totals, choosing an address and a coupon, and three
 * payment modes picked by their position in the payment spinner. open seeds the shop into two
 * preference files, builds the cart and waits for the expected number of lines. pay drives the
 * checkout dialog. Choices made on the address and coupon screens show up only after the cart is
 * paused and resumed. The online test replays the gateway over HTTP and feeds the result to the
 * page's JavaScript interface on a separate thread.
 */
package com.talvedor.bookmystyles.booking;

import static com.talvedor.bookmystyles.booking.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_Apply_CouponCode;
import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.Activity.Activity_My_Addresses;
import com.talvedor.bookmystyles.Activity.Activity_booking_MyCart;
import com.talvedor.bookmystyles.CCAvenue.WebViewActivityCheckout;
import com.talvedor.bookmystyles.CCAvenue.WebViewActivityCheckoutwallet;
import com.talvedor.bookmystyles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Checking out a shop's cart: its lines, address and coupon, and each way to pay. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    private ActivityController<Activity_booking_MyCart> open(String shop, int lines) {
        // Both files must name the same shop: Cartdetails for the cart to load, and Shop_List for
        // the shop itself.
        prefs("Cartdetails").putString("getitemid", shop).commit();
        prefs("Shop_List").putString("shop_id", shop).commit();
        ActivityController<Activity_booking_MyCart> c = Robolectric.buildActivity(Activity_booking_MyCart.class).setup();
        // Waits for exactly the expected count, so a cart that is still loading does not pass
        // early.
        waitFor(c.get(), () -> lines(c.get()) == lines);
        return c;
    }

    private static int lines(Activity_booking_MyCart a) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // -1 tells "no adapter yet" apart from an empty cart.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String shown(Activity_booking_MyCart a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the payment dialog, picks the mode (its place in the shop's list) and books. */
    private static void pay(Activity_booking_MyCart a, int mode) {
        a.findViewById(R.id.textcheckout).performClick();
        // Payment modes load asynchronously, and selecting before the adapter exists would have no
        // items to choose from.
        waitFor(a, () -> ((Spinner) dialog().findViewById(R.id.spinpayment)).getAdapter() != null);
        ((Spinner) dialog().findViewById(R.id.spinpayment)).setSelection(mode);
        dialog().findViewById(R.id.textbooknow).performClick();
    }

    @Test
    public void booksAtTheShopWithTheAddressAndACoupon() throws Exception {
        login("1", "Asha Rao", "9876543210");
        // Seeds a cart for user 1 at shop 1 with two services, 102 and 103, each with its own slot
        // string.
        cart("1", "1", "102,103", "16:00@2,16:00@1");
        ActivityController<Activity_booking_MyCart> c = open("1", 2);
        Activity_booking_MyCart a = c.get();
        // 1560.00 is the two lines together, 540 plus 1020.
        assertEquals("1560.00", shown(a, R.id.textfinaltotal));

        a.findViewById(R.id.textaddress).performClick();
        Activity_My_Addresses addresses = next(a, Activity_My_Addresses.class);
        RecyclerView list = addresses.findViewById(R.id.recyclerview);
        waitFor(addresses, () -> list.getAdapter() != null && list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.linearlayout).performClick();
        // Pausing and resuming makes the cart read the address just chosen on the other screen.
        c.pause().resume();
        waitFor(a, () -> shown(a, R.id.textaddress).startsWith("Home: A-204"));

        a.findViewById(R.id.textcoupon).performClick();
        Activity_Apply_CouponCode coupons = next(a, Activity_Apply_CouponCode.class);
        ((EditText) coupons.findViewById(R.id.editcoupon)).setText("NY25"); // an offer that has ended
        coupons.findViewById(R.id.textsearch).performClick();
        c.pause().resume();
        pay(a, 0);
        // The ended coupon is accepted on the coupon screen and rejected only when booking, with a
        // toast containing "does not apply".
        waitFor(a, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("does not apply"));

        a.findViewById(R.id.textcoupon).performClick();
        Activity_Apply_CouponCode offers = next(a, Activity_Apply_CouponCode.class);
        waitFor(offers, () -> text(offers.getWindow().getDecorView(), "HAIR20") != null);
        // This time the coupon is picked from the listed offers rather than typed in.
        tap(offers.getWindow().getDecorView(), "HAIR20");
        c.pause().resume();
        assertEquals("Coupon: HAIR20", shown(a, R.id.textcoupon));
        pay(a, 0);
        String booked = answer(a);
        assertTrue(booked, booked.contains("(Rs 1248.00)")); // 20% off 540 + 1020
        // After booking, the app returns to the home screen.
        assertEquals(Activity_Home.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paysOnlineThroughTheGateway() throws Exception {
        login("2", "Vikram Shetty", "9123456780");
        cart("2", "2", "201", "12:00@3");
        Activity_booking_MyCart a = open("2", 1).get();
        pay(a, 1);
        WebViewActivityCheckout w = next(a, WebViewActivityCheckout.class);
        Intent order = w.getIntent();
        // 1620.00 is the full price of the single line, sent to the gateway unchanged.
        assertEquals("1620.00", order.getStringExtra("amount"));
        Field enc = WebViewActivityCheckout.class.getDeclaredField("encVal");
        enc.setAccessible(true);
        // encVal is filled in asynchronously once the order is encrypted; read earlier, it would
        // be null.
        waitFor(w, () -> {
            try {
                return enc.get(w) != null;
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });

        // What the payment page does in a browser: the gateway takes the order, then posts its result back.
        String id = order.getStringExtra("order_id"), back = order.getStringExtra("redirect_url");
        // Sets the outcome for this order id before the order is posted to the gateway.
        api("POST", "/stub/payment_outcome", "order_status", "Success", "order_id", id);
        String page = http("POST", "https://secure.ccavenue.com/transaction/initTrans", "access_code", order.getStringExtra("access_code"),
                "merchant_id", order.getStringExtra("merchant_id"), "order_id", id, "redirect_url", back, "cancel_url", back, "enc_val", (String) enc.get(w));
        Matcher tracking = Pattern.compile("name=\"tracking_id\" value=\"(\\d+)\"").matcher(page);
        assertTrue(tracking.find());
        // Sending the tracking id to the redirect URL returns the result page's HTML.
        String result = http("POST", back, "order_id", id, "tracking_id", tracking.group(1));
        Object js = shadowOf((WebView) w.findViewById(R.id.webview)).getJavascriptInterface("HTMLOUT");
        Method read = js.getClass().getMethod("processHTML", String.class);
        read.setAccessible(true);
        Thread browser = new Thread(() -> { // the page reader runs on the browser's thread
            try {
                read.invoke(js, result);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        browser.start();
        // Joining ensures the page reader has run, so the confirmation dialog exists before answer
        // reads it.
        browser.join();
        // The confirmation names the shop that was booked.
        assertTrue(answer(w).contains("Lotus Day Spa"));
    }

    @Test
    public void deletesALineThenPaysPartlyFromTheWallet() throws Exception {
        login("2", "Vikram Shetty", "9123456780");
        cart("2", "2", "202,205", "14:00@4,15:00@4");
        Activity_booking_MyCart a = open("2", 2).get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Row order is not fixed, so the foot reflexology row is found by its text, at either
        // position 0 or 1.
        int foot = text(list.getChildAt(0), "Foot Reflexology") != null ? 0 : 1;
        list.getChildAt(foot).findViewById(R.id.delete).performClick();
        answer(a);
        // Deleting a line restarts the cart activity, and the new instance must show one line.
        Activity_booking_MyCart again = next(a, Activity_booking_MyCart.class);
        waitFor(again, () -> lines(again) == 1);

        // Position 2 is the mode that pays partly from the wallet.
        pay(again, 2);
        WebViewActivityCheckoutwallet w = next(again, WebViewActivityCheckoutwallet.class);
        double wallet = Double.parseDouble(again.getSharedPreferences("checkoutorderidwallet", Context.MODE_PRIVATE).getString("wallet_wallet_amount", ""));
        assertTrue(wallet > 0);
        // The wallet share plus the amount sent to the gateway must equal the remaining line's
        // 2200.0, within 0.001.
        assertEquals(2200.0, wallet + Double.parseDouble(w.getIntent().getStringExtra("amount")), 0.001);
    }
}
