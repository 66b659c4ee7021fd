/*
 * Exercises how the app starts under Robolectric. A first launch runs from splash through
 * onboarding and phone login by one-time code into home and its help-us-grow dialog; a stored user
 * goes from splash straight to home. Further tests cover sign-up with an expired token, an SMS
 * filling in the OTP field, a reply that is not JSON, and delayed splash work after the splash has
 * gone. Each screen is set up from the intent the previous one started, found with awaitStart,
 * which keeps pulling started intents until one names the wanted activity class. placeDevice runs
 * before every test.
 */
package com.talvedor.bookmystyles.start;

import static com.talvedor.bookmystyles.AppTestSupport.app;
import static com.talvedor.bookmystyles.AppTestSupport.lastOtp;
import static com.talvedor.bookmystyles.AppTestSupport.nextStarted;
import static com.talvedor.bookmystyles.AppTestSupport.placeDevice;
import static com.talvedor.bookmystyles.AppTestSupport.signIn;
import static com.talvedor.bookmystyles.AppTestSupport.tap;
import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Telephony;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.PhoneAuthProvider;
import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.Activity.Activity_OTP;
import com.talvedor.bookmystyles.Activity.Activity_OTP_Phone;
import com.talvedor.bookmystyles.Activity.Activity_OnBoard_Screen;
import com.talvedor.bookmystyles.Activity.Activity_Splash;
import com.talvedor.bookmystyles.Activity.Activity_login;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.talvedor.bookmystyles.Utilities.PrefManager;

import in.aabhasjindal.otptextview.OtpTextView;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import android.os.Looper;
import org.robolectric.android.controller.ActivityController;
import java.time.Duration;

