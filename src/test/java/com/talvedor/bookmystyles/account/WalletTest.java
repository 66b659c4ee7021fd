/*
 * Exercises the wallet fragment: balance and history, the minimum amount, and adding money through
 * the payment web view. With no browser running, pay replays the page's steps over HTTP. It sets
 * the outcome the server will report, posts the encrypted order to the gateway, sends the tracking
 * id to the redirect URL, and hands the resulting HTML to the app's JavaScript interface. addMoney
 * must run first, because pay reads the encVal field and the web view client that exist only once
 * the page has prepared the order.
 */
package com.talvedor.bookmystyles.account;

import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static com.talvedor.bookmystyles.account.Acct.api;
import static com.talvedor.bookmystyles.account.Acct.dialog;
import static com.talvedor.bookmystyles.account.Acct.next;
import static com.talvedor.bookmystyles.account.Acct.post;
import static com.talvedor.bookmystyles.account.Acct.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.CCAvenue.WebViewActivityOther;
import com.talvedor.bookmystyles.Fragment.Fragment_Wallet;
import com.talvedor.bookmystyles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The wallet: balance and history, adding money through the payment gateway's pages. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void addsMoneyPaidAtTheGateway() throws Exception {
        String id = Acct.newUser("Asha K");
        // Registering a second user with the code BMS plus the first user's id earns the first
        // user a referral reward, which appears as Rs. 100.00 with one history entry.
        Acct.newUser("Ben M", "BMS" + id);
        // Signs the first user back in, so the wallet shown is theirs and not that of the user
        // just registered.
        com.talvedor.bookmystyles.AppTestSupport.signIn(id, "Asha K", "9000000000");
        Activity_Home home = Acct.home(new Fragment_Wallet());
        RecyclerView history = home.findViewById(R.id.recycler_view);
        waitUntil("referral reward", () -> text(home, R.id.textwallet).equals("Rs. 100.00") && Acct.count(history) == 1);

        WebViewActivityOther gateway = addMoney(home, "150");
        pay(gateway, "Success");
        waitUntil("recharged", () -> "Rs 150.00 added to your wallet".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast, a Wallet Recharge alert appears, and confirming it starts
        // Activity_Home.
        assertEquals("Wallet Recharge", shadowOf((android.app.AlertDialog) dialog()).getTitle().toString());
        Acct.yes();
        assertEquals(Activity_Home.class.getName(), Acct.started().getComponent().getClassName());

        // A fresh home screen reloads the wallet: 100.00 from the referral plus the 150.00 paid
        // gives Rs. 250.00 and two history entries.
        Activity_Home again = Acct.home(new Fragment_Wallet());
        RecyclerView rows = again.findViewById(R.id.recycler_view);
        waitUntil("new balance", () -> text(again, R.id.textwallet).equals("Rs. 250.00") && Acct.count(rows) == 2);
    }

    @Test
    public void refusesLessThanTenAndKeepsAnUnpaidRecharge() throws Exception {
        String id = Acct.newUser("Dev R");
        Activity_Home home = Acct.home(new Fragment_Wallet());
        waitUntil("balance", () -> text(home, R.id.textwallet).equals("Rs. 0.00"));
        home.findViewById(R.id.textadd).performClick();
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.editamount)).setText("9");
        d.findViewById(R.id.textwalletsubmit).performClick();
        assertEquals("Minimum Rs.10 required", ShadowToast.getTextOfLatestToast());

        // With no outcome set, the app reports Failure and the balance stays 0.00, so an unpaid
        // recharge credits nothing.
        pay(addMoney(home, "50"), null);
        waitUntil("not paid", () -> "Failure".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.00", api("POST", "wallet_balance", "user_id", id).optString("wallet_balance"));
    }

    /** Asks for the amount and follows the app to its payment page, once the order is encrypted there. */
    static WebViewActivityOther addMoney(Activity_Home home, String amount) {
        home.findViewById(R.id.textadd).performClick();
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.editamount)).setText(amount);
        d.findViewById(R.id.textwalletsubmit).performClick();
        // A valid amount starts the payment page, and its intent carries the amount exactly as
        // entered.
        WebViewActivityOther page = next(WebViewActivityOther.class).get();
        assertEquals(amount, page.getIntent().getStringExtra("amount"));
        // The web view client is set only once the page has the encrypted order, so after this
        // wait encVal can be read in pay.
        waitUntil("order posted", () -> shadowOf((WebView) page.findViewById(R.id.webview)).getWebViewClient() != null);
        return page;
    }

    /** Does what the web view does: posts the order to the gateway, follows its form to the result page, hands that page's HTML to the app. */
    static void pay(WebViewActivityOther page, String outcome) throws Exception {
        // Sets the result the server will report for the next payment before the order reaches the
        // gateway.
        if (outcome != null) post("https://www.salonapp.example/stub/payment_outcome", "order_status", outcome);
        Intent in = page.getIntent();
        // encVal is private, so reflection reads the encrypted order that the page prepared.
        Field enc = WebViewActivityOther.class.getDeclaredField("encVal");
        enc.setAccessible(true);
        String form = post("https://secure.ccavenue.com/transaction/initTrans", "access_code", in.getStringExtra("access_code"),
                "merchant_id", in.getStringExtra("merchant_id"), "order_id", in.getStringExtra("order_id"),
                "redirect_url", in.getStringExtra("redirect_url"), "cancel_url", in.getStringExtra("cancel_url"), "enc_val", (String) enc.get(page));
        // The gateway answers with an HTML form, and the tracking id is taken from its tracking_id
        // input.
        Matcher tracking = Pattern.compile("name=\"tracking_id\" value=\"(\\d+)\"").matcher(form);
        tracking.find();
        String result = post(in.getStringExtra("redirect_url"), "order_id", in.getStringExtra("order_id"), "tracking_id", tracking.group(1));
        WebView web = page.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        // Finishing the redirect page is what makes the page read its HTML in a browser, so it is
        // called by hand here.
        shadow.getWebViewClient().onPageFinished(web, in.getStringExtra("redirect_url"));
        Object js = shadow.getJavascriptInterface("HTMLOUT");
        // processHTML is looked up as a declared method and made accessible, so it works even if
        // it is not public.
        Method process = js.getClass().getDeclaredMethod("processHTML", String.class);
        process.setAccessible(true);
        // The result is wrapped in head tags, as the HTML the page would hand over.
        process.invoke(js, "<head>" + result + "</head>");
    }
}
