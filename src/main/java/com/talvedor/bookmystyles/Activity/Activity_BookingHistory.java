/*
 * Shows one booking's details and lets the user cancel a booked service. onCreate applies the
 * saved language, reads the user and booking identifiers from shared preferences, binds the views,
 * hides both content layouts and starts GetBooking_List. That task sends a GET request with a
 * bearer token, parses the nested JSON into activity fields and a list of Pojo_BookingDetails, and
 * then, on the UI thread, fills the header views and installs the adapter. When the adapter
 * reports a cancel action, Deletedialog asks for confirmation, and ServiceDelete posts the removal
 * and on success runs a fresh GetBooking_List to reload the screen.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.talvedor.bookmystyles.Adapter.Adapter_BookingDetails;
import com.talvedor.bookmystyles.Entity.Pojo_BookingDetails;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's OnItemClick so that row actions come back to onClickedItem here.
 */
public class Activity_BookingHistory extends AppCompatActivity implements Adapter_BookingDetails.OnItemClick {

    private RecyclerView mFeedRecyler;
    /**
     * Replaced by each GetBooking_List run in the background step, then handed to a new adapter in
     * onPostExecute.
     */
    private ArrayList<Pojo_BookingDetails> mListFeederInfo;
    Adapter_BookingDetails mAdapterFeeds;
    /**
     * Holds this activity as the listener given to the adapter; it is set in onCreate before the
     * first load starts.
     */
    private Adapter_BookingDetails.OnItemClick mCallback;

    RelativeLayout relativelayoutmain;
    LinearLayout linearlayoutmain;
    String registeruserid, registername, registeremail, registerphone, registerToken,
            registershopid, registershopname;
    /**
     * bookingtransactionid and bookingid come from preferences and select the booking to load,
     * while strbookingtransactionid is the row chosen for cancellation and is set in onClickedItem
     * before ServiceDelete reads it.
     */
    String bookingtransactionid, bookingid, strbookingtransactionid, strbookingdata;
    JSONParser jsonParser = new JSONParser();
    /**
     * Header values written by the background parse and read in onPostExecute; strreceiptinvoice
     * is also read later by the download click handler.
     */
    String strshop_name, strshop_logo, strcreated_on,
            strbooking_number, stramount, strpayment_mode_name, strreceiptinvoice, locatelanguage;

