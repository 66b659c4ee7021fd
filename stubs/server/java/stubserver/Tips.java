// Stand-in for the app's backend API: tips and tutorials (topics), categories, uploads, likes, comments, interests.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static stubserver.Server.fail;
import static stubserver.Server.ok;
import static stubserver.Store.blank;

final class Tips {
    private static Store st() { return Server.store; }

    static void routes(Map<String, Server.Handler> r) {
        r.put("/api/topic", q -> q.post() ? create(q) : list(q));
        r.put("/api/topic-category", Tips::categories);
        r.put("/api/topic-sub-category", Tips::subCategories);
        r.put("/api/topic_likes", Tips::like);
        r.put("/api/topic_comments", q -> q.post() ? addComment(q) : comments(q));
        r.put("/api/delete_topic", Tips::deleteTopic);
        r.put("/api/remove_topic_attachment", Tips::removeAttachment);
        r.put("/api/myintrest", q -> q.post() ? saveInterests(q) : interests(q));
        r.put("/topic_details", Tips::detailsPage);
    }

    static JSONObject author(String userId) {
        JSONObject u = st().user(userId);
        return u == null ? new JSONObject().put("name", "Salon Team").put("phone", "").put("profile_url", st().base + "/images/salon_team.png")
                : new JSONObject().put("name", u.optString("name")).put("phone", u.optString("whatsapp_number")).put("profile_url", u.optString("profile_pic"));
    }

    /** A topic with its attachments grouped the way every tips screen parses them. */
    static JSONObject topicJson(JSONObject t, String userId) {
        String id = t.optString("topic_id"), type = t.optString("attachment_type");
        JSONObject cat = st().find("topic_categories", "topic_category_id", t.optString("topic_category_id"));
        JSONObject sub = st().find("topic_sub_categories", "topic_sub_category_id", t.optString("topic_sub_category_id"));
        // Every kind's key is present (the image tips list reads local_image of any tip); only the tip's own kind has items.
        JSONObject data = new JSONObject().put("documents", new JSONArray()).put("local_image", new JSONArray()).put("local_video", new JSONArray()).put("youtube_link", new JSONArray());
        for (Object o : t.getJSONArray("attachments")) {
            JSONObject a = (JSONObject) o;
            String kind = a.optString("kind");
            if (kind.equals("documents") || kind.equals(type)) data.getJSONArray(kind).put(new JSONObject(a, "topic_attachments_id", "path", "file_name"));
        }
        List<JSONObject> likes = st().where("topic_likes", "topic_id", id);
        JSONObject share = st().seed.getJSONObject("share_option");
        return Shops.copy(t, "topic_id", "topic_title", "topic_description", "topic_status", "attachment_type", "topic_category_id", "topic_sub_category_id",
                "approve_status", "approve_message", "approve_date", "views", "created_by", "created_on")
                .put("topic_category", cat == null ? "" : cat.optString("name")).put("topic_sub_category", sub == null ? "" : sub.optString("name"))
                .put("likes", String.valueOf(likes.size())).put("liked", likes.stream().anyMatch(l -> l.optString("user_id").equals(userId)) ? "yes" : "no")
                .put("schedule_topic", "no").put("schedule_date", "")
                .put("attachment_data", new JSONArray().put(data))
                .put("topic_details_path", st().base + "/topic_details?topic_id=" + id + "&topic_category_id=" + t.optString("topic_category_id"))
                .put("website_link", share.optString("website_link")).put("android_link", share.optString("android_link")).put("ios_link", share.optString("ios_link"))
                .put("managed_user", new JSONArray().put(new JSONObject().put("created_user", new JSONArray().put(author(t.optString("created_by"))))));
    }

