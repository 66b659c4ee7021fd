/*
 * Walks the tips flow from the home tab down to one tip, and checks the per-tip actions on the
 * tips screen. Screens that load lists are awaited with waitFor until count reports the expected
 * rows. hairFallTips skips the home tab: it writes the Tipslist preferences that pick a category
 * and sub-category, then builds Activity_TipsDetails directly. Started activities are taken with
 * next or read from the shadow's next started intent, so each tap is judged by what it launches.
 */
package com.talvedor.bookmystyles.tips;

import static com.talvedor.bookmystyles.tips.TipsSupport.cacheCategories;
import static com.talvedor.bookmystyles.tips.TipsSupport.count;
import static com.talvedor.bookmystyles.tips.TipsSupport.login;
import static com.talvedor.bookmystyles.tips.TipsSupport.next;
import static com.talvedor.bookmystyles.tips.TipsSupport.page;
import static com.talvedor.bookmystyles.tips.TipsSupport.row;
import static com.talvedor.bookmystyles.tips.TipsSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.Activity.Activity_TipListDetails2;
import com.talvedor.bookmystyles.Activity.Activity_TipsDetails;
import com.talvedor.bookmystyles.Activity.Activity_TipsUpload;
import com.talvedor.bookmystyles.Activity.HostImageGalleryActivity;
import com.talvedor.bookmystyles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Browsing tips: tips tab, a category's sub-categories, a sub-category's tips, and one tip. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTipsTest {
    /**
     * Titles of the two tips listed under Hair Fall; rows and pager pages are found by these
     * texts.
     */
    static final String OIL = "Oil massage for stronger roots", ONION = "Onion juice rinse";

    static Activity_TipsDetails hairFallTips() {
        // commit writes synchronously, so the values are stored before the activity below is
        // created.
        RuntimeEnvironment.getApplication().getSharedPreferences("Tipslist", Context.MODE_PRIVATE).edit()
                .putString("Tipslistid", "1").putString("Tipslistname", "Hair Care").putString("Tipssubcatid", "1").putString("Tipssubcatname", "Hair Fall").commit();
        Activity_TipsDetails tips = Robolectric.buildActivity(Activity_TipsDetails.class).setup().get();
        // Two tip rows must be counted before the screen is handed back.
        waitFor("the tips", () -> count(tips.getWindow().getDecorView(), R.id.recycler_view) == 2);
        return tips;
    }

    @Test
    public void browsesFromTheTipsTabToTheTappedTip() {
        // Category data is cached first so the tips tab has its three categories to show.
        cacheCategories();
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        // The bottom bar is a static field of Activity_Home, and selecting the tips item fills the
        // fragment container with the category feed.
        Activity_Home.bottom_navigationbar.setSelectedItemId(R.id.navigation_tips);
        waitFor("the categories", () -> count(home.findViewById(R.id.fragment_container), R.id.feedrecycler) == 3);
        row(home.findViewById(R.id.feedrecycler), R.id.feedername, "Hair Care").performClick();
        waitFor("the sub-categories", () -> count(home.findViewById(R.id.fragment_container), R.id.recycler_view) == 2);
        row(home.findViewById(R.id.recycler_view), R.id.btipstext1, "Hair Fall").performClick();

        Activity_TipsDetails tips = next(home, Activity_TipsDetails.class);
        waitFor("the tips", () -> count(tips.getWindow().getDecorView(), R.id.recycler_view) == 2);
        RecyclerView list = tips.findViewById(R.id.recycler_view);
        row(list, R.id.textname, ONION).performClick();
        // Tapping the second tip opens a pager holding both tips, positioned at index 1, the
        // tapped one.
        ViewPager pager = next(tips, Activity_TipListDetails2.class).findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        page(pager, R.id.textname, ONION);

        ((EditText) tips.findViewById(R.id.editsearch)).setText("oil");
        // Typing lower-case oil leaves one row, so the filter matches the Oil massage title
        // regardless of case; the same list view keeps serving the filtered rows.
        assertEquals(1, count(tips.getWindow().getDecorView(), R.id.recycler_view));
        row(list, R.id.textname, OIL).performClick();
        // The pager follows the filtered list: one page instead of two.
        pager = next(tips, Activity_TipListDetails2.class).findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
        page(pager, R.id.textname, OIL);
    }

    @Test
    public void chatsWithTheAuthorAndShowsTheImages() {
        Activity_TipsDetails tips = hairFallTips();
        RecyclerView list = tips.findViewById(R.id.recycler_view);
        // The chat icon of a tip that has a number starts a view intent carrying the expected chat
        // address and message.
        row(list, R.id.textname, OIL).findViewById(R.id.imagechat).performClick();
        Intent chat = shadowOf(tips).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("http://api.whatsapp.com/send?phone=+919876543210&text=Hi this is alex", chat.getDataString());
        // A tip without a number starts nothing and shows a toast instead.
        row(list, R.id.textname, ONION).findViewById(R.id.imagechat).performClick();
        assertEquals("Whatsapp number not updated", ShadowToast.getTextOfLatestToast());

        // Tapping the tip's image opens the gallery with that tip's two image addresses, in order.
        row(list, R.id.textname, OIL).findViewById(R.id.list_image).performClick();
        Intent gallery = shadowOf(tips).getNextStartedActivity();
        assertEquals(HostImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(Arrays.asList("https://www.salonapp.example/images/tip_oil_1.png", "https://www.salonapp.example/images/tip_oil_2.png"),
                gallery.getStringArrayListExtra("KEY_IMAGES"));
    }

    @Test
    public void postingATipAsksAGuestToLogIn() {
        Activity_TipsDetails guest = hairFallTips();
        // A guest tapping the add button gets a dialog and no new activity.
        guest.findViewById(R.id.fab).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(guest).getNextStartedActivity());

        // A fresh screen is built after login so it is created with the logged-in state.
        login("1", "Asha Rao", "9876543210");
        Activity_TipsDetails member = hairFallTips();
        member.findViewById(R.id.fab).performClick();
        // For a member the same button opens the upload screen.
        assertEquals(Activity_TipsUpload.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
    }
}
