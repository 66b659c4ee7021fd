// Stand-in for the app's backend API: calendar, time slots, cart, checkout, bookings history, cancellation, receipts.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.Server.fail;
import static stubserver.Server.ok;
import static stubserver.Store.blank;
import static stubserver.Store.money;

final class Booking {
    private static Store st() { return Server.store; }

    static void routes(Map<String, Server.Handler> r) {
        r.put("/api/booking_calendar", Booking::calendar);
        r.put("/api/booking_slot_availability", Booking::slotAvailability);
        r.put("/api/cart", q -> q.post() ? addToCart(q) : cart(q));
        r.put("/api/remove_cart", Booking::removeCart);
        r.put("/api/booking", Booking::book);
        r.put("/api/handle_temporary_booking_payment", q -> confirmPayment(q, false));
        r.put("/api/handle_temporary_booking_wallet_payment", q -> confirmPayment(q, true));
        r.put("/api/appointments", Booking::appointments);
        r.put("/api/booking_details", Booking::details);
        r.put("/api/remove_booking_transaction", Booking::cancel);
        r.put("/api/remove_appointment_transaction", Booking::cancel);
    }

    static List<String> csv(String s) {
        return blank(s) ? List.of() : Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    static LocalDateTime at(String date, String time) { return LocalDateTime.of(Store.date(date), LocalTime.parse(time)); }

    /** Unpaid checkouts and cart lines older than their hold time give their slots back. */
    static void expirePending() {
        LocalDateTime now = LocalDateTime.now(), limit = now.minusMinutes(st().settings().getLong("pending_payment_minutes"));
        for (JSONObject b : st().t("bookings"))
            if (b.optString("status").equals("pending_payment") && LocalDateTime.parse(b.optString("created_on"), Store.TS).isBefore(limit))
                b.put("status", "cancelled").put("cancel_reason", "payment not completed in time");
        LocalDateTime cartLimit = now.minusMinutes(st().settings().getLong("cart_hold_minutes"));
        st().t("carts").removeIf(c -> LocalDateTime.parse(c.optString("created_on"), Store.TS).isBefore(cartLimit)
                || at(c.optString("booking_date"), c.optString("start_time")).isBefore(now));
    }

    /** upcoming, completed, canceled, or pending (awaiting payment) for one booked service. */
    static String state(JSONObject t) {
        JSONObject b = st().find("bookings", "booking_id", t.optString("booking_id"));
        if (t.optString("status").equals("cancelled") || b.optString("status").equals("cancelled")) return "canceled";
        if (b.optString("status").equals("pending_payment")) return "pending";
        return at(t.optString("booking_date"), t.optString("end_time")).isBefore(LocalDateTime.now()) ? "completed" : "upcoming";
    }

    /** What keeps an expert busy in [from, to) on a day: booked_slot, ongoing_slot (held in a cart or awaiting payment), or null. */
    static String busy(String expertId, String day, LocalTime from, LocalTime to) {
        for (JSONObject t : st().where("booking_transactions", "shop_experts_id", expertId)) {
            if (!t.optString("booking_date").equals(day) || !overlaps(t, from, to)) continue;
            String s = state(t);
            if (s.equals("upcoming") || s.equals("completed")) return "booked_slot";
            if (s.equals("pending")) return "ongoing_slot";
        }
        for (JSONObject c : st().where("carts", "shop_experts_id", expertId))
            if (c.optString("booking_date").equals(day) && overlaps(c, from, to)) return "ongoing_slot";
        return null;
    }

    private static boolean overlaps(JSONObject row, LocalTime from, LocalTime to) {
        return LocalTime.parse(row.optString("start_time")).isBefore(to) && from.isBefore(LocalTime.parse(row.optString("end_time")));
    }

    /** The time slots of one expert for one service on a day, each with its status and the key to book it. */
    static JSONArray slots(JSONObject shop, JSONObject expert, JSONObject service, LocalDate day) {
        JSONArray out = new JSONArray();
        LocalTime[] h = Shops.hours(shop, day);
        if (h == null) return out;
        int step = st().settings().getInt("slot_minutes"), duration = service.optInt("duration", step);
        LocalDateTime now = LocalDateTime.now();
        for (LocalTime t = h[0]; !t.plusMinutes(duration).isAfter(h[1]) && !t.plusMinutes(duration).isBefore(t); t = t.plusMinutes(step)) {
            LocalTime end = t.plusMinutes(duration);
            String status = !LocalDateTime.of(day, t).isAfter(now) ? "empty_slot" : busy(expert.optString("shop_experts_id"), day.toString(), t, end);
            out.put(new JSONObject().put("time", t.toString()).put("time_description", t.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)))
                    .put("status", status == null ? "open_slot" : status).put("booking_time", t + "@" + expert.optString("shop_experts_id"))
                    .put("start_time", t.toString()).put("end_time", end.toString()));
            if (end.equals(h[1])) break;
        }
        return out;
    }

    static Object slotAvailability(Server.Req q) {
        expirePending();
        JSONObject shop = Shops.shop(q.p("shop_id"));
        LocalDate day = Store.date(q.p("booking_date"));
        if (shop == null) return fail("validation_errors", "Select a shop");
        if (day == null || day.isBefore(LocalDate.now())) return fail("validation_errors", "Choose today or a later date");
        if (shop.optString("available_status").equals("offline")) return fail("booking_disabled", "This shop takes bookings by phone only");
        if (Shops.hours(shop, day) == null) return fail("shop_closed", "The shop is closed on " + day);
        JSONArray data = new JSONArray();
        for (String sid : csv(q.p("service_setting_id"))) {
            JSONObject v = Shops.service(sid);
            if (v == null || !v.optString("shop_id").equals(shop.optString("shop_id"))) continue;
            for (JSONObject e : Shops.experts(shop.optString("shop_id"), sid)) {
                if (!blank(q.p("shop_experts_id")) && !q.p("shop_experts_id").equals(e.optString("shop_experts_id"))) continue;
                data.put(new JSONObject().put("service_setting_id", sid).put("service_setting_name", v.optString("name"))
                        .put("shop_experts_id", e.optString("shop_experts_id")).put("experts_name", e.optString("name")).put("experts_image", e.optString("image"))
                        .put("expert_rating_avg", String.format(Locale.ROOT, "%.1f", Shops.rating("shop_experts_id", e.optString("shop_experts_id"))[0]))
                        .put("available_timings", slots(shop, e, v, day)));
            }
        }
        if (data.length() == 0) return fail("data_not_found", "No expert is available for the chosen service");
        return ok("data_found", "Available slots on " + day).put("data", data);
    }

    static Object calendar(Server.Req q) {
        expirePending();
        JSONObject shop = Shops.shop(q.p("shop_id"));
        if (shop == null) return fail("shop_not_found", "Shop not found");
        YearMonth ym;
        try {
            ym = YearMonth.of(Integer.parseInt(q.p("year")), Integer.parseInt(q.p("month")));
        } catch (RuntimeException e) {
            return fail("validation_errors", "Send a year and a month");
        }
        int step = st().settings().getInt("slot_minutes");
        List<JSONObject> experts = Shops.experts(shop.optString("shop_id"), null);
        JSONArray days = new JSONArray();
        for (int d = 1; d <= ym.lengthOfMonth(); d++) {
            LocalDate day = ym.atDay(d);
            LocalTime[] h = Shops.hours(shop, day);
            String status;
            if (day.isBefore(LocalDate.now())) status = "date_disabled";
            else if (h == null || experts.isEmpty() || shop.optString("available_status").equals("offline")) status = "close";
            else {
                status = "booked";
                for (LocalTime t = h[0]; t.isBefore(h[1]) && t.isAfter(t.minusMinutes(step)) && status.equals("booked"); t = t.plusMinutes(step))
                    for (JSONObject e : experts)
                        if (LocalDateTime.of(day, t).isAfter(LocalDateTime.now()) && busy(e.optString("shop_experts_id"), day.toString(), t, t.plusMinutes(step)) == null) status = "open";
            }
            days.put(new JSONObject().put("booking_date", day.toString()).put("status", status));
        }
        return ok("data_found", "Calendar").put("calendar_data", days);
    }

    // ---- cart ----

    private static double[] prices(JSONObject service) {
        double price = service.optDouble("price"), off = Math.round(price * service.optDouble("discount", 0)) / 100.0;
        return new double[]{price, off, price - off};
    }

    /** Adds one or more services to the user's cart: CSV service ids, dates and booking_time keys ("HH:mm@expert id"). */
    static Object addToCart(Server.Req q) {
        expirePending();
        if (st().user(q.p("user_id")) == null) return fail("validation_errors", "Please log in to book");
        JSONObject shop = Shops.shop(q.p("shop_id"));
        if (shop == null) return fail("validation_errors", "Select a shop");
        List<String> ids = csv(q.p("service_setting_id")), dates = csv(q.p("booking_date")), times = csv(q.p("booking_time"));
        if (ids.isEmpty() || times.size() != ids.size() || (dates.size() != 1 && dates.size() != ids.size()))
            return fail("validation_errors", "Select a time slot for each service");
        List<JSONObject> lines = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            JSONObject v = Shops.service(ids.get(i));
            LocalDate day = Store.date(dates.get(dates.size() == 1 ? 0 : i));
            if (v == null || !v.optString("shop_id").equals(shop.optString("shop_id"))) return fail("validation_errors", "Service " + ids.get(i) + " is not offered here");
            if (day == null) return fail("validation_errors", "Choose a booking date");
            String[] key = times.get(i).split("@");
            JSONObject line = null;
            for (JSONObject e : Shops.experts(shop.optString("shop_id"), ids.get(i))) {
                if (key.length > 1 && !key[1].equals(e.optString("shop_experts_id"))) continue;
                for (Object o : slots(shop, e, v, day)) {
                    JSONObject s = (JSONObject) o;
                    boolean taken = lines.stream().anyMatch(l -> l.optString("shop_experts_id").equals(e.optString("shop_experts_id"))
                            && l.optString("booking_date").equals(day.toString()) && overlaps(l, LocalTime.parse(s.getString("start_time")), LocalTime.parse(s.getString("end_time"))));
                    if (s.getString("time").equals(key[0]) && s.getString("status").equals("open_slot") && !taken)
                        line = new JSONObject().put("shop_experts_id", e.optString("shop_experts_id")).put("start_time", s.getString("start_time")).put("end_time", s.getString("end_time"));
                }
                if (line != null) break;
            }
            if (line == null) return fail("slot_not_available", "The " + key[0] + " slot for " + v.optString("name") + " on " + day + " is no longer available");
            lines.add(line.put("user_id", q.p("user_id")).put("shop_id", shop.optString("shop_id")).put("service_setting_id", ids.get(i))
                    .put("booking_date", day.toString()).put("booking_type", q.p("booking_type").isEmpty() ? "online" : q.p("booking_type")).put("created_on", Store.now()));
        }
        List<String> cartIds = new ArrayList<>();
        for (JSONObject l : lines) cartIds.add(st().add("carts", "cart_id", l).getString("cart_id"));
        return ok("cart_added", lines.size() + " service(s) added to your cart").put("cart_id", String.join(",", cartIds));
    }

    private static JSONObject lineJson(JSONObject c) {
        JSONObject v = Shops.service(c.optString("service_setting_id")), e = st().find("experts", "shop_experts_id", c.optString("shop_experts_id"));
        double[] p = prices(v);
        return Shops.copy(c, "cart_id", "service_setting_id", "shop_experts_id", "booking_date", "start_time", "end_time")
                .put("service_name", v.optString("name")).put("shop_experts_name", e == null ? "" : e.optString("name"))
                .put("actual_price", money(p[0])).put("discount_price", money(p[1])).put("final_price", money(p[2]))
                .put("service_image", new JSONObject().put("path", st().base + "/images/service_" + v.optString("service_setting_id") + ".png"));
    }

    private static JSONArray totals(List<JSONObject> lines) {
        double a = 0, d = 0, n = 0;
        for (JSONObject l : lines) {
            double[] p = prices(Shops.service(l.optString("service_setting_id")));
            a += p[0];
            d += p[1];
            n += p[2];
        }
        return new JSONArray().put(new JSONObject().put("actual_price", money(a)).put("discount_price", money(d)).put("net_price", money(n)));
    }

    private static Map<String, List<JSONObject>> byShop(List<JSONObject> rows) {
        return rows.stream().collect(Collectors.groupingBy(r -> r.optString("shop_id"), LinkedHashMap::new, Collectors.toList()));
    }

    static List<JSONObject> cartLines(String userId, String shopId) {
        return st().where("carts", "user_id", userId).stream()
                .filter(c -> Shops.shop(shopId) == null || c.optString("shop_id").equals(shopId)).collect(Collectors.toList());
    }

    static Object cart(Server.Req q) {
        expirePending();
        JSONObject u = st().user(q.p("user_id"));
        if (u == null) return fail("validation_errors", "Please log in to see your cart");
        boolean perShopList = q.p("filter_type").equals("user_cart_list");
        List<JSONObject> lines = cartLines(u.optString("user_id"), perShopList ? null : q.p("shop_id"));
        if (lines.isEmpty()) return fail("cart_empty", "Your cart is empty");
        JSONArray data = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> g : byShop(lines).entrySet()) {
            JSONObject shop = Shops.shop(g.getKey()), type = st().find("shop_types", "shop_type_id", shop.optString("shop_type_id"));
            JSONArray items = new JSONArray();
            for (JSONObject c : g.getValue()) items.put(lineJson(c));
            JSONObject o = new JSONObject().put("shop_id", g.getKey()).put("shop_name", shop.optString("shop_name")).put("shop_type_id", shop.optString("shop_type_id"))
                    .put("shop_logo", shop.optString("logo")).put("shop_type", type == null ? "" : type.optString("name"))
                    .put("total_services", String.valueOf(items.length())).put("total_service_price", totals(g.getValue()));
            if (perShopList) o.put("services", items);
            else o.put("service_data", items).put("customer_data", new JSONArray().put(new JSONObject().put("customer_id", u.optString("user_id"))
                    .put("name", u.optString("name")).put("phone", u.optString("phone")).put("email", u.optString("email")).put("gender", u.optString("gender"))));
            data.put(o);
        }
        return ok("data_found", lines.size() + " service(s) in your cart").put("data", data);
    }

    static Object removeCart(Server.Req q) {
        JSONObject c = st().find("carts", "cart_id", q.p("cart_id"));
        if (c == null || (!blank(q.p("user_id")) && !c.optString("user_id").equals(q.p("user_id")))) return fail("data_not_found", "This service is no longer in your cart");
        st().t("carts").remove(c);
        return ok("cart_removed", Shops.service(c.optString("service_setting_id")).optString("name") + " removed from your cart");
    }

    // ---- checkout ----

    /** The discount a coupon gives on a shop's lines, or NaN when the code does not apply there. */
    private static double couponOff(String code, String shopId, List<JSONObject> lines, double net) {
        for (JSONObject o : st().where("offers", "shop_id", shopId)) {
            if (!o.optString("coupon_code").equalsIgnoreCase(code) || !Shops.offerActive(o)) continue;
            List<String> only = Store.strings(o.optJSONArray("services"));
            double base = 0;
            for (JSONObject l : lines) if (only.isEmpty() || only.contains(l.optString("service_setting_id"))) base += prices(Shops.service(l.optString("service_setting_id")))[2];
            return Math.round(base * Store.num(o.optString("offers"))) / 100.0;
        }
        for (JSONObject a : st().t("admin_offers"))
            if (a.optString("off_code").replace(" ", "").equalsIgnoreCase(code.replace(" ", "")) && Store.strings(a.optJSONArray("shop_ids")).contains(shopId))
                return Math.min(Store.num(a.optString("off_upto")), Math.round(net * Store.num(a.optString("off_percentage"))) / 100.0);
        return Double.NaN;
    }

    static double total(JSONObject b) { return b.optDouble("final_price") - b.optDouble("offers_amount", 0); }

    /** Books the user's cart (one booking per shop) and answers what is left to pay. */
    static Object book(Server.Req q) {
        expirePending();
        String uid = q.p("user_id");
        if (st().user(uid) == null) return fail("validation_errors", "Please log in to book");
        JSONObject mode = st().find("payment_modes", "payment_mode_id", q.p("payment_mode_id"));
        if (mode == null) return fail("validation_errors", "Choose a payment mode");
        List<JSONObject> lines = cartLines(uid, q.p("shop_id"));
        if (lines.isEmpty()) return fail("cart_empty", "Your cart is empty");
        Map<String, List<JSONObject>> groups = byShop(lines);
        Map<String, Double> offs = new LinkedHashMap<>();
        for (Map.Entry<String, List<JSONObject>> g : groups.entrySet()) {
            JSONObject shop = Shops.shop(g.getKey());
            if (!Store.strings(shop.optJSONArray("payment_modes")).contains(mode.optString("payment_mode_id")))
                return fail("validation_errors", shop.optString("shop_name") + " does not accept " + mode.optString("name"));
            double off = 0;
            if (!q.p("coupon_code").isEmpty()) {
                off = couponOff(q.p("coupon_code"), g.getKey(), g.getValue(), totals(g.getValue()).getJSONObject(0).getDouble("net_price"));
                if (Double.isNaN(off)) return fail("validation_errors", "Coupon " + q.p("coupon_code") + " does not apply to " + shop.optString("shop_name"));
            }
            offs.put(g.getKey(), off);
        }
        JSONObject address = st().find("addresses", "address_id", q.p("address_id"));
        if (address == null || !address.optString("user_id").equals(uid)) {
            List<JSONObject> own = st().where("addresses", "user_id", uid);
            boolean home = lines.stream().anyMatch(l -> Shops.service(l.optString("service_setting_id")).optBoolean("home"));
            address = home && !own.isEmpty() ? own.get(own.size() - 1) : null;
        }
        List<String> ids = new ArrayList<>(), numbers = new ArrayList<>(), pending = new ArrayList<>();
        double amount = 0, walletPart = 0, remaining = 0;
        for (Map.Entry<String, List<JSONObject>> g : groups.entrySet()) {
            JSONObject t = totals(g.getValue()).getJSONObject(0);
            JSONObject b = st().add("bookings", "booking_id", new JSONObject().put("user_id", uid).put("shop_id", g.getKey())
                    .put("payment_mode_id", mode.optString("payment_mode_id")).put("payment_mode", mode.optString("name"))
                    .put("actual_price", t.getString("actual_price")).put("discount_price", t.getString("discount_price")).put("final_price", t.getString("net_price"))
                    .put("offers_amount", money(offs.get(g.getKey()))).put("coupon_code", q.p("coupon_code")).put("booking_type", "online")
                    .put("paid", false).put("created_on", Store.now()));
            b.put("booking_number", String.format("BK%05d", b.getLong("booking_id")));
            if (address != null) b.put("user_lat", address.optString("latitude")).put("user_lon", address.optString("longitude"));
            for (JSONObject l : g.getValue()) {
                double[] p = prices(Shops.service(l.optString("service_setting_id")));
                st().add("booking_transactions", "booking_transaction_id", Shops.copy(l, "user_id", "shop_id", "service_setting_id", "shop_experts_id",
                        "booking_date", "start_time", "end_time").put("booking_id", b.getString("booking_id")).put("status", "booked")
                        .put("actual_price", money(p[0])).put("discount_price", money(p[1])).put("final_price", money(p[2])).put("created_on", Store.now()));
                st().t("carts").remove(l);
            }
            double due = total(b), balance = Account.balance(uid);
            String kind = mode.optString("kind");
            if (kind.equals("cash") || (kind.equals("wallet") && balance >= due)) {
                if (kind.equals("wallet")) Account.entry(uid, due, "debit", "Wallet", "Payment for booking " + b.getString("booking_number"));
                confirm(b, kind.equals("wallet"));
            } else {
                b.put("status", "pending_payment").put("wallet_amount", money(kind.equals("wallet") ? balance : 0));
                pending.add(b.getString("booking_id"));
                walletPart += kind.equals("wallet") ? balance : 0;
                remaining += kind.equals("wallet") ? due - balance : due;
            }
            ids.add(b.getString("booking_id"));
            numbers.add(b.getString("booking_number"));
            amount += due;
        }
        JSONObject out = pending.isEmpty() ? ok("booking_success", "Booking " + String.join(", ", numbers) + " confirmed (Rs " + money(amount) + ")")
                : ok("payment_pending", "Pay Rs " + money(remaining) + " to confirm booking " + String.join(", ", numbers));
        out.put("booking_id", String.join(",", ids)).put("booking_number", String.join(",", numbers)).put("amount", money(amount))
                .put("shop_name", groups.keySet().stream().map(id -> Shops.shop(id).optString("shop_name")).collect(Collectors.joining(", ")));
        if (!pending.isEmpty()) out.put("temporary_booking_id", String.join(",", pending)).put("wallet_amount", money(walletPart)).put("remaining_amount", money(remaining));
        return out;
    }

    private static void confirm(JSONObject b, boolean paid) {
        b.put("status", "booked").put("paid", paid);
        JSONObject shop = Shops.shop(b.optString("shop_id"));
        Support.notify(b.optString("user_id"), "Booking " + b.optString("booking_number") + " at " + shop.optString("shop_name") + " is confirmed");
    }

    /** The app's confirmation after the gateway page; only a payment the gateway recorded as Success confirms the booking. */
    static Object confirmPayment(Server.Req q, boolean withWallet) {
        expirePending();
        JSONObject b = st().find("bookings", "booking_id", q.p("temporary_booking_id"));
        if (b == null || !b.optString("status").equals("pending_payment")) return fail("invalid_order", "No booking awaiting payment with this id");
        double due = total(b), wallet = 0, remaining = due;
        if (withWallet) {
            wallet = Store.num(q.p("wallet_amount"));
            remaining = Store.num(q.p("remaining_amount"));
            if (!b.optString("user_id").equals(q.p("user_id"))) return fail("validation_errors", "This booking belongs to another user");
            if (Double.isNaN(wallet) || Double.isNaN(remaining) || Math.abs(wallet + remaining - due) > 0.01)
                return fail("validation_errors", "Wallet and online amounts must add up to Rs " + money(due));
            if (Account.balance(b.optString("user_id")) < wallet - 0.001) return fail("insufficient_balance", "Your wallet balance is too low");
        }
        if (q.p("order_status").equals("Success") && (remaining <= 0.001 || Payment.consume(money(remaining)))) {
            if (wallet > 0) Account.entry(b.optString("user_id"), wallet, "debit", "Wallet", "Payment for booking " + b.optString("booking_number"));
            confirm(b, true);
            return ok("payment_success", "Booking " + b.optString("booking_number") + " confirmed");
        }
        b.put("status", "cancelled").put("cancel_reason", "payment " + q.p("order_status"));
        return fail("payment_failed", "Payment not completed (" + (q.p("order_status").isEmpty() ? "no status" : q.p("order_status")) + "), the booking was not confirmed");
    }

    // ---- history ----

    static List<JSONObject> userBookings(String userId) {
        return st().where("bookings", "user_id", userId).stream().filter(b -> b.optString("status").equals("booked"))
                .sorted(Comparator.comparing((JSONObject b) -> b.optString("created_on")).reversed()).collect(Collectors.toList());
    }

    private static List<JSONObject> transactions(String userId, String state) {
        return st().where("booking_transactions", "user_id", userId).stream().filter(t -> state == null ? !state(t).equals("pending") : state(t).equals(state))
                .sorted(Comparator.comparing((JSONObject t) -> t.optString("booking_date") + " " + t.optString("start_time"))).collect(Collectors.toList());
    }

    /** One booked service with everything the home, history and tracking screens read. */
    static JSONObject txJson(JSONObject t) {
        JSONObject b = st().find("bookings", "booking_id", t.optString("booking_id")), shop = Shops.shop(t.optString("shop_id"));
        JSONObject v = Shops.service(t.optString("service_setting_id")), e = st().find("experts", "shop_experts_id", t.optString("shop_experts_id"));
        JSONObject u = st().user(t.optString("user_id")), type = st().find("shop_types", "shop_type_id", shop.optString("shop_type_id"));
        String state = state(t);
        JSONObject o = Shops.copy(t, "booking_transaction_id", "booking_id", "shop_experts_id", "service_setting_id", "start_time", "end_time", "booking_date",
                "actual_price", "discount_price", "final_price", "shop_id", "user_id", "created_on")
                .put("discount", v.optString("discount", "0")).put("services_started", state.equals("completed") ? "1" : "0").put("services_stoped", state.equals("completed") ? "1" : "0")
                .put("services_completed", state.equals("completed") ? "1" : "0").put("payment_paid", b.optBoolean("paid") ? "1" : "0")
                .put("payment_status", b.optBoolean("paid") ? "paid" : "pay_at_shop").put("paid_status", b.optBoolean("paid") ? "paid" : "unpaid")
                .put("updated_on", t.optString("created_on")).put("status", state).put("serviced_status", state).put("booking_number", b.optString("booking_number"))
                .put("customer_id", t.optString("user_id")).put("booking_type", b.optString("booking_type")).put("offers_id", "").put("offers_amount", b.optString("offers_amount"))
                .put("service_name", v.optString("name")).put("service_description", v.optString("description"))
                .put("service_image", st().base + "/images/service_" + v.optString("service_setting_id") + ".png")
                .put("experts_name", e == null ? "" : e.optString("name")).put("experts_phone", e == null ? "" : e.optString("phone")).put("experts_image", e == null ? "" : e.optString("image"))
                .put("latitude", shop.optString("latitude")).put("longitude", shop.optString("longitude")).put("payment_mode", b.optString("payment_mode"))
                .put("shop_name", shop.optString("shop_name")).put("shop_type", type == null ? "" : type.optString("name")).put("shop_logo", shop.optString("logo"))
                .put("name", u == null ? "" : u.optString("name")).put("phone", u == null ? "" : u.optString("phone")).put("email", u == null ? "" : u.optString("email"))
                .put("receipt_data", new JSONArray().put(new JSONObject().put("path", st().base + "/receipts/" + b.optString("booking_id") + ".html")))
                .put("shop_type_id", shop.optString("shop_type_id")).put("is_home_service", v.optBoolean("home") ? "1" : "0");
        if (b.has("user_lat")) o.put("user_lat", b.optString("user_lat")).put("user_lon", b.optString("user_lon"));
        return o;
    }

    static JSONArray upcoming(String userId) {
        JSONArray a = new JSONArray();
        for (JSONObject t : transactions(userId, "upcoming")) a.put(txJson(t));
        return a;
    }

    static JSONArray pendingReviews(String userId) {
        JSONArray a = new JSONArray();
        for (JSONObject t : transactions(userId, "completed")) {
            if (t.optBoolean("reviewed")) continue;
            JSONObject x = txJson(t);
            a.put(Shops.copy(x, "shop_experts_id", "service_setting_id", "shop_id", "shop_name", "service_name", "shop_logo")
                    .put("services_completed", t.optString("booking_transaction_id")).put("expert_name", x.get("experts_name")).put("expert_image", x.get("experts_image")));
        }
        return a;
    }

    /** Where a stylist is while a home visit is going on (the customer's place), or null. */
    static String[] visitInProgress(String expertId) {
        LocalDateTime now = LocalDateTime.now();
        for (JSONObject t : st().where("booking_transactions", "shop_experts_id", expertId)) {
            JSONObject b = st().find("bookings", "booking_id", t.optString("booking_id"));
            if (b.has("user_lat") && state(t).equals("upcoming") && !now.isBefore(at(t.optString("booking_date"), t.optString("start_time"))))
                return new String[]{b.optString("user_lat"), b.optString("user_lon")};
        }
        return null;
    }

    static Object appointments(Server.Req q) {
        LocalDate from = Store.date(q.p("from_date")), to = Store.date(q.p("to_date"));
        String state = blank(q.p("services_status")) ? null : q.p("services_status").replace("cancelled", "canceled");
        List<JSONObject> rows = transactions(q.p("user_id"), state).stream().filter(t -> {
            LocalDate d = Store.date(t.optString("booking_date"));
            return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
        }).collect(Collectors.toList());
        if (!"upcoming".equals(state)) java.util.Collections.reverse(rows);
        JSONArray out = new JSONArray();
        for (JSONObject t : rows) out.put(txJson(t));
        if (out.length() == 0) return fail("data_not_found", "No bookings found").put("booking_data", out);
        return ok("data_found", out.length() + " booking(s)").put("booking_data", out);
    }

    static Object details(Server.Req q) {
        JSONObject t = st().find("booking_transactions", "booking_transaction_id", q.p("booking_transaction_id"));
        JSONObject b = st().find("bookings", "booking_id", !blank(q.p("booking_id")) ? q.p("booking_id") : t == null ? null : t.optString("booking_id"));
        if (b == null) return fail("data_not_found", "Booking not found");
        JSONObject shop = Shops.shop(b.optString("shop_id"));
        JSONArray services = new JSONArray();
        for (JSONObject x : st().where("booking_transactions", "booking_id", b.optString("booking_id"))) {
            JSONObject j = txJson(x);
            services.put(Shops.copy(j, "booking_transaction_id", "service_name", "final_price", "status", "start_time", "end_time", "actual_price", "discount_price", "serviced_status"));
        }
        JSONObject d = new JSONObject()
                .put("booking_data", new JSONArray().put(Shops.copy(b, "booking_number", "created_on", "actual_price", "discount_price", "offers_amount", "final_price")
                        .put("shop_name", shop.optString("shop_name")).put("shop_logo", shop.optString("logo")).put("final_price", money(total(b)))
                        .put("total_amount", money(total(b)))))
                .put("payment_data", new JSONArray().put(new JSONObject().put("amount", money(total(b))).put("payment_mode_name", b.optString("payment_mode"))))
                .put("booked_service_data", services)
                .put("receipt_data", new JSONArray().put(new JSONObject().put("path", st().base + "/receipts/" + b.optString("booking_id") + ".html")));
        return ok("data_found", "Booking " + b.optString("booking_number")).put("data", new JSONArray().put(d));
    }

    /** Cancels one upcoming booked service; what was paid for it goes back to the wallet. */
    static Object cancel(Server.Req q) {
        JSONObject t = st().find("booking_transactions", "booking_transaction_id", q.p("booking_transaction_id"));
        if (t == null || !t.optString("user_id").equals(q.p("user_id"))) return fail("data_not_found", "Booking not found");
        if (!state(t).equals("upcoming")) return fail("cancel_failed", "Only upcoming services can be cancelled");
        JSONObject b = st().find("bookings", "booking_id", t.optString("booking_id"));
        t.put("status", "cancelled").put("cancelled_on", Store.now());
        String name = Shops.service(t.optString("service_setting_id")).optString("name"), message = name + " on " + t.optString("booking_date") + " cancelled";
        if (b.optBoolean("paid")) {
            double share = t.optDouble("final_price") * (1 - b.optDouble("offers_amount", 0) / b.optDouble("final_price"));
            Account.entry(t.optString("user_id"), share, "credit", "Refund", "Refund for " + name + " (" + b.optString("booking_number") + ")");
            message += ", Rs " + money(share) + " refunded to your wallet";
        }
        if (st().where("booking_transactions", "booking_id", b.optString("booking_id")).stream().allMatch(x -> x.optString("status").equals("cancelled")))
            b.put("status", "cancelled");
        return ok("cancel_success", message);
    }

    /** The receipt page of a booking (the path booking_details and appointments answer). */
    static Server.Raw receipt(String path) {
        JSONObject b = st().find("bookings", "booking_id", path.replaceAll("\\D", ""));
        if (b == null) return Server.Raw.text(404, "text/html", "<p>No such receipt</p>");
        JSONObject shop = Shops.shop(b.optString("shop_id"));
        StringBuilder h = new StringBuilder("<html><body><h2>Receipt " + b.optString("booking_number") + "</h2><p>" + shop.optString("shop_name")
                + ", " + shop.optString("address") + "</p><table border=1><tr><th>Service</th><th>Date</th><th>Time</th><th>Status</th><th>Rs</th></tr>");
        for (JSONObject t : st().where("booking_transactions", "booking_id", b.optString("booking_id")))
            h.append("<tr><td>").append(Shops.service(t.optString("service_setting_id")).optString("name")).append("</td><td>").append(t.optString("booking_date"))
                    .append("</td><td>").append(t.optString("start_time")).append(" - ").append(t.optString("end_time")).append("</td><td>").append(state(t))
                    .append("</td><td>").append(t.optString("final_price")).append("</td></tr>");
        h.append("</table><p>Offer: Rs ").append(b.optString("offers_amount")).append("<br>Total: Rs ").append(money(total(b)))
                .append("<br>Paid by: ").append(b.optString("payment_mode")).append(b.optBoolean("paid") ? " (paid)" : " (due at the shop)").append("</p></body></html>");
        return new Server.Raw(200, "text/html; charset=utf-8", h.toString().getBytes(StandardCharsets.UTF_8));
    }
}
