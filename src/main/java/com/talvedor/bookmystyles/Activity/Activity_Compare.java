/*
 * Shows two shops side by side for comparison, each column filled from the same compare endpoint.
 * onCreate applies the stored language, then reads the login token, the saved location and the
 * current shop from shared preferences. It then loads the shop list once for each spinner, through
 * Downloadspinsalon1 and Downloadspinsalon2. Picking a shop stores its id and name in that
 * column's fields (cmainshop_* for the first column, ccate_* for the second) and starts
 * GetSaloonShopDetails1 or GetSaloonShopDetails2, whose onPostExecute fills the column's texts,
 * logo, rating views and three lists. Each picker refuses a pick whose name equals the name held
 * for the other column.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talvedor.bookmystyles.Adapter.Adapter_Facilities1;
import com.talvedor.bookmystyles.Adapter.Adapter_Payment1;
import com.talvedor.bookmystyles.Adapter.Adapter_Servicefor1;
import com.talvedor.bookmystyles.Adapter.spinnerAdapter;
import com.talvedor.bookmystyles.Entity.Entity_salon1;
import com.talvedor.bookmystyles.Entity.Entity_salon2;
import com.talvedor.bookmystyles.Entity.Facilities1;
import com.talvedor.bookmystyles.Entity.Payment1;
import com.talvedor.bookmystyles.Entity.Servicefor1;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.talvedor.bookmystyles.Utilities.JSONfunctions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The inner AsyncTasks write straight into these fields from doInBackground and read them again in
 * onPostExecute, so the fields pass results between the background thread and the UI thread.
 */
public class Activity_Compare extends AppCompatActivity {

    
    ImageView imglogo1, imglogo2;
    TextView textsalon1, textshoptype1, textreviews1, textdistance1, textsalon2, textshoptype2, textreviews2, textdistance2;
    RatingBar rating1, rating2;
    Spinner spinsalon1, spinsalon2;
    LinearLayout linearlayoutsalon1, linearlayoutsalon2;
    
    /**
     * These are parallel lists from the second shop-list load. Index i of world holds the id and
     * name whose name sits at index i of worldlist, so a spinner position can be used directly as
     * an index into world.
     */
    ArrayList<Entity_salon2> world;
    ArrayList<String> worldlist;
    
    /**
     * The same pairing for the first spinner, filled by Downloadspinsalon1.
     */
    ArrayList<Entity_salon1> worldmain;
    ArrayList<String> worldlistmain;

    /**
     * Each of these holds the shop-list response at first and is then overwritten with each shop
     * element inside the loop, so after a load it refers to the last element rather than to the
     * response.
     */
    JSONObject jsonobject, jsonobjectmain;
    JSONArray jsonarray, jsonarraymain;
    
    /**
     * These hold the current selection of each column: ccate_* for the second column and
     * cmainshop_* for the first. Each picker compares its new name against the other column's name
     * before it requests data.
     */
    String ccate_id = "", ccate_name = "", cmainshop_id = "", cmainshop_name = "";
    
    /**
     * The saved location text is sent unchanged as current_latitude and current_longitude beside
     * the shop id in every compare request.
     */
    String strlanti, strlong;
    
    /**
     * These are the lists for column one. Each GetSaloonShopDetails1 run replaces all three lists
     * in doInBackground and hands them to new adapters in onPostExecute.
     */
    private RecyclerView mFeedRecylerfacilities1;
    private ArrayList<Facilities1> mListFeederInfofacilities1;
    Adapter_Facilities1 mAdapterFeedsfacilities1;

    private RecyclerView mFeedRecylerservicefor1;
    private ArrayList<Servicefor1> mListFeederInfoservicefor1;
    Adapter_Servicefor1 mAdapterFeedsservicefor1;

    private RecyclerView mFeedRecylerpayment1;
    private ArrayList<Payment1> mListFeederInfopayment1;
    Adapter_Payment1 mAdapterFeedspayment1;
    
    
    /**
     * These are the lists for column two, replaced in the same way by each GetSaloonShopDetails2
     * run.
     */
    private RecyclerView mFeedRecylerfacilities2;
    private ArrayList<Facilities1> mListFeederInfofacilities2;
    Adapter_Facilities1 mAdapterFeedsfacilities2;
    
    private RecyclerView mFeedRecylerservicefor2;
    private ArrayList<Servicefor1> mListFeederInfoservicefor2;
    Adapter_Servicefor1 mAdapterFeedsservicefor2;
    
    private RecyclerView mFeedRecylerpayment2;
    private ArrayList<Payment1> mListFeederInfopayment2;
    Adapter_Payment1 mAdapterFeedspayment2;
    
