/*
 * Shows the tip sub-categories of one category, whose id the "Tipslist" preferences hold.
 * onCreateView applies the saved language to the resources, reads the bearer token and the
 * category id, sets up a vertical list and starts TopTrend. TopTrend fetches the sub-categories on
 * a worker thread into mListFeederInfo and, on a "success" status, binds them through a new
 * adapter. Tapping a row stores that row's id and name in the same preferences and opens the
 * details activity. The back key replaces this fragment with the home screen or the tutorials
 * screen, chosen by a flag in GlobalValues.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_TipsDetails;
import com.talvedor.bookmystyles.Adapter.Adapter_Btips;
import com.talvedor.bookmystyles.Entity.Pojo_Btips;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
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

/**
 * Implements the adapter's click callback, so each adapter built here reports row taps to
 * onClickedItem.
 */
public class Fragment_TipsList extends Fragment implements  Adapter_Btips.OnItemClick {
    GridLayoutManager lLayout;
    RecyclerView rView;
    Adapter_Btips mAdapterFeeds;

    ArrayList<HashMap<String, String>> arraylist1;
    private ArrayList<Pojo_Btips> mListFeederInfo;
    private RecyclerView mFeedRecyler;
    /**
     * Set to this fragment in onCreateView and handed to every adapter built in setUpRecycler and
     * onPostExecute.
     */
    private Adapter_Btips.OnItemClick mCallback;
    private ArrayList<Pojo_Btips> allItems1 = new ArrayList<Pojo_Btips>();

    /**
     * Parallel sample arrays read only by setUpRecycler, which loops over Text1.length and indexes
     * the others with the same i, so each must be at least as long as Text1.
     */
    String[] Text1 = {"FACE", "FACE", "FACEl"};
    String[] Text2 = {"Relax your Body and soul", "Relax your Body and soul", "Relax your Body and soul"};

    Integer[] Image1 = {R.drawable.spa, R.drawable.spa, R.drawable.spa};

    Integer[] Image2 = {R.drawable.button, R.drawable.button, R.drawable.button};

    String[] BGColor = {"#6A1B9A", "#0277BD", "#D84315"};;






    Integer[] Image3 ={R.drawable.imgbg1, R.drawable.imgbg2, R.drawable.imgbg3};

/**
 * One parser per fragment, used from TopTrend's worker thread.
 */
JSONParser jsonParser = new JSONParser();
    String registerToken;
    GlobalValues globalValues;
    /**
     * Category id sent as topic_category_id; it is empty if the key was never stored.
     */
    String Tipslistid;

    String locatelanguage;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SharedPreferences localr1 = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = localr1.getString("language", "");
        // A missing value or the literal text "null" falls back to an empty language.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        // An empty language gives the root locale, so the default resources are used.
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // This has to run before the layout is inflated, so that the strings in the layout come
        // from the chosen language.
        getResources().updateConfiguration(config,getResources().getDisplayMetrics());


        View RootView = inflater.inflate(R.layout.fragment_tipslist, container, false);
        globalValues = new GlobalValues(getActivity());

        SharedPreferences refeshedTokenPrefs = getActivity().getSharedPreferences("registerToken", Context.MODE_PRIVATE);
        // Read once per view creation; TopTrend sends it after the "Bearer " prefix.
        registerToken = refeshedTokenPrefs.getString("registerToken", "");

        SharedPreferences s = getActivity().getSharedPreferences("Tipslist", Context.MODE_PRIVATE);
        Tipslistid = s.getString("Tipslistid", "");
        Log.e("testing", "status in main activity = " + Tipslistid);



        mCallback = this; // set callback for list item click

