/*
 * Loads the signed-in user's wishlisted shops from the wishlist endpoint and shows them in a
 * RecyclerView, with a click handler for each row's actions. onCreateView applies the saved
 * language, reads the user id and token from SharedPreferences, and starts GetSaloon_WishList.
 * That task parses each wishlist entry into a Pojo_servicelist in mListFeederInfo on a background
 * thread, then builds an Adapter_WishList on the UI thread with this fragment as its callback. Row
 * clicks come back through onClickedItem with a flag: reload, open a shop screen after storing its
 * shop_id in the "Shop_List" preferences, or remove the shop through Un_Wishlist, which reloads
 * through GetSaloon_WishList1 once the server reports success. The fields whishlistid, json,
 * response, Result and mListFeederInfo are shared between these tasks and the fragment, written in
 * doInBackground and read in onPostExecute or the next task.
 */
package com.talvedor.bookmystyles.Fragment;

import static android.content.Context.MODE_PRIVATE;

import android.app.ProgressDialog;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_ServiceList_Home;
import com.talvedor.bookmystyles.Activity.Activity_SrviceProductDetails;
import com.talvedor.bookmystyles.Adapter.Adapter_WishList;
import com.talvedor.bookmystyles.Entity.Pojo_servicelist;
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

public class Fragment_MyWishlist extends Fragment implements Adapter_WishList.OnItemClick {
    /**
     * The same endpoint serves two calls: GET with user_id returns the list, and POST with user_id
     * and shop_id is the one Un_Wishlist and the shop cards' heart (Adapter_ServiceList) send.
     */
    public static final String WishList = "https://www.salonhub.example/api/wishlist";

    RecyclerView rView ;
    Adapter_WishList mAdapterFeeds;
    /**
     * Replaced by a new list at the start of every load's doInBackground and then handed to a new
     * Adapter_WishList in onPostExecute, so each adapter gets the list built by its own request.
     */
    private ArrayList<Pojo_servicelist> mListFeederInfo;
    private RecyclerView mFeedRecyler;
    Pojo_servicelist feedInfo;
    /**
     * Filled in onCreateView; a missing preference gives an empty string. registeruserid goes into
     * every request as user_id, and registerToken becomes the bearer header.
     */
    String registeruserid,registername,registeremail,registerphone,registerToken;
    ProgressBar progressBar1;
    TextView textnodate;
    ArrayList<HashMap<String, String>> arraylist1;
    String strimages,message;
    JSONArray responcearrayimage;
    String locatelanguage;
    /**
     * Set to this fragment in onCreateView and passed to every Adapter_WishList, so row clicks
     * arrive in onClickedItem.
     */
    Adapter_WishList.OnItemClick mCallback;

    /**
     * Written only by Un_Wishlist's background work; the two list-loading tasks declare their own
     * local json and leave this field alone.
     */
    JSONObject response,json;
    /**
     * Status string of the latest removal POST, read in Un_Wishlist.onPostExecute to decide
     * whether to reload the list.
     */
    String Result;
    JSONParser jsonParser = new JSONParser();

