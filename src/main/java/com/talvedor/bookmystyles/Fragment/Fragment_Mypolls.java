/*
 * Loads the signed-in user's polls from a remote JSON API and shows them in a RecyclerView, with a
 * text view standing in when there is nothing to show. The user id is read from the "registeruser"
 * shared preferences; an empty or "0" id skips the request. Poll_list fetches and parses on a
 * background thread, then installs a fresh adapter on the UI thread. The adapter calls back into
 * onClickedItem, either to open the image viewer or to confirm deletion. Delete_poll reads the
 * chosen id from strpoll_id and, on success, starts Poll_list again so the list reflects the
 * removal.
 */
package com.talvedor.bookmystyles.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_Image_Viewer;
import com.talvedor.bookmystyles.Adapter.Adapter_MyPolls;
import com.talvedor.bookmystyles.Entity.Pojo_Polls;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.ConnectionDetector;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Mypolls extends Fragment implements Adapter_MyPolls.onItemClick{

    Context context;
    GlobalValues globalValues;
    /**
     * Set to this fragment in onCreateView and handed to each new adapter, so row clicks come back
     * to onClickedItem.
     */
    Adapter_MyPolls.onItemClick mCallback;

    /**
     * Only registeruserid is sent in requests; the other profile values are loaded but not used in
     * this class.
     */
    String registeruserid="", registername = "", registeremail = "",registerphone = "";

    RecyclerView recyclerview;
    TextView textnodata;

    JSONParser jsonParser = new JSONParser();

    /**
     * Shared between the confirm dialog and Delete_poll: it must be set before the task starts,
     * because doInBackground reads it on the background thread.
     */
    String strpoll_id = "";

    /**
     * Replaced as a whole by each successful parse rather than cleared in place, and passed to
     * every adapter built in Poll_list.onPostExecute.
     */
    ArrayList<Pojo_Polls> pojo_polls = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_mypolls, container, false);

        context = getContext();
        globalValues = new GlobalValues(context);
        mCallback = this;

        // Mode 0 is Context.MODE_PRIVATE; missing keys fall back to "", which the check below
        // treats as not signed in.
        SharedPreferences registeruser = context.getSharedPreferences("registeruser", 0);
        registeruserid = registeruser.getString("registeruserid", "");
        registername = registeruser.getString("registername", "");
        registeremail = registeruser.getString("registeremail", "");
        registerphone = registeruser.getString("registerphone", "");

        recyclerview = (RecyclerView)v.findViewById(R.id.recyclerview);
        textnodata = (TextView)v.findViewById(R.id.textnodata);

        textnodata.setVisibility(View.GONE);

        LinearLayoutManager mLayoutManagerClients = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(mLayoutManagerClients);

        // No request is made for an absent or "0" id; the empty-state text is shown and the list
        // stays without an adapter.
        if(registeruserid.isEmpty() || registeruserid.equals("0")){

            textnodata.setVisibility(View.VISIBLE);

        } else {

            //my poll list
            ConnectionDetector cd = new ConnectionDetector(context);
            // The first load happens only here, so if there is no connection the list stays empty
            // until onResume reloads it after a poll is created.
            if(cd.isConnectingToInternet()){
                new Poll_list().execute();
            }else{
                Toast.makeText(context, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
            }

        }

        return v;
    }

    @Override
    public void onClickedItem(String strimageurls, String clickedposition, int where) {

        // where selects the action: 1 opens the image viewer with the given URL string, and 2 asks
        // before deleting; any other value is ignored.
        if(where == 1){

            // The URLs are passed through GlobalValues rather than as an Intent extra, so
            // Activity_Image_Viewer has to read the same key.
            globalValues.put("image_viewer_image_urls", strimageurls);
            Intent i = new Intent(context, Activity_Image_Viewer.class);
            startActivity(i);

        } else if(where == 2){

            // For where 2 the second argument is the poll id that is sent as poll_id, not a list
            // position.
            strpoll_id = clickedposition;

            new AlertDialog.Builder(context)
                    // set message and title
                    .setTitle("Delete?")
                    .setMessage("Are you sure want to delete this poll?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            new Delete_poll().execute();

                        }
                    })

                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before reloading so that a later resume without a new poll does not
        // fetch again.
        if(globalValues.getBoolean("from_create_pollpage2")){
            globalValues.put("from_create_pollpage2", false);
            new Poll_list().execute();
        }
    }

    /**
     * Each run is a new instance, so strstatus starts as "" and only a parsed "success" status
     * hides the empty-state text.
     */
    class Poll_list extends AsyncTask<String, String, String> {

        ProgressDialog mProgress;
        String strstatus ="";
        String strdata ="";
        String strmessage ="";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgress = new ProgressDialog(context);
            mProgress.setMessage("Please Wait..."); // Setting Message
            mProgress.show(); // Display Progress Dialog
            mProgress.setCancelable(false);

        }

        public String doInBackground(String... args) {

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            // The same user id is sent as both added_by and user_id.
            userpramas.add(new BasicNameValuePair("added_by", registeruserid));
            userpramas.add(new BasicNameValuePair("user_id", registeruserid));

            Log.e("testing","userpramas = "+userpramas);

            String strURL = "https://www.salon-app.example/api/getPollList";
            Log.e("testing","url = "+strURL);

            JSONObject json = jsonParser.makeHttpRequest(strURL,"GET",userpramas,"");
            Log.e("testing","json = "+json);

            // On a null response pojo_polls is not replaced, so onPostExecute rebuilds the adapter
            // with the previous rows while showing the empty-state text.
            if(json == null){
                Log.e("testing","json null");
            }else{
                Log.e("testing","json not null");

                try {

                    JSONObject jsonObject = new JSONObject(json.toString());
                    Log.e("testing","result is : "+json);

                    // Runs on the background thread, so it fills a new list: the current adapter
                    // keeps its rows until the new adapter is set in onPostExecute.
                    pojo_polls = new ArrayList<>();

                    strstatus = jsonObject.getString("status");

                    if(strstatus.equals("success")){

                        // The "poll" value is read as a string and parsed again, so it must hold a
                        // JSON array.
                        strdata = jsonObject.getString("poll");

                        JSONArray dataarray = new JSONArray(strdata);

                        for (int i = 0; i < dataarray.length(); i ++){

                            JSONObject jsonObject1 = dataarray.getJSONObject(i);

                            Pojo_Polls pojo = new Pojo_Polls();

                            pojo.setPoll_id(jsonObject1.getString("poll_id"));
                            pojo.setTitle(jsonObject1.getString("title"));
                            pojo.setDescription(jsonObject1.getString("description"));
                            pojo.setAdded_by(jsonObject1.getString("added_by"));
                            pojo.setPoll_type(jsonObject1.getString("poll_type"));
                            pojo.setGallery(jsonObject1.getString("gallery"));
                            pojo.setProfile_url(jsonObject1.getString("profile_url"));
                            pojo.setCreator_name(jsonObject1.getString("creator_name"));
                            pojo.setPoll_options(jsonObject1.getString("poll_options"));
                            pojo.setReacted_user(jsonObject1.getString("reacted_user"));

                            // current_user_reacted is optional and left unset when absent; the
                            // fields above are required.
                            if(jsonObject1.has("current_user_reacted"))
                                pojo.setCurrent_user_reacted(jsonObject1.getString("current_user_reacted"));

                            String strreactedusers = jsonObject1.getString("reacted_user");

                            // The reaction count is the length of the reacted_user array, for
                            // example a two-element array gives "2". If any row fails to parse,
                            // the catch ends the loop, but strstatus is already "success", so the
                            // rows read so far are shown.
                            JSONArray jsonArray = new JSONArray(strreactedusers);
                            String strreactedcount = jsonArray.length()+"";
                            pojo.setReacted_count(strreactedcount);

                            pojo_polls.add(pojo);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            mProgress.dismiss();

            // A new adapter is set on every load instead of notifying the old one, which swaps in
            // the list built in the background.
            Adapter_MyPolls adapter_myPolls = new Adapter_MyPolls(context, pojo_polls, mCallback);
            recyclerview.setAdapter(adapter_myPolls);

            // A "success" status with an empty poll array still hides the empty-state text,
            // leaving a blank list.
            if(strstatus.equals("success")){

                textnodata.setVisibility(View.GONE);

            }else{

                textnodata.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Posts the pending strpoll_id with the user id and reloads the list only when the server
     * reports success.
     */
    class Delete_poll extends AsyncTask<String, String, String> {

        ProgressDialog mProgress;
        String strstatus ="";
        String strdata ="";
        String strmessage ="";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgress = new ProgressDialog(context);
            mProgress.setMessage("Please Wait..."); // Setting Message
            mProgress.show(); // Display Progress Dialog
            mProgress.setCancelable(false);

        }

        public String doInBackground(String... args) {

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            userpramas.add(new BasicNameValuePair("user_id", registeruserid));
            userpramas.add(new BasicNameValuePair("poll_id", strpoll_id));

            Log.e("testing","userpramas = "+userpramas);

            String strURL = "https://www.salon-app.example/api/delete_new_poll";
            Log.e("testing","url = "+strURL);

            // Unlike the list request, this call uses POST.
            JSONObject json = jsonParser.makeHttpRequest(strURL,"POST",userpramas,"");
            Log.e("testing","json = "+json);

            if(json == null){
                Log.e("testing","json null");
            }else{
                Log.e("testing","json not null");

                try {

                    JSONObject jsonObject = new JSONObject(json.toString());
                    Log.e("testing","result is : "+json);

                    strstatus = jsonObject.getString("status");

                    if(strstatus.equals("success")){

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            mProgress.dismiss();

            // A null response, a parse error or any status other than "success" all end up in the
            // "Failed" toast, because strstatus stays "" or holds the other value.
            if(strstatus.equals("success")){

                new Poll_list().execute();

            }else{

                Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show();

            }
        }
    }
}
