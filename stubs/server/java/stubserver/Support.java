// Stand-in for the app's backend API: FAQ, support tickets and chat, contact details, news, refer-and-earn, scoreboard.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Server.fail;
import static stubserver.Server.ok;

final class Support {
    private static Store st() { return Server.store; }

    static void routes(Map<String, Server.Handler> r) {
        r.put("/api/faq", q -> {
            JSONArray out = new JSONArray();
            for (JSONObject f : st().t("faq")) out.put(Shops.copy(f, "faq_id", "question", "answer"));
            return ok("data_found", "FAQ").put("faq", out);
        });
        r.put("/api/getTickets", Support::tickets);
        r.put("/api/create_ticket", Support::createTicket);
        r.put("/api/getTicketsMessage", Support::messages);
        r.put("/api/sendSupportMessage", Support::sendMessage);
        r.put("/api/contact_details", Support::contact);
        r.put("/api/news", Support::news);
        r.put("/api/clear_news", Support::clearNews);
        r.put("/api/share_option", Support::shareOption);
        r.put("/api/user_scoreboard", Support::scoreboard);
    }

    /** Adds a news item for one user (bookings, payments, wallet). */
    static void notify(String userId, String text) {
        st().add("news", "news_id", new JSONObject().put("user_id", userId).put("news", text).put("date_created", Store.now()));
    }


    static Object tickets(Server.Req q) {
        if (st().user(q.p("user_id")) == null) return fail("user_not_found", "Please log in to see your tickets");
        JSONArray out = new JSONArray();
        for (JSONObject t : Store.newestFirst(st().where("tickets", "user_id", q.p("user_id")), "added_on"))
            out.put(Shops.copy(t, "ticket_id", "user_id", "title", "description", "added_on", "status", "attachments"));
        return ok("data_found", out.length() + " ticket(s)").put("ticket_list", Store.listOrFalse(out));
    }

    /** Raises a ticket (for the missing create-support screen): user_id, title, description. */
    static Object createTicket(Server.Req q) {
        if (st().user(q.p("user_id")) == null) return fail("user_not_found", "Please log in to raise a ticket");
        if (q.p("title").isEmpty() || q.p("description").isEmpty()) return fail("validation_errors", "Enter a title and a description");
        JSONObject t = st().add("tickets", "ticket_id", new JSONObject().put("user_id", q.p("user_id")).put("title", q.p("title"))
                .put("description", q.p("description")).put("added_on", Store.now()).put("status", "1").put("attachments", ""));
        return ok("ticket_created", "Ticket raised").put("ticket_id", t.getString("ticket_id"));
    }

    private static JSONObject ticket(Server.Req q) {
        JSONObject t = st().find("tickets", "ticket_id", q.p("ticket_id"));
        return t != null && t.optString("user_id").equals(q.p("user_id")) ? t : null;
    }

    static Object messages(Server.Req q) {
        if (ticket(q) == null) return fail("data_not_found", "No such ticket");
        JSONArray out = new JSONArray();
        for (JSONObject m : Store.newestFirst(st().where("ticket_messages", "ticket_id", q.p("ticket_id")), "added_on"))
            out.put(Shops.copy(m, "message", "sender_id", "added_on"));
        return ok("data_found", "Messages").put("message_list", Store.listOrFalse(out));
    }

    static Object sendMessage(Server.Req q) {
        JSONObject t = ticket(q);
        if (t == null) return fail("data_not_found", "No such ticket");
        if (q.p("message").isEmpty()) return fail("validation_errors", "Write a message");
        st().add("ticket_messages", "message_id", new JSONObject().put("ticket_id", q.p("ticket_id")).put("sender_id", q.p("user_id"))
                .put("message", q.p("message")).put("added_on", Store.now()));
        t.put("status", "1");
        return ok("message_sent", "Message sent");
    }

