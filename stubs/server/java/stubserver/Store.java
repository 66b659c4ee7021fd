// Stand-in for the app's backend API: the one in-memory data store behind every host, loaded from seed.json.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/** Tables are lists of JSON rows keyed by name; seed arrays become tables, seed objects settings. */
final class Store {
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final SecureRandom RANDOM = new SecureRandom();

    final JSONObject seed;
    final String base;
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, Long> seq = new HashMap<>();
    /** Issued tokens and the time (epoch ms) each one expires. */
    final Map<String, Long> tokens = new HashMap<>();
    long tokenTtlSeconds;
    /** Uploaded files by URL path, served back by the server. */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    /** Every SMS the server "sent", oldest first. */
    final List<JSONObject> sms = new ArrayList<>();

    Store(Path seedFile) throws Exception {
        seed = new JSONObject(Files.readString(seedFile));
        for (String key : seed.keySet()) {
            Object v = seed.get(key);
            if (v instanceof JSONArray && ((JSONArray) v).optJSONObject(0) != null) {
                List<JSONObject> rows = t(key);
                for (Object o : (JSONArray) v) rows.add((JSONObject) o);
            }
        }
        base = settings().getString("base_url");
        tokenTtlSeconds = settings().getLong("token_ttl_seconds");
    }

    JSONObject settings() { return seed.getJSONObject("settings"); }

    List<JSONObject> t(String table) { return tables.computeIfAbsent(table, k -> new ArrayList<>()); }

    JSONObject find(String table, String key, String value) {
        if (value == null) return null;
        for (JSONObject r : t(table)) if (value.equals(r.optString(key))) return r;
        return null;
    }

    List<JSONObject> where(String table, String key, String value) {
        return t(table).stream().filter(r -> r.optString(key).equals(value)).collect(Collectors.toList());
    }

    /** Adds a row under the table's next id; ids are never reused, deleted rows included. */
    JSONObject add(String table, String idKey, JSONObject row) {
        long next = seq.computeIfAbsent(table, k -> t(table).stream().mapToLong(r -> r.optLong(idKey, 0)).max().orElse(0)) + 1;
        seq.put(table, next);
        row.put(idKey, String.valueOf(next));
        t(table).add(row);
        return row;
    }

    JSONObject user(String userId) { return blank(userId) ? null : find("users", "user_id", userId); }

    JSONObject userByPhone(String phone) { return blank(phone) ? null : find("users", "phone", phone); }

    /** Records an SMS the real backend would send, and prints it to the log. */
    void sendSms(String mobile, String text, String otp) {
        sms.add(new JSONObject().put("mobile", mobile).put("message", text).put("otp", otp).put("sent_on", now()));
        System.out.println("SMS to " + mobile + ": " + text);
    }

    String newOtp() { return String.format("%04d", RANDOM.nextInt(10000)); }

    /** Saves an uploaded file and answers the URL it is served back under. */
    String saveUpload(String area, String fileName, String type, byte[] data) {
        String name = fileName.substring(fileName.replace('\\', '/').lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/uploads/" + area + "/" + (files.size() + 1) + "_" + (name.isEmpty() ? "file" : name);
        files.put(path, data);
        fileTypes.put(path, type == null || type.isEmpty() ? "application/octet-stream" : type);
        return base + path;
    }

    // ---- small helpers shared by the areas ----

    static boolean blank(String s) { return s == null || s.trim().isEmpty() || s.trim().equals("null"); }

    static String now() { return LocalDateTime.now().format(TS); }

    static LocalDate date(String s) {
        if (blank(s)) return null;
        try {
            String[] p = s.trim().split("-");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].substring(0, Math.min(2, p[2].length()))));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static double num(String s) {
        try { return Double.parseDouble(s.trim()); } catch (RuntimeException e) { return Double.NaN; }
    }

    /** A positive whole number from a parameter, or the default. */
    static int count(String s, int def) {
        double v = num(s == null ? "" : s);
        return Double.isNaN(v) || v < 1 ? def : (int) v;
    }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    /** Great-circle distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Newest first by a timestamp key; rows added later come first among equal timestamps. */
    static List<JSONObject> newestFirst(List<JSONObject> rows, String key) {
        List<JSONObject> out = new ArrayList<>(rows);
        java.util.Collections.reverse(out);
        out.sort(java.util.Comparator.comparing((JSONObject r) -> r.optString(key)).reversed());
        return out;
    }

    static List<String> strings(JSONArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) for (int i = 0; i < a.length(); i++) out.add(a.optString(i));
        return out;
    }

    /** JSON "false" where the app expects an array or the literal false for "none". */
    static Object listOrFalse(JSONArray a) { return a.length() == 0 ? "false" : a; }
}
