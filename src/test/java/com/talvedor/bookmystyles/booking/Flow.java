/*
 * Helpers shared by the booking tests drive the app under Robolectric and also call the backend
 * directly over HTTP. A test seeds shared preferences with login(), builds an activity and then
 * polls it with waitFor(). Each round of waitFor() drains the main looper and lays the window out
 * again, so results from background work show up on screen. text() and tap() find and press views
 * by their exact label, while answer() and next() consume the dialogs and started activities the
 * app produces. cart() and api() create server-side state before a screen opens, and cart() always
 * books on the day wednesday() returns.
 */
package com.talvedor.bookmystyles.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

/** Shared steps of the booking tests: prefs, waiting for the app's tasks, finding views, calling the stand-in server. */
final class Flow {
    static final String API = "https://www.salonapp.example";

    /**
     * Returns an editor rather than saving anything, so callers chain their puts and must call
     * commit() themselves; the name selects which preference file the app reads.
     */
    static SharedPreferences.Editor prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }

    /**
     * Fills the "registeruser" file with the keys read as the signed-in user. commit() writes
     * synchronously, so the values are in place before the next activity is built. The e-mail is
     * always the same fixed value.
     */
    static void login(String id, String name, String phone) {
        prefs("registeruser").putString("registeruserid", id).putString("registername", name)
                .putString("registeremail", "x@mail.example").putString("registerphone", phone).commit();
    }

    /** Runs the main looper, lays the screen out and waits for background tasks until the condition holds. */
    static void waitFor(Activity a, BooleanSupplier done) {
        // The deadline is twenty seconds of wall-clock time. Real HTTP runs on background threads,
        // so the loop sleeps in real time instead of only advancing the looper's clock.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Draining the main looper first lets callbacks posted by finished background work run
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            // Laying out again each round makes RecyclerViews bind rows that were added since the
            // last pass; without it, holder lookups can find stale or missing children.
            lay(a.getWindow().getDecorView());
            if (done.getAsBoolean()) return;
            // The condition is checked once more after the deadline passes, and only then does
            // fail() throw and end the loop.
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interruption is rethrown unchecked, so the test stops rather than carrying on
                // without the wait.
                throw new RuntimeException(e);
            }
        }
    }

    static View lay(View root) {
        // Exact specs give every view a real size. The 6000-pixel height makes long lists create
        // holders for rows that would otherwise lie off screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        // Idled again because layout can post more work, such as adapter updates.
        shadowOf(Looper.getMainLooper()).idle();
        return root;
    }

    /** The first shown TextView whose text is exactly the given one, or null. */
    static TextView text(View v, String text) {
        // The search is depth-first and checks a parent before its children. Text is trimmed
        // before comparing, so " Book " matches "Book". Views that are not shown, including those
        // under a hidden parent, never match.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().trim().equals(text)) return (TextView) v;
        // The loop condition also acts as the type check, so a view that is not a ViewGroup runs
        // zero iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = text(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Taps the text, or the nearest view around it that listens for taps. */
    static void tap(View root, String text) {
        View v = text(root, text);
        if (v == null) fail("no \"" + text + "\" on screen");
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    static View dialog() {
        // Lays out the newest dialog's window so its views have sizes before a test searches them;
        // a dialog must already have been shown.
        return lay(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Waits for a message dialog (not a progress one), answers it with its first button and gives its message. */
    static String answer(Activity a) {
        // While a request runs, a ProgressDialog is the latest dialog, so it is excluded.
        // Requiring button1 limits the wait to dialogs that have a positive button.
        waitFor(a, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().findViewById(android.R.id.button1) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        // The message is read before the click, because the click dismisses the dialog.
        String message = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        d.findViewById(android.R.id.button1).performClick();
        // Idled so the button's listener, often one that starts the next screen, has run before
        // returning.
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // peek leaves the intent queued; the next line's get removes it, so a later next() sees
        // the screen started after this one.
        waitFor(from, () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        // The target class is asserted before building, so a wrong navigation fails here with both
        // class names shown.
        assertEquals(type.getName(), i.getComponent().getClassName());
        // The activity is built from the app's own intent, so its extras reach onCreate.
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /**
     * form holds alternating keys and values. For example, "a","1 2","b","x" becomes the body
     * "a=1+2&b=x", with values URL-encoded and keys left as given.
     */
    static String http(String method, String url, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2)
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        boolean post = method.equals("POST");
        // For GET the encoded pairs go into the query string, and with no pairs the URL ends in a
        // bare "?".
        HttpURLConnection c = (HttpURLConnection) new URL(post ? url : url + "?" + body).openConnection();
        c.setRequestMethod(method);
        if (post) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
        }
        // Status codes of 400 and up are read through getErrorStream, so a failing call still
        // returns its body for the caller to assert on.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return buf.toString("UTF-8");
        }
    }

    static JSONObject api(String method, String path, String... form) throws Exception {
        // The whole response body must be one JSON object, or the JSONObject constructor throws
        // JSONException.
        return new JSONObject(http(method, API + path, form));
    }

    /** A Wednesday at least two days away: every shop is open then and no slot of it has passed. */
    static String wednesday() {
        // Counting starts two days ahead. On a Monday, +2 lands on Wednesday itself; on a Tuesday,
        // +2 is Thursday and the loop adds six more days.
        LocalDate d = LocalDate.now().plusDays(2);
        while (d.getDayOfWeek() != DayOfWeek.WEDNESDAY) d = d.plusDays(1);
        return d.toString();
    }

    /** Puts services in a user's cart the way the slot screens do; times are "HH:mm@expert id". */
    static void cart(String user, String shop, String services, String times) throws Exception {
        // Always uses the date from wednesday() and the "online" type. A status other than
        // "success" fails the test with the whole response as the message.
        JSONObject r = api("POST", "/api/cart", "user_id", user, "shop_id", shop, "service_setting_id", services,
                "booking_date", wednesday(), "booking_time", times, "booking_type", "online");
        assertEquals(r.toString(), "success", r.getString("status"));
    }
}