    /**
     * One parser instance serves both compare tasks, and each call passes its own parameters and
     * header.
     */
    JSONParser jsonParser = new JSONParser();
    
    /**
     * These are circular rating rings with a maximum of 100. Their progress comes from the
     * rating_score percentage, and textrating1 and textrating2 show the same number with a percent
     * sign.
     */
    ProgressBar mProgress1, mProgress2;
    TextView textrating1, textrating2;
    int pStatus = 0;
    private Handler handler = new Handler();

    /**
     * Of these values, only registerToken reaches the requests. It is sent as the Bearer header of
     * every call in this class.
     */
    String registername, registeremail, registerphone, registeruserid, registershopid, registershopname, strregshoptypeid, registerToken;
    String locatelanguage;
    
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        // The configuration is updated before setContentView, so the layout inflated below takes
        // its strings from the stored language.
        SharedPreferences sharelocatelanguage = getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = sharelocatelanguage.getString("language", "");
        // A missing value, blank text or the literal text "null" all fall back to an empty
        // language code.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__compare);

        // These user details are read here, but no request in this class sends them.
        SharedPreferences sharedpre1 = getSharedPreferences("registeruser", MODE_PRIVATE);
        registeruserid = sharedpre1.getString("registeruserid", "");
        registername = sharedpre1.getString("registername", "");
        registeremail = sharedpre1.getString("registeremail", "");
        registerphone = sharedpre1.getString("registerphone", "");

        SharedPreferences sharedPrefs = getSharedPreferences("registerToken", Context.MODE_PRIVATE);
        registerToken = sharedPrefs.getString("registerToken", "");

        // Latitude and longitude stay as stored text and are passed on without parsing. An unset
        // value is sent as an empty parameter.
        SharedPreferences sharedPrefs1 = getSharedPreferences("placeslocation", Context.MODE_PRIVATE);
        strlanti = sharedPrefs1.getString("Latitudevalue", "");
        strlong = sharedPrefs1.getString("Longitudevalue", "");
        
        Log.e("testing", "strlanti in main activity = " + strlanti);
        Log.e("testing", "strlong in main activity = " + strlong);
        
        // The shop the user came from fills the first column. Its name is also the name the second
        // picker rejects as a duplicate.
        SharedPreferences sharedshopstype = getSharedPreferences("Shop_List", MODE_PRIVATE);
        cmainshop_id = sharedshopstype.getString("shop_id", "");
        cmainshop_name = sharedshopstype.getString("str_basic_shop_name", "");
        
