/*
 * Shows the comments on one topic and lets a signed-in user post a new one. onCreate applies the
 * saved language, reads the bearer token, user details and topic id from shared preferences, and
 * wires the views. It then starts TopTrend, which fetches comments in the background and binds
 * them to the RecyclerView through Adapter_Tipscomments. The floating button sends a signed-out
 * user to login, or opens a comment dialog whose submit runs Updatecomment. After a successful
 * post, the dialog closes and TopTrend runs again to reload the list.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talvedor.bookmystyles.Adapter.Adapter_Tipscomments;
import com.talvedor.bookmystyles.Entity.Pojo_Tipscomments;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.talvedor.bookmystyles.Utilities.Login_Activity_Redirect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Tipscomments extends AppCompatActivity implements Adapter_Tipscomments.OnItemClick {
    JSONParser jsonParser = new JSONParser();

    private RecyclerView mFeedRecyler;
    Adapter_Tipscomments mAdapterFeeds;
    /**
     * Rebuilt from scratch on each TopTrend run and handed to a new adapter, so a reload replaces
     * the list rather than adding to it.
     */
    private ArrayList<Pojo_Tipscomments> mListFeederInfo;
    private Adapter_Tipscomments.OnItemClick mCallback;
    ImageView back;
    TextView texttitle,textsubmit,textnodate;
    FloatingActionButton fab;
    Dialog dialog3;
    /**
     * Filled in onCreate and shared with both background tasks, which read these fields when they
     * build their request parameters.
     */
    String  strtopicid,registerToken,registeruserid,registername,registeremail,registerphone
            ,streditcomment,locatelanguage;
    GlobalValues globalValues;
    EditText editcomment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        SharedPreferences sharedPreferences = getSharedPreferences("language", MODE_PRIVATE);
        locatelanguage = sharedPreferences.getString("language", "");
        // A missing value, a blank value and the literal text "null" are all reduced to an empty
        // language string.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")){
            locatelanguage = "";
        }
        // The locale is set before super.onCreate and setContentView, so the layout inflated below
        // already uses resources for the chosen language.
        Locale locale = new Locale(locatelanguage);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration,getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__tipscomments);

        globalValues = new GlobalValues(Activity_Tipscomments.this);
        SharedPreferences registerToken1 = getSharedPreferences("registerToken", MODE_PRIVATE);
        registerToken = registerToken1.getString("registerToken", "");
        // Logs only whether a token exists (true or false), never the token itself.
        Log.e("testing","status in main activity = "+(registerToken != null && registerToken.length() != 0));


        // An empty registeruserid is treated as signed out when the floating button is pressed.
        SharedPreferences userdetail = getSharedPreferences("registeruser", MODE_PRIVATE);
        registeruserid = userdetail.getString("registeruserid", "");
        registername = userdetail.getString("registername", "");
        registeremail = userdetail.getString("registeremail", "");
        registerphone = userdetail.getString("registerphone", "");

        // Topic whose comments are shown
        SharedPreferences ticketdetails = getSharedPreferences("topicdetails", MODE_PRIVATE);
        // The topic id is sent with both the comment fetch and the comment post, so every request
        // targets this one topic.
        strtopicid = ticketdetails.getString("strtopicid", "");

        mFeedRecyler = (RecyclerView)findViewById(R.id.recycler_view);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(this));
        mFeedRecyler.setHasFixedSize(true);
        // The activity acts as its own adapter click callback, and each new adapter in TopTrend
        // receives it.
        mCallback = this;
        back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        texttitle = (TextView)findViewById(R.id.textview_title1);
        texttitle.setText(R.string.Comments);
        textnodate=(TextView)findViewById(R.id.textnodate);

        // One dialog instance is created here and reused on every button press; its content view
        // is set again on each press, before it is shown.
        dialog3 = new Dialog(Activity_Tipscomments.this);
        dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog3.setCancelable(false);
        fab= (FloatingActionButton)findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no stored user id, the screen stores its own class path under
                // "redirect_login" and hands control to Login_Activity_Redirect instead of opening
                // the dialog.
                if (registeruserid.equals("")) {
                    globalValues.put("redirect_login", ".Activity.Activity_Tipscomments");
                    Login_Activity_Redirect loginActivityRedirect = new Login_Activity_Redirect(Activity_Tipscomments.this);
                    loginActivityRedirect.activity();
                } else {
                    dialog3.setContentView(R.layout.custom_dialog_comment);
                    ImageView btnCancel = (ImageView) dialog3.findViewById(R.id.imgcancel);
                    dialog3.setCancelable(false);

                    // These fields are reassigned on every press, so they always point at the
                    // views of the layout most recently set on the dialog.
                    editcomment = (EditText) dialog3.findViewById(R.id.editcomment);
                    textsubmit = (TextView) dialog3.findViewById(R.id.textsubmit);

                    textsubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The text is kept in the activity field streditcomment, because
                            // Updatecomment reads it from there when it builds the POST body.
                            streditcomment = editcomment.getText().toString();
                            // Blank input, or the literal text "null", is rejected with both a
                            // field error and a toast, and no request is sent.
                            if (streditcomment == null || streditcomment
                                    .trim().length() == 0 || streditcomment.equals("null")) {
                                editcomment.setError("Enter Comment");
                                Toast.makeText(Activity_Tipscomments.this, "Enter Comment", Toast.LENGTH_SHORT).show();
                            } else {
                                new Updatecomment().execute();
                            }
                        }
                    });
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            dialog3.dismiss();
                        }
                    });
                    dialog3.show();
                }
            }
        });

        // The initial load runs once per activity creation; later loads come only from a
        // successful post.
        new TopTrend().execute();
    }

    /**
     * Loads the topic's comments with a GET request and, on success, shows them in the
     * RecyclerView.
     */
    class TopTrend extends AsyncTask<String, String, String > {
        private ProgressDialog pDialog;
        String responce;
        String strdata,status,response;
        JSONArray responcearray;
        String approve_status,attachment_type;

        @Override

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Activity_Tipscomments.this);
            pDialog.setMessage("Loading Services");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
        public String doInBackground(String... args) {
            // The list is replaced at the start of each run, so a failed parse after a success
            // leaves only the entries that were parsed before the error.
            mListFeederInfo = new ArrayList<>();
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();

            // The saved token is sent as a Bearer authorization value; an empty token still
            // produces the header, with nothing after the space.
            String paramsheader = "Bearer"+" "+ registerToken;

            Log.e("testing12","paramsheader = Bearer ***");
                userpramas.add(new BasicNameValuePair("topic_id", strtopicid));
                Log.e("testing12", "userpramas = " + userpramas);

            String strurl = "https://www.styles-portal.example/api/topic_comments";
            JSONObject json = jsonParser.makeHttpRequest(strurl, "GET", userpramas,paramsheader);
            Log.e("testing","json result = "+json);
            // With no JSON back, status stays null, so onPostExecute only dismisses the progress
            // dialog and leaves the screen unchanged.
            if (json == null) {
                Log.e("testing","jon11111111111111111");
                return responce;
            } else {
                Log.e("testing","jon2222222222222");
                try {
                    status = json.getString("status");
                    // Any status other than "success" skips parsing, and onPostExecute then makes
                    // no change to the view.
                    if (status.equals("success")) {
                        status = json.getString("status");
                        strdata = json.getString("topic_comments");
                        responcearray = new JSONArray(strdata);
                        Log.e("testing","strdata==="+strdata);
                        // Each element of the topic_comments array becomes one Pojo_Tipscomments
                        // in list order; for example, an array of three objects gives three rows.
                        for (int i = 0; i < responcearray.length(); i++) {
                            JSONObject object = responcearray.getJSONObject(i);
                            HashMap<String, String> hashMap = new HashMap<>();
                            Pojo_Tipscomments pojoClass = new Pojo_Tipscomments();

                            // optString returns an empty string for a missing key, so an entry
                            // that lacks a field still appears, with that field blank.
                            pojoClass.setId(object.optString("topic_comments_id"));
                            pojoClass.setUsername(object.optString("user_name"));
                            pojoClass.setUserimage(object.optString("profile_url"));
                            pojoClass.setDesc(object.optString("topic_comments"));
                            pojoClass.setAgo(object.optString("posted_ago"));
                             mListFeederInfo.add(pojoClass);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            pDialog.dismiss();
            Log.e("testing","status = "+status);
            // The view changes only for "success"; a null, empty or other status leaves both the
            // no-data text and the current list as they were.
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {
                    textnodate.setVisibility(View.GONE);
                    // A new adapter is built each time instead of refreshing the old one, which
                    // matches the freshly created list.
                    mAdapterFeeds = new Adapter_Tipscomments(Activity_Tipscomments.this, mListFeederInfo, mCallback);
                    mFeedRecyler.setAdapter(mAdapterFeeds);
                }
            }
        }
    }
    @Override
    public void onClickedItem(int position, String bestDealID, int whichBtnClicked) {

    }
    /**
     * Posts the text from the dialog as a new comment for the current user and topic, then either
     * reloads the list or reports the server's message.
     */
    class Updatecomment extends AsyncTask<String, String, String> {

        ProgressDialog progress;
        String responce;
        /**
         * Only status, strresponse and strmessage are assigned here; the other declared fields are
         * never set in this class.
         */
        String strdata,status,strmessage,strmode,strvalid,strresult1,img,strresult2,strresult3,textname,textRent,textDeposit,Message,strresponse;
        JSONArray responcearray;
        JSONObject responceobject;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(Activity_Tipscomments.this);
            progress.setMessage("Fetching data...");
            progress.show();
            progress.setCancelable(false);
        }

        @Override
        public String doInBackground(String... args) {

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            String paramsheader = "Bearer"+" "+ registerToken;
            // A request is sent only when the user is signed in, because the dialog that starts
            // this task opens only when registeruserid is not empty.
            userpramas.add(new BasicNameValuePair("user_id", registeruserid));
            userpramas.add(new BasicNameValuePair("topic_id", strtopicid));
            userpramas.add(new BasicNameValuePair("topic_comments", streditcomment));
            Log.e("testing", "userpramas = " + userpramas);

            String strurl = "https://www.styles-portal.example/api/topic_comments";
            Log.e("testing","strurl = "+strurl);
            // This uses the same endpoint as the fetch, but with POST and the comment text in the
            // body.
            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", userpramas,paramsheader);
            Log.e("testing","json result = "+json);
            if (json == null) {
                Log.e("testing","jon11111111111111111");
                return responce;
            } else {
                Log.e("testing","jon2222222222222");
                try {
                    // The keys are read in order, so if "response" or "message" is missing, the
                    // JSONException leaves the later fields null while status keeps its value.
                    status = json.getString("status");
                    strresponse=json.getString("response");
                    strmessage=json.getString("message");
                   }catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // The progress dialog is dismissed first so it closes whatever the outcome, including
            // when the response was null.
            progress.dismiss();
            Log.e("testing","status = "+status);
            Log.e("testing","strresponse = "+strresponse);
            Log.e("testing","strmessage = "+strmessage);
            // With no status, for example when no JSON came back, neither the dialog nor the list
            // changes and no toast appears.
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {
                    // On success the comment dialog closes, the server message is shown, and
                    // TopTrend runs again so the new comment appears in a freshly loaded list.
                    dialog3.dismiss();
                    Toast.makeText(Activity_Tipscomments.this, strmessage, Toast.LENGTH_SHORT).show();
                    new TopTrend().execute();

                } else {
                    // On failure the comment dialog stays open with its text, so the user can edit
                    // it and submit again.
                    Toast.makeText(Activity_Tipscomments.this, strmessage, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
