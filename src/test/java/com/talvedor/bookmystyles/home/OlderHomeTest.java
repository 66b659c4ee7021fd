/*
 * Tests of the older home, Fragment_Home, placed into Activity_Home's fragment container after the
 * dashboard has loaded. olderHome does that setup and waits until the card pager has an adapter
 * and the topics list has rows. Each test then checks counts, or taps a row or link and idles the
 * main looper so the fragment transaction runs before it checks which fragment shows.
 */
package com.talvedor.bookmystyles.home;

import static com.talvedor.bookmystyles.AppTestSupport.app;
import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static com.talvedor.bookmystyles.home.Home.count;
import static com.talvedor.bookmystyles.home.Home.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.Fragment.Fragment_Home;
import com.talvedor.bookmystyles.Fragment.Fragment_ServiceList;
import com.talvedor.bookmystyles.Fragment.Fragment_TipsList;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.library.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OlderHomeTest {

    /** The older home, opened from the main screen's menu after the dashboard has filled the cache. */
    static Activity_Home olderHome() {
        Home.userAt(0);
        Activity_Home home = Home.start();
        // commitNow puts the fragment in place at once, so its views can be looked up right after.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new Fragment_Home()).commitNow();
        ViewPager cards = home.findViewById(R.id.viewpager);
        waitUntil("the cards and topics", () -> cards.getAdapter() != null && count(home, R.id.feedrecycler) > 0);
        return home;
    }

    @Test
    public void showsNearbyShopCardsOnceEachAdAndTheTipTopics() {
        Activity_Home home = olderHome();
        // Five cards, two slides and three topic rows are expected for user 0.
        assertEquals(5, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());
        SliderLayout slider = home.findViewById(R.id.slider);
        assertEquals(2, ((ViewPager) slider.getChildAt(0)).getAdapter().getCount());
        assertEquals(3, count(home, R.id.feedrecycler));

        // The second topic row is tapped; it must open Fragment_TipsList and save Skin Care under
        // Tipslistname in the Tipslist preferences.
        row(home, R.id.feedrecycler, 1).performClick();
        // Idling runs the fragment transaction that the click posted, before the shown fragment is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Home.shown(home) instanceof Fragment_TipsList);
        assertEquals("Skin Care", app().getSharedPreferences("Tipslist", 0).getString("Tipslistname", ""));
    }

    @Test
    public void viewAllListsEveryShop() {
        Activity_Home home = olderHome();
        home.findViewById(R.id.textviewall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Home.shown(home) instanceof Fragment_ServiceList);
        // The full list loads after the fragment shows and is expected to reach 7 shops.
        waitUntil("the list", () -> count(home, R.id.recycler_view) == 7);
    }
}
