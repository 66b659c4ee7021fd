/*
 * Fetches the signed-in user's poll list from a web endpoint on a background task and shows it in
 * a vertical RecyclerView, with a no-data label when the reply is not a success. onCreateView
 * reads the stored user id, then starts Poll_list only if a connection is detected. The task's
 * onPostExecute copies its parsed list into pojo_polls and binds a fresh Adapter_Polls whose
 * clicks come back to onClickedItem. onResume starts the same task again when a shared flag in
 * GlobalValues is set, and clears the flag first so that one reload happens per setting.
 */
package com.talvedor.bookmystyles.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_Image_Viewer;
import com.talvedor.bookmystyles.Adapter.Adapter_Polls;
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

public class Fragment_Polls extends Fragment implements Adapter_Polls.onItemClick {

    RecyclerView recyclerview;
    TextView textnodata;

    String registeruserid;
    String registername;
    String registeremail;
    String registerphone;

    Context context;
    /**
     * Set to this fragment in onCreateView and handed to every adapter built in onPostExecute, so
     * item taps reach onClickedItem.
     */
    Adapter_Polls.onItemClick mCallback;
    JSONParser jsonParser = new JSONParser();
    /**
     * Cleared and refilled on the UI thread in onPostExecute from the list the background task
     * builds, and the adapter built there gets this same list.
     */
    ArrayList<Pojo_Polls> pojo_polls = new ArrayList<>();

    GlobalValues globalValues;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_polls, container, false);
        context = getContext();
        globalValues = new GlobalValues(context);
        mCallback = this;
        // Missing keys read as empty strings; of these four values only registeruserid is sent to
        // the server.
        SharedPreferences preferences = context.getSharedPreferences("registeruser", context.MODE_PRIVATE);
        registeruserid = preferences.getString("registeruserid", "");
        registername = preferences.getString("registername", "");
        registeremail = preferences.getString("registeremail", "");
        registerphone = preferences.getString("registerphone", "");

        recyclerview = root.findViewById(R.id.recyclerview);
        textnodata = root.findViewById(R.id.textnodata);
        // Kept hidden while the first load runs, so the label does not show before a reply has
        // been judged.
        textnodata.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(layoutManager);

        // Without a connection no task runs, and the list has no adapter until onResume triggers a
        // reload.
        if (new ConnectionDetector(context).isConnectingToInternet()) {
            new Poll_list().execute();
        } else {
            Toast.makeText(context, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
        }
        return root;
    }

    /**
     * Results pass from doInBackground to onPostExecute through the fields strstatus and
     * loadedPolls rather than the return value, which is null on every path.
     */
    class Poll_list extends AsyncTask<String, String, String> {
        String strstatus = "";
        String strdata = "";
        String strmessage = "";
        ArrayList<Pojo_Polls> loadedPolls;
        ProgressDialog mProgress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(context);
            mProgress.setMessage("Please Wait...");
            mProgress.show();
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            mProgress.setCancelable(false);
        }

        @Override
        public String doInBackground(String... params) {
            List<NameValuePair> userpramas = new ArrayList<>();
            userpramas.add(new BasicNameValuePair("user_id", registeruserid));
            Log.e("testing", "userpramas = " + userpramas);
            Log.e("testing", "url = " + "https://www.salon-app.example/api/getPollList");
            // Runs on the worker thread; user_id is the only parameter sent with the GET request.
            JSONObject json = jsonParser.makeHttpRequest("https://www.salon-app.example/api/getPollList", "GET", userpramas, "");
            Log.e("testing", "json = " + json);
            // On a null reply loadedPolls stays null and strstatus stays empty, so onPostExecute
            // keeps the previous polls and shows the no-data label.
            if (json == null) {
                Log.e("testing", "json null");
            } else {
                Log.e("testing", "json not null");
                try {
                    JSONObject jsonObject = new JSONObject(json.toString());
                    Log.e("testing", "result is : " + json);
                    // Starting a new list here, before the status check, means a failed reload shows
                    // an empty list instead of the old polls.
                    loadedPolls = new ArrayList<>();
                    strstatus = jsonObject.getString("status");
                    if (strstatus.equals("success")) {
                        strdata = jsonObject.getString("poll");
                        JSONArray jsonarray = new JSONArray(strdata);
                        // Every key read here except current_user_reacted must be present; a
                        // missing one throws JSONException, which ends the loop but keeps the
                        // polls already added. For example, if the second of three entries lacks
                        // "gallery", loadedPolls holds one poll and strstatus is already
                        // "success", so one row shows and the label stays hidden.
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);

                            Pojo_Polls pojoPolls = new Pojo_Polls();
                            pojoPolls.setPoll_id(jsonobject.getString("poll_id"));
                            pojoPolls.setTitle(jsonobject.getString("title"));
                            pojoPolls.setDescription(jsonobject.getString("description"));
                            pojoPolls.setAdded_by(jsonobject.getString("added_by"));
                            pojoPolls.setPoll_type(jsonobject.getString("poll_type"));
                            pojoPolls.setGallery(jsonobject.getString("gallery"));
                            pojoPolls.setProfile_url(jsonobject.getString("profile_url"));
                            pojoPolls.setCreator_name(jsonobject.getString("creator_name"));
                            pojoPolls.setPoll_options(jsonobject.getString("poll_options"));

                            // Optional key; when it is absent the setter is not called.
                            if (jsonobject.has("current_user_reacted")) {
                                pojoPolls.setCurrent_user_reacted(jsonobject.getString("current_user_reacted"));
                            }

                            loadedPolls.add(pojoPolls);
                        }

                    }
                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mProgress.dismiss();
            // Copying into the existing list keeps pojo_polls as the one list every adapter is
            // built on; a null loadedPolls leaves it unchanged.
            if (loadedPolls != null) {
                pojo_polls.clear();
                pojo_polls.addAll(loadedPolls);
            }
            Adapter_Polls adapter_polls = new Adapter_Polls(context, pojo_polls, mCallback);
            recyclerview.setAdapter(adapter_polls);
            // Any status other than "success", including the empty default after a failed request,
            // shows the label even if older rows remain.
            if (strstatus.equals("success")) {
                textnodata.setVisibility(View.GONE);
            } else {
                textnodata.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClickedItem(String mode, String action, int from) {
        // Only a from value of 1 is handled; other values do nothing.
        switch (from) {
            case 1:
                /**
                 * Launching all images
                 */
                globalValues.put("image_viewer_image_urls", mode);
                startActivity(new Intent(context, Activity_Image_Viewer.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the task starts so that later resumes do not reload again.
        if (globalValues.getBoolean("from_create_pollpage1")){
            globalValues.put("from_create_pollpage1",false);
            new Poll_list().execute();
        }
    }
}