    static Object contact(Server.Req q) {
        JSONObject c = st().seed.getJSONObject("contact");
        JSONArray phones = new JSONArray(), emails = new JSONArray(), addresses = new JSONArray();
        List<String> p = Store.strings(c.getJSONArray("phones")), e = Store.strings(c.getJSONArray("emails"));
        for (int i = 0; i < p.size(); i++) phones.put(new JSONObject().put("phone", p.get(i)).put("contact_phone_id", String.valueOf(i + 1)));
        for (int i = 0; i < e.size(); i++) emails.put(new JSONObject().put("email", e.get(i)).put("contact_email_id", String.valueOf(i + 1)));
        JSONArray a = c.getJSONArray("addresses");
        for (int i = 0; i < a.length(); i++) addresses.put(new JSONObject(a.getJSONObject(i).toMap()).put("contact_address_id", String.valueOf(i + 1)));
        return ok("data_found", "Contact details").put("phone_list", phones).put("email_list", emails).put("address_list", addresses);
    }

    static Object news(Server.Req q) {
        String uid = q.p("user_id");
        JSONObject cleared = st().find("news_cleared", "user_id", uid);
        String since = cleared == null ? "" : cleared.getString("cleared_on");
        JSONArray out = new JSONArray();
        for (JSONObject n : Store.newestFirst(st().t("news"), "date_created"))
            if ((n.optString("user_id").equals("0") || n.optString("user_id").equals(uid)) && n.optString("date_created").compareTo(since) > 0)
                out.put(Shops.copy(n, "news", "date_created"));
        return out.length() == 0 ? fail("data_not_found", "No news") : ok("data_found", "News").put("news_list", out);
    }

    static Object clearNews(Server.Req q) {
        if (st().user(q.p("user_id")) == null) return fail("user_not_found", "Please log in").put("action_type", "clear");
        st().t("news_cleared").removeIf(c -> c.optString("user_id").equals(q.p("user_id")));
        st().t("news_cleared").add(new JSONObject().put("user_id", q.p("user_id")).put("cleared_on", Store.now()));
        return ok("clear_success", "News cleared").put("action_type", "clear");
    }

    static Object shareOption(Server.Req q) {
        if (st().user(q.p("user_id")) == null) return fail("user_not_found", "Please log in to refer friends");
        JSONObject o = new JSONObject(st().seed.getJSONObject("share_option").toMap()).put("referral_code", "BMS" + q.p("user_id"));
        return ok("data_found", "Refer and earn").put("option", new JSONArray().put(o));
    }

    /** Points: 10 a completed service, 5 a published tip, 3 a review, 2 a poll vote, 1 a comment. */
    static int score(String userId) {
        int s = 0;
        for (JSONObject t : st().where("booking_transactions", "user_id", userId)) if (Booking.state(t).equals("completed")) s += 10;
        s += 5 * st().where("topics", "created_by", userId).stream().filter(t -> t.optString("topic_status").equals("active")).count();
        s += 3 * st().where("reviews", "user_id", userId).size() + 2 * st().where("poll_votes", "user_id", userId).size()
                + st().where("topic_comments", "user_id", userId).size();
        return s;
    }

    static Object scoreboard(Server.Req q) {
        JSONObject me = st().user(q.p("user_id"));
        if (me == null) return fail("user_not_found", "Please log in to see the scoreboard");
        JSONArray res = new JSONArray();
        st().t("users").stream().filter(u -> u.optBoolean("verified") && u.optString("status").equals("active"))
                .sorted(Comparator.comparingInt((JSONObject u) -> score(u.optString("user_id"))).reversed())
                .forEach(u -> res.put(new JSONObject().put("name", u.optString("name")).put("score", String.valueOf(score(u.optString("user_id"))))
                        .put("user_id", u.optString("user_id")).put("profile_pic", u.optString("profile_pic"))));
        return ok("data_found", "Scoreboard").put("data", new JSONObject().put("my_score", String.valueOf(score(q.p("user_id"))))
                .put("my_img", me.optString("profile_pic")).put("res", res));
    }
}
