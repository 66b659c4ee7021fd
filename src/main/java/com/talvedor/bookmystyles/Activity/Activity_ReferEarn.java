/*
 * Shows the signed-in user's referral code and the reward amounts for the referrer and the friend,
 * fetched from a share-options endpoint. onCreate applies the saved language, reads the token and
 * user id from shared preferences, wires the copy and share buttons and starts TopTrend. TopTrend
 * fetches in the background and stores the code, amounts and links in the activity's fields. On
 * success it writes them into the three text views. The share button reads those same fields, so
 * it only builds a message once the fetch has filled strreferring_from_amount. onDestroy cancels
 * the task and closes its progress dialog.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ReferEarn extends AppCompatActivity {
    TextView textcode, textget,textfriends;
    /**
     * Referral values written by TopTrend.doInBackground; they stay null until a success response
     * is parsed, and the share handler relies on that.
     */
    String registeruserid, strreferral_code, strreferring_to_amount, strreferring_from_amount, strwebsite_link, strandroid_link, strios_link, strcoupon;

    Button butshare;

    /**
     * Loaded from the registeruser and registerToken preferences in onCreate; only the user id and
     * the token are used by the request.
     */
    String registername, registeremail, registerphone, registerToken;
    JSONParser jsonParser = new JSONParser();

    ClipboardManager myClipboard;
    ImageView copyimage;
    String locatelanguage;
    TopTrend topTrend;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Apply the saved app language before the layout is inflated
        SharedPreferences preferencesnow = getSharedPreferences("language", 0);
        locatelanguage = preferencesnow.getString("language", "");
        // A blank stored value or the literal text "null" is turned into an empty language code
        // before the Locale is built.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }

        Locale myLocale = new Locale(locatelanguage);
        Configuration conf = new Configuration();
        conf.locale = myLocale;
        getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__refer_earn);
        SharedPreferences tokenpref = getSharedPreferences("registerToken", Context.MODE_PRIVATE);
        registerToken = tokenpref.getString("registerToken", "");
        SharedPreferences registrpref = getSharedPreferences("registeruser", Context.MODE_PRIVATE);
        registeruserid = registrpref.getString("registeruserid", "");
        registername = registrpref.getString("registername", "");
        registeremail = registrpref.getString("registeremail", "");
        registerphone = registrpref.getString("registerphone", "");



        textcode = (TextView) findViewById(R.id.textcode);
        // Selectable so the code can also be copied by long press, besides the copy icon.
        textcode.setTextIsSelectable(true);
        textget = (TextView) findViewById(R.id.textget);
        textfriends = (TextView) findViewById(R.id.textfriends);
        butshare = (Button) findViewById(R.id.butshare);
        copyimage=(ImageView)findViewById(R.id.copyimage);

        ImageView back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView title = (TextView)findViewById(R.id.textview_title1);
        title.setText(R.string.Refer_and_Earn);


        AdView mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Kept in a field so onDestroy can cancel it and close its dialog.
        topTrend = new TopTrend();
        topTrend.execute();

        copyimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Copies whatever the code view currently shows; before the request finishes, this
                // is the layout's initial text.
                String text = textcode.getText().toString();


                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", text);
                // getSystemService may return null, so the clip is set only when a clipboard
                // exists; the toast is shown either way.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                }
                Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
            }
        });
        butshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String RS;
                RS = getResources().getString(R.string.Rs);

                // strreferring_from_amount stays null until TopTrend parses a success response, so
                // this check blocks sharing before data has loaded or after a failed request. A
                // server value of the text "null" is rejected too.
                if (strreferring_from_amount != null && strreferring_from_amount.trim().length() != 0 && !strreferring_from_amount.equals("null") && !strreferring_from_amount.equals("")) {

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TITLE, "Glam Salon");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Glam Salon");
                    // The message joins the currency string from resources with both amounts, then
                    // the referral code and the Android link, all taken from TopTrend's last
                    // parse.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Share and Earn for each download" + "\n\n"
                            + "You Will Get : " + RS + strreferring_from_amount + "\n"
                            + "Your friends will Get  : " + RS + strreferring_to_amount + "\n\n"
                            + "Referral Code  : " + strreferral_code + "\n\n" + "For Android App, Please visit:" + "\n" + strandroid_link);
                    sendIntent.setType("text/plain");
                    ByteArrayOutputStream bs = new ByteArrayOutputStream();
                    // createChooser shows the app picker each time instead of a remembered default
                    // app.
                    startActivity(Intent.createChooser(sendIntent, "Share Via"));

                } else {
                    Toast.makeText(Activity_ReferEarn.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // cancel(false) lets a running request finish but keeps onPostExecute from running, so the
        // progress dialog would never be dismissed; it is closed here to avoid leaking its window.
        if (topTrend != null) {
            topTrend.cancel(false);
            if (topTrend.pDialog != null && topTrend.pDialog.isShowing()) {
                topTrend.pDialog.dismiss();
            }
        }
        super.onDestroy();
    }

    /**
     * Fetches the user's share options. doInBackground only writes fields, and onPostExecute, on
     * the main thread, copies them into the views.
     */
    class TopTrend extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;
        String response;
        String responce;
        String status;
        String strmessage, strdata,approve_status,attachment_type;
        JSONArray responcearray;

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Activity_ReferEarn.this);
            pDialog.setMessage("Loading Services");
            pDialog.setIndeterminate(false);
            // The back key cannot dismiss the dialog; it is closed in onPostExecute or in
            // onDestroy.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The stored token is passed to JSONParser as a bearer value, with user_id as the only
            // parameter.
            String paramsheader = "Bearer " + registerToken;
            params.add(new BasicNameValuePair("user_id", registeruserid));

            Log.e("testing12", "userpramas = " + params);

            JSONObject json = jsonParser.makeHttpRequest("https://www.glamsalon.example/api/share_option", "GET", params, paramsheader);

            Log.e("testing", "json result = " + json);

            // A null result leaves status null, so onPostExecute only dismisses the dialog.
            if (json == null) {
                Log.e("testing", "jon11111111111111111");

            } else {
                Log.e("testing", "jon2222222222222");
                try {
                    // A missing status key throws before status is set, and the catch below leaves
                    // it null.
                    status = json.getString("status");
                    strmessage = json.getString("message");

                    if (status.equals("success")) {
                        status = json.getString("status");
                        strmessage = json.getString("message");
                        strdata = json.getString("option");

                        // The option value is a JSON array delivered as text and parsed again
                        // here.
                        responcearray = new JSONArray(strdata);
                        Log.e("testing", "strdata===" + strdata);

                        // Each element overwrites the same fields, so with several entries the
                        // last one is shown and shared; an empty array leaves them null.
                        for (int i = 0; i < responcearray.length(); i++) {
                            JSONObject c = responcearray.getJSONObject(i);

                            strreferral_code = c.getString("referral_code");
                            strreferring_from_amount = c.getString("referring_from_amount");
                            strreferring_to_amount = c.getString("referring_to_amount");
                            strwebsite_link = c.getString("website_link");
                            strandroid_link = c.getString("android_link");
                            strios_link = c.getString("ios_link");

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // onPostExecute does not use this return value; it reads the fields set above.
            return responce;
        }

        @Override
        protected void onPostExecute(String responce) {
            super.onPostExecute(responce);
            pDialog.dismiss();

            String RS;
            RS = getResources().getString(R.string.Rs);


            Log.e("testing", "status = " + status);
            // status is set only when the response could be read, so null means nothing usable
            // arrived and the views keep their layout text.
            if (status != null && status.length() != 0) {

                // Each amount is shown after the currency string, so a from amount of 50 appears
                // as that prefix followed by 50.
                if (status.equals("success")) {
                    textcode.setText(strreferral_code);
                    textget.setText(RS+strreferring_from_amount);
                    textfriends.setText(RS+strreferring_to_amount);

                } else if (status.equals("failure")) {

                }
            }

        }


    }
}
