/*
 * Checks the shop details screen against what the server returns for the stored shop, and follows
 * each of its actions to the screen it starts and the preference it sets. open stores the shop
 * through the Shops helpers, builds the activity and waits for loading to end. The tests then read
 * rows through those helpers, or use the shadow dialog and the main looper for the login prompt.
 * The last test holds shop-list answers so it can destroy the screens while they wait.
 */
package com.talvedor.bookmystyles.shops;

import static com.talvedor.bookmystyles.AppTestSupport.nextStarted;
import static com.talvedor.bookmystyles.AppTestSupport.signIn;
import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static com.talvedor.bookmystyles.account.Acct.held;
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

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.talvedor.bookmystyles.Activity.Activity_SrviceProductDetails;
import com.talvedor.bookmystyles.Activity.Activity_Stylist_Details;
import com.talvedor.bookmystyles.Activity.HostImageGalleryActivity;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailsTest {

    /** The details screen as a shop card opens it: the shop in "Shop_List"/"shop_id". */
    static Activity_SrviceProductDetails open(String shopId) {
        Shops.placeStored();
        Shops.shopChosen(shopId);
        Activity_SrviceProductDetails details = Robolectric.buildActivity(Activity_SrviceProductDetails.class).setup().get();
        // The count only has to reach zero, not one, so the wait also ends for a shop with no
        // services, as open("99") needs.
        waitUntil("the shop", () -> !shown(details.getWindow().getDecorView(), R.id.progressBar1) && count(details, R.id.recycler_services) >= 0);
        return details;
    }

    @Test
    public void showsTheShopAndLeadsOnToItsPhotosLogoBookingAndComparing() {
        // A signed-in user, unlike the guest in the next test, reaches the booking screen below
        // with no prompt.
        signIn("1", "Asha", "9876543210");
        Activity_SrviceProductDetails details = open("1");
        android.view.View page = details.getWindow().getDecorView();
        assertEquals("Velvet Scissors Unisex Salon", text(page, R.id.textshopname));
        assertEquals("4.5 (2 reviews)", text(page, R.id.textrating));
        assertEquals(7, count(details, R.id.recycler_services));
        assertEquals("Rs. 540.00", text(row(details, R.id.recycler_services, 1), R.id.textactualprice));
        assertEquals("Rs. 600.00", text(row(details, R.id.recycler_services, 1), R.id.textsubprice));
        assertEquals(4, count(details, R.id.recycler_facilities));
        assertEquals("Sunday", text(row(details, R.id.recycler_timings, 6), R.id.textweek));
        assertEquals("10:00 - 18:00", text(row(details, R.id.recycler_timings, 6), R.id.texttime));
        assertEquals(2, count(details, R.id.recycler_reviews));
        assertEquals("Priya Nair", text(row(details, R.id.recycler_reviews, 0), R.id.texttitle));
        assertEquals("Sharp cut, on time.", text(row(details, R.id.recycler_reviews, 1), R.id.textdesc));

        details.findViewById(R.id.imgshop).performClick();
        Intent gallery = nextStarted();
        // The shop image passes all eight picture URLs in KEY_IMAGES. The gallery built from that
        // intent shows the same eight once the main looper has run its pending work.
        assertEquals(8, gallery.getStringArrayListExtra("KEY_IMAGES").size());
        HostImageGalleryActivity photos = Robolectric.buildActivity(HostImageGalleryActivity.class, gallery).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, grid(photos).getCount());

        // Each action starts its screen and stores what that screen reads in preferences: the logo
        // URL, the shop type, the shop id for booking and the shop name for comparing.
        details.findViewById(R.id.imglogo).performClick();
        assertEquals("Activity_Salonlogo", started());
        assertEquals("https://www.salonapp.example/images/shop1_logo.png", pref("shoplogo", "shoplogo"));
        details.findViewById(R.id.textbooknow).performClick();
        assertEquals("Activity_ServiceList_Home", started());
        assertEquals("1", pref("Shop_List", "shop_type_id"));
        details.findViewById(R.id.textbookservice).performClick();
        assertEquals("Activity_AddBook_Service", started());
        assertEquals("1", pref("registeruser", "registershopid"));
        details.findViewById(R.id.textcompare).performClick();
        assertEquals("Activity_Compare", started());
        assertEquals("Velvet Scissors Unisex Salon", pref("Shop_List", "str_basic_shop_name"));
    }

    private static GridView grid(HostImageGalleryActivity photos) {
        // Takes the gallery's first child to be the GridView; anything else fails the cast.
        android.view.ViewGroup container = photos.findViewById(R.id.gallery_container);
        return (GridView) container.getChildAt(0);
    }

    @Test
    public void bookingAServiceAsksAGuestToLogInAndAnUnknownShopShowsNothing() {
        // There is no sign-in here, so booking a service prompts a guest. redirect_login already
        // names this screen before the prompt is answered.
        Activity_SrviceProductDetails details = open("3");
        details.findViewById(R.id.textbookservice).performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(".Activity.Activity_SrviceProductDetails", new GlobalValues(details).getString("redirect_login"));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the tap's follow-up run before the started screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Activity_login", started());
        assertTrue(details.isFinishing());

        // An unknown shop id shows the no-data text and hides the action buttons.
        Activity_SrviceProductDetails unknown = open("99");
        assertTrue(shown(unknown.getWindow().getDecorView(), R.id.textnodata));
        assertFalse(shown(unknown.getWindow().getDecorView(), R.id.layoutactions));
    }

    @Test
    public void leavingBeforeTheShopOrStylistAnswersIsNoCrash() {
        Shops.placeStored();
        Shops.shopChosen("1");
        // Held after shop 1 is stored but before either screen is built, so the details request
        // waits unanswered.
        held("hold", "/api/shop-list");
        try {
            ActivityController<Activity_SrviceProductDetails> details = Robolectric.buildActivity(Activity_SrviceProductDetails.class).setup();
            Shops.shopChosen("7");
            ActivityController<Activity_Stylist_Details> stylist = Robolectric.buildActivity(Activity_Stylist_Details.class).setup();
            waitUntil("the shop request", () -> held("hold", "/api/shop-list") > 0);
            // Both screens are destroyed while the answer is held, and release in finally then
            // delivers it. The test passes if nothing throws.
            details.pause().stop().destroy();
            stylist.pause().stop().destroy();
        } finally {
            held("release", "/api/shop-list");
        }
    }
}