    static Object list(Server.Req q) {
        String uid = q.p("user_id"), text = q.p("search_parm").toLowerCase(Locale.ROOT);
        List<JSONObject> found = st().t("topics").stream().filter(t -> {
            if (!q.p("topic_id").isEmpty()) return t.optString("topic_id").equals(q.p("topic_id"));
            if (!q.p("created_by").isEmpty()) return t.optString("created_by").equals(q.p("created_by"));
            return t.optString("topic_status").equals("active") && t.optString("approve_status").equals("approved")
                    && (blank(q.p("topic_category_id")) || t.optString("topic_category_id").equals(q.p("topic_category_id")))
                    && (blank(q.p("topic_sub_category_id")) || t.optString("topic_sub_category_id").equals(q.p("topic_sub_category_id")))
                    && t.optString("topic_title").toLowerCase(Locale.ROOT).contains(text);
        }).sorted(q.p("order_by_view_count").startsWith("true") ? Comparator.comparingLong((JSONObject t) -> t.optLong("views")).reversed()
                : Comparator.comparing((JSONObject t) -> t.optString("created_on")).reversed()).collect(Collectors.toList());
        if (found.isEmpty() && q.p("created_by").isEmpty()) return fail("data_not_found", "No tips found");
        JSONArray out = new JSONArray();
        for (JSONObject t : found) {
            if (!q.p("topic_id").isEmpty()) t.put("views", t.optLong("views") + 1);
            out.put(topicJson(t, uid));
        }
        return ok("data_found", out.length() + " tip(s)").put("topic", out);
    }

    private static long nextAttachmentId() {
        long max = 0;
        for (JSONObject t : st().t("topics")) for (Object o : t.getJSONArray("attachments")) max = Math.max(max, ((JSONObject) o).optLong("topic_attachments_id"));
        return max + 1;
    }

    private static void attach(JSONObject t, String kind, String key, String value) {
        t.getJSONArray("attachments").put(new JSONObject().put("topic_attachments_id", String.valueOf(nextAttachmentId())).put("kind", kind).put(key, value));
    }

    /** Multipart upload of a new tip with images, a video or a YouTube link, and an optional PDF. */
    static Object create(Server.Req q) {
        if (!q.p("topic_id").isEmpty()) return update(q);
        String type = q.p("attachment_type");
        JSONObject sub = st().find("topic_sub_categories", "topic_sub_category_id", q.p("topic_sub_category_id"));
        if (st().user(q.p("user_id")) == null) return fail("validation_errors", "Please log in to post a tip").put("action_type", "insert");
        if (sub == null || !sub.optString("topic_category_id").equals(q.p("topic_category_id")))
            return fail("validation_errors", "Select a category and a sub category").put("action_type", "insert");
        if (q.p("topic_title").isEmpty() || q.p("topic_description").isEmpty()) return fail("validation_errors", "Enter a title and a description").put("action_type", "insert");
        List<Server.Upload> images = q.files("topic_images"), videos = q.files("topic_video");
        String youtube = youtubeId(q.p("topic_youtube_url"));
        boolean ready = type.equals("local_image") ? !images.isEmpty() : type.equals("local_video") ? !videos.isEmpty() : type.equals("youtube_link") && youtube != null;
        if (!ready) return fail("validation_errors", "Attach " + (type.equals("local_image") ? "at least one image" : type.equals("local_video") ? "a video" : "a valid YouTube link")).put("action_type", "insert");
        JSONObject t = st().add("topics", "topic_id", new JSONObject().put("topic_title", q.p("topic_title")).put("topic_description", q.p("topic_description"))
                .put("topic_category_id", q.p("topic_category_id")).put("topic_sub_category_id", q.p("topic_sub_category_id")).put("attachment_type", type)
                .put("created_by", q.p("user_id")).put("topic_status", "active").put("approve_status", "approved").put("approve_message", "Published")
                .put("approve_date", Store.now()).put("views", 0).put("created_on", Store.now()).put("attachments", new JSONArray()));
        for (Server.Upload f : images) attach(t, "local_image", "path", st().saveUpload("topics", f.fileName, f.type, f.data));
        for (Server.Upload f : videos) attach(t, "local_video", "path", st().saveUpload("topics", f.fileName, f.type.isEmpty() ? "video/mp4" : f.type, f.data));
        if (type.equals("youtube_link")) attach(t, "youtube_link", "file_name", youtube);
        for (Server.Upload f : q.files("topic_documents")) attach(t, "documents", "path", st().saveUpload("topics", f.fileName, "application/pdf", f.data));
        return ok("topic_created", "Your tip \"" + q.p("topic_title") + "\" is published").put("action_type", "insert").put("topic_id", t.getString("topic_id"));
    }