        Log.e("testing", "shop_id in main activity = " + cmainshop_id);
        Log.e("testing", "shop_id in main activity = " + cmainshop_name);
        
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick( View v ) {
                onBackPressed();
            }
        });

        TextView title = findViewById(R.id.textview_title1);
        title.setText(R.string.Action_Compare);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        imglogo1 = findViewById(R.id.imglogo1);
        imglogo2 = findViewById(R.id.imglogo2);

        textsalon1 = findViewById(R.id.textsalon1);
        textshoptype1 = findViewById(R.id.textshoptype1);
        textreviews1 = findViewById(R.id.textreviews1);
        textdistance1 = findViewById(R.id.textdistance1);
        rating1 = findViewById(R.id.rating1);

        textsalon2 = findViewById(R.id.textsalon2);
        textshoptype2 = findViewById(R.id.textshoptype2);
        textreviews2 = findViewById(R.id.textreviews2);
        textdistance2 = findViewById(R.id.textdistance2);
        linearlayoutsalon1 = findViewById(R.id.linearlayoutsalon1);
        linearlayoutsalon2 = findViewById(R.id.linearlayoutsalon2);
        rating2 = findViewById(R.id.rating2);

        spinsalon1 = findViewById(R.id.spinsalon1);
        spinsalon2 = findViewById(R.id.spinsalon2);

        mFeedRecylerfacilities1 = findViewById(R.id.recycler_viewfacilities1);
        // Each of the six lists gets its own vertical LinearLayoutManager. setHasFixedSize tells
        // the RecyclerView that changes to the adapter's contents do not change the view's own
        // size.
        mFeedRecylerfacilities1.setLayoutManager(new LinearLayoutManager(this));
        mFeedRecylerfacilities1.setHasFixedSize(true);

        mFeedRecylerservicefor1 = findViewById(R.id.recycler_viewservicefor1);
        mFeedRecylerservicefor1.setLayoutManager(new LinearLayoutManager(this));
        mFeedRecylerservicefor1.setHasFixedSize(true);

        mFeedRecylerpayment1 = findViewById(R.id.recycler_viewpayments1);
        mFeedRecylerpayment1.setLayoutManager(new LinearLayoutManager(this));
        mFeedRecylerpayment1.setHasFixedSize(true);

        mFeedRecylerfacilities2 = findViewById(R.id.recycler_viewfacilities2);
        mFeedRecylerfacilities2.setLayoutManager(new LinearLayoutManager(this));
        mFeedRecylerfacilities2.setHasFixedSize(true);

        mFeedRecylerservicefor2 = findViewById(R.id.recycler_viewservicefor2);
        mFeedRecylerservicefor2.setLayoutManager(new LinearLayoutManager(this));
        mFeedRecylerservicefor2.setHasFixedSize(true);

        mFeedRecylerpayment2 = findViewById(R.id.recycler_viewpayments2);
        mFeedRecylerpayment2.setLayoutManager(new LinearLayoutManager(this));
        mFeedRecylerpayment2.setHasFixedSize(true);

        textrating1 = findViewById(R.id.textrating1);
        textrating2 = findViewById(R.id.textrating2);

        mProgress1 = findViewById(R.id.circularProgressbar1);
        // Secondary progress is set to the full 100 so the whole ring's track is drawn. The
        // primary progress, set later from rating_score, uses the same 0 to 100 scale.
        mProgress1.setSecondaryProgress(100);
        // Set maximum progress
        mProgress1.setMax(100);

        mProgress2 = findViewById(R.id.circularProgressbar2);
        mProgress2.setSecondaryProgress(100);
        // Set maximum progress
        mProgress2.setMax(100);
        
        
        // The first list loads only when the stored shop id is usable. Otherwise the first column
        // starts with no shop, and cmainshop_name holds the select-shop prompt text, which the
        // second picker's duplicate check then compares against.
        if (cmainshop_id != null && cmainshop_id.trim().length() != 0 && !cmainshop_id.equals("null")) {
            new Downloadspinsalon1().execute();
            
        }else{
            cmainshop_id = "";
            cmainshop_name = getResources().getString(R.string.ccompareselectshop);
        }
        // The second list always loads. No shop is chosen for this column until the user picks
        // one.
        new Downloadspinsalon2().execute();
        
    }
    
    /**
     * Fetches the compare data for the shop in ccate_id and shows it in the second column.
     */
    class GetSaloonShopDetails2 extends AsyncTask<String, String, String> {
        
        /**
         * Results are kept in task fields so that doInBackground can hand them to onPostExecute.
         * responce is never assigned, so the task result is always null, and status is what
         * onPostExecute checks.
         */
        String responce, strdata, status, strmessage, strshoplogo2,shop_name,shop_type,reviews_count,total_rating,distance,strresponse,strrating;
        
        JSONArray responcearray = null;
        ProgressDialog mProgress;
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog stays up for the whole request. setCancelable(false) stops a back press
            // from closing it before onPostExecute dismisses it.
            mProgress = new ProgressDialog(Activity_Compare.this);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }
        
        @Override
        public String doInBackground( String... params ) {
            // New lists are made on each run, so a second pick replaces the column's rows instead
            // of adding to them.
            mListFeederInfofacilities2 = new ArrayList<>();
            mListFeederInfoservicefor2 = new ArrayList<>();
            mListFeederInfopayment2 = new ArrayList<>();

            // Building Parameters
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            String paramsheader = "Bearer " + registerToken;
            // shop_id is the second column's selection. An empty ccate_id is sent as an empty
            // value.
            userpramas.add(new BasicNameValuePair("shop_id", ccate_id));
            userpramas.add(new BasicNameValuePair("current_latitude", strlanti));
            userpramas.add(new BasicNameValuePair("current_longitude", strlong));

            Log.e("testing", "userpramas = " + userpramas);
            String strurl = "https://bookings.example/api/compare";
            Log.e("testing", "strurl = " + strurl);
            // getting JSON Object
            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", userpramas, paramsheader);
            Log.e("testing", "json result = " + json);
            // A null parse result leaves status null. onPostExecute then only closes the dialog,
            // and the column keeps what it showed before.
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;
            }else{
                Log.e("testing", "jon2222222222222");

                try {
                    status = json.getString("status");
                    // Only a success status fills the result fields.
                    if (status.equals("success")) {
                        status = json.getString("status");
                        // compare is read as text and parsed again, so it works whether the value
                        // is an array or a string holding one. With several elements, each pass
                        // overwrites the scalar fields, so the last element's name, type, rating
                        // and logo are shown, while the list rows of all elements are added
                        // together.
                        strdata = json.getString("compare");

                        responcearray = new JSONArray(strdata);
                        Log.e("testing", "responcearray====" + responcearray);
                        for (int u = 0; u < responcearray.length(); u++) {

                            JSONObject activityObject = responcearray.getJSONObject(u);

                            Log.e("testing", "post=====" + activityObject);

                            shop_name = activityObject.getString("shop_name");
                            shop_type = activityObject.getString("shop_type");
                            reviews_count = activityObject.getString("reviews_count");
                            total_rating = activityObject.getString("total_rating");
                            distance = activityObject.getString("distance");

                            // Each payment entry becomes a Payment1 with its name and status
                            // copied as text, in the order received.
                            String notificationString = activityObject.getString("payment_mode_data");
                            JSONArray notificationarray = new JSONArray(notificationString);
                            for (int j1 = 0; j1 < notificationarray.length(); j1++) {
                                JSONObject notiobj1 = notificationarray.getJSONObject(j1);

                                String str_name = notiobj1.getString("name");
                                String str_status = notiobj1.getString("status");
                                
                                Payment1 worldPopulation = new Payment1();

                                worldPopulation.setName(str_name);
                                worldPopulation.setStatus(str_status);
                                mListFeederInfopayment2.add(worldPopulation);
                            }

                            // Service-for rows, and the facilities rows after them, follow the
                            // same name-and-status pattern into their own lists.
                            String notificationString1 = activityObject.getString("service_for_data");
                            JSONArray notificationarray1 = new JSONArray(notificationString1);
                            for (int j2 = 0; j2 < notificationarray1.length(); j2++) {
                                JSONObject notiobj2 = notificationarray1.getJSONObject(j2);

                                String str_name = notiobj2.getString("name");
                                String str_status = notiobj2.getString("status");

                                Servicefor1 worldPopulation = new Servicefor1();

                                worldPopulation.setName(str_name);
                                worldPopulation.setStatus(str_status);
                                mListFeederInfoservicefor2.add(worldPopulation);
                            }

                            String notificationString2 = activityObject.getString("facilites_data");
                            JSONArray notificationarray2 = new JSONArray(notificationString2);
                            for (int j3 = 0; j3 < notificationarray2.length(); j3++) {
                                JSONObject notiobj3 = notificationarray2.getJSONObject(j3);

                                String str_name =notiobj3.getString("name");
                                String str_status = notiobj3.getString("status");

                                Facilities1 worldPopulation = new Facilities1();

                                worldPopulation.setName(str_name);
                                worldPopulation.setStatus(str_status);
                                mListFeederInfofacilities2.add(worldPopulation);
                            }

                            strshoplogo2 =activityObject.getString("shop_logo");
                            strrating = activityObject.getString("rating_score");
                        }
                    }else if (status.equals("failure")) {
                        status = json.getString("status");
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
                return responce;
            }
        }
        
        @Override
        protected void onPostExecute( String result ) {
            super.onPostExecute(result);
            mProgress.dismiss();
            Log.e("testing123", "status = " + status);
            Log.e("testing123", "strresponse = " + strresponse);
            // A null or empty status means the request failed or status could not be read. Nothing
            // in the column changes then.
            if (status != null && status.length() != 0) {
                if (status.equals("success")){


                    // The column is set visible here once a load succeeds.
                    linearlayoutsalon2.setVisibility(View.VISIBLE);

                    textsalon2.setText(shop_name);

                    String ctotalshoptype = getResources().getString(R.string.ccompareshoptype);
                    String ctotalreviews = getResources().getString(R.string.ccomparetotalreviews);
                    String ctotaldistance = getResources().getString(R.string.ccomparedistance);
                    

                    // The labels come from resources and the values are appended as received. For
                    // example, a distance of 3.2 shows as the distance label followed by " : 3.2
                    // KM".
                    textshoptype2.setText(ctotalshoptype + " : " + shop_type);
                    textreviews2.setText(ctotalreviews + " : " + reviews_count);
                    textdistance2.setText(ctotaldistance + " : " + distance + " KM");

                    // A missing, blank or "null" logo falls back to the app logo drawable. A URL
                    // that fails to load shows R.drawable.image instead.
                    if (strshoplogo2 != null && strshoplogo2.trim().length() != 0 && !strshoplogo2.equals("null")) {

                        Glide.with(Activity_Compare.this).load(strshoplogo2).error(R.drawable.image).
                                placeholder(R.drawable.image).into(imglogo2);
                        
                    }else{
                        imglogo2.setImageResource(R.drawable.actionlogo);
                    }
                    // rating_score must be whole-number text. For example, "75" sets the ring to
                    // 75 of 100 and the label to "75%". A blank or "null" value leaves the
                    // previous ring and label unchanged.
                    if (strrating != null && strrating.trim().length() != 0 && !strrating.equals("null")) {

                        Drawable drawable2 = getResources().getDrawable(R.drawable.circular);
                        mProgress2.setProgress(Integer.parseInt(strrating));   // Main Progress
                        mProgress2.setProgressDrawable(drawable2);

                        textrating2.setText(strrating + "%");
                    }

                    // total_rating may carry a fraction: "4.5" gives four and a half stars.
                    if (total_rating != null && total_rating.trim().length() != 0 && !total_rating.equals("null")) {

                        rating2.setRating(Float.parseFloat(total_rating));
                    }
                    
                    // New adapters over the newly built lists replace any adapters left from an
                    // earlier pick.
                    mAdapterFeedsfacilities2 = new Adapter_Facilities1(Activity_Compare.this, mListFeederInfofacilities2);
                    mFeedRecylerfacilities2.setAdapter(mAdapterFeedsfacilities2);

                    mAdapterFeedsservicefor2 = new Adapter_Servicefor1(Activity_Compare.this, mListFeederInfoservicefor2);
                    mFeedRecylerservicefor2.setAdapter(mAdapterFeedsservicefor2);

                    mAdapterFeedspayment2 = new Adapter_Payment1(Activity_Compare.this, mListFeederInfopayment2);
                    mFeedRecylerpayment2.setAdapter(mAdapterFeedspayment2);
                    
                }else if (status.equals("failure")) {
                    
                }
                
            }
        }
    }

    /**
     * Does the same for the first column that GetSaloonShopDetails2 does for the second. It posts
     * cmainshop_id and writes to the views and lists ending in 1, with the same parsing,
     * last-element-wins loop and failure handling.
     */
    class GetSaloonShopDetails1 extends AsyncTask<String, String, String> {

        String responce, strdata, status, strmessage, strshoplogo1,shop_name,shop_type,reviews_count,total_rating,distance,strresponse,strrating;

        JSONArray responcearray = null;
        ProgressDialog mProgress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(Activity_Compare.this);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        @Override
        public String doInBackground( String... params ) {
            mListFeederInfofacilities1 = new ArrayList<>();
            mListFeederInfoservicefor1 = new ArrayList<>();
            mListFeederInfopayment1 = new ArrayList<>();

            // Building Parameters
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            String paramsheader = "Bearer " + registerToken;
            // cmainshop_id is either the stored shop id from onCreate or the id taken from the
            // first spinner's pick.
            userpramas.add(new BasicNameValuePair("shop_id", cmainshop_id));
            userpramas.add(new BasicNameValuePair("current_latitude", strlanti));
            userpramas.add(new BasicNameValuePair("current_longitude", strlong));

            Log.e("testing", "userpramas = " + userpramas);
            String strurl = "https://bookings.example/api/compare";
            // getting JSON Object
            Log.e("testing", "strurl = " + strurl);
            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", userpramas, paramsheader);
            Log.e("testing", "json result = " + json);
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;
            }else{
                Log.e("testing", "jon2222222222222");

                try {
                    status = json.getString("status");
                    if (status.equals("success")) {
                        status = json.getString("status");
                        strdata = json.getString("compare");

                        responcearray = new JSONArray(strdata);
                        Log.e("testing", "responcearray====" + responcearray);
                        for (int u = 0; u < responcearray.length(); u++) {

                            JSONObject activityObject = responcearray.getJSONObject(u);

                            Log.e("testing", "post=====" + activityObject);

                            shop_name = activityObject.getString("shop_name");
                            shop_type = activityObject.getString("shop_type");
                            reviews_count = activityObject.getString("reviews_count");
                            total_rating = activityObject.getString("total_rating");
                            distance = activityObject.getString("distance");

                            String notificationString = activityObject.getString("payment_mode_data");
                            JSONArray notificationarray = new JSONArray(notificationString);
                            for (int j1 = 0; j1 < notificationarray.length(); j1++) {
                                JSONObject notiobj1 = notificationarray.getJSONObject(j1);

                                String str_name = notiobj1.getString("name");
                                String str_status = notiobj1.getString("status");

                                Payment1 worldPopulation = new Payment1();

                                worldPopulation.setName(str_name);
                                worldPopulation.setStatus(str_status);
                                mListFeederInfopayment1.add(worldPopulation);
                            }

                            String notificationString1 = activityObject.getString("service_for_data");
                            JSONArray notificationarray1 = new JSONArray(notificationString1);
                            for (int j2 = 0; j2 < notificationarray1.length(); j2++) {
                                JSONObject notiobj2 = notificationarray1.getJSONObject(j2);

                                String str_name = notiobj2.getString("name");
                                String str_status = notiobj2.getString("status");

                                Servicefor1 worldPopulation = new Servicefor1();

                                worldPopulation.setName(str_name);
                                worldPopulation.setStatus(str_status);
                                mListFeederInfoservicefor1.add(worldPopulation);
                            }

                            String notificationString2 = activityObject.getString("facilites_data");
                            JSONArray notificationarray2 = new JSONArray(notificationString2);
                            for (int j3 = 0; j3 < notificationarray2.length(); j3++) {
                                JSONObject notiobj3 = notificationarray2.getJSONObject(j3);

                                String str_name =notiobj3.getString("name");
                                String str_status = notiobj3.getString("status");

                                Facilities1 worldPopulation = new Facilities1();

                                worldPopulation.setName(str_name);
                                worldPopulation.setStatus(str_status);
                                mListFeederInfofacilities1.add(worldPopulation);
                            }

                            strshoplogo1 =activityObject.getString("shop_logo");
                            strrating = activityObject.getString("rating_score");
                        }
                    }else if (status.equals("failure")) {
                        status = json.getString("status");
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
                return responce;
            }
        }

        @Override
        protected void onPostExecute( String result ) {
            super.onPostExecute(result);
            mProgress.dismiss();
            Log.e("testing123", "status = " + status);
            Log.e("testing123", "strresponse = " + strresponse);
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {
                    // The same whole-number rule on rating_score applies here. The ring is set
                    // before the column is made visible, which gives the same final result as the
                    // second column's order.
                    if (strrating != null && strrating.trim().length() != 0 && !strrating.equals("null")) {

                        Drawable drawable1 = getResources().getDrawable(R.drawable.circular);
                        mProgress1.setProgress(Integer.parseInt(strrating));   // Main Progress
                        mProgress1.setProgressDrawable(drawable1);

                        textrating1.setText(strrating + "%");
                    }

                    linearlayoutsalon1.setVisibility(View.VISIBLE);
                    textsalon1.setText(shop_name);

                    String ctotalshoptype = getResources().getString(R.string.ccompareshoptype);
                    String ctotalreviews = getResources().getString(R.string.ccomparetotalreviews);
                    String ctotaldistance = getResources().getString(R.string.ccomparedistance);


                    textshoptype1.setText(ctotalshoptype + " : " + shop_type);
                    textreviews1.setText(ctotalreviews + " : " + reviews_count);
                    textdistance1.setText(ctotaldistance + " : " + distance + " KM");

                    if (strshoplogo1 != null && strshoplogo1.trim().length() != 0 && !strshoplogo1.equals("null")) {

                        Glide.with(Activity_Compare.this).load(strshoplogo1).error(R.drawable.image).
                                placeholder(R.drawable.image).into(imglogo1);

                    }else{
                        imglogo1.setImageResource(R.drawable.actionlogo);
                    }

                    if (total_rating != null && total_rating.trim().length() != 0 && !total_rating.equals("null")) {

                        rating1.setRating(Float.parseFloat(total_rating));
                    }

                    mAdapterFeedsfacilities1 = new Adapter_Facilities1(Activity_Compare.this, mListFeederInfofacilities1);
                    mFeedRecylerfacilities1.setAdapter(mAdapterFeedsfacilities1);

                    mAdapterFeedsservicefor1 = new Adapter_Servicefor1(Activity_Compare.this, mListFeederInfoservicefor1);
                    mFeedRecylerservicefor1.setAdapter(mAdapterFeedsservicefor1);

                    mAdapterFeedspayment1 = new Adapter_Payment1(Activity_Compare.this, mListFeederInfopayment1);
                    mFeedRecylerpayment1.setAdapter(mAdapterFeedspayment1);

                }else if (status.equals("failure")) {

                }

            }
        }
    }
    
    
    /**
     * Loads every shop for the second spinner and attaches its selection handler.
     */
    private class Downloadspinsalon2 extends AsyncTask<Void, Void, Void> {
        
        ProgressDialog mProgress;
        String status;
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(Activity_Compare.this);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }
        
        @Override
        protected Void doInBackground( Void... params ) {
            
            // The lists are recreated on every run, so a reload after a refused pick starts empty
            // instead of appending the same shops again.
            world = new ArrayList<>();
            worldlist = new ArrayList<>();
            // Building Parameters
            ArrayList<NameValuePair> userpramas = new ArrayList<>();
            String paramsheader = "Bearer " + registerToken;
            Log.e("testing", "userpramas = " + userpramas);
            String strurl = "https://bookings.example/api/shop-list";
            jsonobject = JSONfunctions.getJSONfromURL(strurl, "GET", userpramas, paramsheader);
            Log.e("testing", "apartments = " + jsonobject);
            try {
                // With a null response, getString throws a NullPointerException, which the catch
                // on Exception absorbs. status stays null, and onPostExecute only closes the
                // dialog.
                status = jsonobject.getString("status");
                if (status.equals("success")) {
                    
                    jsonarray = jsonobject.getJSONArray("shop");
                    
                    if (jsonarray != null && jsonarray.length() != 0) {
                        
                        for (int i = 0; i < jsonarray.length(); i++) {
                            
                            // jsonobject is reused as the loop variable, so it is replaced by each
                            // shop element in turn.
                            jsonobject = jsonarray.getJSONObject(i);
                            Entity_salon2 worldPopulation = new Entity_salon2();
                            
                            // optString gives an empty string for a missing key, so a shop without
                            // a name still adds one entry to each list. This keeps world and
                            // worldlist aligned by index.
                            worldPopulation.setName(jsonobject.optString("shop_name"));
                            worldPopulation.setId(jsonobject.optString("shop_id"));
                            world.add(worldPopulation);
                            worldlist.add(jsonobject.optString("shop_name"));
                        }
                    }
                    
                }
                
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        
        @Override
        protected void onPostExecute( Void result1 ) {
            
            // Every branch closes the dialog, but only success installs a new adapter. After a
            // failed load the spinner keeps whatever adapter it had, or none.
            if (status == null || status.length() == 0) {
                mProgress.dismiss();
            }else if (status.equals("success")) {
                
                mProgress.dismiss();

                // the last entry acts as the prompt and is selected initially
                spinnerAdapter spinnerArrayAdapter = new spinnerAdapter(Activity_Compare.this, R.layout.spinner_item);
                spinnerArrayAdapter.addAll(worldlist);
                String ccompareselectshop = getResources().getString(R.string.ccompareselectshop);
                spinnerArrayAdapter.add(ccompareselectshop);
                spinsalon2.setAdapter(spinnerArrayAdapter);
                spinsalon2.setSelection(spinnerArrayAdapter.getCount());
            }else {
                mProgress.dismiss();
            }
            // The listener is attached in every outcome, after the adapter is set. Each reload
            // replaces the previous listener.
            spinsalon2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected( AdapterView<?> parent, View view, int position, long id ) {
                    String ccompareselectshop = getResources().getString(R.string.ccompareselectshop);
                    // The prompt row sits at position world.size() and has no entry in world. This
                    // check must therefore stay before world.get(position).
                    if (!ccompareselectshop.equals(spinsalon2.getSelectedItem())) {
                        // The previous selection is saved so that a refused pick can be undone.
                        String shown_id = ccate_id, shown_name = ccate_name;
                        ccate_id = world.get(position).getId();
                        ccate_name = world.get(position).getName();
                        Log.e("ugender", "capartmentid_id = " + ccate_id);
                        Log.e("ugender", "capartmentid_name = " + ccate_name);
                        if (ccate_name != null && ccate_name.trim().length() != 0 && !ccate_name.equals("null")) {
                            
                            // A pick with the same name as the first column is refused: the old
                            // ccate_* values come back and the list reloads, rebuilding the
                            // adapter with the prompt selected. For example, if the first column
                            // shows shop A and A is picked here, no compare request is sent.
                            if (ccate_name.equals(cmainshop_name) ) {
                                Log.e("testing", "ccate_name = " + ccate_name);
                                Log.e("testing", "cmainshop_name = " + cmainshop_name);
                                Toast.makeText(Activity_Compare.this, "Please Select different Shop", Toast.LENGTH_SHORT).show();
                                ccate_id = shown_id; ccate_name = shown_name;
                                new Downloadspinsalon2().execute();
                            }else{
                                new GetSaloonShopDetails2().execute();
                            }
                            
                        }else{
                            // A blank name skips the duplicate check, and the shop is still
                            // requested by its id.
                            new GetSaloonShopDetails2().execute();
                        }
                    }
                    
                }
                
                @Override
                public void onNothingSelected( AdapterView<?> parent ) {
                }
            });

        }
    }

    /**
     * Loads every shop for the second spinner's counterpart. Unlike Downloadspinsalon2, it appends
     * the current main shop name as the last entry instead of a prompt.
     */
    private class Downloadspinsalon1 extends AsyncTask<Void, Void, Void> {

        ProgressDialog mProgress;
        String status;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(Activity_Compare.this);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        @Override
        protected Void doInBackground( Void... params ) {

            // The lists are recreated on each run, so a reload does not duplicate entries.
            worldmain = new ArrayList<>();
            worldlistmain = new ArrayList<>();
            // Building Parameters
            ArrayList<NameValuePair> userpramas = new ArrayList<>();
            String paramsheader = "Bearer " + registerToken;
            Log.e("testing", "userpramas = " + userpramas);
            String strurl = "https://bookings.example/api/shop-list";
            jsonobjectmain = JSONfunctions.getJSONfromURL(strurl, "GET", userpramas, paramsheader);
            Log.e("testing", "apartments = " + jsonobjectmain);
            try {
                status = jsonobjectmain.getString("status");
                if (status.equals("success")) {

                    jsonarraymain = jsonobjectmain.getJSONArray("shop");

                    if (jsonarraymain != null && jsonarraymain.length() != 0) {

                        for (int i = 0; i < jsonarraymain.length(); i++) {

                            // jsonobjectmain is reused as the loop variable, replacing the
                            // response with each shop element.
                            jsonobjectmain = jsonarraymain.getJSONObject(i);
                            Entity_salon1 worldPopulation = new Entity_salon1();

                            worldPopulation.setName(jsonobjectmain.optString("shop_name"));
                            worldPopulation.setId(jsonobjectmain.optString("shop_id"));
                            worldmain.add(worldPopulation);
                            worldlistmain.add(jsonobjectmain.optString("shop_name"));
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute( Void result1 ) {

            if (status == null || status.length() == 0) {
                mProgress.dismiss();
            }else if (status.equals("success")) {

                mProgress.dismiss();

                // the current shop name is appended last and selected initially
                spinnerAdapter spinnerArrayAdapter = new spinnerAdapter(Activity_Compare.this, R.layout.spinner_item);
                spinnerArrayAdapter.addAll(worldlistmain);
                // If the main shop is also in the server list, its name appears twice: once from
                // the list and once as this appended entry.
                spinnerArrayAdapter.add(cmainshop_name);
                spinsalon1.setAdapter(spinnerArrayAdapter);
                spinsalon1.setSelection(spinnerArrayAdapter.getCount());
            }else {
                mProgress.dismiss();
            }
            spinsalon1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected( AdapterView<?> parent, View view, int position, long id ) {
                    // This is an identity comparison. It matches the appended last entry, which is
                    // the very String object held in cmainshop_name when the adapter was built,
                    // and that keeps the entry with no counterpart in worldmain away from
                    // worldmain.get.
                    if (spinsalon1.getSelectedItem() == cmainshop_name) {

                        // Only a usable id is requested. With no stored shop, choosing this entry
                        // loads nothing.
                        if (cmainshop_id != null && cmainshop_id.trim().length() != 0 && !cmainshop_id.equals("null")) {

                            new GetSaloonShopDetails1().execute();
                        }

                    }else{

                        // Any other pick replaces the main shop id and name before the duplicate
                        // check; a refused pick puts back the shop the column still shows.
                        String shown_id = cmainshop_id, shown_name = cmainshop_name;
                        cmainshop_id = worldmain.get(position).getId();
                        cmainshop_name = worldmain.get(position).getName();
                        Log.e("ugender", "capartmentid_id = " + cmainshop_id);
                        Log.e("ugender", "capartmentid_name = " + cmainshop_name);
                        if (cmainshop_name != null && cmainshop_name.trim().length() != 0 && !cmainshop_name.equals("null")) {

                            // A pick is refused when it equals the second column's name.
                            // Downloadspinsalon1 then rebuilds the list with the restored name
                            // appended and selected.
                            if (cmainshop_name.equals(ccate_name) ) {
                                Log.e("testing", "ccate_name = " + ccate_name);
                                Log.e("testing", "cmainshop_name = " + cmainshop_name);
                                Toast.makeText(Activity_Compare.this, "Please Select different Shop", Toast.LENGTH_SHORT).show();
                                cmainshop_id = shown_id; cmainshop_name = shown_name;
                                new Downloadspinsalon1().execute();
                            }else{
                                new GetSaloonShopDetails1().execute();
                            }

                        }else{
                            // A blank name skips the duplicate check and is still requested by the
                            // id taken from worldmain.
                            new GetSaloonShopDetails1().execute();
                        }
                    }

                }

                @Override
                public void onNothingSelected( AdapterView<?> parent ) {
                }
            });

        }
    }
    
}
