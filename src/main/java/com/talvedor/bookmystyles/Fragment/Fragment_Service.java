/*
 * Shows a list of shop types and opens the matching shop list when one is tapped. On view creation
 * it applies the saved language, reads every row of the local shop_type_list table into
 * Pojo_Services items and binds them through Adapter_Service. When onTaskComplete receives
 * "success", GetSaloonShopList1 fetches one page of shop types from the shop-type endpoint with
 * the saved token and swaps in a new adapter. GetSaloonShopList, started by getData, fetches the
 * same way but advances requestCount and notifies the current adapter. Both tasks and the cursor
 * loop share mListFeederInfo, feedInfo and requestCount, so their results overwrite one another.
 */
package com.talvedor.bookmystyles.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.talvedor.bookmystyles.Adapter.Adapter_Service;
import com.talvedor.bookmystyles.Entity.Pojo_Services;
import com.talvedor.bookmystyles.JWTToken.TaskCompleted;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.ConnectionDetector;
import com.talvedor.bookmystyles.Utilities.DbHelper;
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
 * Implements OnItemClick so the fragment itself receives item taps from every adapter it builds,
 * and TaskCompleted so onTaskComplete can start the network load.
 */
public class Fragment_Service extends Fragment implements  Adapter_Service.OnItemClick,TaskCompleted {
    private RecyclerView mFeedRecyler;
    Adapter_Service mAdapterFeeds;
    /**
     * Set to this in onCreateView and passed to each Adapter_Service, so taps always land in
     * onClickedItem.
     */
    private Adapter_Service.OnItemClick mCallback;
    RecyclerView rView;
    /**
     * Scratch item reused for each row, both in the cursor loop and in the background tasks.
     */
    Pojo_Services feedInfo;
    ProgressBar progressBar1;
    private SQLiteDatabase db;
    String locatelanguage;
/**
 * Stays null until onTaskComplete reads it from preferences; the tasks send it as "Bearer " plus
 * this value.
 */
String registerToken;
    private RequestQueue requestQueue;
    JSONParser jsonParser = new JSONParser();
    private ArrayList<Pojo_Services> allItems1 = new ArrayList<Pojo_Services>();
    /**
     * List shown by the adapter; onCreateView and each task's doInBackground replace it with a new
     * list before filling it.
     */
    private ArrayList<Pojo_Services> mListFeederInfo = new ArrayList<Pojo_Services>();
    Integer[] Image = {  R.drawable.spa, R.drawable.spa,  R.drawable.spa,   };
    String[] Text = { "Relax your Body and soul1", "Relax your Body and soul2","Relax your Body and soul3"};
    String[] Name = { "SPA1", "SPA2","SPA3"};
    ArrayList<HashMap<String, String>> arraylist1;

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // A blank or literal "null" stored language is reduced to an empty string before the
        // Locale is built.
        SharedPreferences languagepref = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = languagepref.getString("language", "");
        if (locatelanguage == null || locatelanguage.trim().length() == 0
                || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        // Applied before the layout is inflated, so string resources in fragment_service resolve
        // with this locale.
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        View v = inflater.inflate(R.layout.fragment_service, container, false);
        db = new DbHelper(getContext()).getWritableDatabase();
        mFeedRecyler = (RecyclerView) v.findViewById(R.id.recycler_view);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Same view id as mFeedRecyler, so both fields refer to the same RecyclerView.
        rView = (RecyclerView) v.findViewById(R.id.recycler_view);
        rView.setHasFixedSize(true);
        mFeedRecyler.setHasFixedSize(true);
        // Must be assigned before the first adapter is built, since the adapter receives this
        // callback.
        mCallback=this;


        progressBar1 = (ProgressBar) v.findViewById(R.id.progressBar1);
        requestQueue = Volley.newRequestQueue(getActivity());
        {
            // Starts with an empty adapter so the list has one attached before the cached rows are
            // loaded.
            mListFeederInfo = new ArrayList<>();
            mAdapterFeeds = new Adapter_Service(getActivity(), mListFeederInfo,mCallback);
            mFeedRecyler.setAdapter(mAdapterFeeds);
            mFeedRecyler.addOnScrollListener(recyclerViewOnScrollListener);
        }
        // Shop types are read from the local cache table
        @SuppressLint("Recycle") Cursor cin1;
            // Loads every cached shop type; categories_cursor then replaces the adapter with one
            // built on these rows.
            cin1  =db.rawQuery("SELECT * FROM shop_type_list", null);
        categories_cursor(cin1);
        cin1.close();
        return v;
    }

