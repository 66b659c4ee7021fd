/*
 * Shows tutorial topic categories in a two-column grid and opens the tips list for a tapped
 * category. onCreateView applies the saved language and opens the local database. It also loads
 * the stored bearer token and user details, then reads every row of the tipsTutorials table into
 * HomeInfo items for an AdapterHome that reports taps back to this fragment. onResume marks the
 * third bottom-navigation item and makes the back key return to the home fragment. onClickedItem
 * saves the chosen category's id and name before swapping in Fragment_TipsList. The nested
 * TipsList task fetches the same category fields over HTTP and replaces the adapter when the
 * response reports success.
 */
package com.talvedor.bookmystyles.Fragment;

import android.app.ProgressDialog;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.Adapter.AdapterHome;
import com.talvedor.bookmystyles.Entity.HomeInfo;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.DbHelper;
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

public class Fragment_TipsTutorials extends Fragment implements AdapterHome.OnItemClick {

    private RecyclerView mFeedRecyler;
        private ArrayList<HomeInfo> mListFeederInfo;
    AdapterHome mAdapterFeeds;
    private GridLayoutManager lLayout;
    private AdapterHome adapter;

    private AdapterHome.OnItemClick mCallback;

    SQLiteDatabase db;
    DbHelper dbHelper;

    GlobalValues globalValues;

