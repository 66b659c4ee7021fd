/*
 * Shows the signed-in user's news entries and lets the user clear them. onCreate applies the saved
 * language to the resources and reads the saved token and user id from shared preferences. It then
 * sets up the list, the back button and a banner ad, and starts TopTrend. TopTrend fetches the
 * news in the background and, on success, gives the parsed entries to Adapter_News. Tapping the
 * clear area asks for confirmation when a connection is available, then runs ClearLoader, which
 * relaunches this screen on success so the list is fetched again. Both tasks use the token, the
 * user id and the parser set up here.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talvedor.bookmystyles.Adapter.Adapter_News;
import com.talvedor.bookmystyles.Entity.Pojo_news;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.ConnectionDetector;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_News extends AppCompatActivity implements Adapter_News.OnItemClick2 {

    /**
     * Empty-state label, shown from onCreate until a load that reports success hides it.
     */
    TextView textnodate;
    LinearLayout linearmain_clear;
    /**
     * Replaced with a fresh list at the start of each TopTrend run and filled with one Pojo_news
     * per news element before it is handed to the adapter.
     */
    private ArrayList<Pojo_news> mListFeederInfo;

    /**
     * Set to this activity in onCreate and passed to Adapter_News, so the adapter's item callbacks
     * arrive at onClickedItem2.
     */
    private Adapter_News.OnItemClick2 mCallback2;
    Adapter_News mAdapterFeeds;
    private RecyclerView mFeedRecyler;
    /**
     * Shared by both background tasks for their HTTP requests.
     */
    JSONParser jsonParser = new JSONParser();

   /**
    * Read from the "registeruser" preferences in onCreate, defaulting to an empty string; this id
    * is sent as user_id in both requests.
    */
   String registeruserid;
    String registername;
    String registeremail;
    String registerphone;
    String str_shop_id;
    String locatelanguage;
    /**
     * Sent as "Bearer " plus this value in the access token given to makeHttpRequest by both
     * tasks.
     */
    String registerToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The locale is set before super.onCreate and setContentView, so the layout and strings
        // inflate in the stored language.
        SharedPreferences languagepref = getSharedPreferences("language", MODE_PRIVATE);
        locatelanguage = languagepref.getString("language", "");
        // A blank value and the literal text "null" both become "", which gives a Locale with an
        // empty language code.
        if (locatelanguage == null || locatelanguage.trim().length() ==0) {
            locatelanguage = "";
        }else if (locatelanguage.equals("null")) {
            locatelanguage = "";

        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // This updates the configuration of the Resources object that the activity and its views
        // read from.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        mCallback2=this;
        SharedPreferences registerToken = getSharedPreferences("registerToken", MODE_PRIVATE);
        this.registerToken = registerToken.getString("registerToken", "");
        // Logs only whether a token exists, never its value.
        Log.e("testing", "status in main activity = " + (this.registerToken == null || this.registerToken.isEmpty() ? "no token" : "token present"));

        SharedPreferences registeruser = getSharedPreferences("registeruser", MODE_PRIVATE);
        this.registeruserid = registeruser.getString("registeruserid", "");
        this.registername = registeruser.getString("registername", "");
        this.registeremail = registeruser.getString("registeremail", "");
        this.registerphone = registeruser.getString("registerphone", "");

        linearmain_clear = findViewById(R.id.linearmain_clear);
        textnodate = findViewById(R.id.textnodate);
        textnodate.setVisibility(View.VISIBLE);
        mFeedRecyler = (RecyclerView) findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mFeedRecyler.setLayoutManager(mLayoutManager);
        mFeedRecyler.setHasFixedSize(true);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Activity_News.this.onBackPressed();
            }
        });



        ((TextView) findViewById(R.id.textview_title1)).setText(R.string.Action_News);


        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Runs on every creation of the screen, including the relaunch that follows a successful
        // clear.
        new TopTrend().execute(new String[0]);
        linearmain_clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Connectivity is checked only before clearing; when offline, a long toast is
                // shown instead of the dialog.
                ConnectionDetector internetConnection = new ConnectionDetector(Activity_News.this);
                if (internetConnection.isConnectingToInternet()) {
                    AlertDialog alertDialog = new AlertDialog.Builder(Activity_News.this).create();
                    alertDialog.setTitle("News");
                    alertDialog.setMessage("\"Are you sure you want to clear News?");
                    alertDialog.setIcon(R.drawable.tick);
                    // The dialog has only an OK button, so closing it any other way leaves the
                    // news untouched.
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            new ClearLoader().execute(new String[0]);
                        }
                    });
                    alertDialog.show();
                }else {
                    Toast.makeText(Activity_News.this, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                }

            }
        });
    }
    @Override
    public void onClickedItem2(int pos, final String auto_plz_id, int lang) {


    }
    /**
     * onPreExecute shows a progress dialog that cannot be cancelled, doInBackground performs the
     * GET off the UI thread, and onPostExecute dismisses the dialog and picks the view state from
     * status.
     */
    class TopTrend extends AsyncTask<String, String, String> {
        String responce;
        String response;
        String approve_status;
        String attachment_type;
        JSONArray responcearray;
        /**
         * Written in doInBackground and read in onPostExecute; it stays null when the response is
         * null or has no "status" key.
         */
        String status;
        String strdata;
        private ProgressDialog pDialog;

        TopTrend() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            this.pDialog = new ProgressDialog(Activity_News.this);
            this.pDialog.setMessage("Loading Services");
            this.pDialog.setIndeterminate(false);
            this.pDialog.setCancelable(false);
            this.pDialog.show();
        }

        /**
         * Sends user_id and pagination=false, then turns each element of "news_list" into an entry
         * whose desc comes from "news" and whose ago comes from "date_created". optString yields
         * "" for a missing key.
         */
        public String doInBackground(String... arg0) {
            mListFeederInfo = new ArrayList<>();
            List<NameValuePair> params = new ArrayList<>();
            String access_token = "Bearer" + " " + registerToken;
            Log.e("testing12", "paramsheader = Bearer <token>");
            params.add(new BasicNameValuePair("user_id", registeruserid));
            params.add(new BasicNameValuePair("pagination", "false"));

            Log.e("testing12", "userpramas = " + params);
            JSONObject json = Activity_News.this.jsonParser.makeHttpRequest("https://www.salonplanner.example/api/news", "GET", params, access_token);
            Log.e("testing", "json result = " + json);


            if (json != null) {
                Log.e("testing", "jon2222222222222");

                try {
                    this.status = json.getString("status");

                    // Only a "success" status is parsed. A JSONException partway through keeps
                    // status as "success" and keeps the entries already added. For example, if the
                    // third element is not an object, the first two are still shown.
                    if (this.status.equals("success")) {
                        this.status = json.getString("status");
                        // news_list is read as a string and parsed again, so both a nested array
                        // and a string holding JSON text produce the same JSONArray.
                        this.strdata = json.getString("news_list");
                        this.responcearray = new JSONArray(this.strdata);
                        Log.e("testing", "strdata===" + this.strdata);

                        for (int i = 0; i < responcearray.length(); i++) {
                            JSONObject jsonobject = responcearray.getJSONObject(i);
                            Map<String, String> map = new HashMap<>();


                            Pojo_news info = new Pojo_news();
                            info.setDesc(jsonobject.optString("news"));
                            info.setAgo(jsonobject.optString("date_created"));

                            mListFeederInfo.add(info);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {

                Log.e("testing", "jon11111111111111111");

            }


            return this.responce;
        }

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            this.pDialog.dismiss();
            Log.e("testing", "status = " + this.status);

            // With no status, the label stays as onCreate left it. With "success", the label is
            // hidden and a new adapter is attached, even for an empty list. With any other status,
            // the label is made visible.
            if (this.status == null || this.status.length() == 0) {

            } else if (this.status.equals("success")) {
                textnodate.setVisibility(View.GONE);
                mAdapterFeeds = new Adapter_News(Activity_News.this, mListFeederInfo, mCallback2);
                mFeedRecyler.setAdapter(mAdapterFeeds);



            }else {
                textnodate.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Posts user_id to the clear endpoint and reads status, response, action_type and message from
     * the reply.
     */
    class ClearLoader extends AsyncTask<String, String, String> {
        String message;
        String status;
        String response;
        String textname;
        String textRent;
        String textDeposit;
        String img;



        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Activity_News.this);
            pDialog.setMessage("Please Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);

        }
        @Override
        public String doInBackground(String... arg0) {

            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            String access_token = "Bearer"+ " " + registerToken;
            params.add(new BasicNameValuePair("user_id", registeruserid));
            Log.e("testing", "userpramas result = " + params);

            JSONObject json = jsonParser.makeHttpRequest("https://www.salonplanner.example/api/clear_news",
                    "POST", params, access_token);
            Log.e("testing", "json result = " + json);
            if (json != null) {

                Log.e("testing", "jon2222222222222");

                try {
                    // The keys are read in this order, so a missing later key throws only after
                    // status is already set; a "success" reply without "message" still triggers
                    // the relaunch.
                    status = json.getString("status");
                    response = json.getString("response");
                    String action_type = json.getString("action_type");
                    message = json.getString("message");




                } catch (JSONException e)   {
                    e.printStackTrace();
                }
            }
            return response;

        }

        @Override
        protected void onPostExecute(final String file_url) {
            super.onPostExecute(file_url);
            pDialog.dismiss();
            // A null, empty or "null" status does nothing, "success" relaunches the screen, and
            // any other status shows a short error toast.
            if (this.status == null || this.status.length() == 0 || this.status.equals("null")) {

            }else if (this.status.equals("success")){
                // Restart this screen so the cleared list is loaded again
                Intent intent = new Intent(Activity_News.this, Activity_News.class);
                startActivity(intent);
                // Finishing after starting the new instance removes this one from the back stack,
                // so Back does not return to the list from before clearing.
                finish();

            }else {

                Toast.makeText(Activity_News.this, "Something went wrong", Toast.LENGTH_SHORT).show();

            }
        }

    }

}
