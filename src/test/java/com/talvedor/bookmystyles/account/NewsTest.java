/*
 * Creates a new user, reads that user's news list from the server API, and checks that the news
 * screen shows the same entries and hides the empty-state text. It then taps clear, confirms, and
 * checks that the screen comes back as a new instance showing the empty-state text. The API
 * response is the expected data, so the test follows whatever the server holds rather than fixed
 * strings.
 */
package com.talvedor.bookmystyles.account;

import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static com.talvedor.bookmystyles.account.Acct.row;
import static com.talvedor.bookmystyles.account.Acct.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_News;
import com.talvedor.bookmystyles.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** News: the user's list, then cleared after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void listsAndClearsNews() throws Exception {
        String id = Acct.newUser("Nia F");
        // The server's list is fetched before the screen opens, so the rows can be compared with
        // it entry by entry.
        JSONArray news = Acct.api("GET", "news", "user_id", id).optJSONArray("news_list");
        Activity_News screen = Robolectric.buildActivity(Activity_News.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // More than one entry is required because the second row is read below, and waiting covers
        // the screen's asynchronous load.
        waitUntil("news", () -> Acct.count(rows) == news.length() && news.length() > 1);
        assertEquals(View.GONE, screen.findViewById(R.id.textnodate).getVisibility());
        assertEquals(news.optJSONObject(1).optString("news"), text(row(rows, 1), R.id.textdesc));

        // Clearing restarts the activity instead of updating it in place, so the new instance
        // comes from Acct.next and the old one must be finishing.
        screen.findViewById(R.id.linearmain_clear).performClick();
        Acct.yes();
        Activity_News cleared = Acct.next(Activity_News.class).get();
        assertTrue(screen.isFinishing());
        waitUntil("no news", () -> !Acct.dialog().isShowing());
        assertEquals(View.VISIBLE, cleared.findViewById(R.id.textnodate).getVisibility());
        // After clearing, Acct.count on the new screen's list is expected to give -1, not 0.
        assertEquals(-1, Acct.count(cleared.findViewById(R.id.recycler_view)));
    }
}