    /** A new title and description for a tip (Activity_TipsEdit), by its author only. */
    static Object update(Server.Req q) {
        JSONObject t = st().find("topics", "topic_id", q.p("topic_id"));
        if (t == null || !t.optString("created_by").equals(q.p("user_id"))) return fail("validation_errors", "Only the author can edit this tip").put("action_type", "update");
        if (q.p("topic_title").isEmpty() || q.p("topic_description").isEmpty()) return fail("validation_errors", "Enter a title and a description").put("action_type", "update");
        t.put("topic_title", q.p("topic_title")).put("topic_description", q.p("topic_description"));
        return ok("topic_updated", "Your tip is updated").put("action_type", "update").put("topic_id", t.optString("topic_id"));
    }

    /** The video id of a YouTube link (watch?v=, youtu.be/, embed/), or null. */
    static String youtubeId(String url) {
        Matcher m = Pattern.compile("(?:v=|youtu\\.be/|embed/|shorts/)([A-Za-z0-9_-]{6,})").matcher(url);
        return m.find() ? m.group(1) : url.matches("[A-Za-z0-9_-]{6,}") ? url : null;
    }

    static Object categories(Server.Req q) {
        JSONArray out = new JSONArray();
        for (JSONObject c : st().t("topic_categories")) out.put(Shops.copy(c, "topic_category_id", "name", "slug", "path", "description", "status"));
        return ok("data_found", "Categories").put("topic_categorys", out);
    }

    static Object subCategories(Server.Req q) {
        JSONArray out = new JSONArray();
        for (JSONObject s : st().t("topic_sub_categories"))
            if (blank(q.p("topic_category_id")) || s.optString("topic_category_id").equals(q.p("topic_category_id")))
                out.put(Shops.copy(s, "topic_sub_category_id", "topic_category_id", "name", "description", "path"));
        return out.length() == 0 ? fail("data_not_found", "No sub categories") : ok("data_found", "Sub categories").put("topic_sub_categorys", out);
    }

    static Object like(Server.Req q) {
        if (st().user(q.p("user_id")) == null) return fail("validation_errors", "Please log in to like tips");
        if (st().find("topics", "topic_id", q.p("topic_id")) == null) return fail("data_not_found", "No such tip");
        JSONObject l = st().t("topic_likes").stream().filter(x -> x.optString("user_id").equals(q.p("user_id")) && x.optString("topic_id").equals(q.p("topic_id"))).findFirst().orElse(null);
        if (l != null) {
            st().t("topic_likes").remove(l);
            return ok("unliked", "Like removed");
        }
        st().t("topic_likes").add(new JSONObject().put("user_id", q.p("user_id")).put("topic_id", q.p("topic_id")).put("created_on", Store.now()));
        return ok("liked", "You liked this tip");
    }

    static String ago(String timestamp) {
        long m = Duration.between(LocalDateTime.parse(timestamp, Store.TS), LocalDateTime.now()).toMinutes();
        return m < 1 ? "just now" : m < 60 ? m + " minute(s) ago" : m < 1440 ? m / 60 + " hour(s) ago" : m / 1440 + " day(s) ago";
    }

    static Object comments(Server.Req q) {
        JSONArray out = new JSONArray();
        for (JSONObject c : Store.newestFirst(st().where("topic_comments", "topic_id", q.p("topic_id")), "created_on")) {
            JSONObject a = author(c.optString("user_id"));
            out.put(new JSONObject().put("topic_comments_id", c.optString("topic_comments_id")).put("user_name", a.getString("name"))
                    .put("profile_url", a.getString("profile_url")).put("topic_comments", c.optString("topic_comments")).put("posted_ago", ago(c.optString("created_on"))));
        }
        return out.length() == 0 ? fail("data_not_found", "No comments yet") : ok("data_found", "Comments").put("topic_comments", out);
    }

