/*
 * Shows a two-column grid of interest items loaded from the backend and posts the user's chosen
 * ones back. When the view is created, the saved language locale is applied, the token and user
 * details are read from shared preferences, the submit button is wired up, and the loading task
 * starts. The loading task refills item_list in the background and attaches the adapter when it
 * finishes. Submitting gathers the ids of selected items into liste and starts Activate, whose
 * background step sets the shared Result and Message fields that its onPostExecute then reads. The
 * back key swaps this fragment for the home fragment.
 */
package com.talvedor.bookmystyles.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.Adapter.ModelAdapter__MyInterest;
import com.talvedor.bookmystyles.Entity.Model_MyInterest;
import com.talvedor.bookmystyles.R;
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

public class Fragment_MyInterests  extends Fragment{
    JSONParser jsonParser = new JSONParser();
    ArrayList<HashMap<String, String>> arraylist;
    /**
     * The same list instance is cleared and refilled by the loading task, handed to the adapter,
     * and scanned by the submit handler for isSelected flags, so all three work on the same
     * Model_MyInterest objects.
     */
    private ArrayList<Model_MyInterest> item_list = new ArrayList<Model_MyInterest>();
    RecyclerView recyclerView;


    /**
     * Filled from shared preferences in onCreateView; of these, only the token and user id are
     * sent in the requests below.
     */
    String  registerToken, registeruserid, registername, registeremail, registerphone;

    GridLayoutManager iLayout;
TextView  txt_submit_interest;
    private ModelAdapter__MyInterest mAdapter;
    /**
     * Ids of the selected items, rebuilt on every submit click and read by Activate.doInBackground
     * to build its request parameters.
     */
    List<String> liste;

    /**
     * Written by Activate on its background thread and read in its onPostExecute.
     */
    String Result, Message;
    String status;
    JSONObject json, response;
    String locatelanguage;
    @Override


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SharedPreferences pref = getActivity().getSharedPreferences("language", 0);
        locatelanguage = pref.getString("language", "");
        // A missing, blank or literal "null" saved value is reduced to the empty string, so the
        // locale built below has an empty language.
        if (locatelanguage == null || (locatelanguage != null && (locatelanguage.trim().length() == 0 || locatelanguage.equals("null")))) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // The configuration is updated before inflation so that the layout's strings resolve in
        // the chosen language.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        View view = inflater.inflate(R.layout.fragment_myinterests, container, false);

        SharedPreferences pref3 = getActivity().getSharedPreferences("registerToken", 0);
        registerToken = pref3.getString("registerToken", "");
        Log.e("testing", "status in main activity = " + (registerToken != null && registerToken.length() != 0));

        SharedPreferences pref5 = getActivity().getSharedPreferences("registeruser", 0);


         registeruserid = pref5.getString("registeruserid", "");
        registername = pref5.getString("registername", "");
        registeremail = pref5.getString("registeremail", "");
        registerphone = pref5.getString("registerphone", "");

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        txt_submit_interest = (TextView) view.findViewById(R.id.txt_submit_interest);

