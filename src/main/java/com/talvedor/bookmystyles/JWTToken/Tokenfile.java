/*
 * Runs a token request in the background. On "success" it writes the token to the "registerToken"
 * preferences, then returns the status to the main thread. There, only a context that implements
 * TaskCompleted is told the result; for any other context, the result is dropped.
 */
package com.talvedor.bookmystyles.JWTToken;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.talvedor.bookmystyles.Utilities.JSONParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the API for a new token (the request Activity_Splash makes), stores it in the
 * "registerToken" preferences the screens read, and reports the status to the context when it
 * implements TaskCompleted.
 */
public class Tokenfile extends AsyncTask<Void, Void, String> {

    /**
     * Used both to reach the preferences and as the possible listener for the result.
     */
    private final Context context;

    public Tokenfile(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(Void... voids) {
        List<NameValuePair> userParams = new ArrayList<NameValuePair>();
        userParams.add(new BasicNameValuePair("username", "global"));
        userParams.add(new BasicNameValuePair("password", "YOUR_API_PASSWORD"));

        JSONObject json = new JSONParser().makeHttpRequest("https://www.salonapp.example/api/get_token", "POST", userParams, "");
        // No reply yields a null status, and that null is still passed on in onPostExecute.
        if (json == null) {
            return null;
        }
        // The null fallback means a reply without a status also reports null rather than an empty
        // string.
        String status = json.optString("status", null);
        // Only a successful reply replaces the stored token; on failure, the old token stays in
        // place.
        if ("success".equals(status)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("registerToken", Context.MODE_PRIVATE).edit();
            editor.putString("registerToken", json.optString("token"));
            // commit writes synchronously, so the token is saved before onPostExecute notifies the
            // listener.
            editor.commit();
        }
        return status;
    }

    @Override
    protected void onPostExecute(String status) {
        // If the context does not implement TaskCompleted, no one is told the outcome.
        if (context instanceof TaskCompleted) {
            ((TaskCompleted) context).onTaskComplete(status);
        }
    }
}
