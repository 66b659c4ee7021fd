// Stand-in for the app's backend API: starts the HTTPS and HTTP listeners, routes requests, parses parameters.
//
// Run from the project root:  java -cp <classes>:<org.json jar> stubserver.Server [project-root]
// It reads stubs/server/seed.json and stubs/server/stub.p12 (password stubpass) and listens on 127.0.0.1,
// HTTPS on 443 and HTTP on 80 (env STUB_HTTPS_PORT / STUB_HTTP_PORT change them; 0 leaves one out).
// Every host the app names is the same server and the same data.
//
// Test-only paths (not part of the app's API; the app never calls them):
//   POST /stub/payment_outcome  order_status=Success [order_id=<gateway order id>]
//        The payment gateway stand-in answers "not paid" (order_status Failure) unless a test sets the
//        outcome here: for that order id, or, without order_id, for the next transaction only.
//   GET  /stub/last_sms?mobile=<10 digits>   the last SMS sent to that number: {mobile, message, otp, sent_on}
//   POST /stub/expire_tokens                 every token issued so far expires now
//   POST /stub/token_ttl?seconds=<n>         lifetime of the tokens issued from now on
//   POST /stub/hold?path=<API path>          answers to that path wait until it is released; says how many wait now
//   POST /stub/release?path=<API path>       lets them go
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import org.json.JSONObject;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Server {
    interface Handler { Object handle(Req q) throws Exception; }

    /** A non-JSON answer (images, HTML pages, plain text). */
    static final class Raw {
        final int code; final String type; final byte[] body;
        Raw(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
        static Raw text(int code, String type, String s) { return new Raw(code, type, s.getBytes(StandardCharsets.UTF_8)); }
    }

    /** One uploaded file part of a multipart request. */
    static final class Upload {
        final String fileName, type; final byte[] data;
        Upload(String fileName, String type, byte[] data) { this.fileName = fileName; this.type = type; this.data = data; }
    }

    /** A request: query-string, form-encoded and multipart parameters merged, first value wins. */
    static final class Req {
        final String method, host, path, auth;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, List<Upload>> uploads = new LinkedHashMap<>();

        Req(String method, String host, String path, String auth) { this.method = method; this.host = host; this.path = path; this.auth = auth; }

        boolean post() { return method.equals("POST"); }

        /** The parameter, trimmed; "" when absent. */
        String p(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() || v.get(0) == null ? "" : v.get(0).trim();
        }

        /** Values sent as name, name[] or name[0], name[1], ... */
        List<String> all(String name) {
            List<String> out = new ArrayList<>();
            params.forEach((k, v) -> { if (k.equals(name) || k.startsWith(name + "[")) out.addAll(v); });
            return out;
        }

        List<Upload> files(String name) {
            List<Upload> out = new ArrayList<>();
            uploads.forEach((k, v) -> { if (k.equals(name) || k.startsWith(name + "[")) out.addAll(v); });
            return out;
        }

        void add(String k, String v) { params.computeIfAbsent(k, x -> new ArrayList<>()).add(v); }
    }

    static Store store;
    /** Held API paths, each with the number of requests waiting on it. */
    static final Map<String, Integer> held = new HashMap<>();
    static final Map<String, Handler> routes = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Path root = Path.of(args.length > 0 ? args[0] : ".");
        Path dir = Files.exists(root.resolve("seed.json")) ? root : root.resolve("stubs/server");
        store = new Store(dir.resolve("seed.json"));
        Account.routes(routes);
        Shops.routes(routes);
        Booking.routes(routes);
        Payment.routes(routes);
        Tips.routes(routes);
        Polls.routes(routes);
        Support.routes(routes);

        int httpsPort = Integer.parseInt(System.getenv().getOrDefault("STUB_HTTPS_PORT", "443"));
        int httpPort = Integer.parseInt(System.getenv().getOrDefault("STUB_HTTP_PORT", "80"));
        if (httpsPort > 0) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(dir.resolve("stub.p12").toFile())) { ks.load(in, "stubpass".toCharArray()); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(ks, "stubpass".toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ctx));
            start(s);
        }
        if (httpPort > 0) start(HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0));
        System.out.println("stand-in backend ready: https " + httpsPort + ", http " + httpPort + ", seed " + dir.resolve("seed.json"));
    }

    private static void start(HttpServer s) {
        s.createContext("/", Server::exchange);
        s.setExecutor(Executors.newCachedThreadPool());
        s.start();
    }

    private static void exchange(HttpExchange ex) {
        try (ex) {
            Object out;
            try {
                Req q = parse(ex);
                String query = ex.getRequestURI().getRawQuery();
                System.out.println(q.method + " " + q.host + q.path + (query == null ? "" : "?" + query));
                out = route(q);
            } catch (Exception e) {
                e.printStackTrace();
                out = new Raw(500, "application/json", fail("server_error", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
            }
            Raw r = out instanceof Raw ? (Raw) out
                    : new Raw(200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().add("Content-Type", r.type);
            ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
            if (r.body.length > 0) ex.getResponseBody().write(r.body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static Object route(Req q) throws Exception {
        String path = q.path.replaceAll("/{2,}", "/");
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        if (path.startsWith("/stub/")) return admin(path, q);
        synchronized (held) {
            if (held.containsKey(path)) held.merge(path, 1, Integer::sum);
            while (held.containsKey(path)) held.wait();
        }
        Handler h = routes.get(path);
        synchronized (store) {
            if (h != null) {
                if (path.startsWith("/api/") && !path.equals("/api/get_token") && expired(q.auth))
                    return fail("token_expired", "Your session token has expired, please refresh it");
                return h.handle(q);
            }
            if (path.startsWith("/receipts/")) return Booking.receipt(path);
            if (path.startsWith("/uploads/") && store.files.containsKey(path))
                return new Raw(200, store.fileTypes.get(path), store.files.get(path));
            if ((path.startsWith("/images/") || path.startsWith("/uploads/")) && path.matches(".*\\.(png|jpe?g|gif|webp)"))
                return new Raw(200, "image/png", png(path.substring(path.lastIndexOf('/') + 1)));
        }
        return new Raw(404, "application/json", fail("not_found", "No such path: " + path).toString().getBytes(StandardCharsets.UTF_8));
    }

    /** True only for a token this server issued whose time has passed; other values ("null", none) pass. */
    static boolean expired(String auth) {
        if (auth == null || !auth.startsWith("Bearer")) return false;
        Long until = store.tokens.get(auth.substring(6).trim());
        return until != null && until < System.currentTimeMillis();
    }

    private static Object admin(String path, Req q) {
        synchronized (store) {
            switch (path) {
                case "/stub/payment_outcome":
                    return Payment.setOutcome(q.p("order_id"), q.p("order_status"));
                case "/stub/last_sms":
                    for (int i = store.sms.size() - 1; i >= 0; i--)
                        if (store.sms.get(i).getString("mobile").equals(q.p("mobile")) || q.p("mobile").isEmpty()) return store.sms.get(i);
                    return fail("not_found", "No SMS sent to " + q.p("mobile"));
                case "/stub/expire_tokens":
                    store.tokens.replaceAll((k, v) -> System.currentTimeMillis() - 1);
                    return ok("tokens_expired", store.tokens.size() + " token(s) expired");
                case "/stub/token_ttl":
                    store.tokenTtlSeconds = Store.count(q.p("seconds"), (int) store.tokenTtlSeconds);
                    return ok("ttl_set", "New tokens live " + store.tokenTtlSeconds + " s");
                case "/stub/hold":
                    synchronized (held) {
                        held.putIfAbsent(q.p("path"), 0);
                        return ok("held", String.valueOf(held.get(q.p("path"))));
                    }
                case "/stub/release":
                    synchronized (held) {
                        held.remove(q.p("path"));
                        held.notifyAll();
                        return ok("released", q.p("path"));
                    }
                default:
                    return fail("not_found", "No such stub path");
            }
        }
    }

    // ---- answers ----

    static JSONObject ok(String response, String message) {
        return new JSONObject().put("status", "success").put("response", response).put("message", message);
    }

    static JSONObject fail(String response, String message) {
        return new JSONObject().put("status", "failure").put("response", response).put("message", message);
    }

    /** A small solid-colour PNG whose colour follows from the name. */
    static byte[] png(String name) {
        int h = name.hashCode(), w = 48;
        byte[] rgb = {(byte) (60 + (h & 0x9f)), (byte) (60 + ((h >> 8) & 0x9f)), (byte) (60 + ((h >> 16) & 0x9f))};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < w; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) raw.write(rgb, 0, 3);
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[65536];
        byte[] idat = Arrays.copyOf(buf, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(int4(data.length));
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(int4((int) crc.getValue()));
    }

    private static byte[] int4(int v) { return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v}; }

    // ---- parameters ----

    static Req parse(HttpExchange ex) throws Exception {
        String host = ex.getRequestHeaders().getFirst("Host");
        Req q = new Req(ex.getRequestMethod().toUpperCase(), host == null ? "" : host, ex.getRequestURI().getPath(),
                ex.getRequestHeaders().getFirst("Authorization"));
        form(ex.getRequestURI().getRawQuery(), q);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) multipart(body, m.group(1), q);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), q);
        }
        return q;
    }

    private static void form(String s, Req q) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            q.add(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req q) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), file = attr(head, "filename");
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n;]+)").matcher(head);
            if (name != null) {
                if (file == null) q.add(name, new String(data, StandardCharsets.UTF_8));
                else q.uploads.computeIfAbsent(name, x -> new ArrayList<>()).add(new Upload(file, ct.find() ? ct.group(1).trim() : "", data));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
