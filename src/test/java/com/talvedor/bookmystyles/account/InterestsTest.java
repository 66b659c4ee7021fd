/*
 * Tests the menu's pages inside the home screen's fragment container. The interests test checks
 * that the screen lists everything the server has and refuses to save with nothing checked. It
 * then checks that saving with rows 0 and 3 checked marks exactly those two active. The other test
 * swaps in the share, suggestions and mirror pages and checks that each one shows content.
 */
package com.talvedor.bookmystyles.account;

import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static com.talvedor.bookmystyles.account.Acct.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.Fragment.Fragment_Mirror;
import com.talvedor.bookmystyles.Fragment.Fragment_MyInterests;
import com.talvedor.bookmystyles.Fragment.Fragment_ShareApp;
import com.talvedor.bookmystyles.Fragment.Fragment_Suggestions;
import com.talvedor.bookmystyles.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The menu's pages: my interests (choose and save), share the app, suggestions, mirror. */
@RunWith(RobolectricTestRunner.class)
public class InterestsTest {

    @Test
    public void savesTheChosenInterests() {
        String id = Acct.newUser("Ola B");
        Activity_Home home = Acct.home(new Fragment_MyInterests());
        RecyclerView rows = home.findViewById(R.id.recycler_view);
        // The server's count is the expected number of rows; more than 3 are needed because row 3
        // is checked below.
        int all = Acct.api("GET", "myintrest", "user_id", id).optJSONArray("myintrest").length();
        waitUntil("interests", () -> Acct.count(rows) == all && all > 3);
        home.findViewById(R.id.txt_submit_interest).performClick();
        // Submitting with no box checked must show this toast.
        assertEquals("Please select any Interest", ShadowToast.getTextOfLatestToast());

        row(rows, 0).findViewById(R.id.check_interest).performClick();
        row(rows, 3).findViewById(R.id.check_interest).performClick();
        home.findViewById(R.id.txt_submit_interest).performClick();
        // The toast carries the number of checked rows, here 2.
        waitUntil("saved", () -> "2 interest(s) saved".equals(ShadowToast.getTextOfLatestToast()));
        // After saving, the app starts the home screen again.
        assertEquals(Activity_Home.class.getName(), Acct.started().getComponent().getClassName());
        JSONArray mine = Acct.api("GET", "myintrest", "user_id", id).optJSONArray("myintrest");
        // Statuses follow list order: positions 0 and 3 are active and all the others inactive.
        for (int i = 0; i < all; i++) assertEquals(i == 0 || i == 3 ? "active" : "inactive", mine.optJSONObject(i).optString("status"));
    }

    @Test
    public void showsTheShareSuggestionsAndMirrorPages() {
        Acct.newUser("Pat C");
        Activity_Home home = Acct.home(new Fragment_ShareApp());
        assertTrue(home.findViewById(R.id.fragment_container).isShown());
        for (androidx.fragment.app.Fragment page : new androidx.fragment.app.Fragment[]{new Fragment_Suggestions(), new Fragment_Mirror()}) {
            home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, page).commitNow();
            // Each page's root must be a ViewGroup whose first child is a TextView.
            assertTrue(page.getView() instanceof android.view.ViewGroup && ((android.view.ViewGroup) page.getView()).getChildAt(0) instanceof TextView);
        }
    }
}
