/*
 * Opens one HttpURLConnection per call. The params are form-encoded once and then either appended
 * to the URL or written as the body. The status code picks the input or error stream, and the
 * whole body is read into memory and parsed. Every exception, including a body that is not a JSON
 * object, is swallowed into a null return.
 */
package com.talvedor.bookmystyles.Utilities;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Blocking HTTP helper for the API: GET sends the params in the query string, POST sends them
 * form-encoded (UTF-8), and a non-empty header value goes out as Authorization. The answer is the
 * parsed JSON object, or null when there is none. Callers run it in doInBackground.
 */
public class JSONParser {

    public JSONObject makeHttpRequest(String url, String method, List<? extends NameValuePair> params, String header) {
        HttpURLConnection conn = null;
        try {
            String query = URLEncodedUtils.format(params, "UTF-8");
            boolean post = "POST".equals(method);
            if (!post && query.length() != 0) {
                // Joins with & when the URL already has a query: "list?x=1" plus "page=2" becomes
                // "list?x=1&page=2".
                url += (url.contains("?") ? "&" : "?") + query;
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            // Connecting and each read may wait up to 30 seconds before throwing, which then
            // yields null.
            conn.setReadTimeout(30000);
            conn.setRequestMethod(post ? "POST" : "GET");
            conn.setRequestProperty("Accept", "application/json");
            if (header != null && header.length() != 0) {
                conn.setRequestProperty("Authorization", header);
            }
            if (post) {
                byte[] body = query.getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // The body length is known in advance, so it is streamed with a fixed
                // Content-Length instead of being buffered by the connection.
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            // Error answers (e.g. an expired token) still carry the JSON the callers read.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            // getErrorStream can be null when the server sends no body.
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buf.write(chunk, 0, n);
            }
            in.close();
            // trim drops surrounding whitespace. A top-level JSON array or plain text throws here
            // and ends in null.
            return new JSONObject(buf.toString("UTF-8").trim());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                // Runs on success and failure alike, releasing the connection.
                conn.disconnect();
            }
        }
    }
}
