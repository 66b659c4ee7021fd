/*
 * Seeds carts at two shops through the backend, then checks the cart list screen. Each shop must
 * appear as its own section with its services and prices. The cart icon of one section must open
 * checkout for that shop, and a user with nothing in any cart must be offered the way back home.
 */
package com.talvedor.bookmystyles.booking;

import static com.talvedor.bookmystyles.booking.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;

import com.talvedor.bookmystyles.Activity.Activity_Shop_List_Booking_Services;
import com.talvedor.bookmystyles.Activity.Activity_booking_MyCart;
import com.talvedor.bookmystyles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The carts of every shop, one section each, and the way on to one shop's checkout. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartsTest {

    @Test
    public void listsEachShopsCartAndOpensOneForCheckout() throws Exception {
        login("1", "Asha Rao", "9876543210");
        // Times are written as "HH:mm@expert id". The two carts are at shops 3 and 6, so the
        // screen must show two sections.
        cart("1", "3", "302", "15:00@5");
        cart("1", "6", "601", "15:00@8");
        Activity_Shop_List_Booking_Services a = Robolectric.buildActivity(Activity_Shop_List_Booking_Services.class).setup().get();
        View root = a.getWindow().getDecorView();
        // The sections load in the background, so the test waits until both shop names are shown.
        waitFor(a, () -> text(root, "Glow Beauty Parlour") != null && text(root, "Hilltop Hair Studio") != null);
        // The expected row label has two spaces between the service name and its price.
        assertNotNull(text(root, "Full Arms Waxing  Rs. 400.00"));

        ((View) text(root, "Glow Beauty Parlour").getParent()).findViewById(R.id.imgcart).performClick();
        // next() also asserts that checkout is the screen that was started.
        next(a, Activity_booking_MyCart.class);
        // The tap saves the section's shop id under getitemid before checkout starts, here "3" for
        // the section that was tapped.
        assertEquals("3", a.getSharedPreferences("Cartdetails", Context.MODE_PRIVATE).getString("getitemid", ""));
    }

    @Test
    public void anEmptyCartOffersTheWayBack() {
        // This user has no cart on the server, so the screen should switch to its empty state.
        login("3", "Suspended Tester", "9000000001");
        Activity_Shop_List_Booking_Services a = Robolectric.buildActivity(Activity_Shop_List_Booking_Services.class).setup().get();
        // The only check is this wait, which fails the test if the way-back layout never becomes
        // visible.
        waitFor(a, () -> a.findViewById(R.id.layoutcontinuehome).getVisibility() == View.VISIBLE);
    }
}
