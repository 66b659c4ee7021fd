// Stand-in for the app's backend API: token, sign-up, login and OTP, profile, addresses and wallet.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import static stubserver.Server.fail;
import static stubserver.Server.ok;
import static stubserver.Store.blank;

final class Account {
    private static Store st() { return Server.store; }

    static void routes(Map<String, Server.Handler> r) {
        r.put("/api/get_token", Account::getToken);
        r.put("/api/register", Account::register);
        r.put("/api/mobile_login", Account::mobileLogin);
        r.put("/api/verify_phone", Account::verifyPhone);
        r.put("/api/resend_otp", Account::resendOtp);
        r.put("/api/update_phone", Account::updatePhone);
        r.put("/api/get_user", Account::getUser);
        r.put("/api/update_user", Account::updateUser);
        r.put("/api/update_whatsapp", Account::updateWhatsapp);
        r.put("/api/address", Account::address);
        r.put("/api/delete_address", Account::deleteAddress);
        r.put("/api/wallet", Account::wallet);
        r.put("/api/wallet_balance", q -> user(q) == null ? fail("user_not_found", "Unknown user")
                : ok("wallet_balance", "Wallet balance").put("wallet_balance", Store.money(balance(q.p("user_id")))));
        r.put("/api/wallet_recharge", Account::walletRecharge);
        r.put("/api/handle_temporary_wallet_payment", Account::walletPayment);
    }

    private static JSONObject user(Server.Req q) { return st().user(q.p("user_id")); }

    static JSONArray userArray(JSONObject u) {
        return new JSONArray().put(new JSONObject().put("user_id", u.optString("user_id")).put("name", u.optString("name"))
                .put("email", u.optString("email")).put("phone", u.optString("phone")));
    }

