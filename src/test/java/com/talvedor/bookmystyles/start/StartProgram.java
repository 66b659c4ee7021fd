/*
 * Follows a chain of activity starts from the launcher intent. Each screen is built from the
 * intent that started it, with its class loaded by name. The main looper is idled for up to 15
 * seconds while waiting for the next start, and then the screen's visible text is printed. The run
 * ends when a screen starts nothing within that window.
 */
package com.talvedor.bookmystyles.start;

import static com.talvedor.bookmystyles.AppTestSupport.app;
import static com.talvedor.bookmystyles.AppTestSupport.nextStarted;
import static com.talvedor.bookmystyles.AppTestSupport.placeDevice;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start (`mvn -B test -Pstart`, not part of the test run): Robolectric as the host launches the app from
 * its launcher intent, starts each activity the app asks for, and prints each screen reached with its visible text.
 * The host's part only: the device's location and the permission the user grants, the looper, and activity starts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {
    @Test
    public void run() throws Exception {
        placeDevice();
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        while (intent != null) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Cleared so the inner loop waits for a start made by this screen.
            intent = null;
            // The 15 second window uses wall-clock time, because background work needs real time
            // to finish.
            long quietUntil = System.currentTimeMillis() + 15000;
            while (intent == null && System.currentTimeMillis() < quietUntil) {
                // Idling on each pass delivers results that background threads post to the main
                // looper.
                shadowOf(Looper.getMainLooper()).idle();
                intent = nextStarted();
                Thread.sleep(100);
            }
            StringBuilder text = new StringBuilder();
            collect(screen.getWindow().getDecorView(), text);
            // Printed only after the wait, so the text shows the screen as it loaded; "(finished)"
            // marks a screen that called finish.
            System.out.println("== screen: " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finished)" : "") + "\n" + text);
        }
    }

    private static void collect(View view, StringBuilder text) {
        // isShown is false when the view or any ancestor is hidden, so a whole hidden subtree is
        // skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            // Empty text is skipped, and newlines are replaced so each view's text takes one
            // indented line.
            if (shown.length() > 0) text.append("   ").append(shown.toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
