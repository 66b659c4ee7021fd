// Stand-in for the app's backend API: home dashboard, shops and search, services, experts, offers, wishlist, reviews.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static stubserver.Server.fail;
import static stubserver.Server.ok;
import static stubserver.Store.blank;

final class Shops {
    private static Store st() { return Server.store; }

    static void routes(Map<String, Server.Handler> r) {
        r.put("/api/user_dashboard", Shops::dashboard);
        r.put("/api/shop-list", Shops::shopList);
        r.put("/api/shop-type", Shops::shopTypes);
        r.put("/api/compare", Shops::compare);
        r.put("/api/advertisement", Shops::advertisement);
        r.put("/api/service_setting", Shops::serviceSetting);
        r.put("/api/service_experts", Shops::serviceExperts);
        r.put("/api/user_offers", Shops::userOffers);
        r.put("/api/wishlist", Shops::wishlist);
        r.put("/api/getStylistLocation", Shops::stylistLocation);
        r.put("/api/add_expert_review", Shops::addReview);
        r.put("/api/notify_me", Shops::notifyMe);
        r.put("/api/accepted_payment_mode", Shops::paymentModes);
    }

    /** A valid, non-zero coordinate pair from the request, or null. */
    static double[] point(Server.Req q, String lat, String lon) {
        double a = Store.num(q.p(lat)), b = Store.num(q.p(lon));
        return Double.isNaN(a) || Double.isNaN(b) || (a == 0 && b == 0) ? null : new double[]{a, b};
    }

    static double[] where(Server.Req q) {
        double[] p = point(q, "current_latitude", "current_longitude");
        return p != null ? p : point(q, "user_latitude", "user_longitude");
    }

    static double distance(JSONObject shop, double[] at) {
        return at == null ? Double.NaN : Store.km(at[0], at[1], Store.num(shop.optString("latitude")), Store.num(shop.optString("longitude")));
    }

    /** Copies the keys into a new row, "" for each one the source lacks. */
    static JSONObject copy(JSONObject src, String... keys) {
        JSONObject o = new JSONObject();
        for (String k : keys) o.put(k, src.opt(k) == null ? "" : src.get(k) instanceof JSONArray ? src.get(k) : src.optString(k));
        return o;
    }

    static JSONObject shop(String id) { return blank(id) ? null : st().find("shops", "shop_id", id); }

    static JSONObject service(String id) { return blank(id) ? null : st().find("services", "service_setting_id", id); }

    /** Average rating (0-5) and number of reviews of a shop or, with an expert id, of one expert. */
    static double[] rating(String key, String id) {
        List<JSONObject> rs = st().where("reviews", key, id);
        double sum = 0;
        for (JSONObject r : rs) sum += r.optDouble("rate", 0);
        return new double[]{rs.isEmpty() ? 0 : sum / rs.size(), rs.size()};
    }

