/*
 * Shows the images attached to one topic in a two-column grid and lets the user delete one of
 * them. onCreate applies the saved language and reads the user, token and topic id from shared
 * preferences. It binds item_list to an Adapter_Topicimages and, when a connection is found,
 * starts TopTrend, which GETs the topic, keeps the local images of approved entries and swaps them
 * into item_list on the main thread. A click reported by the adapter reaches onClickedItem, which
 * records the attachment id and starts Delete; a successful delete reloads through TopTrend. Both
 * AsyncTask inner classes read registerToken, topicid and strattachmentid from the enclosing
 * activity at the moment their background work runs.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Adapter.Adapter_Topicimages;
import com.talvedor.bookmystyles.Entity.Pojo_Topicimages;
import com.talvedor.bookmystyles.JWTToken.TaskCompleted;
import com.talvedor.bookmystyles.JWTToken.Tokenfile;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.ConnectionDetector;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Topicimages extends AppCompatActivity implements TaskCompleted, Adapter_Topicimages.OnItemClick{
    Context context;
    /**
     * Filled from shared preferences in onCreate; registerToken is re-read in onTaskComplete, and
     * strattachmentid is set only by onClickedItem just before a Delete starts.
     */
    String registeruserid,registername,registeremail,registerphone,registerToken,topicid,strattachmentid;
    /**
     * One parser instance is shared by every TopTrend and Delete started from this activity.
     */
    JSONParser jsonParser = new JSONParser();
    private RecyclerView recyclerView;
    /**
     * The same list object is handed to the adapter in onCreate, so it is only cleared and
     * refilled, never reassigned; changes show only after notifyDataSetChanged.
     */
    private ArrayList<Pojo_Topicimages> item_list = new ArrayList<Pojo_Topicimages>();
    private Adapter_Topicimages mAdapter;
    private Adapter_Topicimages.OnItemClick mCallback;
    String locatelanguage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A blank, whitespace-only or literal "null" language is turned into "" below, and new
        // Locale("") then gives the root locale.
        SharedPreferences shared1 = getSharedPreferences("language",
                MODE_PRIVATE);
        locatelanguage = (shared1.getString("language", ""));
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }

        Locale myLocale ;
        myLocale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = myLocale;
        // The locale is applied before super.onCreate and setContentView, so the inflated layout
        // and the R.string.Images title resolve against the chosen language.
        getResources().updateConfiguration(config, getResources()
                .getDisplayMetrics());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__topicimages);
        context = Activity_Topicimages.this;

        SharedPreferences sharedregisteruserid = getSharedPreferences("registeruser", MODE_PRIVATE);
        registeruserid = sharedregisteruserid.getString("registeruserid", "");

        registername = sharedregisteruserid.getString("registername", "");
        registeremail = sharedregisteruserid.getString("registeremail", "");
        registerphone = sharedregisteruserid.getString("registerphone", "");

        Log.e("testing", "registeruserid in main activity = " + registeruserid);
        Log.e("testing", "registername in main activity = " + registername);
        Log.e("testing", "registeremail in main activity = " + registeremail);
        Log.e("testing", "registerphone in main activity = " + registerphone);

        SharedPreferences registerToken1 = getSharedPreferences("registerToken", MODE_PRIVATE);
        registerToken = registerToken1.getString("registerToken", "");

        SharedPreferences registertopicid = getSharedPreferences("topicid", MODE_PRIVATE);
        // An empty string is kept as is and is still sent as topic_id by TopTrend.
        topicid = registertopicid.getString("topicid", "");
        Log.e("testing", "topicid = " + topicid);

        ImageView back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView textView = (TextView)findViewById(R.id.textview_title1);
        textView.setText(R.string.Images);

        mCallback = this;

        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // Two columns per row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new Adapter_Topicimages(context,item_list,mCallback);
        recyclerView.setAdapter(mAdapter);

        // item_list is still empty here, so the grid fills only when a TopTrend finishes.
        mAdapter.notifyDataSetChanged();

         ConnectionDetector cd = new ConnectionDetector(context);
        // Without a connection no request is made: the grid stays empty and only the toast is
        // shown.
        if (cd.isConnectingToInternet()) {
            new Activity_Topicimages.TopTrend().execute();

        } else {
            Toast.makeText(context, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Receives clicks from the adapter; the attachment id is stored in the activity field because
     * Delete reads strattachmentid when its doInBackground runs, not when it is created.
     */
    @Override
    public void onClickedItem(int position, String attachmentid,int type) {
        strattachmentid = attachmentid;
        Log.e("testing", "strattachmentid =" + strattachmentid);
       new Activity_Topicimages.Delete().execute();
    }

    /**
     * Appends seven fixed entries with ids "1" to "7" that all share one image path, then
     * refreshes the adapter.
     */
    private void prepareimages() {
        Pojo_Topicimages album = new Pojo_Topicimages("1","http://media.devstudio.example//salondev//uploads//shop//images//gallery//IMG_20180710_1807001.jpg");
        item_list.add(album);

        album = new Pojo_Topicimages("2","http://media.devstudio.example//salondev//uploads//shop//images//gallery//IMG_20180710_1807001.jpg");
        item_list.add(album);

        album = new Pojo_Topicimages("3","http://media.devstudio.example//salondev//uploads//shop//images//gallery//IMG_20180710_1807001.jpg");
        item_list.add(album);

        album = new Pojo_Topicimages("4","http://media.devstudio.example//salondev//uploads//shop//images//gallery//IMG_20180710_1807001.jpg");
        item_list.add(album);

        album = new Pojo_Topicimages("5","http://media.devstudio.example//salondev//uploads//shop//images//gallery//IMG_20180710_1807001.jpg");
        item_list.add(album);

        album = new Pojo_Topicimages("6","http://media.devstudio.example//salondev//uploads//shop//images//gallery//IMG_20180710_1807001.jpg");
        item_list.add(album);

        album = new Pojo_Topicimages("7","http://media.devstudio.example//salondev//uploads//shop//images//gallery//IMG_20180710_1807001.jpg");
        item_list.add(album);

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Result callback of the TaskCompleted interface; only "success" triggers a reload, while null
     * or empty text falls to the last branch and is shown in a toast.
     */
    @Override
    public void onTaskComplete(String response) {
        Log.e("testing", "response in main activity = " + response);
        if (response != null && response.length() != 0) {
            if (response.equals("success")) {
                // The token is re-read from preferences into the field because the new TopTrend
                // builds its Bearer header from registerToken, not from preferences.
                SharedPreferences registerToken1 = context.getSharedPreferences("registerToken", MODE_PRIVATE);
                registerToken = registerToken1.getString("registerToken", "");
                new Activity_Topicimages.TopTrend().execute();
            } else if (response.equals("failure")) {
                Toast.makeText(context, "The status is " + response, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "The result is " + response, Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(context, "The result is " + response, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the topic for topicid and rebuilds the image list; only local_image attachments of
     * approved topics become grid items.
     */
    class TopTrend extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;
        String response,responce,status,strdata,approve_status;
        String strtitle,strdescription,strdocument,attachment_type;
        JSONArray responcearray;
        String videoPath;
        String youtubePath;
        /**
         * Parsed items collect here on the background thread and are copied into item_list only in
         * onPostExecute, so the adapter's list is not touched off the main thread.
         */
        ArrayList<Pojo_Topicimages> loaded_list = new ArrayList<Pojo_Topicimages>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Activity_Topicimages.this);
            pDialog.setMessage("Loading Services");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public String doInBackground(String... args) {

            loaded_list.clear();

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();

            // Header value has the form "Bearer <token>"; with an empty token it is "Bearer " with
            // nothing after it.
            String paramsheader = "Bearer" +" " + registerToken;

            userpramas.add(new BasicNameValuePair("topic_id", topicid));
            Log.e("testing12", "userpramas = " + userpramas);

            String strurl = "https://api.stylesalon.example/api/topic";

            JSONObject json = jsonParser.makeHttpRequest(strurl,
                    "GET", userpramas, paramsheader);

            Log.e("testing", "json result = " + json);
            // With no JSON, status stays null, so onPostExecute leaves the current grid unchanged.
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;

            } else {

                Log.e("testing", "jon2222222222222");
                try {
                    status = json.getString("status");
                    // Any other status skips parsing; onPostExecute still clears item_list because
                    // status is non-empty, and the grid ends up empty.
                    if(status.equals("success"))
                    {
                        status = json.getString("status");
                        strdata = json.getString("topic");
                        // "topic" is read as a string and reparsed, so a value that is not a JSON
                        // array throws and ends the parse with nothing added.
                        responcearray = new JSONArray(strdata);
                        Log.e("testing", "strdata===" + strdata);
                        for (int i = 0; i < responcearray.length(); i++)
                        {
                            JSONObject c1 = responcearray.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<String, String>();

                            // getString throws if attachment_type or approve_status is missing.
                            // That aborts the rest of the parse, but items added before the
                            // failure stay in loaded_list.
                            attachment_type = c1.getString("attachment_type");
                            approve_status = c1.getString("approve_status");


                            // Topics whose approve_status is anything other than "approved" add
                            // nothing to the list.
                            if(approve_status.equals("approved"))
                            {
                                strtitle=c1.optString("topic_title");
                                strdescription=c1.optString("topic_description");
                                String strattachmentdata = c1.getString("attachment_data");
                                JSONArray responcearrayattachmentdata = new JSONArray(strattachmentdata);
                                Log.e("testing", "responcearrayattachmentdata===" + responcearrayattachmentdata);
                                // Each attachment_data entry must hold a "documents" array or
                                // getString throws; after the inner loop strdocument keeps only
                                // the last path.
                                for (int j = 0; j < responcearrayattachmentdata.length(); j++) {
                                    JSONObject c2 = responcearrayattachmentdata.getJSONObject(j);

                                    String strdoucument = c2.getString("documents");
                                    JSONArray responcearraydoucument = new JSONArray(strdoucument);
                                    for (int k = 0; k < responcearraydoucument.length(); k++)
                                    {
                                        JSONObject obj = responcearraydoucument.getJSONObject(k);
                                        strdocument=obj.getString("path");
                                    }
                                    // attachment_type belongs to the topic c1, so every entry c2
                                    // of that topic takes the same branch and must carry an array
                                    // under the key named by that type.
                                    if(attachment_type!=null&&attachment_type.length()!=0)
                                    {
                                        if (attachment_type.equals(("local_image")))
                                        {
                                            // The only branch that adds grid items; for example a
                                            // local_image array holding two objects with ids "12"
                                            // and "13" adds two Pojo_Topicimages in that order.
                                            String strlocalimage = c2.getString("local_image");
                                            JSONArray responcearraylocalimage = new JSONArray(strlocalimage);
                                            for (int l = 0; l < responcearraylocalimage.length(); l++) {
                                                JSONObject obj = responcearraylocalimage.getJSONObject(l);
                                                Pojo_Topicimages movie = new Pojo_Topicimages(obj.getString("topic_attachments_id"),
                                                        obj.getString("path"));
                                                loaded_list.add(movie);
                                            }
                                        }
                                        else if (attachment_type.equals("local_video")) {
                                            // Each path overwrites videoPath, so only the last one
                                            // is kept and nothing is added to the grid.
                                            String strlocalvideo = c2.getString("local_video");
                                            JSONArray responcearraylocalvideo = new JSONArray(strlocalvideo);
                                            for (int l = 0; l < responcearraylocalvideo.length(); l++) {
                                                JSONObject obj = responcearraylocalvideo.getJSONObject(l);
                                                videoPath = obj.getString("path");
                                            }
                                        }
                                        else if (attachment_type.equals("youtube_link"))
                                        {
                                            String strlocalvideo = c2.getString("youtube_link");
                                            JSONArray responcearraylocalyoutubelink = new JSONArray(strlocalvideo);
                                            for (int l = 0; l < responcearraylocalyoutubelink.length(); l++) {
                                                JSONObject obj = responcearraylocalyoutubelink.getJSONObject(l);
                                                // optString yields "" when file_name is missing, so
                                                // the path then ends right after the embed prefix;
                                                // as with video, only the last entry is kept.
                                                youtubePath = "https://www.youtube.com/embed/"+obj.optString("file_name");
                                            }
                                        }

                                    }
                                }
                                // managed_user and each created_user must be arrays: a missing key
                                // or other value throws JSONException and stops parsing of the
                                // remaining topics.
                                String struserdata = c1.getString("managed_user");
                                JSONArray responcearrayuserdata = new JSONArray(struserdata);
                                Log.e("testing", "responcearrayuserdata===" + responcearrayuserdata);

                                for (int m = 0; m < responcearrayuserdata.length(); m++)
                                {
                                    JSONObject c3 = responcearrayuserdata.getJSONObject(m);
                                    String struserdata1 = c3.getString("created_user");
                                    JSONArray responcearrayuserdata1 = new JSONArray(struserdata1);
                                    for (int n = 0; n < responcearrayuserdata1.length(); n++) {
                                        JSONObject obj1 = responcearrayuserdata1.getJSONObject(n);
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // status was already set to "success", so onPostExecute still shows whatever
                    // loaded_list held before the failure.
                    e.printStackTrace();
                }
            }

            // The return value is always the unset field responce. The real outcome reaches
            // onPostExecute through the status field and through loaded_list.
            return responce;

        }


        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            pDialog.dismiss();
            Log.e("testing", "status = "+status);

            // A null status means the request returned no JSON; the grid is then left as it was.
            if(status!=null&&status.length()!=0)
            {
                item_list.clear();
                item_list.addAll(loaded_list);
                // Both outcomes refresh the adapter the same way, after item_list has been
                // replaced by loaded_list.
                if(status.equals("success"))
                {
                    mAdapter.notifyDataSetChanged();
                }
                else
                {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sends a POST that removes the attachment with id strattachmentid, then reloads, refreshes
     * the token or shows the server message, depending on status and response.
     */
    class Delete extends AsyncTask<String, String, String> {
        ProgressDialog mProgress;
        String responce, status, strresponse, strresult1, strresult2, strresult3, strmessage;
        String Message;
        String img, strdata, textname, strmode;
        String strvalid,textDeposit,textRent;
        JSONArray responcearray;
        JSONObject responceobject;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The context field is this activity, so the dialog is attached to its window.
            mProgress = new ProgressDialog(Activity_Topicimages.this.context);
            mProgress.setMessage("Fetching data...");

            mProgress.show();
            mProgress.setCancelable(false);

        }

        @Override
        public String doInBackground(String... args) {

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();

//use this code for header authentication
            String paramsheader = "Bearer" +" " + registerToken;


            // The id is taken from the field at run time, as set by the latest onClickedItem.
            userpramas.add(new BasicNameValuePair("topic_attachments_id", strattachmentid));
            Log.e("testing", "userpramas = " + userpramas);
            String strurl =  "https://api.stylesalon.example/api/remove_topic_attachment";
            Log.e("testing","strurl = " +strurl);

            JSONObject json = jsonParser.makeHttpRequest(strurl,
                    "POST", userpramas, paramsheader);

            Log.e("testing", "json result = " + json);
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;

            } else {

                Log.e("testing", "jon2222222222222");
                try {
                    // The three reads run in order, so a missing "response" throws before
                    // "message" is read and strmessage stays null.
                    status = json.getString("status");
                    strresponse=json.getString("response");
                    strmessage = json.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // As in TopTrend, the returned value carries nothing; onPostExecute works from status,
            // strresponse and strmessage.
            return responce;

        }


        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);
            // Without a status, as after a null JSON, nothing is shown and the list is not
            // reloaded.
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {
                    if(strresponse!=null&&strresponse.length()!=0)
                    {
                        // A "success" status with any other response, or with none, shows nothing.
                        if (strresponse.equals("delete_success")) {
                            Toast.makeText(context, strmessage, Toast.LENGTH_SHORT).show();
                            // A fresh TopTrend reloads the grid so the deleted image disappears.
                            new Activity_Topicimages.TopTrend().execute();
                        }}
                } else if (status.equals("failure")) {
                    if(strresponse!=null&&strresponse.length()!=0)
                    {
                        if (strresponse.equals("token_expired")) {
                            // Starts the token task with this activity's context; the Delete is
                            // not resent by this code, and only a "success" result in
                            // onTaskComplete reloads the list.
                            new Tokenfile(context).execute();
                        }else if (strresponse.equals("validation_errors")) {
                            // Validation errors, failed deletes and unknown failure responses all
                            // show the server message the same way.
                            Toast.makeText(context,strmessage , Toast.LENGTH_SHORT).show();
                        } else if(strresponse.equals("delete_failed")) {
                            Toast.makeText(context, strmessage, Toast.LENGTH_SHORT).show();
                        }

                        else {
                            Toast.makeText(context, strmessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }
}
