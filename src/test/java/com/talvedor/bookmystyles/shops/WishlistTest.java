/*
 * Robolectric test of the wishlist, run as a signed-in user on Activity_Home. spaHeart swaps the
 * shop-list fragment into the home container for the Spa type and returns the heart of its only
 * card. The test hearts that shop and finds it last in Fragment_MyWishlist, then hearts it again
 * to remove it. Next it opens one wishlist row's details, books from another, and removes the last
 * two shops until the empty message shows. Each fragment swap builds a fresh fragment, so the list
 * reloads from the server.
 */
package com.talvedor.bookmystyles.shops;

import static com.talvedor.bookmystyles.AppTestSupport.app;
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

import android.view.View;
import android.widget.ImageView;

import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.Fragment.Fragment_BeautyShops;
import com.talvedor.bookmystyles.Fragment.Fragment_MyWishlist;
import com.talvedor.bookmystyles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WishlistTest {

    /** The Spa list, whose one shop is not in Vikram's wishlist: its card's heart, once the list is drawn. */
    static View spaHeart(Activity_Home home) {
        Shops.placeStored();
        // The shop type is written before the fragment is committed, because the fragment picks
        // its list from these Shop_List values.
        app().getSharedPreferences("Shop_List", 0).edit().putString("shop_type_id", "2").putString("shop_type_name", "Spa").commit();
        // commitNow runs the transaction at once, so the fragment's views exist before the wait
        // starts.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new Fragment_BeautyShops()).commitNow();
        waitUntil("the spa list", () -> count(home, R.id.recycler_view) == 1);
        return row(home, R.id.recycler_view, 0).findViewById(R.id.wishlist_layout);
    }

    @Test
    public void aShopHeartedOnItsListShowsInTheWishlistWhichOpensAndRemovesThem() {
        signIn("2", "Vikram", "9123456780");
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        View heart = spaHeart(home);
        assertEquals("Add to wishlist", text(heart, R.id.textwhilshlist));
        heart.performClick();
        // The row is fetched again on every check instead of reusing heart, since a refreshed list
        // may bind a different view to position 0.
        waitUntil("the marked heart", () -> text(row(home, R.id.recycler_view, 0), R.id.textwhilshlist).equals("Remove"));
        assertEquals("Added to your wishlist", ShadowToast.getTextOfLatestToast());
        // getCreatedFromResId shows which drawable resource the heart icon was set from, here the
        // selected one.
        assertEquals(R.drawable.likeselect, shadowOf(((ImageView) row(home, R.id.recycler_view, 0).findViewById(R.id.imgfavourite)).getDrawable()).getCreatedFromResId());

        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new Fragment_MyWishlist()).commitNow();
        // The decor view stays the same across fragment swaps, so page is reused for the later
        // empty-state checks.
        View page = home.getWindow().getDecorView();
        // Three items: the two already wishlisted plus the one just added, which comes last at
        // position 2.
        waitUntil("the wishlist", () -> count(home, R.id.recycler_view) == 3);
        assertEquals("Lotus Day Spa", text(row(home, R.id.recycler_view, 2), R.id.usertext));

        // hearting it again on its list takes it out
        spaHeart(home).performClick();
        waitUntil("the plain heart", () -> text(row(home, R.id.recycler_view, 0), R.id.textwhilshlist).equals("Add to wishlist"));
        assertEquals("Removed from your wishlist", ShadowToast.getTextOfLatestToast());
        // A new wishlist fragment is committed so the list loads again without the removed shop.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new Fragment_MyWishlist()).commitNow();
        waitUntil("the wishlist", () -> count(home, R.id.recycler_view) == 2);
        // The empty-wishlist text stays hidden while items remain.
        assertFalse(shown(page, R.id.textnodate));
        assertEquals("Velvet Scissors Unisex Salon", text(row(home, R.id.recycler_view, 0), R.id.usertext));
        assertEquals("4.5", text(row(home, R.id.recycler_view, 0), R.id.rating_value));

        row(home, R.id.recycler_view, 1).performClick();
        // Opening a wishlisted shop records its id in Shop_List before the details screen starts.
        assertEquals("Activity_SrviceProductDetails", started());
        assertEquals("3", pref("Shop_List", "shop_id"));
        row(home, R.id.recycler_view, 0).findViewById(R.id.linear_booknow).performClick();
        assertEquals("Activity_ServiceList_Home", started());
        assertEquals("1", pref("Shop_List", "shop_id"));
        // Booking from the wishlist writes shop_type_id as an empty string, replacing the "2"
        // stored for the spa list.
        assertEquals("", pref("Shop_List", "shop_type_id"));

        // The heart icon on a wishlist row removes that shop, dropping the count from 2 to 1.
        row(home, R.id.recycler_view, 0).findViewById(R.id.imgfavourite).performClick();
        waitUntil("one shop left", () -> count(home, R.id.recycler_view) == 1);
        assertEquals("Glow Beauty Parlour", text(row(home, R.id.recycler_view, 0), R.id.usertext));
        assertEquals("3.0", text(row(home, R.id.recycler_view, 0), R.id.rating_value));
        // The heart area of the last row removes it as well; with no shops left the list is hidden
        // and the empty message shows.
        row(home, R.id.recycler_view, 0).findViewById(R.id.wishlist_layout).performClick();
        waitUntil("an empty wishlist", () -> shown(page, R.id.textnodate));
        assertFalse(shown(page, R.id.recycler_view));
        assertTrue(text(page, R.id.textnodate).contains("empty"));
    }
}
