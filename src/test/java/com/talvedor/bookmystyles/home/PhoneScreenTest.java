package com.talvedor.bookmystyles.home;

import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.Fragment.Fragment_BeautyCare;
import com.talvedor.bookmystyles.Fragment.Fragment_BookingHistory;
import com.talvedor.bookmystyles.Fragment.Fragment_Home_New;
import com.talvedor.bookmystyles.Fragment.Fragment_MyAccount;
import com.talvedor.bookmystyles.Fragment.Fragment_TipsTutorials;
import com.talvedor.bookmystyles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The main screen as a user sees it on a phone: the bottom bar, the tabs, and the bars of the menu's screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PhoneScreenTest {

    /** Whether some of the view shows inside the window. */
    static boolean seen(View v) {
        Rect r = new Rect();
        return v.isShown() && v.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0;
    }

    /** A finger's tap on the middle of the view, through the window, once no loading dialog holds the screen. */
    static void tap(View v) {
        waitUntil("the loading", () -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(seen(v));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title of a bar item that shows. */
    static TextView label(View item, String title) {
        if (item instanceof TextView && title.equals(((TextView) item).getText().toString()) && item.isShown()) return (TextView) item;
        for (int i = 0; item instanceof ViewGroup && i < ((ViewGroup) item).getChildCount(); i++) {
            TextView t = label(((ViewGroup) item).getChildAt(i), title);
            if (t != null) return t;
        }
        return null;
    }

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
        double a = luminance(text) + 0.05, b = luminance(background) + 0.05;
        return Color.alpha(text) == 255 && Math.max(a, b) / Math.min(a, b) >= 3;
    }

    @Test
    public void theBottomBarShowsItsFiveItemsAndEachOpensItsTabOrTheMenu() {
        Home.userAt(0);
        Activity_Home home = Home.start();
        BottomNavigationView bar = home.findViewById(R.id.bottom_navigationbar);
        ColorStateList fill = ((MaterialShapeDrawable) bar.getBackground()).getFillColor();
        assertTrue("an opaque background", fill != null && Color.alpha(fill.getDefaultColor()) == 255);
        int background = fill.getDefaultColor();
        int[] ids = {R.id.navigation_bookings, R.id.navigation_tips, R.id.navigation_account, R.id.navigation_home};
        String[] titles = {"Bookings", "Tips", "Profile", "Home"};
        Class<?>[] tabs = {Fragment_BookingHistory.class, Fragment_TipsTutorials.class, Fragment_MyAccount.class, Fragment_Home_New.class};
        for (int i = 0; i < ids.length; i++) {
            String title = titles[i];
            int before = label(bar.findViewById(ids[i]), title).getCurrentTextColor();
            assertTrue(title, readable(before, background));
            tap(bar.findViewById(ids[i]));
            Class<?> tab = tabs[i];
            int item = ids[i];
            waitUntil(title, () -> tab.isInstance(Home.shown(home)) && label(bar.findViewById(item), title).getCurrentTextColor() != before);
            assertTrue(title, readable(label(bar.findViewById(item), title).getCurrentTextColor(), background));
        }
        View more = bar.findViewById(R.id.navigation_more);
        assertTrue(readable(label(more, "More").getCurrentTextColor(), background));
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
        waitUntil("the home tab filling the screen", () -> Home.shown(home).getView().getHeight() == tabs.getHeight());
        assertEquals(0, content.getHeight());

        List<String> entries = Arrays.asList(home.getResources().getStringArray(R.array.home_menu));
        for (String entry : new String[]{"Tutorials", "Beauty tips and care", "Clinic", "Shop types and profile"}) {
            tap(home.findViewById(R.id.navigation_more));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, entries.indexOf(entry), 0);
            waitUntil(entry, () -> fm.findFragmentById(R.id.main_container) != null && seen(content)
                    && seen(Home.shown(home).getView().findViewById(R.id.imgprofile)));
            View row = Home.shown(home).getView();
            assertEquals(entry, tabs.getHeight(), content.getHeight() + row.getHeight());
            if (entry.startsWith("Beauty")) {
                tap(content.findViewById(R.id.linearbeautycare));
                waitUntil("the care tiles", () -> {
                    Fragment care = fm.findFragmentById(R.id.beauty_container);
                    return care instanceof Fragment_BeautyCare && ((RecyclerView) care.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0;
                });
            }
            tap(row.findViewById(R.id.imgprofile));
            waitUntil(entry + ": the profile", () -> fm.findFragmentById(R.id.main_container) instanceof Fragment_MyAccount);
        }
    }
}
