// Stand-in for the app's backend API: polls (create with images, list, vote, delete) and reaction options.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.Server.fail;
import static stubserver.Server.ok;
import static stubserver.Store.blank;

final class Polls {
    /** Where the app loads reaction images from (Adapter_Poll_Reactions_List and friends). */
    static final String OPTION_IMAGES = "https://www.salon.example/uploads/poll/option/";

    private static Store st() { return Server.store; }

    static void routes(Map<String, Server.Handler> r) {
        r.put("/api/getPollList", Polls::pollList);
        r.put("/api/poll", Polls::polls);
        r.put("/api/poll_option", q -> {
            JSONArray out = new JSONArray();
            for (JSONObject o : st().t("poll_reactions"))
                out.put(Shops.copy(o, "option_id", "name", "image").put("path", OPTION_IMAGES + o.optString("image")));
            return ok("data_found", "Reactions").put("poll", out);
        });
        r.put("/api/votePoll", Polls::vote);
        r.put("/api/newPoll", Polls::create);
        r.put("/api/delete_poll", Polls::delete);
        r.put("/api/delete_new_poll", Polls::delete);
    }

    static boolean open(JSONObject p) {
        LocalDate end = Store.date(p.optString("end_date"));
        return end == null || !end.isBefore(LocalDate.now());
    }

    private static JSONObject creator(JSONObject p) {
        return st().user(p.optString("added_by")) == null ? new JSONObject().put("name", "Admin").put("profile_url", "") : Tips.author(p.optString("added_by"));
    }

    private static JSONArray gallery(JSONObject p) {
        JSONArray g = new JSONArray();
        for (String path : Store.strings(p.optJSONArray("gallery"))) g.put(new JSONObject().put("path", path));
        return g;
    }

    private static List<JSONObject> votes(JSONObject p) { return st().where("poll_votes", "poll_id", p.optString("poll_id")); }

    private static String optionName(JSONObject p, String optionId) {
        for (Object o : p.getJSONArray("options")) if (((JSONObject) o).optString("option_id").equals(optionId)) return ((JSONObject) o).optString("option_name");
        return null;
    }

    /** The shape of getPollList: options, who reacted with what, and the asking user's own choice. */
    static JSONObject pollJson(JSONObject p, String userId) {
        JSONArray options = new JSONArray(), reacted = new JSONArray(), mine = new JSONArray();
        for (Object o : p.getJSONArray("options"))
            options.put(new JSONObject().put("option_id", ((JSONObject) o).optString("option_id")).put("poll_id", p.optString("poll_id")).put("option_name", ((JSONObject) o).optString("option_name")));
        for (JSONObject v : votes(p)) {
            JSONObject u = st().user(v.optString("user_id"));
            reacted.put(new JSONObject().put("user_id", v.optString("user_id")).put("name", u == null ? "" : u.optString("name")).put("phone", u == null ? "" : u.optString("phone"))
                    .put("option_id", v.optString("option_id")).put("option_name", optionName(p, v.optString("option_id"))).put("poll_type", p.optString("poll_type")));
            if (v.optString("user_id").equals(userId)) mine.put(new JSONObject().put("option_id", v.optString("option_id")));
        }
        JSONObject c = creator(p);
        JSONObject o = Shops.copy(p, "poll_id", "title", "description", "added_by", "poll_type", "end_date", "created_on")
                .put("gallery", gallery(p)).put("profile_url", c.optString("profile_url")).put("creator_name", c.optString("name"))
                .put("poll_options", options).put("reacted_user", reacted).put("reacted_count", String.valueOf(reacted.length()));
        // Always sent (empty for a guest): Adapter_Polls parses it with no null check.
        return o.put("current_user_reacted", mine);
    }


    static Object pollList(Server.Req q) {
        List<JSONObject> polls = blank(q.p("added_by")) ? st().t("polls").stream().filter(Polls::open).collect(Collectors.toList())
                : st().where("polls", "added_by", q.p("added_by"));
        JSONArray out = new JSONArray();
        for (JSONObject p : Store.newestFirst(polls, "created_on")) out.put(pollJson(p, q.p("user_id")));
        return out.length() == 0 ? fail("data_not_found", "No polls yet") : ok("data_found", out.length() + " poll(s)").put("poll", out);
    }

