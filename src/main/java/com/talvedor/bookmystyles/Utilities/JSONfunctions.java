/*
 * Lets callers fetch JSON without holding a parser. Each call creates a fresh JSONParser, so no
 * state carries over between requests.
 */
package com.talvedor.bookmystyles.Utilities;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.util.List;

/**
 * Static form of JSONParser.makeHttpRequest: same request, same answer (null when none).
 */
public class JSONfunctions {

    public static JSONObject getJSONfromURL(String url, String method, List<? extends NameValuePair> params, String header) {
        return new JSONParser().makeHttpRequest(url, method, params, header);
    }
}
