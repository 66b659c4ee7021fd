/*
 * Tests the tutorials section of Activity_Home by placing Fragment_BottomTutorial in
 * fragment_container, as its menu does, and clicking through it. Each level lives in a different
 * fragment manager: the activity's manager holds the bar and its main_container content, that
 * content's child manager holds the tab in tutorial_container or the feed in
 * beautytipscare_container, so lookups must walk down in that order. The first test switches tabs
 * and opens a design with its image and video feeds, the second checks the upload dialog's
 * document choice, and the third walks the bar's filter, notification and profile controls. Every
 * wait for loaded lists uses the three-items-per-list data the screens receive.
 */
package com.talvedor.bookmystyles.tips;

import static com.talvedor.bookmystyles.tips.TipsSupport.count;
import static com.talvedor.bookmystyles.tips.TipsSupport.row;
import static com.talvedor.bookmystyles.tips.TipsSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.Fragment.Fragment_BottomTutorial;
import com.talvedor.bookmystyles.Fragment.Fragment_MyAccount;
import com.talvedor.bookmystyles.Fragment.Fragment_TDesignIV;
import com.talvedor.bookmystyles.Fragment.Fragment_TDesignivVideo;
import com.talvedor.bookmystyles.Fragment.Fragment_TutorialDoc;
import com.talvedor.bookmystyles.Fragment.Fragment_Tutorials;
import com.talvedor.bookmystyles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The tutorials bar: videos, documents and designs tabs, a design's image and video feeds, its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {
    /** Opens a bottom bar in fragment_container, as Activity_Home's menu does. */
    static FragmentManager open(Activity_Home home, Fragment bar) {
        // commit only schedules the transaction; the waitFor below runs the looper that carries it
        // out.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, bar).commit();
        // Waits for main_container's content rather than the bar, because the bar puts that
        // content there only once its own view exists; finding it in the activity's manager means
        // the bar adds it there, not to a child manager.
        waitFor("the bar", () -> home.getSupportFragmentManager().findFragmentById(R.id.main_container) != null);
        return home.getSupportFragmentManager();
    }

    static View in(FragmentManager fm, int container) {
        // Throws if no fragment occupies the container yet, so callers wait first or rely on an
        // earlier wait.
        return fm.findFragmentById(container).getView();
    }

    @Test
    public void browsesVideosDocumentsAndADesign() {
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        FragmentManager fm = open(home, new Fragment_BottomTutorial());
        assertTrue(fm.findFragmentById(R.id.main_container) instanceof Fragment_Tutorials);
        View tutorials = in(fm, R.id.main_container);
        // The tab fragments live in the Fragment_Tutorials child manager, not the activity's.
        FragmentManager tabs = fm.findFragmentById(R.id.main_container).getChildFragmentManager();
        // Exactly three videos; count stays -1 until the tab has set its adapter.
        waitFor("the videos", () -> count(in(tabs, R.id.tutorial_container), R.id.recycler_view) == 3);
        tutorials.findViewById(R.id.lineardocument).performClick();
        waitFor("the documents", () -> tabs.findFragmentById(R.id.tutorial_container) instanceof Fragment_TutorialDoc);
        // Asserted right after the wait, since the wait confirmed only that the documents fragment
        // replaced the videos tab.
        assertEquals(3, count(in(tabs, R.id.tutorial_container), R.id.recycler_view));
        // Used as an assertion: row throws unless some document row shows the username "Ravi".
        row(in(tabs, R.id.tutorial_container).findViewById(R.id.recycler_view), R.id.username, "Ravi");

        tutorials.findViewById(R.id.lineardesigns).performClick();
        waitFor("the designs", () -> count(in(tabs, R.id.tutorial_container), R.id.recycler_view) == 3);
        // The design is picked by the text in its btipstext1 view; clicking that row's btipsimage2
        // opens the design and replaces Fragment_Tutorials in main_container.
        row(in(tabs, R.id.tutorial_container).findViewById(R.id.recycler_view), R.id.btipstext1, "FACEl").findViewById(R.id.btipsimage2).performClick();
        waitFor("the design", () -> fm.findFragmentById(R.id.main_container) instanceof Fragment_TDesignIV);
        // The design's image and video feeds are children of Fragment_TDesignIV, so a new manager
        // is needed here.
        FragmentManager feeds = fm.findFragmentById(R.id.main_container).getChildFragmentManager();
        waitFor("its images", () -> count(in(feeds, R.id.beautytipscare_container), R.id.recycler_view) == 3);
        View images = in(feeds, R.id.beautytipscare_container);
        RecyclerView feed = images.findViewById(R.id.recycler_view);
        // Tapping list first sets a known state, so the grid tap that follows is the change being
        // checked.
        images.findViewById(R.id.linearlist).performClick();
        images.findViewById(R.id.lineargrid).performClick();
        assertTrue(feed.getLayoutManager() instanceof GridLayoutManager);
        images.findViewById(R.id.linearlist).performClick();
        // GridLayoutManager extends LinearLayoutManager, so the negation is needed to tell the
        // list layout from the grid.
        assertTrue(!(feed.getLayoutManager() instanceof GridLayoutManager) && feed.getLayoutManager() instanceof LinearLayoutManager);

        // The video switch sits in the design fragment's view in main_container, not in the feed.
        in(fm, R.id.main_container).findViewById(R.id.linearbeautyvideo).performClick();
        // Only the swap of feed fragments is waited for; the count of three is then asserted at
        // once.
        waitFor("its videos", () -> feeds.findFragmentById(R.id.beautytipscare_container) instanceof Fragment_TDesignivVideo);
        assertEquals(3, count(in(feeds, R.id.beautytipscare_container), R.id.recycler_view));
    }

    @Test
    public void uploadDialogChecksTheFirstKindForDocuments() {
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        FragmentManager fm = open(home, new Fragment_BottomTutorial());
        // The create button belongs to the Fragment_Tutorials view in main_container, not to the
        // bar.
        in(fm, R.id.main_container).findViewById(R.id.fabcreate).performClick();
        Dialog upload = ShadowDialog.getLatestDialog();
        // The kinds are hidden until the document option is chosen.
        assertEquals(View.GONE, upload.findViewById(R.id.radiogroup).getVisibility());
        upload.findViewById(R.id.textdoc).performClick();
        RadioGroup kinds = upload.findViewById(R.id.radiogroup);
        // Choosing documents checks the group's first button, so a submitted upload always has a
        // kind.
        assertEquals(kinds.getChildAt(0).getId(), kinds.getCheckedRadioButtonId());
        assertEquals(View.VISIBLE, upload.findViewById(R.id.cardattachtutorial).getVisibility());
        // Only the document attachment card shows; the video one stays gone.
        assertEquals(View.GONE, upload.findViewById(R.id.cardattachvideo).getVisibility());
    }

    @Test
    public void barOpensTheFiltersNotificationsAndProfile() {
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        FragmentManager fm = open(home, new Fragment_BottomTutorial());
        // The filter, settings and profile icons belong to the bar's own view in
        // fragment_container.
        View bar = in(fm, R.id.fragment_container);
        bar.findViewById(R.id.imgfilter).performClick();
        // Each textmore click opens another dialog, and getLatestDialog always returns the newest,
        // so these two lines step through three dialogs.
        ShadowDialog.getLatestDialog().findViewById(R.id.textmore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textmore).performClick();
        Dialog last = ShadowDialog.getLatestDialog();
        // Only the last dialog is checked for closing; the earlier two may stay open.
        last.findViewById(R.id.textdone).performClick();
        assertTrue(!last.isShowing());
        bar.findViewById(R.id.imgsetting).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.textnotification) != null);
        bar.findViewById(R.id.imgprofile).performClick();
        // The profile icon swaps main_container's content, so the change shows in the activity's
        // manager.
        waitFor("the profile", () -> fm.findFragmentById(R.id.main_container) instanceof Fragment_MyAccount);
    }
}