    ImageView bookimage, imgdownload;
    TextView bookdate, bookname, bookpay, bookid, texttimeslot,textsubtotal,textdiscount,textoffer,textfinaltotal;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The locale is applied before super.onCreate and setContentView so that the inflated
        // layout and string lookups use the chosen language; a blank or literal "null" value
        // becomes an empty language code.
        SharedPreferences spLocate = getSharedPreferences("language", MODE_PRIVATE);
        locatelanguage = spLocate.getString("language", "");
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity__booking_history);

        // registeruserid is sent with the cancel request and registerToken forms the Bearer header
        // for both requests; a missing key yields an empty string.
        SharedPreferences sphome = getSharedPreferences("registeruser", MODE_PRIVATE);
        registeruserid = sphome.getString("registeruserid","");
        registerToken = getSharedPreferences("registerToken", MODE_PRIVATE).getString("registerToken", "");
        registername = sphome.getString("registername","");
        registeremail = sphome.getString("registeremail","");
        registerphone = sphome.getString("registerphone","");

        // These two ids are sent as query parameters to pick which booking is fetched; missing
        // keys are sent as empty strings.
        SharedPreferences spbookingid = getSharedPreferences("bookingid", MODE_PRIVATE);
        bookingtransactionid = spbookingid.getString("bookingtransactionid", "");
        bookingid = spbookingid.getString("bookingid", "");

        ImageView iv_back = (ImageView) findViewById(R.id.back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView tv_title1 = (TextView) findViewById(R.id.textview_title1);
        tv_title1.setText(R.string.Booking_History);

        mFeedRecyler = (RecyclerView) findViewById(R.id.recycler_view);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(this));
        mCallback = this;

        relativelayoutmain = (RelativeLayout) findViewById(R.id.relativelayoutmain);
        linearlayoutmain = (LinearLayout) findViewById(R.id.linearlayoutmain);

        // Both layouts stay hidden until a response with status "success" arrives, so a failed or
        // empty load leaves the screen blank apart from any toast.
        relativelayoutmain.setVisibility(View.GONE);
        linearlayoutmain.setVisibility(View.GONE);


        imgdownload = (ImageView) findViewById(R.id.imgdownload);
        bookimage = (ImageView) findViewById(R.id.bookimage);
        bookdate = (TextView) findViewById(R.id.bookdate);
        bookname = (TextView) findViewById(R.id.bookname);
        bookpay = (TextView) findViewById(R.id.bookpay);
        bookid = (TextView) findViewById(R.id.bookid);
        texttimeslot = (TextView) findViewById(R.id.texttimeslot);
        textsubtotal = (TextView) findViewById(R.id.textsubtotal);
        textdiscount = (TextView) findViewById(R.id.textdiscount);
        textoffer = (TextView) findViewById(R.id.textoffer);
        textfinaltotal = (TextView) findViewById(R.id.textfinaltotal);

        // Started only after every view is bound, because onPostExecute writes straight into these
        // fields.
        new GetBooking_List().execute();


        imgdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until a receipt path has been parsed; a null, blank or literal
                // "null" path is ignored, otherwise the path is opened with a VIEW intent so the
                // system chooses the app.
                if (strreceiptinvoice == null || strreceiptinvoice.trim().length() == 0 || strreceiptinvoice.equals("null")) {
                } else {
                    Intent viewIntent =
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse(strreceiptinvoice));
                    startActivity(viewIntent);
                }
            }
        });
    }//oncreate

    /**
     * The adapter passes a row id and an action code; only code 1 is handled, storing the id for
     * ServiceDelete and then asking for confirmation.
     */
    @Override
    public void onClickedItem(int position, String regid, int i) {
        if (i == 1) {
            strbookingtransactionid = regid;
            Deletedialog();
        }
    }


    /**
     * Loads the booking in the background; results travel through fields that onPostExecute reads,
     * not through the return value.
     */
    class GetBooking_List extends AsyncTask<String, String, String> {

        String responce;
        ProgressDialog mProgress;

        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * writes visible to the UI thread.
         */
        String status, strresponse, strmessage, strdata, strtimeslot, stractualprice, strdiscountprice, strfinalprice,strserviced_status;
        String strbookdata, stbookingdata, strpaymentdata, strreceiptdata, strbookservice;
        String jsonactualprice, jsondiscountprice, jsonofferprice, jsonpayableamount;
        JSONArray responcearray, responcearraybookdata, responcearraypaymentdata, responcearraybookingdata, responcearraybookservice;
         JSONArray responcearrayreceiptdata;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the dialog stays until onPostExecute dismisses it.
            mProgress = new ProgressDialog(Activity_BookingHistory.this);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }


        public String doInBackground(String... args) {

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();

            String bearerheder = "Bearer " + registerToken;

            // A new list each run keeps a reload after cancellation from appending rows to the
            // previous result.
            mListFeederInfo = new ArrayList<Pojo_BookingDetails>();

            userpramas.add(new BasicNameValuePair("booking_transaction_id", bookingtransactionid));
            userpramas.add(new BasicNameValuePair("booking_id", bookingid));
            userpramas.add(new BasicNameValuePair("filter_type", "user"));
            Log.e("testing", "userpramas =GetBooking_List======= " + userpramas);

            String strurl = "https://www.salonapp.example/api/booking_details";
            Log.e("testing", "strurl = " + strurl);
            // A null result counts as no response: the task returns with status unset, so
            // onPostExecute neither shows the layouts nor a toast.
            JSONObject json = jsonParser.makeHttpRequest(strurl, "GET", userpramas, bearerheder);

            Log.e("testing", "json result = " + json);
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;
            } else {
                try {
                    Log.e("testing", "jon2222222222222");
                    // getString throws JSONException for a missing key, and the catch below ends
                    // parsing; status is already set by then, so a later failure can still leave
                    // status "success" with only part of the fields filled.
                    status = json.getString("status");
                    strresponse = json.getString("response");

                    if (status.equals("success")) {
                        status = json.getString("status");
                        strresponse = json.getString("response");
                        strdata = json.getString("data");
                        // "data" is read as a string and reparsed as an array; each element
                        // carries booking_data, payment_data, booked_service_data and
                        // receipt_data, each of which is also read as a string and reparsed.
                        responcearray = new JSONArray(strdata);
                        Log.e("testing", "strdata===" + strdata);
                        for (int i = 0; i < responcearray.length(); i++) {
                            JSONObject c = responcearray.getJSONObject(i);

                            strbookdata = c.getString("booking_data");
                            responcearraybookdata = new JSONArray(strbookdata);
                            // Each pass overwrites the header fields, so the last element wins;
                            // with two booking_data entries, the second entry's shop_name is
                            // shown.
                            for (int j = 0; j < responcearraybookdata.length(); j++) {
                                JSONObject cc = responcearraybookdata.getJSONObject(j);

                                strbooking_number = cc.getString("booking_number");
                                strshop_name = cc.getString("shop_name");
                                strshop_logo = cc.getString("shop_logo");
                                strcreated_on = cc.getString("created_on");
                            }//for
                            // As above, the amount and payment mode of the last payment_data
                            // element are kept.
                            strpaymentdata = c.getString("payment_data");
                            responcearraypaymentdata = new JSONArray(strpaymentdata);
                            for (int j = 0; j < responcearraypaymentdata.length(); j++) {
                                JSONObject cc = responcearraypaymentdata.getJSONObject(j);
                                stramount = cc.getString("amount");
                                strpayment_mode_name = cc.getString("payment_mode_name");
                            }//for
                            // booking_data is read again here for the price breakdown; optString
                            // gives "" for a missing key, so a missing final_price displays as the
                            // currency text followed by a space.
                            strbookingdata = c.getString("booking_data");
                            responcearraybookingdata = new JSONArray(strbookingdata);
                            for (int j = 0; j < responcearraybookingdata.length(); j++) {
                                JSONObject cc = responcearraybookingdata.getJSONObject(j);

                                jsonactualprice = cc.optString("actual_price");
                                jsondiscountprice = cc.optString("discount_price");
                                jsonofferprice = cc.optString("offers_amount");
                                jsonpayableamount = cc.optString("final_price");

                            }//for
                            strbookservice = c.getString("booked_service_data");
                            responcearraybookservice = new JSONArray(strbookservice);
                            // Adds one list row per booked service, while the timeslot, prices and
                            // serviced_status fields keep the last service's values for the header
                            // and the download icon.
                            for (int j = 0; j < responcearraybookservice.length(); j++) {
                                JSONObject cc = responcearraybookservice.getJSONObject(j);

                                Pojo_BookingDetails feederdata = new Pojo_BookingDetails();
                                feederdata.setId(cc.optString("booking_transaction_id"));
                                feederdata.setBookname(cc.optString("service_name"));
                                feederdata.setBookprice(cc.optString("final_price"));
                                feederdata.setBookstatus(cc.optString("status"));

                                // For example, start_time "10:00" and end_time "10:30" give "10:00
                                // - 10:30"; if both are missing the result is " - ".
                                strtimeslot = cc.optString("start_time") + " - " + cc.optString("end_time");
                                stractualprice = cc.optString("actual_price");
                                strdiscountprice = cc.optString("discount_price");
                                strfinalprice = cc.optString("final_price");
                                strserviced_status = cc.optString("serviced_status");

                                mListFeederInfo.add(feederdata);
                            }//for

                            strreceiptdata = c.getString("receipt_data");
                            responcearrayreceiptdata = new JSONArray(strreceiptdata);
                            // The path of the last receipt element becomes the target of the
                            // download icon.
                            for (int j = 0; j < responcearrayreceiptdata.length(); j++) {
                                JSONObject cc = responcearrayreceiptdata.getJSONObject(j);
                                strreceiptinvoice = cc.getString("path");

                            }//for
                        }//for
                    } else if (status.equals("failure")) {
                        status = json.getString("status");
                        strmessage = json.getString("message");
                    } else if (strresponse.equals("data_not_found")) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Nothing assigns responce, and onPostExecute does not use its argument.
            return responce;

        }//do

        @Override
        protected void onPostExecute(String args1) {
            super.onPostExecute(args1);

            // Dismissed first so the progress dialog closes on every outcome, including a null
            // response.
            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);

            // Prices are shown as the Rs string resource, a space and the raw server value, e.g.
            // "450" becomes that prefix followed by " 450".
            String rs = getResources().getString(R.string.Rs);
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {
                    relativelayoutmain.setVisibility(View.VISIBLE);
                    linearlayoutmain.setVisibility(View.VISIBLE);

                    bookdate.setText(strcreated_on);
                    bookname.setText(strshop_name);
                    bookpay.setText(strpayment_mode_name);
                    bookid.setText(strbooking_number);
                    texttimeslot.setText(strtimeslot);
                    textsubtotal.setText(rs+" "+jsonactualprice);
                    textdiscount.setText(rs+" "+jsondiscountprice);
                    textoffer.setText(rs+" "+jsonofferprice);
                    textfinaltotal.setText(rs+" "+jsonpayableamount);

                    // The download icon is made visible only when the last parsed serviced_status
                    // equals "completed"; other values leave its visibility as it was.
                    if (strserviced_status == null || strserviced_status.trim().length() == 0 || strserviced_status.equals("null")) {
                    } else if (strserviced_status.equals("completed")) {
                        imgdownload.setVisibility(View.VISIBLE);
                    }
                    // Glide loads the logo URL cropped to fill the view and falls back to the spa
                    // drawable if loading fails; a blank or "null" logo skips loading.
                    if (strshop_logo == null || strshop_logo.trim().length() == 0 || strshop_logo.equals("null")) {
                    } else {
                        Glide.with(Activity_BookingHistory.this)
                                .load(strshop_logo)
                                .error(R.drawable.spa)
                                .centerCrop()
                                .into(bookimage);
                    }

                    // A new adapter on every successful load replaces the previous one, so a
                    // reload after cancellation shows the fresh list.
                    mAdapterFeeds = new Adapter_BookingDetails(Activity_BookingHistory.this, mListFeederInfo, mCallback);
                    mFeedRecyler.setAdapter(mAdapterFeeds);

                } else if (status.equals("failure")) {
                    // A null or empty status, or any status other than these two, shows nothing.
                    Toast.makeText(Activity_BookingHistory.this, strmessage, Toast.LENGTH_SHORT).show();
                }
            }
        }//post
    }


    /**
     * Confirms cancellation of the row stored in strbookingtransactionid; YES starts
     * ServiceDelete, NO just closes the dialog.
     */
    private void Deletedialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Cancelling Service");
        builder.setMessage("Sure you want to Cancel this Service ? ");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                new ServiceDelete().execute();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }


    /**
     * Posts a cancellation for one booked service and reloads the booking when the server reports
     * success.
     */
    class ServiceDelete extends AsyncTask<String, String, String> {

        String responce;
        ProgressDialog mProgress;

        String status, strresponse, strdata, strmessage;
        JSONArray responcearray;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(Activity_BookingHistory.this);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        public String doInBackground(String... args) {

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();

            String bearerheder = "Bearer " + registerToken;

            // The user id from preferences and the id chosen in onClickedItem identify the service
            // to remove.
            userpramas.add(new BasicNameValuePair("user_id", registeruserid));
            userpramas.add(new BasicNameValuePair("booking_transaction_id", strbookingtransactionid));
            Log.e("testing", "userpramas = " + userpramas);
            String strurl = "https://www.salonapp.example/api/remove_booking_transaction";
            Log.e("testing", "strurl = " + strurl);
            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", userpramas, bearerheder);

            Log.e("testing", "json result = " + json);
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;
            } else {
                try {
                    Log.e("testing", "jon2222222222222");
                    // All three keys are read with getString; if one is missing the catch stops
                    // reading, leaving the later fields null.
                    status = json.getString("status");
                    strresponse = json.getString("response");
                    strmessage = json.getString("message");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return responce;
        }//do

        @Override
        protected void onPostExecute(String args1) {
            super.onPostExecute(args1);

            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);

            // Any non-empty status shows the server message; a null response shows nothing.
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {
                    Toast.makeText(Activity_BookingHistory.this, strmessage, Toast.LENGTH_SHORT).show();
                    // An AsyncTask instance can run only once, so a new GetBooking_List is created
                    // to reload the booking with the cancelled service.
                    new GetBooking_List().execute();
                } else if (status.equals("failure")) {
                    Toast.makeText(Activity_BookingHistory.this, strmessage, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Activity_BookingHistory.this, strmessage, Toast.LENGTH_SHORT).show();
                }
            }
        }//post
    }

}//main
