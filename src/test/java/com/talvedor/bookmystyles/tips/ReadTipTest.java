/*
 * Drives the tip reader through Robolectric the way a user would: each test opens a tip list, taps
 * a row, and follows every screen the app starts with TipsSupport.next, so each activity is built
 * from the exact intent the previous one sent. The first test logs a user in through preferences,
 * reaches the list via BrowseTipsTest.hairFallTips, likes the OIL tip and then posts a comment,
 * checking the toasts and counts the app shows. The second skips browsing by writing list and
 * subcategory ids into the Tipslist preferences, then checks that the full-screen button hands a
 * YouTube embed URL to a WebView. Loaded content appears later, so every check on it goes through
 * waitFor instead of asserting at once.
 */
package com.talvedor.bookmystyles.tips;

import static com.talvedor.bookmystyles.AppTestSupport.tap;
import static com.talvedor.bookmystyles.tips.BrowseTipsTest.OIL;
import static com.talvedor.bookmystyles.tips.BrowseTipsTest.hairFallTips;
import static com.talvedor.bookmystyles.tips.TipsSupport.count;
import static com.talvedor.bookmystyles.tips.TipsSupport.login;
import static com.talvedor.bookmystyles.tips.TipsSupport.next;
import static com.talvedor.bookmystyles.tips.TipsSupport.page;
import static com.talvedor.bookmystyles.tips.TipsSupport.row;
import static com.talvedor.bookmystyles.tips.TipsSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talvedor.bookmystyles.Activity.Activity_TipListDetails2;
import com.talvedor.bookmystyles.Activity.Activity_TipsDetails;
import com.talvedor.bookmystyles.Activity.Activity_Tipscomments;
import com.talvedor.bookmystyles.Activity.Activity_Youtube;
import com.talvedor.bookmystyles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reading a tip: like it, comment on it, and watch a YouTube tip full screen. */
@RunWith(RobolectricTestRunner.class)
public class ReadTipTest {
    /**
     * Reads the current text of the TextView with that id inside one pager page; if the page lacks
     * the id, findViewById gives null and the call throws.
     */
    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Runs on a 411 by 891 dp screen, while the YouTube test keeps Robolectric's default device
     * configuration.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void likesAndCommentsOnATip() {
        // The user has to be in the registeruser preferences before any screen is built, because
        // login only writes preferences and tells no open screen about it.
        login("1", "Asha Rao", "9876543210");
        Activity_TipsDetails tips = hairFallTips();
        // row lays the list out first so the OIL row exists as a child view; its click starts the
        // reader activity that next then builds.
        row(tips.findViewById(R.id.recycler_view), R.id.textname, OIL).performClick();
        Activity_TipListDetails2 reader = next(tips, Activity_TipListDetails2.class);
        ViewPager pager = reader.findViewById(R.id.pager);
        // The expected count is taken before the tap: if textlike shows "12", likes becomes "13";
        // text that is not a plain integer throws NumberFormatException here.
        String likes = String.valueOf(Integer.parseInt(text(page(pager, R.id.textname, OIL), R.id.textlike)) + 1);
        tap(page(pager, R.id.textname, OIL).findViewById(R.id.textlike2));
        // Passes only once the page shows exactly the old count plus one, so a like counted twice
        // or not at all ends in a timeout.
        waitFor("the like", () -> likes.equals(text(page(pager, R.id.textname, OIL), R.id.textlike)));
        assertEquals("You liked this tip", ShadowToast.getTextOfLatestToast());
        // After a like the same button shows the dislike string, so a second tap on it would undo
        // the like.
        assertEquals(reader.getString(R.string.dislike), text(page(pager, R.id.textname, OIL), R.id.textlike2));

        page(pager, R.id.textname, OIL).findViewById(R.id.linearcomment).performClick();
        Activity_Tipscomments comments = next(reader, Activity_Tipscomments.class);
        // count gives -1 while no adapter is set, so "> 0" waits both for the adapter and for at
        // least one comment already on the tip.
        waitFor("the comments", () -> count(comments.getWindow().getDecorView(), R.id.recycler_view) > 0);
        // The baseline is read only after loading, so the later "before + 1" check counts just the
        // posted comment.
        int before = count(comments.getWindow().getDecorView(), R.id.recycler_view);
        comments.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting with an empty editcomment must only raise the "Enter Comment" toast; the
        // count check below would fail if it posted anyway.
        dialog.findViewById(R.id.textsubmit).performClick();
        assertEquals("Enter Comment", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.editcomment)).setText("Works for me too");
        dialog.findViewById(R.id.textsubmit).performClick();
        // Waits for exactly one more row; a duplicate post would overshoot and time out.
        waitFor("the new comment", () -> count(comments.getWindow().getDecorView(), R.id.recycler_view) == before + 1);
        assertEquals("Comment posted", ShadowToast.getTextOfLatestToast());
        // The result is ignored: row throws AssertionError when no laid-out row shows the new
        // text, so this line is the assertion.
        row(comments.findViewById(R.id.recycler_view), R.id.textdesc, "Works for me too");
    }

    @Test
    public void playsAYoutubeTipFullScreen() {
        // Writing the list id and subcategory id straight into preferences lets
        // Activity_TipsDetails open that list without the browse screens; commit writes
        // synchronously, so setup below already sees them.
        RuntimeEnvironment.getApplication().getSharedPreferences("Tipslist", Context.MODE_PRIVATE).edit()
                .putString("Tipslistid", "1").putString("Tipssubcatid", "2").commit();
        Activity_TipsDetails tips = Robolectric.buildActivity(Activity_TipsDetails.class).setup().get();
        waitFor("the tips", () -> count(tips.getWindow().getDecorView(), R.id.recycler_view) > 0);
        row(tips.findViewById(R.id.recycler_view), R.id.textname, "Five-minute messy bun").performClick();
        Activity_TipListDetails2 reader = next(tips, Activity_TipListDetails2.class);
        // The full_screen button of the messy-bun page starts Activity_Youtube, which next checks
        // by class name before building it.
        page(reader.findViewById(R.id.pager), R.id.textname, "Five-minute messy bun").findViewById(R.id.full_screen).performClick();
        WebView web = next(reader, Activity_Youtube.class).findViewById(R.id.webyoutube);
        // ShadowWebView records the URL of the last loadUrl call, so this checks what the WebView
        // was told to load, not what it rendered.
        assertEquals("https://www.youtube.com/embed/salonbun001", shadowOf(web).getLastLoadedUrl());
    }
}