    /** The shape of /api/poll (poll list and history screens): per option its vote count. */
    static Object polls(Server.Req q) {
        List<JSONObject> polls = blank(q.p("created_by")) ? st().t("polls") : st().where("polls", "added_by", q.p("created_by"));
        JSONArray out = new JSONArray();
        for (JSONObject p : Store.newestFirst(polls, "created_on")) {
            JSONArray options = new JSONArray();
            for (Object x : p.getJSONArray("options")) {
                JSONObject o = (JSONObject) x;
                long count = votes(p).stream().filter(v -> v.optString("option_id").equals(o.optString("option_id"))).count();
                options.put(new JSONObject().put("name", o.optString("option_name")).put("path", p.optString("poll_type").equals("2") ? OPTION_IMAGES + o.optString("option_name") : "")
                        .put("voted_count", String.valueOf(count)).put("option_transaction_id", o.optString("option_id")));
            }
            JSONObject c = creator(p);
            out.put(Shops.copy(p, "title", "description", "poll_id", "poll_type", "end_date").put("created_by", p.optString("added_by"))
                    .put("profile_url", c.optString("profile_url")).put("creator_name", c.optString("name")).put("gallery", gallery(p)).put("poll_option", options));
        }
        return (out.length() == 0 ? fail("data_not_found", "No polls yet") : ok("data_found", out.length() + " poll(s)")).put("poll", out);
    }

    static Object vote(Server.Req q) {
        JSONObject p = st().find("polls", "poll_id", q.p("poll_id"));
        if (st().user(q.p("user_id")) == null) return fail("validation_errors", "Please log in to vote");
        if (p == null || optionName(p, q.p("option_id")) == null) return fail("validation_errors", "No such poll option");
        if (!open(p)) return fail("poll_closed", "This poll has ended");
        st().t("poll_votes").removeIf(v -> v.optString("poll_id").equals(q.p("poll_id")) && v.optString("user_id").equals(q.p("user_id")));
        st().t("poll_votes").add(new JSONObject().put("poll_id", q.p("poll_id")).put("option_id", q.p("option_id")).put("user_id", q.p("user_id")));
        return ok("vote_success", "Thanks for voting");
    }

    private static boolean pngOrJpeg(byte[] b) {
        return b.length > 3 && ((b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') || (b[0] == (byte) 0xFF && b[1] == (byte) 0xD8));
    }

    /** Multipart: user_id, title, end_date, poll_type (1 options, 2 reactions, 3 yes/no), option_names CSV, poll_images[]. */
    static Object create(Server.Req q) {
        String type = q.p("poll_type");
        LocalDate end = Store.date(q.p("end_date"));
        List<String> options = Booking.csv(q.p("option_names"));
        List<Server.Upload> images = q.files("poll_images");
        if (st().user(q.p("user_id")) == null) return fail("validation_errors", "Please log in to create a poll");
        if (q.p("title").isEmpty()) return fail("validation_errors", "Enter the poll topic");
        if (end == null || end.isBefore(LocalDate.now())) return fail("validation_errors", "Choose an end date from today on");
        if (images.isEmpty() || !images.stream().allMatch(f -> pngOrJpeg(f.data))) return fail("validation_errors", "Attach PNG or JPEG images");
        List<String> reactions = st().t("poll_reactions").stream().map(r -> r.optString("image")).collect(Collectors.toList());
        boolean valid = type.equals("3") ? options.equals(List.of("yes", "no")) : type.equals("2") ? !options.isEmpty() && reactions.containsAll(options)
                : type.equals("1") && options.size() >= 2;
        if (!valid) return fail("validation_errors", "The options do not fit poll type " + type);
        long next = 0;
        for (JSONObject p : st().t("polls")) for (Object o : p.getJSONArray("options")) next = Math.max(next, ((JSONObject) o).optLong("option_id"));
        JSONArray opts = new JSONArray(), gallery = new JSONArray();
        for (String name : options) opts.put(new JSONObject().put("option_id", String.valueOf(++next)).put("option_name", name));
        for (Server.Upload f : images) gallery.put(st().saveUpload("poll", f.fileName, f.data[0] == (byte) 0x89 ? "image/png" : "image/jpeg", f.data));
        JSONObject p = st().add("polls", "poll_id", new JSONObject().put("title", q.p("title")).put("description", q.p("description")).put("added_by", q.p("user_id"))
                .put("poll_type", type).put("end_date", end.toString()).put("created_on", Store.now()).put("gallery", gallery).put("options", opts));
        return ok("poll_created", "Poll created").put("poll_id", p.getString("poll_id"));
    }

    static Object delete(Server.Req q) {
        JSONObject p = st().find("polls", "poll_id", q.p("poll_id"));
        if (p == null || !p.optString("added_by").equals(q.p("user_id"))) return fail("delete_failed", "Only the creator can delete this poll");
        st().t("polls").remove(p);
        st().t("poll_votes").removeIf(v -> v.optString("poll_id").equals(q.p("poll_id")));
        return ok("delete_success", "Poll deleted");
    }
}
