/*
 * Checks refer and earn: the popup shows the referral code, which is "BMS" followed by the user
 * id, and its share button closes it and opens the full screen. That screen loads the code and the
 * reward amounts, copies the code to the clipboard with a toast, and starts a share chooser whose
 * text holds both the amount and the code.
 */
package com.talvedor.bookmystyles.account;

import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static com.talvedor.bookmystyles.account.Acct.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.talvedor.bookmystyles.Activity.Activity_ReferEarn;
import com.talvedor.bookmystyles.Activity.Activity_Refer_Earn_Dialog;
import com.talvedor.bookmystyles.AppTestSupport;
import com.talvedor.bookmystyles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Refer and earn: the popup's code, then the screen's code and amounts, copied and shared. */
@RunWith(RobolectricTestRunner.class)
public class ReferAndEarnTest {

    @Test
    public void showsCopiesAndSharesTheCode() {
        String id = Acct.newUser("Kiran V");
        Activity_Refer_Earn_Dialog popup = Robolectric.buildActivity(Activity_Refer_Earn_Dialog.class).setup().get();
        // For user id 42 the code would read BMS42; the popup shows it at once, without waiting.
        assertEquals("BMS" + id, text(popup, R.id.textcode));
        popup.findViewById(R.id.imgshare).performClick();
        assertTrue(popup.isFinishing());

        Activity_ReferEarn refer = Acct.next(Activity_ReferEarn.class).get();
        // The full screen loads asynchronously, so its code is awaited before the amounts are
        // read.
        waitUntil("share options", () -> text(refer, R.id.textcode).equals("BMS" + id));
        assertEquals("Rs.100", text(refer, R.id.textget));
        assertEquals("Rs.50", text(refer, R.id.textfriends));
        refer.findViewById(R.id.copyimage).performClick();
        ClipboardManager clip = (ClipboardManager) refer.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("BMS" + id, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());

        refer.findViewById(R.id.butshare).performClick();
        // The share starts a chooser, and the intent that carries the text is the chooser's
        // EXTRA_INTENT.
        Intent share = AppTestSupport.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text doubles as the failure message so a mismatch shows the whole body; note the two
        // spaces after "Referral Code".
        assertTrue(text, text.contains("You Will Get : Rs.100") && text.contains("Referral Code  : BMS" + id));
    }
}
