/*
 * Static helpers for the app's Robolectric tests. They set up the device (a package signature,
 * location permission, a current GPS fix), store a signed-in user in the preferences the screens
 * read, and tap views through the window as a finger would. waitUntil drives the main looper while
 * the app's background tasks post their results. lastOtp reads the code the test server logged for
 * a number, so tests can finish phone verification. Everything acts on the one Application from
 * RuntimeEnvironment, so state set here is what the screens see.
 */
package com.talvedor.bookmystyles;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** What the tests share: the device's place, waiting for the app's background work, the stand-in server's SMS log. */
public final class AppTestSupport {
    /** Near the stand-in server's seed shops (Marathahalli, Bengaluru). */
    public static final double LAT = 12.9569, LON = 77.7011;

    private AppTestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds: the app's AsyncTasks answer from a real background thread. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // Allows 30 s in all. Each round drains queued main-thread work, tests the condition, then
        // sleeps 50 ms so background threads can post their results. Idling comes first so a
        // result posted during the sleep is counted.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            SystemClock.sleep(50);
        }
        // fail throws, so a condition that never holds ends the test with this description.
        fail("timed out waiting for " + what);
    }

    /** Whether some of the view shows inside the window. */
    public static boolean seen(View v) {
        // Walks up the parent chain, and any view that is not VISIBLE (INVISIBLE or GONE) hides
        // the whole subtree.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p.getVisibility() != View.VISIBLE) return false;
        Rect r = new Rect();
        // getGlobalVisibleRect is false when the view is fully clipped, and the size checks also
        // reject a zero-width or zero-height sliver.
        return v.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0;
    }

    /**
     * A finger's tap, through the window, on the middle of what shows of the view, once no loading dialog holds the screen;
     * the view is first scrolled into sight, as a user would.
     */
    public static void tap(View v) {
        // A tap under a showing loading dialog would reach the dialog, so this first waits until
        // the latest dialog is not a showing ProgressDialog.
        waitUntil("the loading", () -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
        // With immediate set to true, scrolling parents jump without animation, so after one idle
        // the view sits where it will stay.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        // Fails the test rather than tapping a point a user could not reach.
        assertTrue(seen(v));
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        // A down and an up at the same centre point make a click. Both are sent through the root
        // view's normal touch dispatch, so overlapping views and touch listeners take part as they
        // would on a device.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device: the app's signature, and its location, granted and known (near the seed shops). */
    public static void placeDevice() {
        // Gives the installed package a signature, so lookups of the app's signatures return one.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).signatures =
                new Signature[]{new Signature("30820122")};
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // Enables GPS and gives it a fix stamped with the current time at LAT/LON, so a
        // last-known-location lookup finds a fresh position.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LAT);
        location.setLongitude(LON);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** The activity the app started last, or null. */
    public static Intent nextStarted() {
        // Each call takes one intent off the queue of started activities, and returns null once
        // the queue is empty.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Stores a signed-in user as the login screens do. */
    public static void signIn(String userId, String name, String phone) {
        app().getSharedPreferences("registeruser", Context.MODE_PRIVATE).edit().putString("registeruserid", userId)
                .putString("registername", name).putString("registeremail", name.toLowerCase(Locale.ROOT) + "@mail.example")
                .putString("registerphone", phone).commit();
    }

    /** The code in the last SMS the stand-in server sent to that number. */
    public static String lastOtp(String mobile) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("https://www.salonapp.example/stub/last_sms?mobile=" + mobile).openConnection();
            // The \A delimiter makes next return the whole body as one token, which is parsed as
            // JSON for its otp field.
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return new JSONObject(scanner.next()).getString("otp");
            }
        } catch (Exception e) {
            // Any network or parse failure becomes an AssertionError that fails the test and
            // carries the cause.
            throw new AssertionError(e);
        }
    }
}