    static Object addComment(Server.Req q) {
        if (st().user(q.p("user_id")) == null) return fail("validation_errors", "Please log in to comment");
        if (st().find("topics", "topic_id", q.p("topic_id")) == null) return fail("data_not_found", "No such tip");
        if (q.p("topic_comments").isEmpty()) return fail("validation_errors", "Write a comment");
        st().add("topic_comments", "topic_comments_id", new JSONObject().put("topic_id", q.p("topic_id")).put("user_id", q.p("user_id"))
                .put("topic_comments", q.p("topic_comments")).put("created_on", Store.now()));
        return ok("comment_added", "Comment posted");
    }

    /** Deletes a tip (delete_operation=permanent) or switches it active/inactive (status=...), for its author only. */
    static Object deleteTopic(Server.Req q) {
        JSONObject t = st().find("topics", "topic_id", q.p("topic_id"));
        if (t == null || !t.optString("created_by").equals(q.p("user_id"))) return fail("delete_failed", "Only the author can change this tip");
        if (q.p("delete_operation").equals("permanent")) {
            st().t("topics").remove(t);
            st().t("topic_likes").removeIf(l -> l.optString("topic_id").equals(q.p("topic_id")));
            st().t("topic_comments").removeIf(c -> c.optString("topic_id").equals(q.p("topic_id")));
            return ok("delete_success", "Tip deleted");
        }
        if (!q.p("status").equals("active") && !q.p("status").equals("inactive")) return fail("validation_errors", "Send status active or inactive");
        t.put("topic_status", q.p("status"));
        return ok("status_updated", q.p("status").equals("active") ? "Tip activated" : "Tip deactivated");
    }

    static Object removeAttachment(Server.Req q) {
        for (JSONObject t : st().t("topics")) {
            JSONArray a = t.getJSONArray("attachments");
            for (int i = 0; i < a.length(); i++)
                if (a.getJSONObject(i).optString("topic_attachments_id").equals(q.p("topic_attachments_id"))) {
                    a.remove(i);
                    return ok("delete_success", "Image removed");
                }
        }
        return fail("delete_failed", "No such attachment");
    }

    static Object interests(Server.Req q) {
        List<String> mine = st().where("interests", "user_id", q.p("user_id")).stream().map(i -> i.optString("topic_sub_category_id")).collect(Collectors.toList());
        JSONArray out = new JSONArray();
        for (JSONObject s : st().t("topic_sub_categories"))
            out.put(new JSONObject().put("topic_sub_category_id", s.optString("topic_sub_category_id")).put("name", s.optString("name"))
                    .put("status", mine.contains(s.optString("topic_sub_category_id")) ? "active" : "inactive"));
        return ok("data_found", "Interests").put("myintrest", out);
    }

    static Object saveInterests(Server.Req q) {
        if (st().user(q.p("user_id")) == null) return fail("validation_errors", "Please log in to save interests");
        List<String> ids = q.all("topic_sub_category_id");
        if (ids.isEmpty()) return fail("validation_errors", "Please select any Interest");
        for (String id : ids) if (st().find("topic_sub_categories", "topic_sub_category_id", id) == null) return fail("validation_errors", "Unknown interest " + id);
        st().t("interests").removeIf(i -> i.optString("user_id").equals(q.p("user_id")));
        for (String id : ids) st().t("interests").add(new JSONObject().put("user_id", q.p("user_id")).put("topic_sub_category_id", id));
        return ok("interest_saved", ids.size() + " interest(s) saved");
    }

    /** The web page a shared tip link opens. */
    static Object detailsPage(Server.Req q) {
        JSONObject t = st().find("topics", "topic_id", q.p("topic_id"));
        if (t == null) return Server.Raw.text(404, "text/html", "<p>No such tip</p>");
        StringBuilder h = new StringBuilder("<html><body><h2>").append(t.optString("topic_title")).append("</h2><p>").append(t.optString("topic_description")).append("</p>");
        for (Object o : t.getJSONArray("attachments"))
            if (((JSONObject) o).has("path")) h.append("<p><a href=\"").append(((JSONObject) o).getString("path")).append("\">").append(((JSONObject) o).getString("path")).append("</a></p>");
        return Server.Raw.text(200, "text/html; charset=utf-8", h.append("</body></html>").toString());
    }
}
