/*
 * Static helpers the tips and tutorials tests share to drive the app synchronously. waitFor
 * alternates between running the main looper's due tasks and real sleeps until a condition holds,
 * which is how tests wait for lists and toasts produced by the app's own tasks. login and
 * cacheCategories seed preferences and the local database, so they must run before the activity
 * that reads them is built. row and page locate a list row or pager page by the text one of its
 * views shows, and next turns the intent an activity just fired into the built activity of the
 * expected class.
 */
package com.talvedor.bookmystyles.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Utilities.DbHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the tips and tutorials tests: waiting for the app's tasks, login, rows. */
final class TipsSupport {
    private TipsSupport() {
    }

    /**
     * Up to 400 rounds: each advances the main looper clock by 20 ms, running whatever falls due,
     * checks the condition, then sleeps 50 ms of real time so other threads can progress; a
     * never-true condition therefore fails after 8 s of looper time and at least 20 s of sleeping.
     */
    static void waitFor(String what, BooleanSupplier done) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Checked after idling, so a condition already true still costs one 20 ms looper step
            // before returning.
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of carrying on.
                throw new AssertionError(e);
            }
        }
        // The latest toast often carries the app's own error text, so it is put in the failure
        // message; it is null when no toast was shown.
        fail("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Taps a dialog's button; its listener runs from the main looper. */
    static void press(android.widget.Button button) {
        button.performClick();
        // idle runs every task already due without moving the clock, so the listener's effects are
        // visible when press returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * commit writes synchronously, so an activity built on the next line already reads these three
     * values.
     */
    static void login(String id, String name, String phone) {
        RuntimeEnvironment.getApplication().getSharedPreferences("registeruser", Context.MODE_PRIVATE).edit()
                .putString("registeruserid", id).putString("registername", name).putString("registerphone", phone).commit();
    }

    /** The tip categories the home dashboard caches (the tips tab and the upload screen read them). */
    static void cacheCategories() {
        // Clearing tipsTutorials first means repeated calls always leave exactly three categories.
        SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.delete("tipsTutorials", null, null);
        String[] names = {"Hair Care", "Skin Care", "Makeup"};
        for (int i = 0; i < names.length; i++) {
            ContentValues row = new ContentValues();
            // Ids start at 1 while image names start at 0: "Hair Care" gets id "1" and tips_0.png,
            // "Makeup" gets id "3" and tips_2.png.
            row.put("topic_category_id", String.valueOf(i + 1));
            row.put("name", names[i]);
            row.put("path", "https://www.salonapp.example/images/tips_" + i + ".png");
            db.insert("tipsTutorials", null, row);
        }
    }

    static RecyclerView.Adapter<?> adapter(View root, int id) {
        // Gives null when no adapter is set yet; an id that is not a RecyclerView throws
        // ClassCastException.
        return ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    static int count(View root, int id) {
        RecyclerView.Adapter<?> adapter = adapter(root, id);
        // -1 marks a list without an adapter, so waits such as "== 3" or "> 0" stay false until
        // the screen has attached one; 0 means attached but empty.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The laid-out row whose view with textId shows text. */
    static View row(RecyclerView list, int textId, String text) {
        // A RecyclerView has no child rows until it is measured and laid out; 1080 px wide and up
        // to 100000 px tall lets it create a view for every row of a short list, while rows below
        // that height are never found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            // The match is exact and case-sensitive on the whole text.
            if (t != null && t.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        // Throwing lets callers use row alone as an assertion that some row shows the text.
        throw new AssertionError("no row showing " + text);
    }

    /** The page of a pager (or any view group) whose view with textId shows text. */
    static View page(ViewGroup pager, int textId, String text) {
        // No layout pass here: a ViewPager only holds the pages it has instantiated, the current
        // one plus its offscreen neighbours, so a page farther away is not found.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView t = pager.getChildAt(i).findViewById(textId);
            if (t != null && t.getText().toString().equals(text)) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page showing " + text);
    }

    /** Follows the activity the screen just started, as the program does. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each start can be followed only
        // once; if nothing was started it gives null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The activity is built from that same intent, so it receives the extras the calling
        // screen put in it, and setup takes it through create, start and resume.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
