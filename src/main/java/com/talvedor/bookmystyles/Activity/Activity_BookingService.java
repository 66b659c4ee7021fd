/*
 * Lists the experts who offer the selected service at the selected shop in a two-column grid, and
 * lets the user continue to the booking calendar. onCreate applies the saved language before the
 * layout is inflated. It then reads the token, user details, service id and shop id from shared
 * preferences, clears any previously chosen expert, and starts GetExpertSettingsservices. That
 * task fills feedItemList1 off the UI thread, and onPostExecute binds the list to the grid or
 * shows the hint, depending on the returned status.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Radio_Button_Apply_Online.Person;
import com.talvedor.bookmystyles.Radio_Button_Apply_Online.PersonAdapter2;
import com.talvedor.bookmystyles.Utilities.JSONfunctions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_BookingService extends AppCompatActivity {


    /**
     * Expert rows built in doInBackground and handed to PersonAdapter2 only when the status is
     * "success"; cleared at the start of every fetch and again on "failure".
     */
    private List<Person> feedItemList1 = new ArrayList<Person>();
    private RecyclerView mRecyclerView1;
    private PersonAdapter2 adapter1;
    JSONObject jsonobjectmain;
    /**
     * All values are copied from shared preferences in onCreate; an absent key yields "".
     * registerToken forms the Bearer header, and str_shop_id plus bookingserviceid are the request
     * parameters.
     */
    String registerToken, registeruserid, registername, registeremail, registerphone, bookingserviceid,str_shop_id;

    GridLayoutManager ilayout;
    TextView texthint;
    String locatelanguage;
    TextView textcontinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences sharedlanguage = this.getSharedPreferences("language", 0); // 0 - for private mode
        locatelanguage = sharedlanguage.getString("language", "");
        // A missing, blank or literal "null" language collapses to "", which gives a Locale with
        // an empty language code.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // The configuration is updated before super.onCreate and setContentView, so the inflated
        // layout and string lookups use the chosen locale.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__booking_service);

        SharedPreferences sharedlogintoken = this.getSharedPreferences("registerToken", 0); // 0 - for private mode
        registerToken = sharedlogintoken.getString("registerToken", "");

        SharedPreferences sharedlogin = this.getSharedPreferences("registeruser", 0);
        registeruserid = sharedlogin.getString("registeruserid", "");
        registername = sharedlogin.getString("registername", "");
        registeremail = sharedlogin.getString("registeremail", "");
        registerphone = sharedlogin.getString("registerphone", "");

        SharedPreferences sharedbookingservice = this.getSharedPreferences("bookingserviceid", 0); // 0 - for private mode
        bookingserviceid = sharedbookingservice.getString("bookingserviceid", "");

        SharedPreferences sharedshopid = this.getSharedPreferences("Shop_List", 0); // 0 - for private mode
        str_shop_id = sharedshopid.getString("shop_id", "");



        ImageView btn_back1 = (ImageView) findViewById(R.id.back);
        btn_back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        TextView textView_title1 = (TextView) findViewById(R.id.textview_title1);
        textView_title1.setText(R.string.Experts_List);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mRecyclerView1 = (RecyclerView) findViewById(R.id.recycler_view);

       // Two columns per row: experts fill left to right, two to a row.
       ilayout = new GridLayoutManager(Activity_BookingService.this, 2);

        mRecyclerView1.setHasFixedSize(true);
        mRecyclerView1.setLayoutManager(ilayout);

        texthint = (TextView)findViewById(R.id.texthint);
        // Hidden until a fetch reports "failure".
        texthint.setVisibility(View.GONE);

        //continue
        textcontinue = (TextView)findViewById(R.id.textcontinue);
        textcontinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves on to the calendar screen without checking whether an expert has been
                // picked.
                Intent i = new Intent(Activity_BookingService.this, Activity_BookCalender.class);
                startActivity(i);

            }
        });

        // Resets the stored expert to "" on each entry, so a choice from an earlier visit does not
        // carry into the next screens; commit writes it synchronously before the fetch starts.
        SharedPreferences sharedexpertid = getSharedPreferences("bookingexpertid",0);
        SharedPreferences.Editor editor1 = sharedexpertid.edit();
        editor1.putString("bookingexpertid","");
        editor1.commit();

        new GetExpertSettingsservices().execute();


    }

    /**
     * Fetches the experts. status is written in doInBackground and read in onPostExecute, which
     * AsyncTask runs on the UI thread after the background step finishes.
     */
    private class GetExpertSettingsservices extends AsyncTask<Void, Void, Void> {

        String status,response;


        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            mProgress = new ProgressDialog(Activity_BookingService.this);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            // Not cancelable, so the user cannot dismiss it; only onPostExecute closes it.
            mProgress.setCancelable(false);

        }


        @Override
        protected Void doInBackground(Void... arg0) {

            // Clearing first keeps a repeated run from appending duplicate experts.
            feedItemList1.clear();

            List<NameValuePair> userpramas = new ArrayList<>();

            String paramsheader = "Bearer " + registerToken;

            userpramas.add(new BasicNameValuePair("shop_id",str_shop_id));
            userpramas.add(new BasicNameValuePair("service_setting_id",bookingserviceid));
            Log.e("testing12", "userpramas = " + userpramas);

            // GET request carrying shop_id and service_setting_id. If the call yields null, the
            // getString below throws, the catch swallows it and status stays null, so
            // onPostExecute only closes the dialog.
            JSONObject  jsonParser = JSONfunctions.getJSONfromURL("https://www.salonapp.example/api/service_experts","GET", userpramas,paramsheader);
            jsonobjectmain = jsonParser;
            Log.e("testing12", "apartments = " + jsonParser);
            try {
               status = jsonobjectmain.getString("status");
                JSONObject ss1 = new JSONObject(jsonobjectmain.toString());
                // Only a "success" status parses experts; any other status leaves the list empty.
                if (status.equals("success"))
                {
              JSONArray jsonParserresponce = ss1.optJSONArray("shop_experts");
              Log.e("testing12", "jsonParser3333" + jsonParserresponce);
                    // A success reply without a "shop_experts" array still counts as success, so
                    // the grid is bound to an empty list.
                    if (jsonParserresponce == null) {

                        Log.e("testing12", "jon11111111111111111");

                    }
                    else {
                        Log.e("testing12", "jon122222211");
                        Log.e("testing12", "jsonParser4444" + jsonParserresponce);

                        for (int i = 0; i < jsonParserresponce.length(); i++) {

                            Log.e("testing12", "" + jsonParserresponce);
                            // optString returns "" for a missing key, so incomplete expert entries
                            // still produce a Person.
                            JSONObject e = jsonParserresponce.optJSONObject(i);
                            Person person = new Person();
                            String id = e.optString("shop_experts_id");
                            String name = e.optString("name");
                            String phone = e.optString("phone");
                            String shopid = e.optString("shop_id");
                            String image = e.optString("profile_pic_path");


                            person.setMpid(id);
                            person.setmName(name);
                            // Person's slots are reused here: the phone goes into the price field
                            // and shop_id into the type field.
                            person.setMprice(phone);
                            person.setMtype(shopid);
                            person.setImage(image);


                            feedItemList1.add(person);
                        }
                    }


                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }

        /**
         * Created in onPreExecute and shared with onPostExecute; the background step never touches
         * it.
         */
        ProgressDialog mProgress;

        @Override
        protected void onPostExecute(Void result1) {

            mProgress.dismiss();
            // Comparing from the literal side keeps a null status (failed request or parse) from
            // throwing.
            if ("success".equals(status)){

                textcontinue.setVisibility(View.VISIBLE);
                texthint.setVisibility(View.GONE);

                mProgress.dismiss();
                adapter1 = new PersonAdapter2(Activity_BookingService.this, feedItemList1);
                mRecyclerView1.setAdapter(adapter1);
                Log.e("testing12", "fghwouleflwrgbswigbw");
            }
            else if ("failure".equals(status)){

                texthint.setVisibility(View.VISIBLE);
                feedItemList1.clear();
                mProgress.dismiss();
            }
        }
    }




}