        txt_submit_interest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The handler does nothing until the loading task has put items in the list, so a
                // click during loading or after an empty result has no effect.
                if (item_list != null && item_list.size() != 0 && !item_list.equals("")) {
                    // Collect the ids of the selected interests
                    liste = new ArrayList<String>();

                    // Builds a comma-joined name string; selecting "Hair" and then "Nails" gives
                    // "Hair, Nails".
                    String a = "";
                    for (Model_MyInterest nextSelected : item_list) {
                        if (nextSelected.isSelected()) {
                            liste.add(nextSelected.getItemid());

                            if (a == null || (a != null && a.length() == 0)) {
                                a = nextSelected.getItemName();
                            } else {
                                a = a + ", " + nextSelected.getItemName();
                            }
                        }
                    }
                    Log.e("testing", "liste = " + liste);


                    // The POST is sent only when at least one item is selected; otherwise the user
                    // sees a prompt.
                    if (liste != null && liste.size() != 0 && !liste.equals("")) {
                        Activate myTask = new Activate();
                        myTask.execute();
                    } else {
                        Toast.makeText(getActivity(), "Please select any Interest", Toast.LENGTH_SHORT).show();

                    }

                }
            }

        });

        // The load starts right away, and its non-cancelable dialog blocks the screen until
        // onPostExecute dismisses it.
        new My_Interest_Check_List().execute();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive the back key events handled
        // below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The listener reacts only to ACTION_UP, so one back press causes one replace
                // rather than one for the down event and one for the up event. Returning true
                // consumes the key so the activity does not also handle it.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, new Fragment_Home_New());
                    fragmentTransaction.commit();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Loads the user's interest list with an authorized GET and shows it in the grid once the
     * background work is done.
     */
    class My_Interest_Check_List extends AsyncTask<String, String, String> {
        String responce;

        /**
         * Before starting background thread Show Progress Dialog
         */
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading Services");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public String doInBackground(String... params) {

            arraylist = new ArrayList<HashMap<String, String>>();
            // The stored token is sent as a bearer credential through JSONParser's fourth
            // argument.
            String token = "Bearer " + registerToken;
            // Clearing first keeps a repeated load from duplicating items.
            item_list.clear();
            // getting JSON string from URL
            List<NameValuePair> param = new ArrayList<NameValuePair>();

            param.add(new BasicNameValuePair("user_id", registeruserid));

            String urll = "https://www.app-backend.example/api/myintrest";
            JSONObject json = jsonParser.makeHttpRequest(urll, "GET", param, token);
            Log.e("testing", "json result = " + json);
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
            } else {
                Log.e("testing", "jon2222222222222");
                try {

                    // The "myintrest" value is expected to be a JSON array, which is read as a
                    // string and parsed. If the key is missing or the array is malformed, a
                    // JSONException is raised and caught below, leaving item_list empty or partly
                    // filled.
                    String adapter = json.getString("myintrest");
                    Log.e("testing", "adapter value=" + adapter);
                    JSONArray responcearray = new JSONArray(adapter);
                    Log.e("testing", "responcearray value=" + responcearray);
                    if (adapter == null) {
                        Log.e("testing", "jon11111111111111111");
                    } else {
                        for (int i = 0; i < responcearray.length(); i++) {
                            JSONObject resultJsonObj = responcearray.getJSONObject(i);
                            HashMap<String, String> addreses = new HashMap<String, String>();

                            String statuss = resultJsonObj.optString("status");
                            // The status sets the initial selection: "active" gives a selected
                            // item, "inactive" an unselected one, and any other status skips the
                            // entry. For example, entries with status "active" and "pending" yield
                            // one item, which starts out selected.
                            if (statuss.equals("active")) {
                                Model_MyInterest mItem = new Model_MyInterest(resultJsonObj.optString("topic_sub_category_id"), resultJsonObj.optString("name"), resultJsonObj.optString("status"), true);

                                item_list.add(mItem);
                            } else if (statuss.equals("inactive")) {
                                Model_MyInterest mItem = new Model_MyInterest(resultJsonObj.optString("topic_sub_category_id"), resultJsonObj.optString("name"), resultJsonObj.optString("status"), false);

                                item_list.add(mItem);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String responce) {
            /**
             * Updating parsed JSON data into RecyclerView
             * */
            super.onPostExecute(responce);
            // Dismiss the progress dialog
            pDialog.dismiss();
            // Uses a two-column grid, and the adapter receives item_list itself, so the objects it
            // shows are the ones the submit handler later reads.
            iLayout = new GridLayoutManager(getActivity(), 2);

            recyclerView.setLayoutManager(iLayout);
            recyclerView.setHasFixedSize(true);
            mAdapter = new ModelAdapter__MyInterest(getActivity(), item_list);
            recyclerView.setAdapter(mAdapter);

        }
    }

    /**
     * Posts the selected interest ids for the user, then opens the home activity if the server
     * reports success.
     */
    private class Activate extends AsyncTask<Void, Void, String> {
        String strlanguage = "";
        String responce;
        Context context;


        protected String doInBackground(Void... params) {
            Integer result = 0;
            Result = null;
            Message = null;
            List<NameValuePair> tag = new ArrayList<NameValuePair>();

            String token = "Bearer " + registerToken;
            Log.e("testing", "jsonParser startedkljhk");

            tag.add(new BasicNameValuePair("user_id", registeruserid));

            // Each id is sent as an indexed array parameter; liste ["4", "9"] becomes
            // topic_sub_category_id[0]=4 and topic_sub_category_id[1]=9.
            for (int i = 0; i < liste.size(); i++) {
                String topicid = "topic_sub_category_id[" + i + "]";
                tag.add(new BasicNameValuePair(topicid, liste.get(i)));
                Log.e("testing", "topic_sub_category_id" + liste.get(i));
            }


            // Same endpoint as the list load, but sent as a POST carrying the user id, the indexed
            // ids and the bearer token.
            json = jsonParser.makeHttpRequest("https://www.app-backend.example/api/myintrest",
                    "POST", tag, token);
            Log.e("testing", "jsonParser" + json);
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
            } else {
                Log.e("testing", "jon2222222222222");
                try {
                    response = new JSONObject(json.toString());
                    // Result and Message are fragment fields, cleared before each request. A null
                    // or malformed response leaves them null.
                    Result = response.getString("status");
                    Message = response.getString("message");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return responce;
        }

        @Override
        protected void onPostExecute(String responce) {
            Log.e("testing", "strlanguage = " + strlanguage);
            // Only a status of exactly "success" shows the server message and opens Activity_Home.
            // Any other status, or a failed request that leaves Result null, keeps the user on
            // this screen with a toast of Message.
            if ("success".equals(Result)) {

                Toast.makeText(getActivity(), Message, Toast.LENGTH_SHORT).show();
                Intent degit = new Intent(getActivity(), Activity_Home.class);
                startActivity(degit);

            } else {
                Toast.makeText(getActivity(), Message, Toast.LENGTH_SHORT).show();

            }
        }

    }
}