    /**
     * Clears the list, maps each cursor row to a Pojo_Services, then binds a new adapter. An empty
     * cursor leaves an empty list and still binds a new adapter. The cursor is closed here as well
     * as by the caller.
     */
    private void categories_cursor(Cursor cin1) {
        mListFeederInfo.clear();
        Log.e("data_inserted2", String.valueOf(cin1 .getCount()));
        if (cin1 .getCount() > 0)
        {
            // A fresh cursor sits before the first row; moving there first lets the do-while read
            // row one before advancing.
            cin1 .moveToFirst();
            do {
                feedInfo = new Pojo_Services();
                feedInfo.setId(cin1 .getString(cin1 .getColumnIndex("shop_type_id")));
                feedInfo.setServicename(cin1 .getString(cin1 .getColumnIndex("name")));
                feedInfo.setServicesimage(cin1 .getString(cin1 .getColumnIndex("path")));
                // The name column fills both the service name and the service text.
                feedInfo.setServicetext(cin1 .getString(cin1 .getColumnIndex("name")));
                feedInfo.setStatus(cin1 .getString(cin1 .getColumnIndex("status")));
                mListFeederInfo.add(feedInfo);
            } while (cin1.moveToNext());
        }
        mAdapterFeeds = new Adapter_Service(getActivity(), mListFeederInfo, mCallback);
        mFeedRecyler.setAdapter(mAdapterFeeds);
        cin1.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events such as Back.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only on key release, so one Back press swaps in Fragment_Home_New once;
                // returning true consumes it, and other keys pass through.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, new Fragment_Home_New());
                    fragmentTransaction.commit();
                    return true;
                } else
                    return false;
            }
        });
    }

    /**
     * Starts GetSaloonShopList only when ConnectionDetector reports a connection; otherwise it
     * shows a long toast.
     */
    private void getData() {
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        boolean isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            new GetSaloonShopList().execute();
        } else {
            Toast.makeText(getActivity(),  "Oops! Network connection not found, please check your internet connection..... ", Toast.LENGTH_LONG).show();
        }
    }



    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Runs on every scroll event, vertical or horizontal.
            isLastItemDisplaying(recyclerView);
        }
    };

    /**
     * True only when the adapter is non-empty and the last fully visible position is its final
     * index. For example, with 10 items, position 9 gives true and position 8 gives false. The
     * layout manager must be the LinearLayoutManager set in onCreateView, or the cast fails.
     */
    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if (recyclerView.getAdapter().getItemCount() != 0) {
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1) {
                return true;
            }
        }
        return false;
    }

    // Loads the next page of shop types into the current adapter
    class GetSaloonShopList extends AsyncTask<String, String, String> {
        /**
         * Per-task state; status drives onPostExecute, and it stays null when the request or
         * parsing fails before it is set.
         */
        String responce, strmessage, strresponse,status,strdata;
        JSONArray responcearray;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the spinner shows for the whole
            // request.
            progressBar1.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... args) {

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            String auth = "Bearer " + registerToken;
            mListFeederInfo = new ArrayList<>();
            // page_number comes from requestCount, which starts at 1, and the page size is always
            // 10.
            userpramas.add(new BasicNameValuePair("page_number", "" +requestCount));
            userpramas.add(new BasicNameValuePair("page_limit", "10"));

            Log.e("testing", "userpramas = " + userpramas);
            Log.e("testing", "strurl = " + "https://www.salon-app.example/api/shop-type");
            // A GET to the shop-type endpoint with the bearer header; a null result leaves status
            // null, so onPostExecute does nothing.
            JSONObject object = jsonParser.makeHttpRequest("https://www.salon-app.example/api/shop-type", "GET", userpramas, auth);
            Log.e("testing", "json result = " + object);
            if (object != null) {
                Log.e("testing","jon2222222222222");
                try {
                    // getString throws JSONException when the key is absent; the catch only prints
                    // it, so status may remain null.
                    status = object.getString("status");
                    if (status.equals("success")) {
                        status = object.getString("status");
                        // The shop_types value is read as text and parsed again into an array.
                        strdata=object.getString("shop_types");
                        responcearray=new JSONArray(strdata);
                        for (int i = 0; i < responcearray.length(); i++) {
                            JSONObject resultObj = responcearray.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<String, String>();
                            feedInfo = new Pojo_Services();
                            String productstatus = resultObj.optString("status");
                            // Only entries whose status is exactly "active" are kept; optString
                            // gives "" for a missing status, so such entries are skipped. For
                            // example, 10 entries with 3 inactive add 7 items.
                            if (productstatus != null && productstatus.length() != 0 && productstatus.equals("active")) {
                            feedInfo.setId(resultObj.optString("shop_type_id"));
                            feedInfo.setServicename(resultObj.optString("name"));
                            feedInfo.setServicesimage(resultObj.optString("path"));
                            feedInfo.setServicetext(resultObj.optString("name"));
                             feedInfo.setStatus(resultObj.optString("status"));
                            mListFeederInfo.add(feedInfo);
                            }
                        }
                    }
                    else if (status.equals("failure"))
                        {
                        status = object.getString("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("testing","jon11111111111111111");
            }
            // The returned value is not read by onPostExecute, which relies on the status field
            // instead.
            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar1.setVisibility(View.GONE);
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);
            // Only a "success" status advances the page. For example, after the first success
            // requestCount goes from 1 to 2, so the next run asks for page 2.
            if (status != null && status.length() != 0 && status.equals("success")) {
                requestCount=requestCount+1;
                mAdapterFeeds.notifyDataSetChanged();
                Log.e("testing", "mListFeederInfo===" + mListFeederInfo);
            }
        }
    }
    /**
     * Shared by both tasks; only GetSaloonShopList increments it.
     */
    private int requestCount = 1;
    @Override
    public void onTaskComplete(String status) {
        Log.e("testing", "response in main activity = " + status);
        if (status != null && status.length() != 0) {
            if (status.equals("success")) {
                // The token is read just before the task starts, so the request uses the latest
                // saved value.
                SharedPreferences languagepref = getActivity().getSharedPreferences("registerToken", Context.MODE_PRIVATE);
                registerToken = languagepref.getString("registerToken", "");
                Log.e("testing", "status in main activity = " + status);
                new GetSaloonShopList1().execute();
            } else {
                if (status.equals("failure")) {
                    Toast.makeText(getActivity(), "The status is " + status, Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(getActivity(), "The result is " + status, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getActivity(), "The result is " + status, Toast.LENGTH_LONG).show();
        }
    }

    // Loads shop types and sets a fresh adapter with the result
    class GetSaloonShopList1 extends AsyncTask<String, String, String> {
        String responce, strmessage, strresponse,status,strdata;
        JSONArray responcearray;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar1.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... args) {

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            String auth = "Bearer " + registerToken;
            // Builds a new list on each run, which onPostExecute binds through a new adapter.
            mListFeederInfo = new ArrayList<>();
            // This task never increments requestCount, so repeated runs request the same page.
            userpramas.add(new BasicNameValuePair("page_number", "" +requestCount));
            userpramas.add(new BasicNameValuePair("page_limit", "10"));

            Log.e("testing", "userpramas = " + userpramas);
            Log.e("testing", "strurl = " + "https://www.salon-app.example/api/shop-type");
            JSONObject object = jsonParser.makeHttpRequest("https://www.salon-app.example/api/shop-type", "GET", userpramas, auth);
            Log.e("testing", "json result = " + object);
            if (object != null) {
                Log.e("testing","jon2222222222222");
                try {
                    status = object.getString("status");
                    if (status.equals("success")) {
                        status = object.getString("status");
                        strdata=object.getString("shop_types");
                        responcearray=new JSONArray(strdata);
                        for (int i = 0; i < responcearray.length(); i++) {
                            JSONObject resultObj = responcearray.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<String, String>();
                            feedInfo = new Pojo_Services();
                            String productstatus = resultObj.optString("status");
                            if (productstatus != null && productstatus.length() != 0 && productstatus.equals("active")) {
                                feedInfo.setId(resultObj.optString("shop_type_id"));
                                feedInfo.setServicename(resultObj.optString("name"));
                                feedInfo.setServicesimage(resultObj.optString("path"));
                                feedInfo.setServicetext(resultObj.optString("name"));
                                feedInfo.setStatus(resultObj.optString("status"));
                                mListFeederInfo.add(feedInfo);
                            }
                        }
                    }
                    else if (status.equals("failure"))
                    {
                        status = object.getString("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("testing","jon11111111111111111");
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar1.setVisibility(View.GONE);
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);
            if (status != null && status.length() != 0 && status.equals("success")) {
                // A new adapter replaces the one built from the cached table, so only this run's
                // active entries are shown.
                mAdapterFeeds = new Adapter_Service(getActivity(), mListFeederInfo, mCallback);
                mFeedRecyler.setAdapter(mAdapterFeeds);
                Log.e("testing", "mListFeederInfo===" + mListFeederInfo);
            }
        }
    }
            @Override
    public void onClickedItem(int position, String des, int qty, String type) {
        Log.e("testing","qty = " + des);
        Log.e("testing","name = " + type);
        Bundle bundle = new Bundle();
        // Marks the shop list as opened from the service screen.
        bundle.putString("message", "service");
        Fragment_BeautyShops fragobj=new Fragment_BeautyShops();
        fragobj.setArguments(bundle);
                SharedPreferences languagepref1 = getActivity().getSharedPreferences("Shop_List", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = languagepref1.edit();
                // The "" + prefix turns a null argument into the text "null" rather than storing
                // null.
                editor.putString("shop_type_id", "" + des);
                editor.putString("shop_type_name", "" + type);
                // commit writes synchronously, so the values are saved before the transaction
                // below runs.
                editor.commit();
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Replaces the current screen, tagging the new fragment, then detaches and
                // reattaches it within the same transaction.
                transaction.replace(R.id.fragment_container, fragobj, "arun");
                transaction.detach(fragobj);
                transaction.attach(fragobj);
                transaction.commit();


    }
    /**
     * Not an override of a Fragment method; it only shows a short toast.
     */
    public void onBackPressed() {
        Toast.makeText(getActivity(),"Testing fragtment", Toast.LENGTH_SHORT).show();
    }
}
