// Stand-in for the app's backend API: the payment gateway pages (RSA key, transaction, result page), a plain billing stand-in.
//
// It never takes money. A transaction answers order_status "Failure" (not paid) unless a test has set the
// outcome first with POST /stub/payment_outcome (see Server.java). The backend's handle_temporary_* endpoints
// confirm a booking or a wallet recharge only against a transaction recorded here as Success.
package stubserver;

import org.json.JSONObject;

import javax.crypto.Cipher;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static stubserver.Server.fail;
import static stubserver.Server.ok;
import static stubserver.Store.blank;

final class Payment {
    private static final KeyPair KEYS;
    /** Outcomes a test set: by gateway order id, and one for the next transaction. */
    private static final Map<String, String> outcomes = new HashMap<>();
    private static String nextOutcome;

    static {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            KEYS = g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Store st() { return Server.store; }

    static void routes(Map<String, Server.Handler> r) {
        r.put("/ccavenueandroid/GetRSA.php", Payment::rsaKey);
        r.put("/transaction/initTrans", Payment::initTrans);
        r.put("/ccavenueandroid/ccavResponseHandler.php", Payment::resultPage);
    }

    static Object setOutcome(String orderId, String status) {
        if (blank(status)) return fail("validation_errors", "Send order_status, e.g. Success");
        if (blank(orderId)) nextOutcome = status;
        else outcomes.put(orderId, status);
        return ok("outcome_set", "Gateway answers " + status + (blank(orderId) ? " for the next transaction" : " for order " + orderId));
    }

    /** Uses up one recorded Success transaction of this amount; false when there is none. */
    static boolean consume(String amount) {
        for (JSONObject t : st().t("gateway_transactions"))
            if (t.optString("order_status").equals("Success") && !t.optBoolean("consumed") && Math.abs(Store.num(t.optString("amount")) - Store.num(amount)) < 0.01) {
                t.put("consumed", true);
                return true;
            }
        return false;
    }

    /** The public key the app encrypts the order with: Base64 of the X.509 bytes, as plain text. */
    static Object rsaKey(Server.Req q) {
        if (q.p("access_code").isEmpty() || q.p("order_id").isEmpty()) return Server.Raw.text(200, "text/plain", "!ERROR!Invalid access code or order id");
        return Server.Raw.text(200, "text/plain", Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded()));
    }

    /** Reads the encrypted order, records the transaction and posts the result on to the merchant's redirect page. */
    static Object initTrans(Server.Req q) {
        Map<String, String> order = new LinkedHashMap<>();
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, KEYS.getPrivate());
            String plain = new String(c.doFinal(Base64.getMimeDecoder().decode(q.p("enc_val"))), StandardCharsets.UTF_8);
            for (String pair : plain.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) order.put(pair.substring(0, i), pair.substring(i + 1));
            }
        } catch (Exception e) {
            order.clear();
        }
        String orderId = q.p("order_id");
        String status = order.isEmpty() ? "Failure" : outcomes.containsKey(orderId) ? outcomes.remove(orderId) : nextOutcome != null ? nextOutcome : "Failure";
        if (!order.isEmpty()) nextOutcome = null;
        StringBuilder tracking = new StringBuilder();
        for (int i = 0; i < 12; i++) tracking.append(Store.RANDOM.nextInt(10));
        st().t("gateway_transactions").add(new JSONObject().put("order_id", orderId).put("tracking_id", tracking.toString())
                .put("amount", order.getOrDefault("amount", "")).put("currency", order.getOrDefault("currency", "INR")).put("order_status", status)
                .put("failure_message", order.isEmpty() ? "Could not read the encrypted order" : status.equals("Success") ? "" : "Payment not completed")
                .put("merchant_id", q.p("merchant_id")).put("consumed", false).put("created_on", Store.now()));
        String target = blank(q.p("redirect_url")) ? st().base + "/ccavenueandroid/ccavResponseHandler.php" : q.p("redirect_url");
        return Server.Raw.text(200, "text/html; charset=utf-8", "<html><body onload=\"document.forms[0].submit()\"><p>Processing payment...</p>"
                + "<form method=\"post\" action=\"" + html(target) + "\"><input type=\"hidden\" name=\"order_id\" value=\"" + html(orderId) + "\">"
                + "<input type=\"hidden\" name=\"tracking_id\" value=\"" + tracking + "\"></form></body></html>");
    }

    /** The merchant's result page: one key/value row per field, as the app's page reader expects. */
    static Object resultPage(Server.Req q) {
        JSONObject t = st().find("gateway_transactions", "tracking_id", q.p("tracking_id"));
        if (t == null) t = new JSONObject().put("order_id", q.p("order_id")).put("tracking_id", "").put("order_status", "Aborted")
                .put("failure_message", "No transaction").put("currency", "INR").put("amount", "");
        boolean paid = t.optString("order_status").equals("Success");
        String[][] rows = {{"order_id", t.optString("order_id")}, {"tracking_id", t.optString("tracking_id")},
                {"bank_ref_no", paid ? "BR" + t.optString("tracking_id") : ""}, {"order_status", t.optString("order_status")},
                {"failure_message", t.optString("failure_message")}, {"payment_mode", paid ? "Net Banking" : ""}, {"card_name", paid ? "Test Bank" : ""},
                {"status_code", paid ? "0" : "1"}, {"status_message", paid ? "Transaction successful" : "Transaction not completed"},
                {"currency", t.optString("currency")}, {"amount", t.optString("amount")}, {"response_code", paid ? "0" : "1"}};
        StringBuilder h = new StringBuilder("<html><body><table>");
        for (String[] r : rows) h.append("<tr><td>").append(r[0]).append("</td><td>").append(html(r[1])).append("</td></tr>");
        return Server.Raw.text(200, "text/html; charset=utf-8", h.append("</table></body></html>").toString());
    }

    private static String html(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
}