    /** The last ten digits of a mobile number ("+91 98765 43210" -> "9876543210"). */
    static String mobile(String s) {
        String d = s.replaceAll("\\D", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    private static void sendOtp(JSONObject u, String phone) {
        String otp = st().newOtp();
        u.put("otp", otp).put("otp_phone", phone);
        st().sendSms(phone, "Your salon app OTP is " + otp + ". Do not share it with anyone.", otp);
    }

    static Object getToken(Server.Req q) {
        JSONObject c = st().seed.getJSONObject("api_client");
        if (!c.getString("username").equals(q.p("username")) || !c.getString("password").equals(q.p("password")))
            return fail("invalid_credentials", "Invalid API username or password").put("token", "");
        byte[] b = new byte[24];
        Store.RANDOM.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        st().tokens.put(token.toString(), System.currentTimeMillis() + st().tokenTtlSeconds * 1000);
        return ok("token_generated", "Token generated").put("token", token.toString()).put("expires_in", st().tokenTtlSeconds);
    }

    /** Sign-up: name, email, mobile [, referral_code]. Answers the new user's id and sends the OTP that verify_phone checks. */
    static Object register(Server.Req q) {
        String name = q.p("name"), email = q.p("email"), phone = mobile(q.p("mobile").isEmpty() ? q.p("phone") : q.p("mobile"));
        if (name.isEmpty()) return fail("validation_errors", "Enter your name");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("validation_errors", "Enter a valid email address");
        if (phone.length() != 10) return fail("validation_errors", "Enter a 10-digit mobile number");
        JSONObject u = st().userByPhone(phone);
        if (u != null && u.optBoolean("verified")) return fail("validation_errors", "This mobile number is already registered, please log in");
        if (u == null) {
            u = st().add("users", "user_id", new JSONObject().put("phone", phone).put("whatsapp_number", "").put("gender", "")
                    .put("profile_pic", "").put("default_lang", "en").put("status", "active").put("verified", false).put("created_on", Store.now()));
        }
        u.put("name", name).put("email", email);
        JSONObject referrer = referrer(q.p("referral_code"));
        if (referrer != null && !referrer.optString("user_id").equals(u.optString("user_id"))) u.put("referred_by", referrer.optString("user_id"));
        sendOtp(u, phone);
        return ok("otp_sent", "OTP sent to " + phone).put("user_id", u.optString("user_id")).put("user", userArray(u));
    }

    private static JSONObject referrer(String code) {
        return code.toUpperCase().startsWith("BMS") ? st().user(code.substring(3)) : null;
    }

    static Object mobileLogin(Server.Req q) {
        String phone = mobile(q.p("mobile"));
        if (phone.length() != 10) return fail("validation_errors", "Enter a 10-digit mobile number");
        JSONObject u = st().userByPhone(phone);
        if (u == null) return fail("login_failed", "This mobile number is not registered, please sign up");
        JSONObject out;
        if (u.optString("status").equals("suspended")) out = fail("account_suspended", "Your account is suspended, please contact support");
        else if (!u.optBoolean("verified")) out = fail("account_not_verified", "Please verify your mobile number first");
        else {
            if (!q.p("firebase_token").isEmpty()) u.put("firebase_token", q.p("firebase_token"));
            u.put("last_login", Store.now()).put("register_from", q.p("register_from"));
            out = ok("login_success", "Welcome back, " + u.optString("name"));
        }
        return out.put("user", userArray(u));
    }

    static Object verifyPhone(Server.Req q) {
        JSONObject u = user(q);
        if (u == null) return fail("validation_errors", "Unknown user");
        if (q.p("otp").isEmpty()) return fail("validation_errors", "Enter the OTP");
        if (u.optString("status").equals("suspended")) return fail("account_suspended", "Your account is suspended").put("user", userArray(u));
        if (u.optString("otp").isEmpty() || !u.optString("otp").equals(q.p("otp"))) return fail("verify_failure", "Invalid OTP, please try again");
        boolean firstVerify = !u.optBoolean("verified");
        u.put("phone", u.optString("otp_phone", u.optString("phone"))).put("verified", true).remove("otp");
        u.remove("otp_phone");
        if (firstVerify && u.has("referred_by")) {
            JSONObject share = st().seed.getJSONObject("share_option");
            entry(u.optString("referred_by"), Store.num(share.getString("referring_from_amount")), "credit", "Referral", "Referral reward for inviting " + u.optString("name"));
            entry(u.optString("user_id"), Store.num(share.getString("referring_to_amount")), "credit", "Referral", "Welcome reward for joining by referral");
        }
        return ok("verify_success", "Mobile number verified").put("user", userArray(u));
    }

    static Object resendOtp(Server.Req q) {
        JSONObject u = user(q);
        if (u == null) return fail("validation_errors", "Unknown user");
        String phone = u.optString("otp_phone", u.optString("phone"));
        if (phone.isEmpty()) return fail("send_failed", "No mobile number to send the OTP to");
        sendOtp(u, phone);
        return ok("send_success", "OTP sent to " + phone);
    }

    static Object updatePhone(Server.Req q) {
        JSONObject u = user(q);
        String phone = mobile(q.p("phone"));
        if (u == null) return fail("validation_errors", "Unknown user");
        if (phone.length() != 10) return fail("validation_errors", "Enter a 10-digit mobile number");
        JSONObject other = st().userByPhone(phone);
        if (other != null && other != u) return fail("validation_errors", "This mobile number belongs to another account");
        sendOtp(u, phone);
        return ok("otp_sent", "OTP sent to " + phone).put("user", userArray(u)).put("phone_required", blank(u.optString("phone")));
    }

    static Object getUser(Server.Req q) {
        JSONObject u = user(q);
        if (u == null) return fail("user_not_found", "Unknown user");
        JSONObject d = new JSONObject();
        for (String k : new String[]{"name", "email", "phone", "whatsapp_number", "profile_pic", "default_lang"}) d.put(k, u.optString(k));
        return ok("user_found", "User details").put("data", new JSONArray().put(d));
    }

    /** Multipart: user_id, name and an optional profile_image. */
    static Object updateUser(Server.Req q) {
        JSONObject u = user(q);
        if (u == null) return fail("user_not_found", "Unknown user");
        if (q.p("name").isEmpty()) return fail("validation_errors", "Enter your name");
        u.put("name", q.p("name"));
        for (Server.Upload f : q.files("profile_image")) u.put("profile_pic", st().saveUpload("profile", f.fileName, f.type, f.data));
        return ok("update_success", "Profile updated");
    }

    static Object updateWhatsapp(Server.Req q) {
        JSONObject u = user(q);
        String number = mobile(q.p("whatsapp_number"));
        if (u == null) return fail("user_not_found", "Unknown user");
        if (number.length() != 10) return fail("validation_errors", "Enter a 10-digit WhatsApp number");
        u.put("whatsapp_number", number);
        return ok("update_success", "WhatsApp number updated");
    }

    // ---- addresses ----

    private static final String[] ADDRESS_KEYS = {"address", "flat_building", "latitude", "longitude", "pincode", "tag_name", "country", "state", "city", "locality", "sub_locality"};

    static Object address(Server.Req q) {
        if (user(q) == null) return fail("user_not_found", "Unknown user");
        String uid = q.p("user_id");
        JSONObject a = blank(q.p("address_id")) ? null : st().find("addresses", "address_id", q.p("address_id"));
        if (a != null && !a.optString("user_id").equals(uid)) a = null;
        if (!q.post()) {
            List<JSONObject> list = blank(q.p("address_id")) ? st().where("addresses", "user_id", uid) : a == null ? List.of() : List.of(a);
            if (list.isEmpty()) return fail("data_not_found", "No address added");
            return ok("data_found", list.size() + " saved address(es)").put("address", new JSONArray(list));
        }
        if (q.p("address").isEmpty() || q.p("pincode").isEmpty()) return fail("validation_errors", "Address and pincode are required");
        if (!blank(q.p("address_id")) && a == null) return fail("data_not_found", "No such address");
        JSONObject row = a != null ? a : st().add("addresses", "address_id", new JSONObject().put("user_id", uid));
        for (String k : ADDRESS_KEYS) row.put(k, q.p(k));
        return ok(a != null ? "address_updated" : "address_created", a != null ? "Address updated" : "Address added").put("address_id", row.optString("address_id"));
    }

    static Object deleteAddress(Server.Req q) {
        JSONObject a = st().find("addresses", "address_id", q.p("address_id"));
        if (a == null || !a.optString("user_id").equals(q.p("user_id"))) return fail("data_not_found", "No such address");
        st().t("addresses").remove(a);
        return ok("delete_success", "Address removed");
    }

    // ---- wallet ----

    static double balance(String userId) {
        double b = 0;
        for (JSONObject w : st().where("wallet", "user_id", userId))
            b += (w.optString("transaction_type").equals("debit") ? -1 : 1) * w.optDouble("amount", 0);
        return b;
    }

    static void entry(String userId, double amount, String type, String mode, String message) {
        st().add("wallet", "wallet_id", new JSONObject().put("user_id", userId).put("amount", Store.money(amount)).put("transaction_type", type)
                .put("payment_mode", mode).put("message", message).put("date_created", Store.now()));
        Support.notify(userId, "Wallet " + type + " of Rs " + Store.money(amount) + ": " + message);
    }

    static Object wallet(Server.Req q) {
        if (user(q) == null) return fail("user_not_found", "Unknown user");
        int size = st().settings().getInt("page_size");
        int page = Store.count(q.p("page_number"), 1);
        List<JSONObject> all = Store.newestFirst(st().where("wallet", "user_id", q.p("user_id")), "date_created");
        JSONArray out = new JSONArray();
        for (JSONObject w : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)))
            out.put(new JSONObject().put("amount", Store.money(w.optDouble("amount", 0))).put("payment_mode", w.optString("payment_mode"))
                    .put("date_created", w.optString("date_created")).put("transaction_type", w.optString("transaction_type")).put("message", w.optString("message")));
        if (out.length() == 0) return fail("data_not_found", page == 1 ? "No wallet transactions yet" : "No more transactions");
        return ok("data_found", "Wallet history").put("wallet_list", out).put("wallet_balance", Store.money(balance(q.p("user_id"))));
    }