    /** The shop's opening hours on a date, or null when it is closed that day. */
    static LocalTime[] hours(JSONObject shop, LocalDate day) {
        String name = day.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH);
        JSONArray h = shop.getJSONObject("hours").optJSONArray(name);
        return h == null ? null : new LocalTime[]{LocalTime.parse(h.getString(0)), LocalTime.parse(h.getString(1))};
    }

    static JSONArray workingDays(JSONObject shop) {
        LocalDate today = LocalDate.now();
        LocalTime[] h = hours(shop, today);
        LocalTime now = LocalTime.now();
        boolean open = h != null && !now.isBefore(h[0]) && now.isBefore(h[1]);
        return new JSONArray().put(new JSONObject().put("day", today.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH))
                .put("start_time", h == null ? "" : h[0].toString()).put("end_time", h == null ? "" : h[1].toString()).put("status", open ? "Open" : "Closed"));
    }

    static boolean offerActive(JSONObject o) {
        LocalDate from = Store.date(o.optString("from_date")), to = Store.date(o.optString("to_date")), today = LocalDate.now();
        return o.optString("status").equals("active") && (from == null || !today.isBefore(from)) && (to == null || !today.isAfter(to));
    }

    static JSONArray adminOffers(String shopId) {
        JSONArray out = new JSONArray();
        for (JSONObject a : st().t("admin_offers"))
            if (shopId == null || Store.strings(a.optJSONArray("shop_ids")).contains(shopId))
                out.put(copy(a, "off_id", "off_name", "off_upto", "off_percentage", "off_code"));
        return out;
    }

    /** A shop row with every key the home, search, wishlist and map screens read. */
    static JSONObject shopJson(JSONObject s, double[] at, String userId) {
        String id = s.optString("shop_id");
        JSONObject type = st().find("shop_types", "shop_type_id", s.optString("shop_type_id"));
        double[] rate = rating("shop_id", id);
        double d = distance(s, at);
        int offer = 0;
        for (JSONObject o : st().where("offers", "shop_id", id)) if (offerActive(o)) offer = Math.max(offer, (int) Store.num(o.optString("offers")));
        JSONArray admin = adminOffers(id);
        boolean wished = !blank(userId) && st().t("wishlists").stream().anyMatch(w -> w.optString("user_id").equals(userId) && w.optString("shop_id").equals(id));
        String phones = String.join(",", Store.strings(s.optJSONArray("phones")));
        JSONObject o = copy(s, "shop_id", "shop_type_id", "address", "locality_id", "sub_locality_id", "latitude", "longitude", "shop_name",
                "owner_user_id", "description", "working_type", "available_status", "sanitized", "approx_cost", "locality", "sub_locality",
                "views", "likes", "premium", "certification");
        return o.put("distance", Double.isNaN(d) ? "" : Store.money(d)).put("shop_type", type == null ? "" : type.optString("name"))
                .put("marker_path", st().base + "/images/marker_" + s.optString("shop_type_id") + ".png")
                .put("shop_working_days", workingDays(s)).put("status", "active")
                .put("total_score", String.valueOf(Math.round(rate[0] * 20))).put("total_rating", rate[1] == 0 ? "0" : String.format(Locale.ROOT, "%.1f", rate[0]))
                .put("reviews", String.valueOf((int) rate[1])).put("reviews_count", String.valueOf((int) rate[1]))
                .put("images_data", new JSONArray().put(new JSONObject().put("logo", s.optString("logo")).put("image", s.optString("image"))))
                .put("offer", String.valueOf(offer)).put("wishlist", wished ? "yes" : "no").put("shop_phone", phones).put("shop_ph_number", phones)
                .put("service_setting_list", new JSONArray(st().where("services", "shop_id", id).stream().map(x -> x.optString("name")).collect(Collectors.toList())))
                .put("admin_offer_avail", admin.length() > 0 ? "yes" : "no").put("admin_offers", admin);
    }

    private static List<JSONObject> byDistance(List<JSONObject> shops, double[] at) {
        Comparator<JSONObject> c = at == null ? Comparator.comparing(s -> s.optString("shop_name")) : Comparator.comparingDouble(s -> distance(s, at));
        return shops.stream().sorted(c).collect(Collectors.toList());
    }

    private static JSONArray shopsJson(List<JSONObject> shops, double[] at, String userId) {
        JSONArray a = new JSONArray();
        for (JSONObject s : byDistance(shops, at)) a.put(shopJson(s, at, userId));
        return a;
    }

    static JSONObject offerJson(JSONObject o) {
        JSONObject s = shop(o.optString("shop_id"));
        JSONArray services = new JSONArray();
        for (String sid : Store.strings(o.optJSONArray("services"))) {
            JSONObject v = service(sid);
            if (v != null) services.put(new JSONObject().put("name", v.optString("name")).put("service_setting_id", sid)
                    .put("price", v.optString("price")).put("path", v.optString("image", st().base + "/images/service_" + sid + ".png"))
                    .put("description", v.optString("description")));
        }
        return copy(o, "offers_id", "shop_id", "title", "description", "offers", "coupon_code", "from_date", "to_date", "status",
                "created_on", "created_by", "updated_on", "updated_by")
                .put("expiry_date", o.optString("to_date")).put("shop_name", s.optString("shop_name")).put("shop_logo", s.optString("logo"))
                .put("available_status", s.optString("available_status")).put("shop_ph_number", String.join(",", Store.strings(s.optJSONArray("phones"))))
                .put("services", services);
    }

    static Object dashboard(Server.Req q) {
        String uid = q.p("user_id");
        double[] at = where(q);
        double radius = st().settings().getDouble("nearby_km");
        JSONArray ads = new JSONArray(), types = new JSONArray(), tips = new JSONArray(), offers = new JSONArray(), stylists = new JSONArray();
        for (JSONObject a : st().t("advertisements"))
            if (a.optString("advertisement_for").equals("android") && a.optString("status").equals("active"))
                ads.put(copy(a, "advertisement_id", "name", "advertisement_type", "advertisement_for", "image", "path", "url", "created_on",
                        "created_by", "updated_on", "updated_by", "status"));
        for (JSONObject t : st().t("shop_types"))
            if (t.optString("status").equals("active")) types.put(copy(t, "shop_type_id", "name", "slug", "created_on", "status", "path").put("updated_on", t.optString("created_on")));
        for (JSONObject c : st().t("topic_categories"))
            tips.put(copy(c, "topic_category_id", "name", "slug", "created_on", "status", "path", "description").put("updated_on", c.optString("created_on")));
        for (JSONObject o : st().t("offers")) if (offerActive(o)) offers.put(offerJson(o));
        List<JSONObject> all = st().t("shops");
        for (JSONObject s : byDistance(st().where("shops", "shop_type_id", "6"), at))
            stylists.put(copy(s, "shop_id", "shop_type_id", "shop_name").put("images_data", shopJson(s, at, uid).getJSONArray("images_data")));
        Set<String> recent = new LinkedHashSet<>();
        for (JSONObject b : Booking.userBookings(uid)) recent.add(b.optString("shop_id"));
        List<JSONObject> nearby = at == null ? List.of() : all.stream().filter(s -> distance(s, at) <= radius).collect(Collectors.toList());
        JSONArray recentJson = new JSONArray();
        for (String id : recent) if (shop(id) != null) recentJson.put(shopJson(shop(id), at, uid));
        return new JSONObject().put("status", "success").put("message", "Dashboard")
                .put("advertisements", Store.listOrFalse(ads)).put("shop_type_list", Store.listOrFalse(types))
                .put("tipsTutorials", Store.listOrFalse(tips)).put("pending_review", Store.listOrFalse(Booking.pendingReviews(uid)))
                .put("nearby_shop_list", Store.listOrFalse(shopsJson(nearby, at, uid))).put("recent_shop_list", Store.listOrFalse(recentJson))
                .put("premium_shop_list", Store.listOrFalse(shopsJson(st().where("shops", "premium", "yes"), at, uid)))
                .put("offer_list", Store.listOrFalse(offers)).put("stylist_list", Store.listOrFalse(stylists))
                .put("upcoming_booking_list", Store.listOrFalse(Booking.upcoming(uid)));
    }

    /** Search: every filter the search, home and compare screens send; no filters lists every shop. */
    static Object shopList(Server.Req q) {
        double[] at = where(q);
        String text = q.p("search_parm").toLowerCase(Locale.ROOT);
        double radius = Store.num(q.p("radius"));
        if (Double.isNaN(radius) && q.p("search_algorithm").equals("required")) radius = st().settings().getDouble("nearby_km");
        double min = Store.num(q.p("min_price")), max = Store.num(q.p("max_price"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject s : st().t("shops")) {
            String id = s.optString("shop_id");
            List<JSONObject> services = st().where("services", "shop_id", id);
            JSONObject type = st().find("shop_types", "shop_type_id", s.optString("shop_type_id"));
            String hay = (s.optString("shop_name") + " " + s.optString("locality") + " " + s.optString("sub_locality") + " " + s.optString("address") + " "
                    + (type == null ? "" : type.optString("name")) + " "
                    + services.stream().map(v -> v.optString("name") + " " + v.optString("category")).collect(Collectors.joining(" "))).toLowerCase(Locale.ROOT);
            double cost = Store.num(s.optString("approx_cost"));
            if (!text.isEmpty() && !hay.contains(text)) continue;
            if (!blank(q.p("shop_type_id")) && !q.p("shop_type_id").equals(s.optString("shop_type_id"))) continue;
            if (!blank(q.p("shop_id")) && !q.p("shop_id").equals(id)) continue;
            if (q.p("premium_shops").equals("yes") && !s.optString("premium").equals("yes")) continue;
            if (!blank(q.p("certification")) && !q.p("certification").equals("no") && !s.optString("certification").equals("yes")) continue;
            if (!blank(q.p("main_service_id")) && services.stream().noneMatch(v -> v.optString("category_id").equals(q.p("main_service_id")))) continue;
            if ((!Double.isNaN(min) && cost < min) || (!Double.isNaN(max) && cost > max)) continue;
            if (!Double.isNaN(radius) && at != null && distance(s, at) > radius) continue;
            found.add(s);
        }
        if (found.isEmpty()) return fail("data_not_found", "No shops found");
        JSONArray shops = shopsJson(found, at, q.p("user_id"));
        if (!blank(q.p("shop_id"))) details(shops.getJSONObject(0), found.get(0));
        return ok("data_found", found.size() + " shop(s) found").put("shop", shops);
    }

    /** What one shop's details screen shows beyond a list row: facilities, weekly hours, reviews (newest first) and a gallery. */
    static void details(JSONObject o, JSONObject s) {
        List<String> fac = Store.strings(s.optJSONArray("facilities"));
        JSONArray facilities = new JSONArray(), timings = new JSONArray(), reviews = new JSONArray(), gallery = new JSONArray().put(s.optString("image"));
        for (JSONObject f : st().t("facilities"))
            if (fac.contains(f.optString("facility_id")))
                facilities.put(new JSONObject().put("facilities_id", f.optString("facility_id")).put("name", f.optString("name"))
                        .put("image", st().base + "/images/facility_" + f.optString("facility_id") + ".png"));
        for (java.time.DayOfWeek d : java.time.DayOfWeek.values()) {
            String day = d.getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH);
            JSONArray h = s.getJSONObject("hours").optJSONArray(day);
            timings.put(new JSONObject().put("day", day).put("time", h == null ? "Closed" : h.getString(0) + " - " + h.getString(1)));
        }
        for (JSONObject r : Store.newestFirst(st().where("reviews", "shop_id", s.optString("shop_id")), "created_on")) {
            JSONObject u = st().user(r.optString("user_id")), e = st().find("experts", "shop_experts_id", r.optString("shop_experts_id"));
            LocalDate on = Store.date(r.optString("created_on"));
            long days = on == null ? 0 : java.time.temporal.ChronoUnit.DAYS.between(on, LocalDate.now());
            reviews.put(new JSONObject().put("title", e == null ? s.optString("shop_name") : e.optString("name")).put("desc", r.optString("msg"))
                    .put("username", u == null ? "" : u.optString("name")).put("userimage", u == null ? "" : u.optString("profile_pic"))
                    .put("rating", r.optString("rate")).put("ago", days == 0 ? "Today" : days == 1 ? "1 day ago" : days + " days ago"));
        }
        for (JSONObject v : st().where("services", "shop_id", s.optString("shop_id")))
            gallery.put(st().base + "/images/service_" + v.optString("service_setting_id") + ".png");
        o.put("facilities", facilities).put("shop_timings", timings).put("shop_reviews", reviews).put("gallery", gallery);
    }

    static Object shopTypes(Server.Req q) {
        int limit = Store.count(q.p("page_limit"), 100), page = Store.count(q.p("page_number"), 1);
        List<JSONObject> types = st().t("shop_types");
        JSONArray out = new JSONArray();
        for (JSONObject t : types.subList(Math.min(types.size(), (page - 1) * limit), Math.min(types.size(), page * limit)))
            out.put(copy(t, "shop_type_id", "name", "path", "status"));
        return out.length() == 0 ? fail("data_not_found", "No more shop types") : ok("data_found", "Shop types").put("shop_types", out);
    }

    static Object compare(Server.Req q) {
        JSONObject s = shop(q.p("shop_id"));
        if (s == null) return fail("data_not_found", "Select a shop");
        double[] at = where(q);
        JSONObject j = shopJson(s, at, "");
        JSONArray pay = new JSONArray(), forWhom = new JSONArray(), facilities = new JSONArray();
        List<String> modes = Store.strings(s.optJSONArray("payment_modes")), fac = Store.strings(s.optJSONArray("facilities")), sf = Store.strings(s.optJSONArray("service_for"));
        for (JSONObject m : st().t("payment_modes")) pay.put(new JSONObject().put("name", m.optString("name")).put("status", modes.contains(m.optString("payment_mode_id")) ? "active" : "inactive"));
        for (JSONObject f : st().t("facilities")) facilities.put(new JSONObject().put("name", f.optString("name")).put("status", fac.contains(f.optString("facility_id")) ? "active" : "inactive"));
        for (Object g : st().seed.getJSONArray("service_for")) {
            String name = ((JSONObject) g).getString("name");
            forWhom.put(new JSONObject().put("name", name).put("status", sf.contains(name) ? "active" : "inactive"));
        }
        JSONObject c = new JSONObject().put("shop_name", j.get("shop_name")).put("shop_type", j.get("shop_type")).put("reviews_count", j.get("reviews"))
                .put("total_rating", j.get("total_rating")).put("distance", j.get("distance"))
                .put("payment_mode_data", pay).put("service_for_data", forWhom).put("facilites_data", facilities)
                .put("shop_logo", s.optString("logo")).put("rating_score", j.get("total_score"));
        return ok("data_found", "Compare").put("compare", new JSONArray().put(c));
    }

    static Object advertisement(Server.Req q) {
        JSONArray ads = new JSONArray(), topics = new JSONArray();
        for (JSONObject a : st().t("advertisements"))
            if (a.optString("status").equals("active") && (q.p("advertisement_for").isEmpty() || a.optString("advertisement_for").equals(q.p("advertisement_for"))))
                ads.put(copy(a, "advertisement_id", "name", "advertisement_type", "advertisement_for", "image", "path", "url", "created_on",
                        "created_by", "updated_on", "updated_by", "status"));
        for (JSONObject c : st().t("topic_categories"))
            topics.put(copy(c, "topic_category_id", "name", "slug", "created_on", "status", "path", "description").put("updated_on", c.optString("created_on")));
        return ok("data_found", "Advertisements").put("advertisements", ads).put("topic_list", topics);
    }

    /** One service of a shop with the prices worked out (discount is a percentage). */
    static JSONObject serviceJson(JSONObject v) {
        String id = v.optString("service_setting_id");
        double price = v.optDouble("price"), off = Math.round(price * v.optDouble("discount", 0)) / 100.0;
        boolean home = v.optBoolean("home"), pkg = v.optBoolean("package");
        JSONArray forWhom = new JSONArray();
        for (String name : Store.strings(v.optJSONArray("service_for")))
            for (Object g : st().seed.getJSONArray("service_for"))
                if (((JSONObject) g).getString("name").equals(name)) forWhom.put(new JSONObject((JSONObject) g, new String[]{"name", "image"}));
        boolean experts = !experts(v.optString("shop_id"), id).isEmpty();
        JSONObject o = new JSONObject().put("service_setting_id", id).put("service_id", v.optString("category_id")).put("sub_service_id", id)
                .put("name", v.optString("name")).put("shop_id", v.optString("shop_id")).put("price", Store.money(price))
                .put("image", "service_" + id + ".png").put("path", st().base + "/images/service_" + id + ".png")
                .put("time_duration", v.optInt("duration") + " mins").put("time_duration_in_mins", v.optString("duration"))
                .put("home_service", home ? "available" : "not_available").put("home_service_price", Store.money(price - off))
                .put("created_on", "2024-01-01 00:00:00").put("created_by", v.optString("shop_id")).put("updated_on", "2024-01-01 00:00:00")
                .put("updated_by", v.optString("shop_id")).put("status", "active").put("description", v.optString("description"))
                .put("is_package", pkg ? "1" : "0").put("is_home_service", home ? "1" : "0").put("service_name", v.optString("category"))
                .put("sub_service_name", v.optString("name")).put("main_service_name", v.optString("category")).put("main_service_id", v.optString("category_id"))
                .put("discount", v.optString("discount", "0")).put("discount_price", Store.money(off)).put("final_price", Store.money(price - off))
                .put("service_for", forWhom).put("is_expert_available", experts ? "yes" : "no");
        if (pkg) o.put("combo_services", v.optJSONArray("combo"));
        return o;
    }

    static Object serviceSetting(Server.Req q) {
        JSONArray out = new JSONArray();
        for (JSONObject v : st().where("services", "shop_id", q.p("shop_id"))) out.put(serviceJson(v));
        return out.length() == 0 ? fail("data_not_found", "No services were found for this shop") : ok("data_found", "Services").put("service_setting", out);
    }

    /** The experts of a shop who do a service (all of the shop's experts when no service is given). */
    static List<JSONObject> experts(String shopId, String serviceId) {
        return st().where("experts", "shop_id", shopId).stream().filter(e -> blank(serviceId) || e.optJSONArray("services").length() == 0
                || Store.strings(e.optJSONArray("services")).contains(serviceId)).collect(Collectors.toList());
    }

    static Object serviceExperts(Server.Req q) {
        JSONArray out = new JSONArray();
        for (JSONObject e : experts(q.p("shop_id"), q.p("service_setting_id")))
            out.put(copy(e, "shop_experts_id", "name", "phone", "shop_id", "gender").put("profile_pic_path", e.optString("image"))
                    .put("expert_rating_avg", String.format(Locale.ROOT, "%.1f", rating("shop_experts_id", e.optString("shop_experts_id"))[0])));
        return out.length() == 0 ? fail("data_not_found", "No experts available for this service") : ok("data_found", "Experts").put("shop_experts", out);
    }

    static Object userOffers(Server.Req q) {
        String shopId = blank(q.p("shop_id")) ? null : q.p("shop_id");
        JSONArray offers = new JSONArray();
        for (JSONObject o : st().t("offers"))
            if (offerActive(o) && (shopId == null || o.optString("shop_id").equals(shopId))) offers.put(offerJson(o));
        return ok("data_found", offers.length() + " offer(s)").put("offers", offers).put("admin_offers", adminOffers(shopId));
    }

    static Object wishlist(Server.Req q) {
        String uid = q.p("user_id");
        if (st().user(uid) == null) return fail("user_not_found", "Please log in to use your wishlist");
        if (q.post()) {
            if (shop(q.p("shop_id")) == null) return fail("data_not_found", "No such shop");
            JSONObject w = st().t("wishlists").stream().filter(x -> x.optString("user_id").equals(uid) && x.optString("shop_id").equals(q.p("shop_id"))).findFirst().orElse(null);
            if (w != null) {
                st().t("wishlists").remove(w);
                return ok("wishlist_removed", "Removed from your wishlist");
            }
            st().t("wishlists").add(new JSONObject().put("user_id", uid).put("shop_id", q.p("shop_id")).put("created_on", Store.now()));
            return ok("wishlist_added", "Added to your wishlist");
        }
        double[] at = where(q);
        JSONArray out = new JSONArray();
        for (JSONObject w : st().where("wishlists", "user_id", uid)) out.put(shopJson(shop(w.optString("shop_id")), at, uid));
        return out.length() == 0 ? fail("data_not_found", "Your wishlist is empty") : ok("data_found", "Wishlist").put("wishlist", out);
    }

    static Object stylistLocation(Server.Req q) {
        JSONObject e = st().find("experts", "shop_experts_id", q.p("stylist_id"));
        if (e == null || blank(e.optString("latitude"))) return fail("data_not_found", "Stylist has not updated the location yet");
        String[] at = Booking.visitInProgress(e.optString("shop_experts_id"));
        return ok("data_found", "Stylist location").put("locations", new JSONArray().put(new JSONObject()
                .put("lat", at != null ? at[0] : e.optString("latitude")).put("lon", at != null ? at[1] : e.optString("longitude")).put("updated_on", Store.now())));
    }

    static Object addReview(Server.Req q) {
        double rate = Store.num(q.p("rate"));
        if (st().user(q.p("user_id")) == null) return fail("user_not_found", "Please log in to rate");
        if (shop(q.p("shop_id")) == null) return fail("validation_errors", "No such shop");
        if (Double.isNaN(rate) || rate <= 0 || rate > 5) return fail("validation_errors", "Give a rating from 1 to 5");
        st().add("reviews", "review_id", new JSONObject().put("shop_id", q.p("shop_id")).put("shop_experts_id", q.p("shop_expert_id"))
                .put("service_setting_id", q.p("service_setting_id")).put("user_id", q.p("user_id")).put("rate", rate).put("msg", q.p("msg"))
                .put("booking_transaction_id", q.p("booking_completed")).put("created_on", Store.now()));
        JSONObject t = st().find("booking_transactions", "booking_transaction_id", q.p("booking_completed"));
        if (t != null) t.put("reviewed", true);
        return ok("review_added", "Thank you for your rating");
    }

    static Object notifyMe(Server.Req q) {
        JSONObject u = st().user(q.p("user_id"));
        String email = q.p("email").isEmpty() && u != null ? u.optString("email") : q.p("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("validation_errors", "Enter a valid email address");
        st().add("notify_requests", "notify_id", new JSONObject().put("user_id", q.p("user_id")).put("email", email).put("latitude", q.p("latitude"))
                .put("longitude", q.p("longitude")).put("city", q.p("city")).put("country", q.p("country")).put("area", q.p("area")).put("created_on", Store.now()));
        return ok("notify_saved", "We will email " + email + " when shops open near " + (blank(q.p("area")) ? "you" : q.p("area")));
    }

    static Object paymentModes(Server.Req q) {
        JSONObject s = shop(q.p("shop_id"));
        List<String> ids = s == null ? null : Store.strings(s.optJSONArray("payment_modes"));
        JSONArray out = new JSONArray();
        for (JSONObject m : st().t("payment_modes"))
            if (ids == null || ids.contains(m.optString("payment_mode_id")))
                out.put(new JSONObject().put("payment_mode_id", m.optString("payment_mode_id")).put("description", m.optString("name")).put("kind", m.optString("kind")));
        return ok("data_found", "Payment modes").put("payment_mode", out);
    }
}