/** The start: splash, onboarding, login by phone or sign-up, and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void device() {
        placeDevice();
    }

    @Test
    public void firstLaunchGoesThroughOnboardingAndPhoneLoginToTheServersShops() {
        // Launches the splash with the package's own launch intent, as the home screen launcher
        // would.
        Robolectric.buildActivity(Activity_Splash.class, app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup();
        // The splash reaches onboarding on its own, so the test waits for that intent rather than
        // clicking anything.
        Intent onboard = awaitStart(Activity_OnBoard_Screen.class);

        Activity onboarding = Robolectric.buildActivity(Activity_OnBoard_Screen.class, onboard).setup().get();
        // Two taps on next and then one on start walk through the onboarding pages to the button
        // that moves on to login.
        onboarding.findViewById(R.id.layout_next).performClick();
        onboarding.findViewById(R.id.layout_next).performClick();
        onboarding.findViewById(R.id.layout_start).performClick();
        Activity login = Robolectric.buildActivity(Activity_login.class, awaitStart(Activity_login.class)).setup().get();
        ((EditText) login.findViewById(R.id.editphone)).setText("9876543210");
        login.findViewById(R.id.btnlogin).performClick();

        Activity otp = Robolectric.buildActivity(Activity_OTP_Phone.class, awaitStart(Activity_OTP_Phone.class)).setup().get();
        waitUntil("the code sent", () -> !PhoneAuthProvider.sentCodes.isEmpty());
        // Takes the first code that PhoneAuthProvider.sentCodes recorded for this login.
        String code = PhoneAuthProvider.sentCodes.values().iterator().next();
        OtpTextView otpView = otp.findViewById(R.id.otp_view);
        // The wrong code is chosen so that it always differs from the real one: if 111111 was
        // sent, 222222 is typed, and for any other code, such as 482113, 111111 is typed.
        otpView.setOTP(code.equals("111111") ? "222222" : "111111");
        otp.findViewById(R.id.btnsubmit).performClick();
        waitUntil("the refusal", () -> "Invalid code entered".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must start no screen at all, so nothing is waiting in the started
        // intents.
        assertNull(nextStarted());

        otpView.setOTP(code);
        otp.findViewById(R.id.btnsubmit).performClick();
        Activity home = Robolectric.buildActivity(Activity_Home.class, awaitStart(Activity_Home.class)).setup().get();
        // A successful verification must store the server's user id, 1, under registeruserid
        // before home runs.
        assertEquals("1", app().getSharedPreferences("registeruser", 0).getString("registeruserid", ""));
        RecyclerView nearby = home.findViewById(R.id.nearby_recyclerview);
        // More than one nearby shop is required, so a single row does not count as loaded.
        waitUntil("the nearby shops", () -> nearby.getAdapter() != null && nearby.getAdapter().getItemCount() > 1);

        // The help-us-grow dialog is picked out of all shown dialogs by the list it contains; get
        // fails the test if no shown dialog has that list.
        Dialog helpUsGrow = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.helpusgrow_recyclerview) != null).findFirst().get();
        RecyclerView choices = helpUsGrow.findViewById(R.id.helpusgrow_recyclerview);
        // Waits until all five choices are laid out as children, so that position 1 has a view to
        // tap.
        waitUntil("the choices", () -> choices.getChildCount() == 5);
        tap(choices.getLayoutManager().findViewByPosition(1).findViewById(R.id.category_name));
        assertTrue(!helpUsGrow.isShowing());
        // Choosing once both closes the dialog and records it as complete, so it is not offered
        // again.
        assertTrue(app().getSharedPreferences("homescreen_dialog_purpose", 0).getBoolean("is_helpusgrow_complete", false));
    }

    @Test
    public void storedUserLaunchesStraightToHome() {
        // Stores a signed-in user before the splash starts, so the splash finds one.
        signIn("2", "Priya", "9123456780");
        // Clearing the first-launch flag leaves onboarding out, and the splash should go straight
        // to home.
        new PrefManager(app()).setFirstTimeLaunch(false);
        Robolectric.buildActivity(Activity_Splash.class).setup();
        Activity home = Robolectric.buildActivity(Activity_Home.class, awaitStart(Activity_Home.class)).setup().get();
        RecyclerView nearby = home.findViewById(R.id.nearby_recyclerview);
        waitUntil("the nearby shops", () -> nearby.getAdapter() != null && nearby.getAdapter().getItemCount() > 1);
    }

    @Test
    public void signUpWithAnExpiredTokenRefreshesItAndVerifiesTheCodeTheServerSent() throws Exception {
        String api = "https://www.salonapp.example/";
        // Fetches a valid token directly from the server with the same JSONParser the app uses.
        String token = new JSONParser().makeHttpRequest(api + "api/get_token", "POST",
                Arrays.asList(new BasicNameValuePair("username", "global"), new BasicNameValuePair("password", "YOUR_API_PASSWORD")), "").getString("token");
        // commit, rather than apply, writes the token synchronously, so it is stored before the
        // login screen reads it.
        app().getSharedPreferences("registerToken", 0).edit().putString("registerToken", token).commit();
        // Expires every token on the server, so the token stored above is now stale.
        new JSONParser().makeHttpRequest(api + "stub/expire_tokens", "POST", new ArrayList<NameValuePair>(), "");
        Activity login = Robolectric.buildActivity(Activity_login.class).setup().get();
        // The first sign-up has empty fields and must be refused with the toast that asks for name
        // and email.
        login.findViewById(R.id.btnsignup).performClick();
        assertEquals(login.getString(R.string.enter_name_email), ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.editname)).setText("Asha");
        ((EditText) login.findViewById(R.id.editemail)).setText("asha@mail.example");
        ((EditText) login.findViewById(R.id.editmobile)).setText("9811122233");
        login.findViewById(R.id.btnsignup).performClick();

        Activity otp = Robolectric.buildActivity(Activity_OTP.class, awaitStart(Activity_OTP.class)).setup().get();
        // The default passed to getString is the old token, so a missing key counts as unchanged
        // and fails this assertion just as a stale token would.
        assertNotEquals(token, app().getSharedPreferences("registerToken", 0).getString("registerToken", token));
        ((EditText) otp.findViewById(R.id.editotp)).setText(lastOtp("9811122233"));
        otp.findViewById(R.id.textsubmit).performClick();
        // The progress dialog is an AlertDialog too, so the wait is for the latest one to stop
        // being a ProgressDialog, meaning the result dialog has replaced it.
        waitUntil("the verified dialog", () -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the result dialog must lead back to login.
        awaitStart(Activity_login.class);
    }

    @Test
    public void anSmsFillsInItsFirstNumberAndOneWithoutDigitsLeavesTheTypedCode() {
        Activity otp = Robolectric.buildActivity(Activity_OTP.class).setup().get();
        EditText code = otp.findViewById(R.id.editotp);
        // A partly typed code, 48, shows that a message without digits leaves the field as it is.
        code.setText("48");
        sms("Your salon visit is confirmed");
        assertEquals("48", code.getText().toString());
        // Only the first number in the text is taken: 482113 fills the field and the 10 later in
        // the message is ignored.
        sms("Your OTP is 482113, valid for 10 minutes");
        assertEquals("482113", code.getText().toString());
    }

    /** An SMS as the phone hands it on: an SMS_RECEIVED broadcast of one SMS-DELIVER PDU, its text in UCS-2. */
    private static void sms(String text) {
        // UTF_16BE gives two bytes per character, which matches UCS-2 for these characters; the
        // 40-character message becomes 80 bytes.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The header's final byte is the body's length in bytes, so a body must stay under 256
        // bytes, which is at most 127 characters here.
        pdu.writeBytes(new byte[]{0, 4, 10, (byte) 0x81, (byte) 0x89, 0x67, 0x45, 0x23, 0x01, 0, 8, 0x62, 0x21, (byte) 0x81, 0x40, 0, 0, 0, (byte) body.length});
        pdu.writeBytes(body);
        // Carries the PDU in the pdus extra as an array of byte arrays, with format 3gpp, the
        // extras an SMS_RECEIVED broadcast carries.
        app().sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp"));
        // Idling the looper delivers the broadcast to its receiver before the caller checks the
        // field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aReplyThatIsNotJsonIsNoAnswer() {
        // The request gets an image instead of JSON, and makeHttpRequest must return null rather
        // than throw.
        assertNull(new JSONParser().makeHttpRequest("https://www.salonapp.example/images/logo.png", "GET", new ArrayList<NameValuePair>(), ""));
    }

    private static Intent awaitStart(Class<? extends Activity> screen) {
        // A one-element array lets the lambda record the matching intent, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        waitUntil(screen.getSimpleName(), () -> {
            Intent next = nextStarted();
            // Intents for other activities are passed over; only one whose component class matches
            // the wanted screen is kept, and the wait ends once it is found.
            if (next != null && screen.getName().equals(next.getComponent().getClassName())) started[0] = next;
            return started[0] != null;
        });
        assertTrue(started[0] != null);
        return started[0];
    }

    @Test
    public void leavingTheSplashBeforeItsWatchdogLeavesNoServerDialog() {
        ActivityController<Activity_Splash> splash = Robolectric.buildActivity(Activity_Splash.class).setup();
        // The splash is destroyed at once, before its delayed work has run.
        splash.pause().stop().destroy();
        // Advances 41 seconds of main-looper time, so any delayed work the splash posted gets its
        // chance to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
