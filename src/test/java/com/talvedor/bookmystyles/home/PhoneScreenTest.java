/*
 * Tests of Activity_Home's bottom bar and menu screens on a phone, plus a scan of every layout for
 * controls that show only a picture. label finds a shown title text inside a view, word finds a
 * text among a control's siblings, and luminance and readable give a contrast check for text
 * colours; PhoneLayoutsTest reuses these helpers. The bar test taps each item and waits for its
 * fragment and a changed title colour. The second test opens menu entries in turn and compares
 * heights. The scan reaches every R.layout through reflection.
 */
package com.talvedor.bookmystyles.home;

import static com.talvedor.bookmystyles.AppTestSupport.seen;
import static com.talvedor.bookmystyles.AppTestSupport.tap;
import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.Activity.Activity_Polls;
import com.talvedor.bookmystyles.AppTestSupport;
import com.talvedor.bookmystyles.Fragment.Fragment_BeautyCare;
import com.talvedor.bookmystyles.Fragment.Fragment_BookingHistory;
import com.talvedor.bookmystyles.Fragment.Fragment_Home_New;
import com.talvedor.bookmystyles.Fragment.Fragment_MyAccount;
import com.talvedor.bookmystyles.Fragment.Fragment_TipsTutorials;
import com.talvedor.bookmystyles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The main screen as a user sees it on a phone: the bottom bar, the tabs, and the bars of the menu's screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PhoneScreenTest {

    /** The title of a bar item that shows. */
    static TextView label(View item, String title) {
        // Depth first: the view itself if it is a shown TextView with exactly that text, else the
        // first match among its children, else null.
        if (item instanceof TextView && title.equals(((TextView) item).getText().toString()) && item.isShown()) return (TextView) item;
        for (int i = 0; item instanceof ViewGroup && i < ((ViewGroup) item).getChildCount(); i++) {
            TextView t = label(((ViewGroup) item).getChildAt(i), title);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Relative luminance: each channel is scaled to 0..1, linearised by the sRGB rule and weighted
     * 0.2126, 0.7152 and 0.0722, so white gives 1.0 and black 0.0.
     */
    static double luminance(int color) {
        double l = 0;
        for (int[] c : new int[][]{{Color.red(color), 2126}, {Color.green(color), 7152}, {Color.blue(color), 722}}) {
            double s = c[0] / 255.0;
            l += c[1] / 10000.0 * (s <= 0.03928 ? s / 12.92 : Math.pow((s + 0.055) / 1.055, 2.4));
        }
        return l;
    }

    /** Readable: an opaque text colour with a contrast of 3 to 1 at least on the background. */
    static boolean readable(int text, int background) {
        // Adding 0.05 to both keeps the ratio finite for black; white on black gives 1.05 / 0.05 =
        // 21, and a colour on itself gives 1. Dividing the larger by the smaller makes the order
        // of text and background irrelevant.
        double a = luminance(text) + 0.05, b = luminance(background) + 0.05;
        // The text must be fully opaque because the ratio ignores alpha.
        return Color.alpha(text) == 255 && Math.max(a, b) / Math.min(a, b) >= 3;
    }

    @Test
    public void theBottomBarShowsItsFiveItemsAndEachOpensItsTabOrTheMenu() {
        Home.userAt(0);
        Activity_Home home = Home.start();
        BottomNavigationView bar = home.findViewById(R.id.bottom_navigationbar);
        // The bar's background is cast to MaterialShapeDrawable; its fill colour is the background
        // that every title is checked against.
        ColorStateList fill = ((MaterialShapeDrawable) bar.getBackground()).getFillColor();
        assertTrue("an opaque background", fill != null && Color.alpha(fill.getDefaultColor()) == 255);
        int background = fill.getDefaultColor();
        // The three arrays run in parallel: index i gives an item, its title and the fragment it
        // should show. Home comes last, so the tabs move away from the starting tab and then back
        // to it.
        int[] ids = {R.id.navigation_bookings, R.id.navigation_tips, R.id.navigation_account, R.id.navigation_home};
        String[] titles = {"Bookings", "Tips", "Profile", "Home"};
        Class<?>[] tabs = {Fragment_BookingHistory.class, Fragment_TipsTutorials.class, Fragment_MyAccount.class, Fragment_Home_New.class};
        for (int i = 0; i < ids.length; i++) {
            String title = titles[i];
            // The colour before the tap is kept so that the wait can see the item become selected
            // through a change of colour.
            int before = label(bar.findViewById(ids[i]), title).getCurrentTextColor();
            assertTrue(title, readable(before, background));
            tap(bar.findViewById(ids[i]));
            Class<?> tab = tabs[i];
            // Local copies that are effectively final, as the lambda needs.
            int item = ids[i];
            waitUntil(title, () -> tab.isInstance(Home.shown(home)) && label(bar.findViewById(item), title).getCurrentTextColor() != before);
            assertTrue(title, readable(label(bar.findViewById(item), title).getCurrentTextColor(), background));
        }
        View more = bar.findViewById(R.id.navigation_more);
        assertTrue(readable(label(more, "More").getCurrentTextColor(), background));
        // More opens a dialog listing R.array.home_menu, with one row per entry, in place of a
        // tab.
        tap(more);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertEquals(home.getResources().getStringArray(R.array.home_menu).length, menu.getListView().getAdapter().getCount());
    }

    @Test
    public void eachBarShowsItsContentAboveItsRowAndTheTabsFillTheScreen() {
        Home.userAt(0);
        Activity_Home home = Home.start();
        FragmentManager fm = home.getSupportFragmentManager();
        View tabs = home.findViewById(R.id.fragment_container), content = home.findViewById(R.id.main_container);
        // Until a menu entry is used, the home tab fills fragment_container and main_container has
        // zero height.
        waitUntil("the home tab filling the screen", () -> Home.shown(home).getView().getHeight() == tabs.getHeight());
        assertEquals(0, content.getHeight());

        List<String> entries = Arrays.asList(home.getResources().getStringArray(R.array.home_menu));
        for (String entry : new String[]{"Tutorials", "Beauty tips and care", "Clinic", "Shop types and profile"}) {
            tap(home.findViewById(R.id.navigation_more));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, entries.indexOf(entry), 0);
            // The wait also needs the shown fragment's imgprofile, the bar row that sits above the
            // content.
            waitUntil(entry, () -> fm.findFragmentById(R.id.main_container) != null && seen(content)
                    && seen(Home.shown(home).getView().findViewById(R.id.imgprofile)));
            View row = Home.shown(home).getView();
            // The bar row and the content together must fill fragment_container exactly.
            assertEquals(entry, tabs.getHeight(), content.getHeight() + row.getHeight());
            if (entry.startsWith("Beauty")) {
                // For the beauty entry, the care tile must load Fragment_BeautyCare with items
                // into the child beauty_container before the loop moves on.
                tap(content.findViewById(R.id.linearbeautycare));
                waitUntil("the care tiles", () -> {
                    Fragment care = fm.findFragmentById(R.id.main_container).getChildFragmentManager().findFragmentById(R.id.beauty_container);
                    return care instanceof Fragment_BeautyCare && ((RecyclerView) care.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0;
                });
            }
            // The profile picture in the bar row opens Fragment_MyAccount in main_container, and
            // the next entry is opened from that state.
            tap(row.findViewById(R.id.imgprofile));
            waitUntil(entry + ": the profile", () -> fm.findFragmentById(R.id.main_container) instanceof Fragment_MyAccount);
        }
    }

    /** The controls that show only a picture, with their words; imgprofile is one in the bars' rows only (elsewhere it is a user's picture). */
    static final int[][] CONTROLS = {{R.id.back, R.string.back}, {R.id.imgback, R.string.back}, {R.id.imgcancel, R.string.close},
            {R.id.imgclose, R.string.close}, {R.id.imghome, R.string.home}, {R.id.imgfilter, R.string.txtfilter}, {R.id.imgsetting, R.string.settings},
            {R.id.imgprofile, R.string.profile}, {R.id.imglike, R.string.like}, {R.id.imagechat, R.string.Comments}, {R.id.imageshare, R.string.share_poll},
            {R.id.imgshare, R.string.share_poll}, {R.id.imgplay, R.string.play}, {R.id.full_screen, R.string.full_screen},
            {R.id.exit_fullscreen, R.string.exit_full_screen}, {R.id.imagedelete, R.string.delete_poll}, {R.id.imgdelete, R.string.delete_poll},
            {R.id.imageedit, R.string.edit}, {R.id.edit_profile, R.string.edit}, {R.id.edit_whatsappno, R.string.edit},
            {R.id.imgdownload, R.string.downloaddetails}, {R.id.imgsend, R.string.send}, {R.id.copyimage, R.string.copy},
            {R.id.image_search, R.string.map_search}, {R.id.search_icon, R.string.map_search}, {R.id.imgmore, R.string.more},
            {R.id.more_image, R.string.more}, {R.id.imgcart, R.string.Cart}, {R.id.direction, R.string.directions}};

    /** The text beside the control in its parent that reads the word, or null. */
    static TextView word(View control, String word) {
        // Only the direct children of the control's parent are searched, by exact text.
        ViewGroup parent = (ViewGroup) control.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            if (v instanceof TextView && word.equals(((TextView) v).getText().toString())) return (TextView) v;
        }
        return null;
    }

    @Test
    public void everyPictureControlShowsItsWordOverItReadableAndAHiddenOneShowsNone() throws Exception {
        Activity a = PhoneLayoutsTest.activity();
        int controls = 0;
        // Every layout is found by reflection over R.layout; each field's int value is the layout
        // id.
        for (Field f : R.layout.class.getFields()) {
            FrameLayout phone;
            try {
                phone = PhoneLayoutsTest.phone(a, f.getInt(null));
            } catch (RuntimeException mapFragment) {
                continue; // a layout with a <fragment> needs its activity
            }
            // a screen fills the phone; a row or a dialog is as tall as it needs
            PhoneLayoutsTest.lay(phone, phone.getChildAt(0).getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT);
            for (int[] c : CONTROLS) {
                View control = phone.findViewById(c[0]);
                // Ids missing from the layout or not ImageViews are skipped, and so is imgprofile
                // outside layouts named fragment_bottom.
                if (!(control instanceof ImageView) || c[0] == R.id.imgprofile && !f.getName().startsWith("fragment_bottom")) continue;
                String where = f.getName() + " " + a.getResources().getResourceEntryName(c[0]);
                TextView word = word(control, a.getString(c[1]));
                if (!seen(control)) {
                    // A hidden control must not leave its word showing.
                    assertTrue(where, word == null || !seen(word));
                    continue;
                }
                controls++;
                assertTrue(where, word != null && seen(word) && !word.isClickable());
                Rect shown = new Rect(), over = new Rect();
                word.getGlobalVisibleRect(shown);
                control.getGlobalVisibleRect(over);
                // The word must be fully visible, not clipped, and lie within the control's
                // visible rectangle.
                assertTrue(where, shown.width() == word.getWidth() && shown.height() == word.getHeight() && over.contains(shown));
                // The word's background is cast to ColorDrawable, so it must be a plain colour for
                // the contrast check.
                assertTrue(where, readable(word.getCurrentTextColor(), ((ColorDrawable) word.getBackground()).getColor()));
            }
        }
        // The count of shown picture controls across all layouts; adding or removing one changes
        // this number.
        assertEquals(114, controls);
    }

    @Test
    public void aTapOnAPictureControlsWordDoesWhatTheControlDoes() {
        AppTestSupport.signIn("1", "Asha", "9876543210");
        Activity_Polls polls = Robolectric.buildActivity(Activity_Polls.class).setup().get();
        waitUntil("the polls", () -> {
            RecyclerView list = polls.findViewById(R.id.recyclerview);
            return list != null && list.getChildCount() > 0;
        });
        View row = ((RecyclerView) polls.findViewById(R.id.recyclerview)).getChildAt(0);
        // The first row's Delete word must not show, its Share word must start a chooser, and the
        // screen's Back word must finish the activity.
        assertTrue("others' polls can't be deleted", !seen(word(row.findViewById(R.id.imgdelete), "Delete")));
        tap(word(row.findViewById(R.id.imgshare), "Share"));
        assertEquals(Intent.ACTION_CHOOSER, AppTestSupport.nextStarted().getAction());
        tap(word(polls.findViewById(R.id.back), "Back"));
        assertTrue(polls.isFinishing());
    }
}
