/*
 * Shows the shop results for a saved search and opens a shop's screen when a row is tapped.
 * onCreate reads the search filters from the "searchdetails" preferences and the user's id and
 * token from "registeruser" and "registerToken", tries to get the device position from GpsTracker,
 * then starts GetSaloonShopList1 if the device is online. That task reverse-geocodes the device
 * position off the UI thread, sends the filters and both coordinate pairs as GET parameters with a
 * bearer token, and turns the returned "shop" array into Pojo_servicelist items. onPostExecute
 * binds those items to the RecyclerView through Adapter_ServiceList, and row taps come back to
 * onClickedItem.
 */
package com.talvedor.bookmystyles.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Adapter.Adapter_ServiceList;
import com.talvedor.bookmystyles.Entity.Pojo_servicelist;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.ConnectionDetector;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import java.io.IOException;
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
 * Implements the adapter's click callback so each row tap is handled by onClickedItem in this
 * activity.
 */
public class Activity_Search_Details extends AppCompatActivity implements Adapter_ServiceList.OnItemClick {

    /**
     * Replaced with a new list on every run of the background task, filled in doInBackground, then
     * handed to the adapter in onPostExecute.
     */
    private ArrayList<Pojo_servicelist> mListFeederInfo;
    private RecyclerView mFeedRecyler;
    String strsearch = "",strtitle = "";
    JSONParser jsonParser = new JSONParser();
    Pojo_servicelist feedInfo;
    GlobalValues globalValues;
    String strfinalminprice = "";
    String strfinalmaxprice = "";
    private Adapter_ServiceList.OnItemClick mCallback;
    Adapter_ServiceList mAdapterFeeds;
    /**
     * Search radius from preferences, sent unchanged as the "radius" parameter.
     */
    String distance = "";
    String str_rdio_certification = "";
    String strshoptypeid = "";
    TextView noshops;
    String strpremium_shops = "";
    /**
     * Set from the tapped row's id in onClickedItem and passed on through the "Shop_List"
     * preferences.
     */
    String str_shop_id;
    String strimages,registeruserid,registername,registeremail,registerphone;
    JSONArray responcearrayimage;
    String latitudeval, longitudeval;
    String str_spin_mainservice_id = "";
    /**
     * The saved search coordinates, sent as current_latitude and current_longitude. They are
     * separate from strcurrentlanti and strcurrentlong below, which hold the device position.
     */
    String strlanti = "",strlong = "";
    String strsearchshop = "";
    /**
     * Filled only when reverse geocoding returns at least one address, and sent as user_latitude
     * and user_longitude; otherwise they go out as empty strings.
     */
    String strcurrentlanti = "";
    String strcurrentlong = "";
    String strpostal;
    /**
     * Device position from GpsTracker. These keep their default 0.0 when no location is available,
     * but in that case gcd stays null and geocoding is skipped.
     */
    double latitude;
    double longitude;
    String address; // Only if available else return NULL
    String city;
    String area, area1; // Only if available else return NULL
    String state;
    String country;
    String postalCode;
    String knownName;
    String registerToken;
    /**
     * Created only when GpsTracker reports that a location is available; doInBackground treats
     * null as "skip reverse geocoding".
     */
    Geocoder gcd;
    Context con;
    ProgressBar progressBar1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_details);

        // Passed into each new adapter so row taps reach onClickedItem.
        mCallback = this;
        con = this;
        // Every filter defaults to an empty string when its key is absent, except premium_shops,
        // which defaults to "no".
        final SharedPreferences settings = getSharedPreferences("searchdetails",  Context.MODE_PRIVATE);
        strsearch = settings.getString("search","");
        strlanti = settings.getString("latitude","");
        strlong = settings.getString("longitude","");
        strshoptypeid = settings.getString("shop_type_id","");
        distance = settings.getString("distance","");
        str_rdio_certification = settings.getString("certification","");
        strpremium_shops = settings.getString("premium_shops","no");
        strtitle = settings.getString("title","");

        final SharedPreferences userprf = getSharedPreferences("registeruser", MODE_PRIVATE);
        registeruserid = userprf.getString("registeruserid", "");
        // The token sits in its own preferences file and is sent as "Bearer " plus its value, so a
        // missing token gives the header text "Bearer ".
        registerToken = getSharedPreferences("registerToken", MODE_PRIVATE).getString("registerToken", "");
        registername = userprf.getString("registername", "");
        registeremail = userprf.getString("registeremail", "");
        registerphone = userprf.getString("registerphone", "");

        ImageView back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ImageView search_icon = (ImageView)findViewById(R.id.search_icon);
        // Rewrites the search preferences so that only the current search text is kept: location,
        // shop type, distance and certification become empty, premium_shops becomes "no" and the
        // title becomes the search text. commit writes synchronously, so the values are stored
        // before the new search screen starts.
        search_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences settings = getSharedPreferences("searchdetails", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("search", strsearch);
                editor.putString("latitude", "");
                editor.putString("longitude", "");
                editor.putString("shop_type_id", "");
                editor.putString("distance", "");
                editor.putString("certification", "");
                editor.putString("premium_shops", "no");
                editor.putString("title", ""+strsearch);
                editor.commit();
                Intent intent = new Intent(Activity_Search_Details.this,Activity_Search_New.class);
                startActivity(intent);
            }
        });


        TextView tv_titleservice = (TextView)findViewById(R.id.textview_title1);

        // An empty saved title falls back to the fixed heading "Search results".
        if(strtitle.equals("")){
         tv_titleservice.setText("Search results");
        } else {
            tv_titleservice.setText(strtitle);
        }

        noshops = (TextView)findViewById(R.id.noshops_text);
        progressBar1 = (ProgressBar)findViewById(R.id.progressBar1);
        mFeedRecyler = (RecyclerView) findViewById(R.id.recycler_view);
        // A LinearLayoutManager lays the shops out as a single vertical list.
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(this));

        GpsTracker gpsTracker = new GpsTracker(this);
        if (gpsTracker.canGetLocation()) {
            gpsTracker.getLatitude();
            gpsTracker.getLongitude();
            gcd = new Geocoder(this, Locale.getDefault());

            // The coordinates are stored in fields because the background task reads them later
            // from another thread.
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
            if (latitude== 0){
                latitude = gpsTracker.getLatitude();
                longitude = gpsTracker.getLongitude();
            }
            Log.e("latitude","latitude--"+latitude);
            Log.e("longitude","longitude--"+longitude);

            System.out.println(latitude);
            System.out.println(longitude);
        }
        // The shop list is requested only when a connection is reported. Otherwise a toast is
        // shown, the progress bar never appears and the list stays empty.
        ConnectionDetector connectionDetector = new ConnectionDetector(con);
        if(connectionDetector.isConnectingToInternet()){
            new GetSaloonShopList1().execute();
        }
        else {
            Toast.makeText(con, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Routes a row tap by for_product_or_service: 1 opens Activity_SrviceProductDetails, 2 opens
     * Activity_ServiceList_Home, and any other value does nothing. The shop id travels through the
     * "Shop_List" preferences rather than intent extras, and ""+ turns a null id into the text
     * "null".
     */
    @Override
    public void onClickedItem(int position, String strid, int for_product_or_service) {
        Log.e("testing", "qty===" + strid);
        str_shop_id = strid;

        if (for_product_or_service == 1) {

            Intent intent = new Intent(this,Activity_SrviceProductDetails.class);
            SharedPreferences settings = getSharedPreferences("Shop_List",  Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();

            editor.putString("shop_id", ""+str_shop_id);
            Log.e("testing", "str_shop_id===+" + str_shop_id);
            editor.commit();
            startActivity(intent);

        } else if(for_product_or_service == 2){

            Intent intent = new Intent(this,Activity_ServiceList_Home.class);
            SharedPreferences settings = getSharedPreferences("Shop_List",  Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();

            editor.putString("shop_id", ""+str_shop_id);
            // Only the service-list screen also gets the shop type, taken from the search filter,
            // which may be empty.
            editor.putString("shop_type_id",""+strshoptypeid);
            Log.e("testing", "str_shop_id===+" + str_shop_id);
            editor.commit();
            startActivity(intent);
        }
    }


    /**
     * A non-static inner task, so it reads and writes the activity's fields directly. It does
     * network work in doInBackground and touches views only in onPreExecute and onPostExecute,
     * both of which run on the UI thread.
     */
    class GetSaloonShopList1 extends AsyncTask<String, String, String> {

        /**
         * Set from the response in doInBackground and read in onPostExecute. It stays null when
         * the request returns no JSON.
         */
        String status;
        String strresponse;
        String strmessage = "";
        JSONArray responcearray;
        String responce,strdata;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar1.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... params) {
            if (gcd != null) {
                try {
                    Log.e("latitude","inside latitude--"+latitude);
                    // getFromLocation blocks while it does a network lookup, so it runs here on
                    // the background thread. Any IOException it throws is logged and skipped,
                    // and the screen still loads.
                    List<Address> addresses = gcd.getFromLocation(latitude, longitude, 1);
                    // getFromLocation is asked for at most one result, so only the first address
                    // is used; an empty or null result leaves every address field unchanged.
                    if (addresses != null && addresses.size() > 0) {
                        address = addresses.get(0).getAddressLine(0);
                        city = addresses.get(0).getLocality();
                        state = addresses.get(0).getAdminArea();
                        country = addresses.get(0).getCountryName();
                        postalCode = addresses.get(0).getPostalCode();
                        knownName = addresses.get(0).getFeatureName();
                        area = addresses.get(0).getSubAdminArea();
                        area1 = addresses.get(0).getSubLocality();
                        String premises = addresses.get(0).getPremises();
                        System.out.println(address+" , "+city+" , "+area+" , "+area1+" , "+premises+" , "+state+" , "+country+" , "+postalCode+" , "+knownName);
                        Log.e("testing","location in current location ========= "+area1);
                        strcurrentlanti = String.valueOf(latitude);
                        strcurrentlong = String.valueOf(longitude);
                        strpostal = postalCode;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Every filter is added as a parameter even when it is empty, and pagination is
            // switched off so that all matching shops come back in one response.
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            String bearertoken = "Bearer " + registerToken;
            mListFeederInfo = new ArrayList<Pojo_servicelist>();
            userpramas.add(new BasicNameValuePair("pagination", "false"));
            userpramas.add(new BasicNameValuePair("radius", distance));
            userpramas.add(new BasicNameValuePair("shop_type_id", strshoptypeid));
            userpramas.add(new BasicNameValuePair("user_id", registeruserid));
            userpramas.add(new BasicNameValuePair("main_service_id",str_spin_mainservice_id));
            userpramas.add(new BasicNameValuePair("certification", str_rdio_certification));
            userpramas.add(new BasicNameValuePair("current_latitude", strlanti));
            userpramas.add(new BasicNameValuePair("current_longitude",strlong));
            userpramas.add(new BasicNameValuePair("min_price",strfinalminprice));
            userpramas.add(new BasicNameValuePair("max_price",strfinalmaxprice));
            userpramas.add(new BasicNameValuePair("search_parm",strsearch));
            userpramas.add(new BasicNameValuePair("user_latitude", strcurrentlanti));
            userpramas.add(new BasicNameValuePair("user_longitude", strcurrentlong));
            userpramas.add(new BasicNameValuePair("required_service", "no"));
            userpramas.add(new BasicNameValuePair("premium_shops", strpremium_shops));

            Log.e("testing", "userpramas = " + userpramas);
            String strurl = "https://www.salon-api.example/api/shop-list";
            Log.e("testing", "strurl = " + strurl);
            JSONObject json = jsonParser.makeHttpRequest(strurl, "GET", userpramas, bearertoken);
            Log.e("testing", "json result shoplist= " + json);
            // With no JSON, status is never set, so onPostExecute only hides the progress bar and
            // leaves the list as it was.
            if (json == null){
                Log.e("testing", "jon11111111111111111");
                return responce;
            }
            Log.e("testing", "jon2222222222222");

            try {
                status = json.getString("status");

                // Only "success" and "failure" are handled; any other status leaves the list
                // empty, and onPostExecute then changes nothing but the progress bar.
                if (status.equals("success")) {
                    status = json.getString("status");

                    // getString returns the shop array as JSON text, which new JSONArray parses
                    // back into an array.
                    strdata = json.getString("shop");
                    responcearray = new JSONArray(strdata);

                    for (int i = 0; i < responcearray.length(); i++) {
                        HashMap<String, Object> map = new HashMap<>();

                        JSONObject c = responcearray.getJSONObject(i);

                        feedInfo = new Pojo_servicelist();


                        // optString returns an empty string for a missing key, but the getString
                        // calls below throw JSONException. That exception ends the whole loop: if
                        // the third shop lacks admin_offer_avail, the first two are kept and still
                        // shown because status is already "success".
                        feedInfo.setId(c.optString("shop_id"));
                        feedInfo.setAddress(c.optString("address"));
                        feedInfo.setShopname(c.optString("shop_name"));
                        feedInfo.setShoptype(c.optString("shop_type"));
                        feedInfo.setLatitude(c.optString("latitude"));
                        feedInfo.setLongitude(c.optString("longitude"));
                        feedInfo.setDescription(c.optString("description"));
                        feedInfo.setOffers(c.optString("offer"));
                        feedInfo.setWishlist(c.optString("wishlist"));
                        feedInfo.setTotal_score(c.optString("total_score"));
                        // total_rating fills both the rating and its text form.
                        feedInfo.setRating(c.optString("total_rating"));
                        feedInfo.setRatingtext(c.optString("total_rating"));
                        feedInfo.setLikes(c.optString("likes"));
                        feedInfo.setReviews(c.optString("reviews"));
                        feedInfo.setViews(c.optString("views"));
                        feedInfo.setAvailablestatus(c.optString("available_status"));
                        feedInfo.setShop_phone(c.optString("shop_phone"));
                        feedInfo.setSanitized(c.optString("sanitized"));
                        feedInfo.setAdmin_offer_avail(c.getString("admin_offer_avail"));
                        // admin_offers is read only when admin_offer_avail is exactly "yes";
                        // otherwise it is left unset on the item.
                        if(c.getString("admin_offer_avail").equals("yes")){
                            feedInfo.setAdmin_offers(c.getString("admin_offers"));
                        }

                        // Only the first working-day entry supplies the shown hours
                        String times = c.optString("shop_working_days");
                        // A missing shop_working_days gives an empty string, which new JSONArray
                        // rejects with a JSONException, ending the parse as described above.
                        JSONArray timesjson = new JSONArray(times);
                        for (int m = 0; m < timesjson.length(); m++) {
                            HashMap<String, Object> map2 = new HashMap<>();

                            JSONObject c2 = timesjson.getJSONObject(m);

                            if(m == 0){
                                feedInfo.setStartime(c2.optString("start_time"));
                                feedInfo.setEndtime(c2.optString("end_time"));
                                feedInfo.setTimestatus(c2.optString("status"));
                            }
                        }
                          // Each image entry overwrites the logo and image set by the one before,
                          // so the last entry wins: with three entries, the third one's values are
                          // kept. An empty array leaves both unset.
                          strimages = c.getString("images_data");
                            responcearrayimage = new JSONArray(strimages);
                            for (int n = 0; n < responcearrayimage.length(); n++) {
                                HashMap<String, Object> map1 = new HashMap<>();

                                JSONObject d = responcearrayimage.getJSONObject(n);

                                feedInfo.setUserimage(d.optString("logo"));
                                feedInfo.setAllspaimage(d.optString("image"));

                            }
                            // A shop is added only after all of its fields have parsed, so a shop
                            // that fails partway is never added.
                            mListFeederInfo.add(feedInfo);
                        }
                } else if (status.equals("failure")) {
                    status = json.getString("status");
                    strmessage = json.getString("message");
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar1.setVisibility(View.GONE);
            Log.e("testing","status = "+status);
            Log.e("testing","strresponse = "+strresponse);
            // A null or empty status, for example after a failed request, skips both branches.
            if(status != null && status.length() != 0) {
            if (status.equals("success")) {
              progressBar1.setVisibility(View.GONE);
              // A new adapter is built on each run with the freshly parsed list and this activity
              // as the click callback.
              mAdapterFeeds = new Adapter_ServiceList(Activity_Search_Details.this,
                      mListFeederInfo,mCallback);
              mFeedRecyler.setAdapter(mAdapterFeeds);
              mAdapterFeeds.notifyDataSetChanged();
              Log.e("testing","mListFeederInfo==="+ String.valueOf(mListFeederInfo));
            } else if(status.equals("failure")) {
                progressBar1.setVisibility(View.GONE);
                // On failure the list is hidden and the "no shops" text is shown, while an adapter
                // is still attached to the empty list.
                mFeedRecyler.setVisibility(View.GONE);
                noshops.setVisibility(View.VISIBLE);
                mAdapterFeeds = new Adapter_ServiceList(Activity_Search_Details.this,
                       mListFeederInfo,mCallback);
                mFeedRecyler.setAdapter(mAdapterFeeds);
               mAdapterFeeds.notifyDataSetChanged();

            }
        }
        }
    }

}