    static Object walletRecharge(Server.Req q) {
        if (user(q) == null) return fail("user_not_found", "Unknown user");
        double amount = Store.num(q.p("amount"));
        if (Double.isNaN(amount) || amount < 10) return fail("validation_errors", "Minimum Rs.10 required");
        JSONObject t = st().add("wallet_recharges", "temporary_wallet_id", new JSONObject().put("user_id", q.p("user_id"))
                .put("amount", Store.money(amount)).put("status", "pending").put("created_on", Store.now()));
        return ok("recharge_initiated", "Proceed to pay Rs " + Store.money(amount))
                .put("temporary_wallet_id", t.getString("temporary_wallet_id")).put("amount", Store.money(amount));
    }

    static Object walletPayment(Server.Req q) {
        JSONObject t = st().find("wallet_recharges", "temporary_wallet_id", q.p("temporary_wallet_id"));
        if (t == null || !t.optString("status").equals("pending")) return fail("invalid_order", "No pending wallet recharge with this id");
        if (q.p("order_status").equals("Success") && Payment.consume(t.getString("amount"))) {
            t.put("status", "paid");
            entry(t.getString("user_id"), t.getDouble("amount"), "credit", "Online", "Wallet recharge");
            return ok("recharge_success", "Rs " + t.getString("amount") + " added to your wallet");
        }
        t.put("status", "failed");
        return fail("payment_failed", "Payment not completed (" + (q.p("order_status").isEmpty() ? "no status" : q.p("order_status")) + "), wallet not recharged");
    }
}