    String registeruserid,registername,registeremail,registerphone,registerToken;
    JSONParser jsonParser = new JSONParser();
    String locatelanguage;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences prefs1=getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = prefs1.getString("language","");
        // Blank or literal "null" values become an empty string before the Locale is built.
        if(locatelanguage == null || locatelanguage.trim().length() ==0 || locatelanguage.equals("null")){
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // Applied before inflating, so the layout's resources use this locale.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        View rootView = inflater.inflate(R.layout.fragment_tipstutorials, container, false); 
        dbHelper=new DbHelper(getActivity());
        db= dbHelper.getWritableDatabase();
        globalValues = new GlobalValues(getContext());
        SharedPreferences pref1 = getActivity().getSharedPreferences("registerToken", Context.MODE_PRIVATE);
        // Empty when no token has been saved. TipsList prefixes it with "Bearer " to build its
        // request header.
        registerToken = pref1.getString("registerToken","");

        SharedPreferences pref = getActivity().getSharedPreferences("registeruser", Context.MODE_PRIVATE);
        registeruserid = pref.getString("registeruserid", "");
        registername = pref.getString("registername", "");
        registeremail = pref.getString("registeremail", "");
        registerphone = pref.getString("registerphone", "");
        Log.e("testing", "Home=registeruserid===" + registeruserid);
        Log.e("testing", "Home=registername===" + registername);
        Log.e("testing", "Home=registeremail===" + registeremail);
        Log.e("testing", "Home=registerphone===" + registerphone);

        mFeedRecyler = (RecyclerView) rootView.findViewById(R.id.feedrecycler);
        lLayout = new GridLayoutManager(getActivity(), 2);
        mFeedRecyler.setLayoutManager(lLayout);
        // Set before either AdapterHome is built, because both the cached and the downloaded
        // adapter receive it to deliver onClickedItem calls.
        mCallback = this;

        // Tutorial categories are read from the local cache
        Cursor c=db.rawQuery("SELECT * FROM tipsTutorials",null);
        mListFeederInfo= new ArrayList<HomeInfo>();
        Log.e("data_inserted2",String.valueOf(c.getCount()));

        // moveToFirst is reached only when at least one row exists. The do-while body therefore
        // always starts on a valid row and stops once moveToNext passes the last one.
        if(c.getCount()>0) {
            c.moveToFirst();
            do {
                HomeInfo p=new HomeInfo();

                // Each row maps topic_category_id, name and path to the item's row id, title and
                // photo, the same fields TipsList reads from the JSON.
                p.setRowid(c.getString(c.getColumnIndex("topic_category_id")));
                p.setFeederName(c.getString(c.getColumnIndex("name")));
                p.setPhoto(c.getString(c.getColumnIndex("path")));
                mListFeederInfo.add(p);
            } while (c.moveToNext());
        }

        mAdapterFeeds = new AdapterHome(getActivity(), mListFeederInfo,mCallback);
        mFeedRecyler.setAdapter(mAdapterFeeds);
        // The items keep the String values read from the cursor, so closing it after the adapter
        // is built leaves them intact.
        c.close();
        return  rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen in the shared GlobalValues store each time the fragment resumes.
        globalValues.put("fragment","tipstutorial");

        // Index 2 is the third menu item, marked checked on every resume.
        Activity_Home.bottom_navigationbar.getMenu().getItem(2).setChecked(true);
        // The root view must be focusable and focused to receive key events; otherwise the
        // listener below never sees the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Only the key-up of BACK is handled, and returning true consumes it. Every other
                // key returns false and keeps its default handling.
                if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK)
                {

                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    // Replaced without addToBackStack, so back from here lands on a fresh
                    // Fragment_Home_New.
                    ft.replace(R.id.fragment_container, new Fragment_Home_New());
                    ft.commit();


                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClickedItem(int position, String id, final int status,String name) {
        Log.e("testing", "Pos:" + position + "Qty:" + id);
        Log.e("testing","status  = "+ status);
        // position must be a valid index into mListFeederInfo, or get throws
        // IndexOutOfBoundsException.
        Log.e("testing","title inm  = "+ mListFeederInfo.get(position).getFeederName());


        globalValues.put("from_homefragment",false);

        SharedPreferences pref = getActivity().getSharedPreferences("Tipslist", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = pref.edit();
        // String concatenation turns a null id or name into the text "null", so neither stored
        // value is ever null.
        editor1.putString("Tipslistid", ""+id);
        editor1.putString("Tipslistname", ""+name);
        // commit writes synchronously, so both values are saved before the fragment transaction
        // below runs.
        editor1.commit();
        Fragment fragment = new Fragment_TipsList();
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // No back-stack entry is added for this replacement.
        transaction.replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * Downloads all topic categories in one unpaginated request and, on success, replaces the
     * grid's adapter. It reads and writes the fragment's mListFeederInfo, mFeedRecyler, mCallback
     * and registerToken fields.
     */
    class TipsList extends AsyncTask<String, String,String> {
        private ProgressDialog pDialog;
        String response,responce,status,strdata;
        JSONArray responcearray;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading Services");
            pDialog.setIndeterminate(false);
            // Non-cancelable, so the dialog stays until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public String doInBackground(String... args) {
            // Replaces the shared list on the background thread. The grid shows it only after
            // onPostExecute installs a fresh adapter.
            mListFeederInfo= new ArrayList<HomeInfo>();

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            String paramsheader= "Bearer " + registerToken;
            params.add(new BasicNameValuePair("pagination", "false"));

            JSONObject json = jsonParser.makeHttpRequest("https://www.salonbooking.example/api/topic-category", "GET", params,paramsheader);
            Log.e("testing", "json result = " + json);
            if(json == null){
                Log.e("testing", "jon11111111111111111");
            }
            else{
                Log.e("testing","jon2222222222222");
                try {
                    // status is assigned before topic_categorys is parsed. A JSONException while
                    // reading the array still leaves status as "success", and onPostExecute then
                    // shows whatever items were added before the failure.
                    status=json.getString("status");
                    if(status.equals("success")) {
                        status=json.getString("status");

                        strdata=json.getString("topic_categorys");
                        responcearray=new JSONArray(strdata);
                        Log.e("testing","strdata==="+strdata);
                        for(int i=0;i<responcearray.length();i++)
                        {
                            JSONObject objstrdata=responcearray.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<String, String>();
                            HomeInfo p=new HomeInfo();
                            // optString yields an empty string for a missing key instead of
                            // throwing, so incomplete entries still become items.
                            p.setRowid(objstrdata.optString("topic_category_id"));
                            p.setFeederName(objstrdata.optString("name"));
                            p.setPhoto(objstrdata.optString("path"));
                            mListFeederInfo.add(p);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();

            Log.e("testing", "status = " + status);

            // status stays null when the request returned null or its status field could not be
            // read, so the null check must come before equals.
            if(status != null && status.length() != 0 && status.equals("success")) {
                // A new adapter is built because mListFeederInfo now refers to the list filled in
                // doInBackground.
                mAdapterFeeds = new AdapterHome(getActivity(), mListFeederInfo,mCallback);
                mFeedRecyler.setAdapter(mAdapterFeeds);
            }
        }
    }
}
