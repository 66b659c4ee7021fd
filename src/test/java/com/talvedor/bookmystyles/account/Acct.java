package com.talvedor.bookmystyles.account;

import static com.talvedor.bookmystyles.AppTestSupport.lastOtp;
import static com.talvedor.bookmystyles.AppTestSupport.nextStarted;
import static com.talvedor.bookmystyles.AppTestSupport.signIn;
import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

/** What the account and bookings tests share: a new verified user, calls to the stand-in server, screens and dialogs. */
public final class Acct {
    public static String phone;

    private Acct() {
    }

    /** The API answer; GET params go in the query string, POST ones in the form. */
    public static JSONObject api(String method, String path, String... kv) {
        List<NameValuePair> params = new ArrayList<>();
        for (int i = 0; i < kv.length; i += 2) params.add(new BasicNameValuePair(kv[i], kv[i + 1]));
        return new JSONParser().makeHttpRequest("https://www.salonapp.example/api/" + path, method, params, "");
    }

    /** A plain form POST, answering the page. */
    public static String post(String url, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** Holds ("hold") or lets go ("release") the stand-in server's answers on that path; the number of requests waiting on them. */
    public static int held(String action, String path) {
        try {
            return new JSONObject(post("https://www.salonapp.example/stub/" + action, "path", path)).optInt("message");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Signs up and verifies a new user on the server (optionally referred), and signs them in here. */
    public static String newUser(String name, String... referralCode) {
        phone = "7" + (100000000 + new Random().nextInt(899999999));
        String id = api("POST", "register", "name", name, "email", phone + "@mail.example", "mobile", phone,
                "referral_code", referralCode.length > 0 ? referralCode[0] : "").optString("user_id");
        assertEquals("verify_success", api("POST", "verify_phone", "user_id", id, "otp", lastOtp(phone)).optString("response"));
        signIn(id, name, phone);
        return id;
    }

    /** The main screen with this screen in its fragment_container, as its menu shows one. */
    public static Activity_Home home(Fragment screen) {
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, screen).commitNow();
        return home;
    }

    /** The screen the app started last, built from its intent. */
    public static <T extends Activity> ActivityController<T> next(Class<T> screen) {
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The next screen the app starts, once it does (passing over the dashboard's intents that name no screen). */
    public static Intent started() {
        Intent[] found = {null};
        waitUntil("a screen to start", () -> {
            for (Intent i; found[0] == null && (i = nextStarted()) != null; ) if (i.getComponent() != null) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the positive button of the last dialog. */
    public static void yes() throws Exception {
        Dialog d = dialog();
        ((View) d.getClass().getMethod("getButton", int.class).invoke(d, DialogInterface.BUTTON_POSITIVE)).performClick();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static int count(RecyclerView r) {
        return r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }

    /** Row i of a list, laid out tall enough that every row exists. */
    public static View row(RecyclerView r, int i) {
        r.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 480, 20000);
        return r.getLayoutManager().findViewByPosition(i);
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
