/*
 * Layout checks on a phone-sized frame. phone inflates a layout into a FrameLayout, and lay
 * measures and places it at 411 by 891 pixels so that view sizes and positions can be read. The
 * first test checks tap targets, the words on floating buttons and the labels of menu buttons. The
 * second fills each list with forty rows, or a container with a 4000-pixel child, and checks that
 * the views after it stay on the screen. The last two run real screens to see that a floating menu
 * and a continue button below a long list still work.
 */
package com.talvedor.bookmystyles.home;

import static com.talvedor.bookmystyles.AppTestSupport.nextStarted;
import static com.talvedor.bookmystyles.AppTestSupport.seen;
import static com.talvedor.bookmystyles.AppTestSupport.tap;
import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static com.talvedor.bookmystyles.home.PhoneScreenTest.label;
import static com.talvedor.bookmystyles.home.PhoneScreenTest.readable;
import static com.talvedor.bookmystyles.home.PhoneScreenTest.word;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talvedor.bookmystyles.Activity.Activity_BookCalender;
import com.talvedor.bookmystyles.Activity.Activity_BookingService;
import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.AppTestSupport;
import com.talvedor.bookmystyles.Fragment.Fragment_BottomTutorial;
import com.talvedor.bookmystyles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Layouts on a phone: what the code taps, hides or colours holds what it stands for; what follows a long list stays on the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PhoneLayoutsTest {
    /**
     * The pixel size lay measures with; it uses the same numbers as the qualifier above.
     */
    static final int WIDTH = 411, HEIGHT = 891;

    /** The layout in a phone-sized frame. */
    static FrameLayout phone(Activity a, int layout) {
        // The layout is inflated with the frame as its parent but not attached, so its layout
        // params are built as FrameLayout params; it is then added to the frame.
        FrameLayout phone = new FrameLayout(a);
        phone.addView(LayoutInflater.from(a).inflate(layout, phone, false));
        return phone;
    }

    /** Lays the phone out: a screen fills it, a dialog or fragment takes what it needs of it, a row as much as it likes. */
    static FrameLayout lay(FrameLayout phone, boolean row) {
        // Width is always EXACTLY 411. Height is EXACTLY 891 for a screen, and UNSPECIFIED for a
        // row so that the row can grow as tall as its content.
        phone.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, row ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY));
        // The frame is placed at its measured size; only after this do widths, heights and
        // positions hold real values.
        phone.layout(0, 0, phone.getMeasuredWidth(), phone.getMeasuredHeight());
        return phone;
    }

    static Activity activity() {
        // A plain Activity is enough to inflate layouts; the app theme is set on it so that theme
        // attributes in the layouts resolve.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        a.setTheme(R.style.AppTheme);
        return a;
    }

    /** Whether a word or a picture shows inside the view. */
    static boolean showsSomething(View v) {
        if (!seen(v)) return false;
        // A hidden view counts as empty. A TextView with text or an ImageView with a drawable
        // counts as showing something; otherwise the children are searched depth first.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 || v instanceof ImageView && ((ImageView) v).getDrawable() != null) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (showsSomething(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    static boolean holds(View container, View v) {
        // Walks up from v through its parents until it meets container or leaves the view tree; v
        // itself counts as held.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == container) return true;
        return false;
    }

    /** Layout, the view that the code taps, hides or colours, and a view it must hold (0: any word or picture). */
    static final int[][] TARGETS = {{R.layout.item_nearbyshops_home, R.id.cardview, R.id.texttitle}, {R.layout.item_newarrival_home, R.id.cardview, R.id.texttitle},
            {R.layout.item_trending_home, R.id.cardview, R.id.texttitle}, {R.layout.item_upcomingbooking_home, R.id.cardview, R.id.text_shop_name},
            {R.layout.item_upcomingbooking_home, R.id.cardview, R.id.direction}, {R.layout.item_couponcode_list, R.id.cardview, R.id.textcoupon},
            {R.layout.item, R.id.cardview, R.id.image}, {R.layout.item, R.id.relativeheading, R.id.texttitle}, {R.layout.item, R.id.linearkm, R.id.textkm},
            {R.layout.item_allshop, R.id.cardviewbg, R.id.linearlayoutmain}, {R.layout.item_allshop, R.id.linearlayoutmain, R.id.texttitle},
            {R.layout.item_allshop, R.id.linearcall, R.id.textcall}, {R.layout.item_allshop, R.id.linearkm, R.id.distance},
            {R.layout.item_helpusknow, R.id.relativelayout, R.id.category_name}, {R.layout.item_helpusknow, R.id.layoutplaced, R.id.category_image},
            {R.layout.pager_list_items, R.id.linearlayooutlike, R.id.imagelike2}, {R.layout.pager_list_items, R.id.linearlayooutlike, R.id.textlike2},
            {R.layout.pager_list_items, R.id.relativevideo, 0}, {R.layout.item_tipslistdetails, R.id.relativevideo, 0}, {R.layout.item_mytips, R.id.relativevideo, 0},
            {R.layout.item_btips, R.id.cardview1, R.id.btipstext1}, {R.layout.item_shoprating, R.id.relativelayout, R.id.txt_user_name},
            {R.layout.item_shoprating, R.id.relativelayout, R.id.userimage}};

    @Test
    public void eachTapTargetHoldsWhatItStandsForAndEachFloatingButtonShowsItsWord() {
        Activity a = activity();
        // In each entry, a third value of 0 means any visible word or picture inside the target is
        // enough.
        for (int[] t : TARGETS) {
            // Each item layout is laid out with free height, so a target of zero size is one that
            // its own layout gives no room.
            FrameLayout phone = lay(phone(a, t[0]), true);
            View target = phone.findViewById(t[1]);
            String where = a.getResources().getResourceEntryName(t[0]) + " " + a.getResources().getResourceEntryName(t[1]);
            assertTrue(where, target.getWidth() > 0 && target.getHeight() > 0 && showsSomething(target));
            // When a third id is given, that view must sit inside the target and itself show
            // something.
            assertTrue(where, t[2] == 0 || holds(target, phone.findViewById(t[2])) && showsSomething(phone.findViewById(t[2])));
        }
        // Each pair is a layout with a floating action button and the string expected on a text
        // beside that button.
        int[][] fabs = {{R.layout.activity__tips_details, R.string.upload}, {R.layout.fragment_tipslistdetails, R.string.upload},
                {R.layout.activity__my_tips, R.string.upload}, {R.layout.activity__tipscomments, R.string.comment}};
        for (int[] f : fabs) {
            FloatingActionButton fab = lay(phone(a, f[0]), false).findViewById(R.id.fab);
            // word searches only the button's siblings, so the text must share the button's
            // parent.
            TextView word = word(fab, a.getString(f[1]));
            String where = a.getResources().getResourceEntryName(f[0]);
            Rect shown = new Rect(), over = new Rect();
            // The word must show, take no taps itself, and lie wholly inside the button's visible
            // rectangle.
            assertTrue(where, word != null && seen(word) && !word.isClickable() && word.getGlobalVisibleRect(shown) && fab.getGlobalVisibleRect(over) && over.contains(shown));
            // The background is cast to ColorDrawable, so the word needs a plain colour background
            // for the contrast check.
            assertTrue(where, readable(word.getCurrentTextColor(), ((ColorDrawable) word.getBackground()).getColor()));
            // The word's elevation must exceed the button's resting elevation plus its pressed
            // lift, or the pressed button would be drawn over it.
            assertTrue(where + ": drawn above the raised button", word.getElevation() > fab.getCompatElevation() + fab.getCompatPressedTranslationZ());
        }
        // These menus use the clans FloatingActionButton, whose label text is read directly with
        // no layout pass.
        int[][] menuButtons = {{R.layout.fragment_tutorials, R.id.fabcreate, R.string.upload}, {R.layout.fragment_beautytipcare, R.id.fabcreate, R.string.upload},
                {R.layout.fragment_beautytipcare, R.id.fabFilter, R.string.txtfilter}, {R.layout.fragment_tdesigniv, R.id.fabcreate, R.string.upload}};
        for (int[] m : menuButtons) {
            com.github.clans.fab.FloatingActionButton button = phone(a, m[0]).findViewById(m[1]);
            assertEquals(a.getString(m[2]), button.getLabelText());
        }
    }

    /** A list, or a fragment's container, with the views that follow it in its layout. */
    static final int[][] LISTS = {{R.layout.activity__booking_service, R.id.recycler_view, R.id.texthint, R.id.textcontinue},
            {R.layout.activity__my_tips, R.id.recycler_view, R.id.adView, R.id.textnodate, R.id.fab}, {R.layout.activity__tips_details, R.id.recycler_view, R.id.fab},
            {R.layout.fragment_tipslistdetails, R.id.recycler_view, R.id.fab}, {R.layout.activity__tipscomments, R.id.recycler_view, R.id.textnodate, R.id.fab},
            {R.layout.activity_apply_coupon_code, R.id.recycler_view, R.id.adView}, {R.layout.activity_news, R.id.recycler_view, R.id.adView},
            {R.layout.activity_score_board, R.id.recycler_view, R.id.userimage, R.id.username, R.id.userscore}, {R.layout.dialog_services, R.id.recycler_view, R.id.textdesc},
            {R.layout.fragment_cliniclist, R.id.recycler_view, R.id.imggrid, R.id.imglist, R.id.textgrid, R.id.textlist},
            {R.layout.fragment_tdesignivdetails, R.id.recycler_view, R.id.imggrid, R.id.imglist, R.id.textgrid, R.id.textlist},
            {R.layout.fragment_tdesignivvideo, R.id.recycler_view, R.id.imggrid, R.id.imglist, R.id.textgrid, R.id.textlist},
            {R.layout.fragment_tipslistdetailsvideo, R.id.recycler_view, R.id.imggrid, R.id.imglist, R.id.textgrid, R.id.textlist},
            {R.layout.fragment_tutorials, R.id.tutorial_container, R.id.fab_menu}, {R.layout.fragment_beautytipcare, R.id.beautytipscare_container, R.id.fab_menu},
            {R.layout.fragment_tdesigniv, R.id.beautytipscare_container, R.id.fab_menu}};

    /** Forty rows of a hundred pixels: more than a phone shows. */
    static void fill(RecyclerView list) {
        // The list's layout manager and adapter are both replaced; 40 rows of 100 pixels make 4000
        // pixels of content, well over the 891-pixel height.
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("Row " + position);
            }

            @Override
            public int getItemCount() {
                return 40;
            }
        });
    }

    @Test
    public void theViewsAfterALongListStayOnTheScreen() {
        Activity a = activity();
        for (int[] l : LISTS) {
            FrameLayout phone = phone(a, l[0]);
            ViewGroup list = phone.findViewById(l[1]);
            // A RecyclerView gets the forty rows; any other container gets one child 4000 pixels
            // tall.
            if (list instanceof RecyclerView) {
                fill((RecyclerView) list);
            } else { // a fragment taller than the screen
                list.addView(new View(a), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4000));
            }
            // Laid out as a screen, so the height is exactly 891 and the list must share it with
            // what follows.
            lay(phone, false);
            for (int i = 2; i < l.length; i++) {
                View after = phone.findViewById(l[i]);
                // The view's own bounds are shifted into the frame's coordinates, so top and
                // bottom are measured from the top of the phone.
                Rect at = new Rect(0, 0, after.getWidth(), after.getHeight());
                phone.offsetDescendantRectToMyCoords(after, at);
                String where = a.getResources().getResourceEntryName(l[0]) + " " + a.getResources().getResourceEntryName(l[i]);
                // Each later view must lie between 0 and HEIGHT and have some height; an AdView
                // alone may have zero height.
                assertTrue(where + " at " + at, at.top >= 0 && at.bottom <= HEIGHT && (at.height() > 0 || after instanceof com.google.android.gms.ads.AdView));
            }
        }
    }

    @Test
    public void theTutorialsMenuFloatsAboveTheBarAndItsUploadWordOpensTheUpload() {
        // Fragment_BottomTutorial replaces the fragment container; the tutorials then sit in
        // main_container and their videos in that fragment's child tutorial_container.
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        FragmentManager fm = home.getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.fragment_container, new Fragment_BottomTutorial()).commit();
        // The fragments attach in steps, so each level may still be null while the wait runs.
        waitUntil("the videos", () -> {
            Fragment tutorials = fm.findFragmentById(R.id.main_container);
            Fragment videos = tutorials == null ? null : tutorials.getChildFragmentManager().findFragmentById(R.id.tutorial_container);
            return videos != null && ((RecyclerView) videos.getView().findViewById(R.id.recycler_view)).getChildCount() > 0;
        });
        FloatingActionMenu menu = home.findViewById(R.id.fab_menu);
        Rect content = new Rect(), shown = new Rect();
        home.findViewById(R.id.main_container).getGlobalVisibleRect(content);
        // The menu icon's visible rectangle must lie inside main_container's, so nothing covers
        // it.
        assertTrue(menu.getMenuIconView().getGlobalVisibleRect(shown) && content.contains(shown));

        tap(menu.getMenuIconView());
        // A second of looper time lets the menu's opening finish before isOpened is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(menu.isOpened());
        // label finds the shown Upload text inside the menu; tapping it must open a dialog that
        // holds textdoc.
        tap(label(menu, home.getString(R.string.upload)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.textdoc) != null);
    }

    @Test
    public void continueBelowALongListOfExpertsOpensTheCalendar() {
        // The user, shop 6 and booking service 602 are stored before the screen is built.
        AppTestSupport.signIn("1", "Asha Rao", "9876543210");
        AppTestSupport.app().getSharedPreferences("Shop_List", 0).edit().putString("shop_id", "6").commit();
        AppTestSupport.app().getSharedPreferences("bookingserviceid", 0).edit().putString("bookingserviceid", "602").commit();
        Activity_BookingService experts = Robolectric.buildActivity(Activity_BookingService.class).setup().get();
        RecyclerView list = experts.findViewById(R.id.recycler_view);
        waitUntil("the experts", () -> list.getChildCount() > 0);
        // Once the real experts have loaded, the list is refilled with forty fake rows so that
        // continue sits below a long list; tapping it must start Activity_BookCalender.
        fill(list);
        tap(experts.findViewById(R.id.textcontinue));
        assertEquals(Activity_BookCalender.class.getName(), nextStarted().getComponent().getClassName());
    }
}
