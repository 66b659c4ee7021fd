/*
 * Shows the signed-in user's cart grouped by shop. It applies the saved language, reads the stored
 * user id and token, and starts the userdata task. That task fetches the cart by HTTP GET with a
 * bearer string and parses each shop and its services into SectionDataModel sections on a
 * background thread. On the main thread it then swaps those sections into allSampleData and binds
 * a new RecyclerViewDataAdapter_Shop_List_Cart. The fetch starts in onCreate and again in every
 * onResume, and both back controls lead to Activity_Home instead of popping the stack.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talvedor.bookmystyles.Adapter.Adapter_Recently_Booking_List;
import com.talvedor.bookmystyles.Adapter.RecyclerViewDataAdapter_Shop_List_Cart;
import com.talvedor.bookmystyles.Entity.Pojo_Recently_Booking_List;
import com.talvedor.bookmystyles.Entity.SectionDataModel;
import com.talvedor.bookmystyles.Entity.SingleItemModel;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Radio_Button_Apply_Online.JSONParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Shop_List_Booking_Services extends AppCompatActivity implements Adapter_Recently_Booking_List.OnItemClick {
    LinearLayout layoutcontinuehome;
    RecyclerView recyclerView;
    ImageView back;
    private Adapter_Recently_Booking_List mAdapter;
    private Adapter_Recently_Booking_List.OnItemClick mCallback;
    private ArrayList<Pojo_Recently_Booking_List> mListFeederInfo;
    /**
     * The list handed to the cart adapter; onPostExecute refills it in place from each fetch, and
     * it is read and written only on the main thread.
     */
    ArrayList<SectionDataModel> allSampleData;
    RecyclerView my_recycler_view;
    JSONParser jsonParser =new JSONParser();
    String registerToken;
    String getitemid;
    String registeruserid,registername,registeremail,registerphone;
    String locatelanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale is set on the resources before super.onCreate and setContentView, so strings
        // the layout inflates resolve under the saved language. A missing, blank or literal "null"
        // preference takes the first branch, which builds the Locale from an empty language code.
        SharedPreferences preflang = getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = preflang.getString("language", "");
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            Configuration config = null;
            locatelanguage = "";
            Locale locale1 = new Locale(locatelanguage);
            config = new Configuration();
            config.locale = locale1;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        } else {
            Locale locale = new Locale(locatelanguage);
            Configuration config = new Configuration();
            config.locale = locale;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__shop_list_booking_services);

        // Of these session values only registeruserid and registerToken are sent with the cart
        // request; absent keys read as empty strings.
        SharedPreferences prefregister = getSharedPreferences("registeruser", Context.MODE_PRIVATE);
        registeruserid= prefregister.getString("registeruserid", "");
        registerToken = getSharedPreferences("registerToken", Context.MODE_PRIVATE).getString("registerToken", "");
        registername= prefregister.getString("registername", "");
        registeremail= prefregister.getString("registeremail", "");
        registerphone= prefregister.getString("registerphone", "");

        back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(Activity_Shop_List_Booking_Services.this, Activity_Home.class);
                // With CLEAR_TOP, if Activity_Home is already in the task the activities above it
                // are finished and it comes forward rather than being stacked again; finish() then
                // removes this screen too.
                i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i1);
                finish();

            }
        });
        TextView textViewHome = (TextView) findViewById(R.id.textview_title1);
        textViewHome.setText(R.string.Cart);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        TextView textgoback = (TextView) findViewById(R.id.textgoback);
        textgoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed, so this link also leads to
                // Activity_Home.
                onBackPressed();
            }
        });
        layoutcontinuehome = (LinearLayout) findViewById(R.id.layoutcontinuehome);
        // Stays hidden until a fetch reports status "failure", when onPostExecute shows it.
        layoutcontinuehome.setVisibility(View.GONE);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        allSampleData = new ArrayList<SectionDataModel>();

        // Same view as recyclerView; the vertical layout manager set in onPostExecute replaces the
        // one set in onCreate.
        my_recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        my_recycler_view.setHasFixedSize(true);
        // First fetch; onResume runs right after onCreate and starts another.
        new userdata().execute();
    }

    /**
     * Fetches the cart off the UI thread, then rebuilds allSampleData and binds the result in
     * onPostExecute.
     */
    public class userdata extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;
        String childs, responce;
        String status, message;
        String headers, strimage;
        /**
         * Created fresh in each run and left null when the reply is null, which tells
         * onPostExecute to keep the list it already has.
         */
        ArrayList<SectionDataModel> fetchedData;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {

            Integer arg0 = 0;

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            Log.e("testing", "jsonParser startedkljhk");
            // The stored token goes to makeHttpRequest as a bearer string, while user_id and
            // filter_type go as request parameters of the GET.
            String bearer_string = "Bearer " + registerToken;


            userpramas.add(new BasicNameValuePair("user_id", registeruserid));
            userpramas.add(new BasicNameValuePair("filter_type", "user_cart_list"));
            Log.e("testing", "userpramas = " + userpramas);
            String strurl = "https://www.salon-app.example/api/cart";
            Log.e("testing", "strurl = " + strurl);

            JSONObject json = jsonParser.makeHttpRequest(strurl, "GET", userpramas, bearer_string);
            Log.e("testing", "jsonParser" + json);
            // A null reply skips parsing, so status and fetchedData stay null and onPostExecute
            // only rebinds the existing list.
            if (json == null) {

                Log.e("testing", "jon11111111111111111");
            } else {
                Log.e("testing", "jon2222222222222");
                try {
                    JSONObject jObj = new JSONObject(json.toString());
                    Log.e("testing", "jsonParser2222" + json);
                    // getString throws when "status" or "data" is absent, which ends parsing
                    // before fetchedData is created.
                    status = jObj.getString("status");

                    String strresponce = jObj.getString("data");
                    JSONArray stralert = new JSONArray(strresponce);
                    JSONArray posts = jObj.optJSONArray("data");
                    Log.e("testing", "jsonParser3333" + stralert);
                    // Replaced only after "data" parses as an array, so a malformed reply keeps the
                    // previous cart.
                    fetchedData = new ArrayList<SectionDataModel>();
                    Log.e("testing", "jon122222211");
                    Log.e("testing", "jsonParser4444" + stralert);
                    // Each shop becomes one section: a "data" array of two shops with three and
                    // one services yields two sections holding three and one items. Sections are
                    // added one at a time, so a JSONException from a later shop leaves fetchedData
                    // holding the earlier ones, and onPostExecute shows those.
                    for (int i = 0; i < stralert.length(); i++) {

                        Log.e("testing", "" + stralert);
                        Log.e("testing", "" + i);
                        JSONObject arrayobject = stralert.optJSONObject(i);

                        Log.e("testng", "" + arrayobject);
                        headers = arrayobject.getString("shop_name");
                        Log.e("testing", "name is 11= " + arrayobject.getString("shop_name"));
                        headers = arrayobject.getString("shop_name");
                        SectionDataModel dm = new SectionDataModel();
                        // Shop fields are stored under the section's own setter names:
                        // shop_type_id through setHeader_description, shop_id through
                        // setHeader_poll_id, shop_type through setCreatedby_name and
                        // total_services through setCreatedby_id.
                        dm.setHeaderTitle(arrayobject.getString("shop_name"));
                        dm.setHeader_description(arrayobject.getString("shop_type_id"));
                        dm.setHeader_poll_id(arrayobject.getString("shop_id"));

                        dm.setCreated_by_profile_pic(arrayobject.getString("shop_logo"));
                        dm.setCreatedby_name(arrayobject.getString("shop_type"));
                        dm.setCreatedby_id(arrayobject.getString("total_services"));

                        JSONArray postStr2 = arrayobject.optJSONArray("services");
                        Log.e("testing", "posts2====" + postStr2);
                        ArrayList<SingleItemModel> singleItem = new ArrayList<SingleItemModel>();
                        for (int j2 = 0; j2 < postStr2.length(); j2++) {
                            JSONObject innerarrayobject = postStr2.optJSONObject(j2);
                            JSONObject objimage = innerarrayobject.optJSONObject("service_image");
                            if (objimage != null) {
                                strimage = objimage.optString("path");
                            }
                            // Each service becomes a SingleItemModel built from actual_price,
                            // service_setting_id, service_name, actual_price again and the image
                            // path.
                            singleItem.add(new SingleItemModel(innerarrayobject.getString("actual_price"), innerarrayobject.getString("service_setting_id"), innerarrayobject.getString("service_name"), innerarrayobject.getString("actual_price"), strimage));

                        }
                        dm.setAllItemsInSection(singleItem);

                        JSONArray finalarray = arrayobject.optJSONArray("total_service_price");
                        for (int j3 = 0; j3 < finalarray.length(); j3++) {
                            JSONObject finalarrayobject = finalarray.getJSONObject(j3);
                            String striactprice = finalarrayobject.getString("actual_price");
                            String stridisprice = finalarrayobject.getString("discount_price");
                            String strinetprice = finalarrayobject.getString("net_price");


                        }


                        // adding object to main List

                        fetchedData.add(dm);


                    }


                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            // Only a non-blank status that is not the text "null" is examined. "failure" reveals
            // layoutcontinuehome, while "success" and other values leave it as it is.
            if ((status != null) && (status.trim().length() != 0) && (!status.equals("null"))) {

                if (status.equals("success")) {
                } else if (status.equals("failure")) {
                    layoutcontinuehome.setVisibility(View.VISIBLE);
                }
            }

            // Copies the contents in place rather than replacing the list object, so allSampleData
            // stays the same instance passed to the adapter.
            if (fetchedData != null) {
                allSampleData.clear();
                allSampleData.addAll(fetchedData);
            }
            // A new adapter and layout manager are set after every completed fetch, including ones
            // that brought nothing new.
            RecyclerViewDataAdapter_Shop_List_Cart adapter = new RecyclerViewDataAdapter_Shop_List_Cart(Activity_Shop_List_Booking_Services.this, allSampleData);

            my_recycler_view.setLayoutManager(new LinearLayoutManager(Activity_Shop_List_Booking_Services.this, LinearLayoutManager.VERTICAL, false));
            my_recycler_view.setAdapter(adapter);
        }


    }

    @Override
    public void onBackPressed() {
        // Always leads to Activity_Home rather than the previous screen, and finishes this one.
        Intent i1 = new Intent(Activity_Shop_List_Booking_Services.this, Activity_Home.class);
        i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i1);
        finish();
    }

    @Override
    public void onClickedItem(int position, String poll_id, int islike) {
        getitemid = mListFeederInfo.get(position).getItemid();
        Log.e("testing", "sofdqeiafuuyvefgetitemid");
        Intent i = new Intent(Activity_Shop_List_Booking_Services.this, Activity_booking_MyCart.class);
        SharedPreferences prefcart = getSharedPreferences("Cartdetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefcart.edit();
        editor.putString("getitemid", "" + getitemid);
        editor.commit();
        startActivity(i);

    }

    @Override
    protected void onResume() {
        // Refetches each time the screen becomes visible, so the list reflects the server's cart
        // on every return.
        super.onResume();
        new userdata().execute();

    }
}