        // mFeedRecyler and rView are the same view, so settings made through either apply to one
        // list.
        mFeedRecyler = (RecyclerView) RootView.findViewById(R.id.recycler_view);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));
        rView = (RecyclerView) RootView.findViewById(R.id.recycler_view);
        rView.setHasFixedSize(true);
        mFeedRecyler.setHasFixedSize(true);


        // Started only after mCallback and mFeedRecyler are set, because onPostExecute uses both.
        new TopTrend().execute();

        return RootView; // We must return the RootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and focused, or its key listener never receives the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only key-up is handled, so one press swaps fragments once rather than twice.
                // Returning true consumes the key, so the activity does not also handle it.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    // The flag picks which screen back returns to: true gives the home screen,
                    // false the tutorials screen.
                    if (globalValues.getBoolean("from_homefragment")) {
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.fragment_container, new Fragment_Home_New());
                        transaction.commit();
                    } else {
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.fragment_container, new Fragment_TipsTutorials());
                        transaction.commit();
                    }
                    return true;
                }
                return false;
            }
        });
    }


 /**
  * Builds rows from the sample arrays. Image3 goes to the background setter, and the drawable ids
  * are passed as decimal strings.
  */
 private void setUpRecycler() {
        mListFeederInfo = new ArrayList<>();


        for (int i = 0; i < Text1.length; i++) {

            Pojo_Btips pojo = new Pojo_Btips();
            pojo.setBtipstext1(Text1[i]);
            pojo.setBtipstext2(Text2[i]);
            pojo.setBtipsbgcolor(Image3[i]);
            pojo.setBtipsimage1(String.valueOf(Image1[i]));
            pojo.setBtipsimage2(String.valueOf(Image2[i]));

            mListFeederInfo.add(pojo);
        }
        mAdapterFeeds = new Adapter_Btips(getActivity(), mListFeederInfo, mCallback);
        mFeedRecyler.setAdapter(mAdapterFeeds);
    }

    /**
     * The tapped row's text and textname are saved as the sub-category id and name. The details
     * screen reads Tipssubcatid from these same preferences.
     */
    @Override
    public void onClickedItem(int position,String text,int number,String textname) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Tipslist", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed;
        ed = sharedPreferences.edit();
        ed.putString("Tipssubcatid", ""+text);
        ed.putString("Tipssubcatname", ""+textname);
        // commit writes synchronously, so the values are stored before the next activity starts
        // and reads them.
        ed.commit();

        startActivity(new Intent(getActivity(), Activity_TipsDetails.class));

    }
    /**
     * Loads the sub-categories. onPreExecute shows a dialog, doInBackground fills mListFeederInfo
     * and status, and onPostExecute binds the list on the UI thread.
     */
    class TopTrend extends AsyncTask<String, String, String> {
        String response;

        String responce;

        String status;
        String strdata;
        JSONArray responcearray;
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading Services");
            pDialog.setIndeterminate(false);
            // The dialog cannot be dismissed by the user; only onPostExecute closes it.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        public String doInBackground(String... arg0) {

            // A fresh list is made for each load. The UI reads it only in onPostExecute, which
            // runs after doInBackground returns.
            mListFeederInfo = new ArrayList<>();
            JSONObject json;

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            String paramsheader = "Bearer " + registerToken;

            params.add(new BasicNameValuePair("topic_category_id",Tipslistid));


            Log.e("testing12", "userpramas = " + params);
            // get sub-categories online from url
            json = jsonParser.makeHttpRequest("https://www.tipsbackend.example/api/topic-sub-category", "GET", params, paramsheader);

            Log.e("testing", "json result = " + json);

            // A null result means no parsed response. Status stays null, so onPostExecute only
            // closes the dialog.
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;

            }
            Log.e("testing", "jon2222222222222");

            try {

                // A missing status key throws JSONException, which the catch below handles, and
                // status then stays null.
                status = json.getString("status");
                if (status.equals("success")) {
                    status = json.getString("status");
                    // The array is read as text and parsed again with new JSONArray.
                    strdata = json.getString("topic_sub_categorys");
                    responcearray = new JSONArray(strdata);
                    Log.e("testing", "strdata===" + strdata);
                    for (int x = 0; x < responcearray.length(); x++) {

                        JSONObject c = responcearray.getJSONObject(x);
                        HashMap<String, String> map = new HashMap<String, String>();

                        Pojo_Btips seviceinfo = new Pojo_Btips();
                        // optString returns an empty string for a missing key, so a partial entry
                        // still becomes a row.
                        seviceinfo.setId(c.optString("topic_sub_category_id"));
                        seviceinfo.setBtipstext1(c.optString("name"));
                        seviceinfo.setBtipstext2(c.optString("description"));
                        seviceinfo.setBtipsimage1(c.optString("path"));


                        mListFeederInfo.add(seviceinfo);


                    }
                }
            } catch (JSONException e) {
                // status is already "success" when an entry fails to parse, so the rows added
                // before it are still shown. For example, if the third of five entries is
                // malformed, two rows appear.
                e.printStackTrace();
            }


            return responce;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A screen left before the answer has lost its window and its views with its activity.
            if (getActivity() == null) {
                return;
            }
            // The dialog closes before status is checked, so it also closes on failure or on a
            // null response.
            pDialog.dismiss();
            Log.e("testing", "status = " + status);

            // On "failure", any other status or null, no adapter is set, and the list stays empty
            // on first load.
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {

                    // A new adapter is built on each successful load and wraps the list filled in
                    // the background.
                    mAdapterFeeds = new Adapter_Btips(getActivity(), mListFeederInfo, mCallback);
                    mFeedRecyler.setAdapter(mAdapterFeeds);


                }
                else if (status.equals("failure")) {


                }
            }
        }
    }



}