    public Fragment_MyWishlist() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        SharedPreferences sharedPreferenceLanguage = getActivity().getSharedPreferences("language",MODE_PRIVATE);
        locatelanguage = sharedPreferenceLanguage.getString("language","");
        // A missing, blank or literal "null" language becomes "", so new Locale("") yields a
        // locale with no language and default resources are used.
        if(locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null"))
        {
            locatelanguage = "";
        }
        // For example, a stored "fr" gives Locale("fr"). The configuration is updated before the
        // layout is inflated, so strings loaded during inflation already follow it.
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        View view= inflater.inflate(R.layout.fragment_mywishlist, container, false);
        SharedPreferences sharedPreferenceid = getActivity().getSharedPreferences("registeruser", MODE_PRIVATE);
        registeruserid = sharedPreferenceid.getString("registeruserid", "");
        // The token lives in its own preferences file, "registerToken", not in "registeruser" with
        // the other fields.
        registerToken = getActivity().getSharedPreferences("registerToken", MODE_PRIVATE).getString("registerToken", "");
        registername = sharedPreferenceid.getString("registername", "");
        registeremail = sharedPreferenceid.getString("registeremail", "");
        registerphone = sharedPreferenceid.getString("registerphone", "");

        mCallback = this;

        textnodate = (TextView)view.findViewById(R.id.textnodate);
        progressBar1 = (ProgressBar)view.findViewById(R.id.progressBar1);
        // Set Up RecyclerView
        mFeedRecyler = (RecyclerView) view.findViewById(R.id.recycler_view);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // rView and mFeedRecyler are looked up by the same id in the same inflated view, so they
        // are the same RecyclerView; the adapter is always set through mFeedRecyler.
        rView= (RecyclerView)view.findViewById(R.id.recycler_view);
        rView.setHasFixedSize(true);

        mFeedRecyler.setHasFixedSize(true);


        // First load. onPreExecute shows progressBar1 on the UI thread before the request runs in
        // the background.
        new Fragment_MyWishlist.GetSaloon_WishList().execute();



        return view;

    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and hold focus, or its OnKeyListener never receives the
        // back key.
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP runs the replacement once per press instead of on both
                // the down and up events. Returning true consumes the event.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    FragmentTransaction fragmentTransaction =  getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, new Fragment_Home_New());
                    fragmentTransaction.commit();

                    return true;
                }
                return false;
            }
        });
    }



    String whishlistid;
    @Override
    public void onClickedItem(int position, String qty,int flag)
    {

        Log.e("testing","qty==="+qty);
        // For flags 2 to 4 qty carries a shop id, not a quantity. Flags outside 1 to 4 do nothing.
        if (flag == 1)
        {
            new Fragment_MyWishlist.GetSaloon_WishList1().execute();
        }
        else if (flag == 2) {
            Intent intent = new Intent(getContext(), Activity_ServiceList_Home.class);
            SharedPreferences sharedPreferenceshop = getActivity().getSharedPreferences("Shop_List", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferenceshop.edit();
            // The shop id is written to "Shop_List" before startActivity, so the opened screen can
            // read it from there. shop_type_id is cleared here but left untouched for flag 3.
            editor.putString("shop_id", qty + "");
            editor.putString("shop_type_id", "");
            Log.e("testing", "str_shop_id===+" + qty);
            editor.commit();
            startActivity(intent);
        }
        else if (flag == 3)
        {
            Intent intent = new Intent(getActivity(), Activity_SrviceProductDetails.class);
            SharedPreferences sharedPreferenceshop = getActivity().getSharedPreferences("Shop_List", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferenceshop.edit();
            editor.putString("shop_id", qty + "");
            Log.e("testing", "str_shop_id===+" + qty);
            editor.commit();
            startActivity(intent);
        }
        else if (flag == 4)
        {
            // Example: a removal click with qty "17" stores "17", and Un_Wishlist then POSTs
            // user_id with shop_id=17. The id has to be stored before execute, because
            // doInBackground reads this field.
            whishlistid = qty;
            Fragment_MyWishlist.Un_Wishlist un_wishlist = new Un_Wishlist();
            un_wishlist.execute();
        }

    }

    /**
     * Initial load. The reply is carried in the status field and mListFeederInfo rather than in
     * the return value, which stays null because responce is never assigned.
     */
    class GetSaloon_WishList extends AsyncTask<String, String, String> {
        JSONArray responcearray;
        String status,strresponse,strmessage,strdata,responce;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar1.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... urls) {

            // Request parameters
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            String authkey = "Bearer " + registerToken;
            // A fresh list is created for every run, so each load starts empty instead of
            // appending to the previous result.
            mListFeederInfo = new ArrayList<>();
            userpramas.add(new BasicNameValuePair("user_id", registeruserid));


            Log.e("testing",  "userpramas = " + userpramas);
            String strurl = WishList;
            Log.e("testing",  "strurl = " + strurl);

            // A null reply skips all parsing, so status stays null and onPostExecute only hides
            // the progress bar.
            JSONObject json = jsonParser.makeHttpRequest(WishList, "GET", userpramas, authkey);
            Log.e("testing",  "json result = " + json);




            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    // If "status" is missing, getString throws JSONException, which is caught
                    // below, and status remains null.
                    status = json.getString("status");
                    if (status.equals("success")){

                        status = json.getString("status");
                        // The "wishlist" value is read as text and parsed again into a JSONArray;
                        // an empty array gives an empty list and an empty adapter.
                        strdata = json.getString("wishlist");
                        responcearray = new JSONArray(strdata);

                        for (int i = 0; i < responcearray.length(); i++) {
                            JSONObject jsonObject = responcearray.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<String, String>();

                            // feedInfo is reassigned for every entry, so each list item is a
                            // separate object even though the field is shared.
                            feedInfo = new Pojo_servicelist();
                            // optString returns "" for absent keys, so a missing field gives an
                            // empty value instead of aborting the row.
                            feedInfo.setId(jsonObject.optString("shop_id"));
                            feedInfo.setAddress(jsonObject.optString("address"));
                            feedInfo.setShopname(jsonObject.optString("shop_name"));
                            feedInfo.setShoptype(jsonObject.optString("shop_type"));
                            feedInfo.setDescription(jsonObject.optString("description"));
                            feedInfo.setOffers(jsonObject.optString("offer"));
                            // Both the rating and the rating text are taken from total_rating.
                            feedInfo.setRating(jsonObject.optString("total_rating"));
                            feedInfo.setRating(jsonObject.optString("total_rating"));
                            feedInfo.setRatingtext(jsonObject.optString("total_rating"));
                            feedInfo.setWishlist(jsonObject.optString("wishlist"));
                            feedInfo.setViews(jsonObject.optString("views"));
                            feedInfo.setAvailablestatus(jsonObject.optString("available_status"));
                            feedInfo.setShop_phone(jsonObject.optString("shop_ph_number"));
                            feedInfo.setSanitized(jsonObject.optString("sanitized"));
                            // Unlike the other fields, images_data is required. If an entry lacks
                            // it, the exception ends parsing at that entry, while status is
                            // already "success", so the entries parsed before it are still shown.
                            strimages = jsonObject.getString("images_data");
                            responcearrayimage = new JSONArray(strimages);
                            // Each image entry overwrites logo and image, so the last entry wins.
                            // With three entries the row keeps the third one's values; with an
                            // empty array neither is set.
                            for (int j=0;j<responcearrayimage.length();j++) {
                                JSONObject jsonObject1 = responcearrayimage.getJSONObject(j);
                                HashMap<String, String> map1 = new HashMap<String, String>();
                                feedInfo.setUserimage(jsonObject1.optString("logo"));
                                feedInfo.setAllspaimage(jsonObject1.optString("image"));
                            }

                            // Add Info to the list
                            mListFeederInfo.add(feedInfo);

                        }
                    }else if (status.equals("failure")){
                        status = json.getString("status");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                Log.e("testing", "jon11111111111111111");
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String Content) {
            super.onPostExecute(Content);

            // Hidden first, so the spinner also disappears when status is null because there was
            // no reply or no status.
            progressBar1.setVisibility(View.GONE);
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);

            if (status != null && status.length() != 0)
            {
                if (status.equals("success")){
                    textnodate.setVisibility(View.GONE);
                    progressBar1.setVisibility(View.GONE);
                    // A new adapter is built over the newly loaded list instead of updating the
                    // old one.
                    mAdapterFeeds = new Adapter_WishList(getActivity(), mListFeederInfo,mCallback);
                    mFeedRecyler.setAdapter(mAdapterFeeds);
                    Log.e("testing", "mListFeederInfo===" + mListFeederInfo);
                }else if(status.equals("failure")) {
                    progressBar1.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Removal request. A progress dialog blocks the screen while the POST runs, and a successful
     * reply chains into GetSaloon_WishList1.
     */
    class Un_Wishlist extends AsyncTask<Void, Void, String> {
        ProgressDialog pDialog;
        String responce;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading");
            pDialog.setIndeterminate(false);
            // Not cancelable, so the user cannot dismiss it before onPostExecute does.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            // Post Data
            int nCheck = 0;

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();

            Log.e("testing", "jsonParser startedkljhk");
            String auth = "Bearer " + registerToken;

            userpramas.add(new BasicNameValuePair("user_id", registeruserid));
            // The POST sends user_id together with the shop id that onClickedItem stored in
            // whishlistid.
            userpramas.add(new BasicNameValuePair("shop_id", whishlistid));


            Log.e("testing", "userpramas====" + userpramas);

            // getting JSON string from URL
            json = jsonParser.makeHttpRequest(WishList, "POST", userpramas, auth);
            Log.e("testing", "jsonParser" + json);
            // On a null reply Result is not changed in this run, so onPostExecute acts on whatever
            // value Result already holds.
            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    // The reply is parsed again from its text into a separate object before its
                    // fields are read.
                    response = new JSONObject(json.toString());
                    Log.e("testing", "jsonParser2222" + json);
                    // Result is set before message is read, so a reply with "status" but no
                    // "message" still keeps its status even though the exception skips the rest.
                    Result = response.getString("status");
                    message = response.getString("message");


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                Log.e("testing", "jon11111111111111111");
            }
            return responce;
        }
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            pDialog.dismiss();
            Log.e("testing", "result in post execute=========" + file_url);
            // Constant-first equals handles a null Result. Only "success" reloads the list; any
            // other value leaves the current rows on screen.
            if ("success".equals(Result)) {
                new GetSaloon_WishList1().execute();
            }
        }

    }


    /**
     * This is the reload used after a removal or a flag 1 click. It parses the same reply as
     * GetSaloon_WishList. On "failure" (nothing left) it hides the whole list and shows the
     * no-data text.
     */
    class GetSaloon_WishList1 extends AsyncTask<String, String, String> {
        JSONArray responcearray;
        String status,strresponse,strmessage,strdata,responce;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar1.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... urls) {

            // Request parameters
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            String authkey = "Bearer " + registerToken;
            // Like the first load, each reload starts from a fresh list that replaces the field.
            mListFeederInfo = new ArrayList<>();
            userpramas.add(new BasicNameValuePair("user_id", registeruserid));


            Log.e("testing",  "userpramas = " + userpramas);
            String strurl = WishList;
            Log.e("testing",  "strurl = " + strurl);

            // This local json shadows the fragment field that Un_Wishlist writes.
            JSONObject json = jsonParser.makeHttpRequest(WishList, "GET", userpramas, authkey);
            Log.e("testing",  "json result = " + json);





            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    // A missing status throws here, and the catch leaves status null, so
                    // onPostExecute changes nothing and the progress bar stays as onPreExecute
                    // left it.
                    status = json.getString("status");
                    if (status.equals("success")){

                        status = json.getString("status");
                        // The reply is parsed entry by entry exactly as in GetSaloon_WishList, so
                        // a change to the row mapping has to be made in both tasks.
                        strdata = json.getString("wishlist");
                        responcearray = new JSONArray(strdata);

                        Log.e("testing",  "strdata result = " + strdata);

                        for (int i = 0; i < responcearray.length(); i++) {
                            JSONObject jsonObject = responcearray.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<String, String>();

                            feedInfo = new Pojo_servicelist();
                            feedInfo.setId(jsonObject.optString("shop_id"));
                            feedInfo.setAddress(jsonObject.optString("address"));
                            feedInfo.setShopname(jsonObject.optString("shop_name"));
                            feedInfo.setShoptype(jsonObject.optString("shop_type"));
                            feedInfo.setDescription(jsonObject.optString("description"));
                            feedInfo.setOffers(jsonObject.optString("offer"));
                            feedInfo.setRating(jsonObject.optString("total_rating"));
                            feedInfo.setRatingtext(jsonObject.optString("total_rating"));
                            feedInfo.setWishlist(jsonObject.optString("wishlist"));
                            feedInfo.setViews(jsonObject.optString("views"));
                            feedInfo.setAvailablestatus(jsonObject.optString("available_status"));
                            feedInfo.setShop_phone(jsonObject.optString("shop_ph_number"));
                            feedInfo.setSanitized(jsonObject.optString("sanitized"));
                            // Same rule as in the first load: an entry without images_data ends
                            // parsing there, but the entries already added are still shown.
                            strimages = jsonObject.getString("images_data");
                            responcearrayimage = new JSONArray(strimages);
                            for (int j=0;j<responcearrayimage.length();j++) {
                                JSONObject jsonObject1 = responcearrayimage.getJSONObject(j);
                                HashMap<String, String> map1 = new HashMap<String, String>();
                                feedInfo.setUserimage(jsonObject1.optString("logo"));
                                feedInfo.setAllspaimage(jsonObject1.optString("image"));
                            }

                            // Add Info to the list
                            mListFeederInfo.add(feedInfo);

                        }
                    }else if (status.equals("failure")){
                        status = json.getString("status");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                Log.e("testing", "jon11111111111111111");
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String Content) {
            super.onPostExecute(Content);

            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);

            if (status != null && status.length() != 0)
            {
                // The success branch does not change the visibility of mFeedRecyler or textnodate,
                // so it keeps whatever state an earlier failure left.
                if (status.equals("success")){
                    progressBar1.setVisibility(View.GONE);
                    Log.e("testing", "mListFeederInfo===" + mListFeederInfo);
                    mAdapterFeeds = new Adapter_WishList(getActivity(), mListFeederInfo,mCallback);
                    mFeedRecyler.setAdapter(mAdapterFeeds);
                }else if(status.equals("failure")) {
                    progressBar1.setVisibility(View.GONE);
                    mFeedRecyler.setVisibility(View.GONE);
                    textnodate.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
