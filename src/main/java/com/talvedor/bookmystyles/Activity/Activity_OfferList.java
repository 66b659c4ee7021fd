/*
 * Shows a list of offers fetched from a remote API and caches each offer, including its services
 * JSON, in the local "offers" table. From a row the user can open the offer's services, its coupon
 * code or its shop details. Choosing a service first checks the "phone_required_a" flag in
 * GlobalValues. When the flag is set, the user enters a phone number, receives an OTP and verifies
 * it, and only then goes on to booking or to the shop-contact dialog. The phone-update, resend and
 * verify tasks and the two reusable dialogs share state through activity fields: the chosen
 * service's availability and numbers, the user id, the typed number and OTP, and the countdown
 * time. Every request carries the saved token as a Bearer header, and each task passes its parsed
 * reply to onPostExecute through fields, not through the returned string.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.talvedor.bookmystyles.Adapter.Adapter_BookingDisabled;
import com.talvedor.bookmystyles.Adapter.Adapter_Expert_Services;
import com.talvedor.bookmystyles.Adapter.Adapter_OfferList;
import com.talvedor.bookmystyles.Entity.Pojo_Expert_Services;
import com.talvedor.bookmystyles.Entity.Pojo_OfferList;
import com.talvedor.bookmystyles.JWTToken.Tokenfile;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.ConnectionDetector;
import com.talvedor.bookmystyles.Utilities.DbHelper;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.talvedor.bookmystyles.service.SmsReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for both adapters and for SmsReceiver. Offer-row clicks, clicks on services
 * inside the services dialog, and retrieved SMS texts all arrive at methods of this activity.
 */
public class Activity_OfferList extends AppCompatActivity implements SmsReceiver.OTPReceiveListener, Adapter_Expert_Services.OnItemClick, Adapter_OfferList.OnItemClick {
    Context context;
    /**
     * One parser instance serves all four request tasks below.
     */
    JSONParser jsonParser = new JSONParser();
    /**
     * Rebuilt on the background thread on each GetOfferList run, and handed to Adapter_OfferList
     * only after a "success" status.
     */
    private ArrayList<Pojo_OfferList> mListFeederInfo;
    Adapter_OfferList mAdapterFeeds;
    private RecyclerView mFeedRecyler;
    private Adapter_OfferList.OnItemClick mCallback;
    DbHelper dbHelper;
    SQLiteDatabase db;
    Dialog dialog3;
    /**
     * Passed unchanged to Adapter_OfferList as its last constructor argument; nothing in this
     * class changes it.
     */
    boolean activity = true;
    TextView textnodate;
    GlobalValues globalValues;
    String locatelanguage;
    Dialog dialog2;
    EditText editotp;
    TextView textotpsubmit, textresendotp, timer_text;
    /**
     * strreguserid starts from GlobalValues "registeruserid" and is sent as user_id by the
     * phone-update, resend and verify requests. The update and verify tasks overwrite it and the
     * other strreg* fields from the "user" array of their replies.
     */
    String strotp, strreguserid, strregname, strregemail, strregphone;
    CountDownTimer countDownTimer;
    /**
     * Remaining countdown in milliseconds. onTick keeps it current and only a successful resend
     * puts it back to 30000, so starttimer begins from whatever value is left here.
     */
    long timeLeftinMilliseconds = 30000;
    EditText editupdatemobileno;
    String strupdatemobileno;
    TextView textupdatesubmit;
    Boolean phone_required;
    /**
     * Set on every offer-row click, and used by dialogservices as the offers_id key of its local
     * query.
     */
    String offer_id;
    String couponcode;
    RecyclerView recyclerViewdialog;
    /**
     * These three hold the last service picked in the services dialog. After OTP verification,
     * Social_update_otp reads them to carry on with the same choice: "offline" opens the contact
     * dialog with phonenumber, and "online" opens booking.
     */
    String strserviceid = "";
    String availablestatus = "";
    String phonenumber = "";
    Dialog homeservice_dialog;
    private ArrayList<Pojo_Expert_Services> item_list = new ArrayList<>();
    private Adapter_Expert_Services mAdapter;
    private Adapter_Expert_Services.OnItemClick mCallback1;
    /**
     * Loaded from the "registeruser" preferences. registerphone decides the phone_required_a flag
     * in onCreate, and registerToken, read from the "registerToken" preferences, forms the Bearer
     * header of every request.
     */
    String registeruserid, registername, registeremail, registerphone, registerToken;
    String ActiveDeActiveoperation;
    /**
     * Set by startSMSListener when it registers a receiver, and cleared by onOTPReceived after it
     * unregisters it.
     */
    SmsReceiver smsReceiver;

    /**
     * Applies the saved language before super.onCreate and setContentView, so the layout and
     * strings resolve in that locale. An empty, blank or "null" preference becomes an empty
     * language code. It then derives the phone flag, wires the list, loads an ad banner, starts
     * GetOfferList only when ConnectionDetector reports a connection, and creates the two reusable
     * dialogs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences sp = getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = sp.getString("language", "");
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }

        Locale locale_name = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale_name;
        Activity_OfferList.this.getResources().updateConfiguration(config, Activity_OfferList.this.getResources().getDisplayMetrics());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__offers);
        mCallback1 = this;
        context = this;
        dbHelper = new DbHelper(this);
        db = dbHelper.getWritableDatabase();
        globalValues = new GlobalValues(this);

        strreguserid = globalValues.getString("registeruserid");

        SharedPreferences preferences = getSharedPreferences("registeruser", MODE_PRIVATE);
        registeruserid = preferences.getString("registeruserid", "");
        registername = preferences.getString("registername", "");
        registeremail = preferences.getString("registeremail", "");
        registerphone = preferences.getString("registerphone", "");
        Log.e("testing", "registeruserid in main activity = " + registeruserid);
        Log.e("testing", "registername in main activity = " + registername);
        Log.e("testing", "registeremail in main activity = " + registeremail);
        Log.e("testing", "registerphone in main activity = " + registerphone);
        Log.e("testing", "registered phone home : " + registerphone);
        // A missing preference comes back as "", and a stored literal "null" also counts as
        // missing, so either one sets phone_required_a to true; any other text sets it to false.
        if (registerphone.equals("null") || registerphone.equals("") || registerphone == null) {
            globalValues.put("phone_required_a", true);
        } else {
            globalValues.put("phone_required_a", false);
        }
        SharedPreferences preferences1 = getSharedPreferences("registerToken", MODE_PRIVATE);
        registerToken = preferences1.getString("registerToken", "");


        textnodate = (TextView) findViewById(R.id.textnodate);
        mCallback = this;

        mFeedRecyler = (RecyclerView) findViewById(R.id.recycler_view);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(this));

        ImageView imageback = (ImageView) findViewById(R.id.back);
        imageback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView textview_title = (TextView) findViewById(R.id.textview_title1);
        textview_title.setText(R.string.Offers_List);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        ConnectionDetector connectionDetector = new ConnectionDetector(this);
        boolean transstatus = connectionDetector.isConnectingToInternet();
        // Without a connection only a toast appears; the list stays empty and no cached rows are
        // loaded from the offers table.
        if (transstatus) {
            GetOfferList get = new GetOfferList();
            get.execute();
        } else {
            Toast.makeText(this, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
        }

        // Must run during onCreate, because updatePhone and opt_sent reuse dialog3 and dialog2 and
        // only replace their content.
        dialugeint();
    }


    /**
     * Dispatches on the status code the adapter sends. 1 opens the services dialog for offer id; 2
     * shows id as the coupon code; 3 saves id as shop_id in the "Shop_List" preferences and opens
     * the shop details screen. Any other code only updates offer_id. Example: (0, "C10", 2) sets
     * offer_id and couponcode to "C10" and shows the coupon dialog.
     */
    @Override
    public void onClickedItem(int pos, String id, int status) {
        offer_id = id;
        if (status == 1) {
            dialogservices();
        } else if (status == 2) {
            couponcode = id;
            dialogcoupon();
        } else if (status == 3) {
            Intent i = new Intent(Activity_OfferList.this, Activity_SrviceProductDetails.class);
            SharedPreferences preferences = getSharedPreferences("Shop_List", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("shop_id", "" + id);
            Log.e("testing", "str_shop_id===+" + id);
            // commit writes synchronously, so shop_id is stored before startActivity is called.
            editor.commit();
            Activity_OfferList.this.startActivity(i);

        }
    }

    /**
     * Stores the chosen service, availability and shop numbers in fields before branching, because
     * the phone-verification path finishes asynchronously and reads them later. Only status 1
     * acts, and an availability other than "offline" or "online" does nothing.
     */
    @Override
    public void onClickedItemExpert(int pos, String id, int status, String availStatus, String shopNum) {
        strserviceid = id;
        availablestatus = availStatus;
        phonenumber = shopNum;
        if (status == 1) {
            // When the flag is set, the user must first add a phone through updatePhone. The
            // booking or contact step then happens only after verify_success in Social_update_otp.
            if (globalValues.getBoolean("phone_required_a")) {
                updatePhone();
            } else if (!globalValues.getBoolean("phone_required_a")) {
                if (availablestatus.equals("offline")) {
                    homeservice(phonenumber);
                } else if (availablestatus.equals("online")) {
                    Intent i = new Intent(context, Activity_BookingService.class);
                    startActivity(i);
                }
            }
        }
    }

    /**
     * Shows couponcode in a selectable text view so it can be copied. Tapping outside does not
     * close the dialog; only the cancel icon does.
     */
    private void dialogcoupon() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View alertLayout = inflater.inflate(R.layout.dialog_coupon, null);
        dialog.setContentView(alertLayout);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView textcoupon = (TextView) alertLayout.findViewById(R.id.textcoupon);
        textcoupon.setText(couponcode);
        textcoupon.setTextIsSelectable(true);
        ImageView imgcancel = (ImageView) alertLayout.findViewById(R.id.imgcancel);
        imgcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Builds the services list for the selected offer from the local offers table that
     * GetOfferList filled, so it reflects the last successful fetch, not a fresh request.
     */
    private void dialogservices() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View alertLayout = inflater.inflate(R.layout.dialog_services, null);
        dialog.setContentView(alertLayout);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imgcancel = (ImageView) alertLayout.findViewById(R.id.imgcancel);
        recyclerViewdialog = (RecyclerView) alertLayout.findViewById(R.id.recycler_view);
        recyclerViewdialog.setHasFixedSize(true);
        recyclerViewdialog.setLayoutManager(new LinearLayoutManager(this));
        // The placeholder binds offer_id as text, which matches the offers_id value GetOfferList
        // stored from the reply.
        String selectquery = "SELECT * FROM offers WHERE offers_id=?";
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(offer_id)});
        // A new list on each opening, so services from an earlier dialog never carry over.
        item_list = new ArrayList<>();

        Log.e("data_inserted2", String.valueOf(cursor.getCount()));
        // When no row matches, the loop is skipped and the dialog opens with an empty list.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                try {
                    String shopid = cursor.getString(cursor.getColumnIndex("shop_id"));
                    String availstatus = cursor.getString(cursor.getColumnIndex("available_status"));
                    String shopnumber = cursor.getString(cursor.getColumnIndex("shop_ph_number"));
                    String datajson = cursor.getString(cursor.getColumnIndex("services"));

                    // Each row's "services" column holds the JSON array text stored by
                    // GetOfferList. One Pojo_Expert_Services is made per array element, each
                    // tagged with the row's shop id, availability and shop numbers. Example: a
                    // services array of two objects adds two list items that share that shop's
                    // data.
                    JSONArray JSONDatajson = new JSONArray(datajson);

                    for (int j = 0; j < JSONDatajson.length(); j++) {
                        JSONObject jsonObject = JSONDatajson.getJSONObject(j);
                        Pojo_Expert_Services homeInfoTab = new Pojo_Expert_Services();
                        homeInfoTab.setShopid(shopid);
                        homeInfoTab.setAvailablestatus(availstatus);
                        homeInfoTab.setShopphonenumber(shopnumber);
                        homeInfoTab.setItemName(jsonObject.optString("name"));
                        homeInfoTab.setItemid(jsonObject.optString("service_setting_id"));
                        homeInfoTab.setItemactualprice(jsonObject.optString("price"));
                        homeInfoTab.setItemimage(jsonObject.optString("path"));
                        // Every service of an offer gets the same text from the row's "offers"
                        // column.
                        homeInfoTab.setOffer(cursor.getString(cursor.getColumnIndex("offers")));
                        homeInfoTab.setItemdesc(jsonObject.optString("description"));
                        Log.e("testing", "path = " + jsonObject.optString("path"));

                        item_list.add(homeInfoTab);
                    }
                } catch (Exception e) {
                    // A bad JSON value in one row drops that row's remaining services, but the
                    // do-while still moves on to the next row.
                    e.printStackTrace();
                }
            }
            while (cursor.moveToNext());
        }

        // mCallback1 is this activity, so taps on these services reach onClickedItemExpert with
        // the shop data set above.
        mAdapter = new Adapter_Expert_Services(Activity_OfferList.this, item_list, mCallback1);
        recyclerViewdialog.setAdapter(mAdapter);
        cursor.close();
        imgcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Fetches all offers, replaces the cached offers table and builds the list shown by the main
     * RecyclerView.
     */
    class GetOfferList extends AsyncTask<String, String, String> {

        ProgressDialog mProgress;
        /**
         * status and strmessage carry the parsed reply from the background thread to
         * onPostExecute. status stays null when the request or the first read fails.
         */
        String status, strmessage, responce, strdata, strresponse;
        JSONArray responcearray;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is not cancelable, so the screen stays blocked until
            // onPostExecute dismisses it.
            mProgress = new ProgressDialog(Activity_OfferList.this);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        @Override
        public String doInBackground(String... Url) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            String Header = "Bearer " + registerToken;
            // Replaced here, on the background thread, before the request is made; onPostExecute
            // reads it only when status is "success".
            mListFeederInfo = new ArrayList<Pojo_OfferList>();
            String strurl = "https://www.salonhub.example/api/user_offers";
            Log.e("testing", "userpramas = " + params);
            Log.e("testing", "strurl = " + strurl);
            // The GET carries no parameters; the user is identified only by the Bearer token.
            JSONObject json = jsonParser.makeHttpRequest(strurl, "GET", params, Header);
            Log.e("testing", "json result = " + json);
            // A null reply leaves status null, so onPostExecute only dismisses the progress
            // dialog.
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;
            } else {
                Log.e("testing", "jon2222222222222");
            }
            try {
                status = json.getString("status");

                // Any status other than "success" or "failure" leaves the table and list
                // untouched, and onPostExecute then does nothing visible.
                if (status.equals("success")) {
                    status = json.getString("status");
                    strdata = json.getString("offers");
                    responcearray = new JSONArray(strdata);

                    // All cached offers are deleted before inserting, so the table mirrors only
                    // this reply; dialogservices later reads it by offers_id.
                    db.delete("offers", null, null);

                    // Each offer is both added to the display list and inserted as a row. An empty
                    // array leaves both empty but still reports success.
                    for (int i = 0; i < responcearray.length(); i++) {
                        JSONObject catobj = responcearray.getJSONObject(i);
                        Pojo_OfferList homeInfoTab = new Pojo_OfferList();

                        // optString yields "" for a missing key, so an offer with missing keys
                        // still produces a list item.
                        homeInfoTab.setId(catobj.optString("offers_id"));
                        homeInfoTab.setShop_id(catobj.optString("shop_id"));
                        homeInfoTab.setShop_name(catobj.optString("shop_name"));
                        homeInfoTab.setTexttitle(catobj.optString("title"));
                        homeInfoTab.setDescription(catobj.optString("description"));
                        homeInfoTab.setTextoffer(catobj.optString("offers"));
                        homeInfoTab.setTextcoupon(catobj.optString("coupon_code"));
                        homeInfoTab.setTextstartdate(catobj.optString("from_date"));
                        homeInfoTab.setTextenddatee(catobj.optString("to_date"));
                        homeInfoTab.setTextstatus(catobj.optString("status"));
                        homeInfoTab.setShop_logo(catobj.optString("shop_logo"));
                        homeInfoTab.setExpirydate(catobj.optString("expiry_date"));
                        homeInfoTab.setAvailablestatus(catobj.optString("available_status"));
                        homeInfoTab.setShopphonenumber(catobj.optString("shop_ph_number"));
                        Log.e("testing", "data inserted successfully 1");

                        mListFeederInfo.add(homeInfoTab);

                        ContentValues cv = new ContentValues();

                        // Unlike the optString calls above, getString throws JSONException when a
                        // key is missing, and that ends the whole loop at the catch below.
                        // Example: if the third offer lacks "services", offers one and two are
                        // stored and shown, the third is shown with no row, and later offers are
                        // neither. status is already "success", so the list is still displayed.
                        cv.put("offers_id", catobj.getString("offers_id"));
                        cv.put("shop_id", catobj.getString("shop_id"));
                        cv.put("shop_name", catobj.getString("shop_name"));
                        cv.put("title", catobj.getString("title"));
                        cv.put("description", catobj.getString("description"));
                        cv.put("offers", catobj.getString("offers"));
                        cv.put("from_date", catobj.getString("from_date"));
                        cv.put("to_date", catobj.getString("to_date"));
                        cv.put("coupon_code", catobj.getString("coupon_code"));
                        cv.put("available_status", catobj.getString("available_status"));
                        cv.put("shop_ph_number", catobj.getString("shop_ph_number"));
                        cv.put("services", catobj.getString("services"));
                        cv.put("expiry_date", catobj.getString("expiry_date"));
                        cv.put("shop_logo", catobj.getString("shop_logo"));

                        db.insert("offers", null, cv);
                        Log.e("testing", "data inserted successfully");

                    }

                } else if (status.equals("failure")) {
                    // The server message is kept for the toast in onPostExecute.
                    status = json.getString("status");
                    strmessage = json.getString("message");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return responce;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mProgress.dismiss();

            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);

            // On success it hides the no-data text and attaches a new adapter over
            // mListFeederInfo; on failure it shows the server message. In every other case
            // textnodate keeps its layout visibility.
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {
                    textnodate.setVisibility(View.GONE);
                    mAdapterFeeds = new Adapter_OfferList(Activity_OfferList.this, mListFeederInfo, mCallback, activity);
                    mFeedRecyler.setAdapter(mAdapterFeeds);

                } else if (status.equals("failure")) {
                    Toast.makeText(Activity_OfferList.this, strmessage, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Used when the chosen shop is marked "offline". It splits phonenumber on commas and makes
     * each piece one grid cell. Example: "a,b,c" gives three items in two columns, while a string
     * without commas, including "", gives one item in a single column.
     */
    public void homeservice(String phonenumber) {
        homeservice_dialog = new Dialog(this);
        homeservice_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        homeservice_dialog.setContentView(R.layout.home_service_custom_dialog);


        Button button = (Button) homeservice_dialog.findViewById(R.id.homeservice_custom_dialog_cancel);
        RecyclerView recyclerView = homeservice_dialog.findViewById(R.id.homeservice_recyclerview);
        String[] separated = phonenumber.split(",");

        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < separated.length; i++) {
            arrayList.add(separated[i]);
        }

        RecyclerView.LayoutManager layoutManager;

        if (arrayList.size() == 1) {
            layoutManager = new GridLayoutManager(Activity_OfferList.this, 1);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            layoutManager = new GridLayoutManager(Activity_OfferList.this, 2);
            recyclerView.setLayoutManager(layoutManager);
        }

        Adapter_BookingDisabled adapter_noservice = new Adapter_BookingDisabled(Activity_OfferList.this, arrayList);
        recyclerView.setAdapter(adapter_noservice);
        // Only the cancel button closes it; back presses and outside taps are ignored.
        homeservice_dialog.setCancelable(false);


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeservice_dialog.dismiss();
            }
        });

        homeservice_dialog.show();
    }

    /**
     * Creates the phone-entry dialog (dialog3) and the OTP dialog (dialog2) once, both untitled
     * and not cancelable, so later calls only swap their content.
     */
    private void dialugeint() {
        dialog3 = new Dialog(this);
        dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog3.setCancelable(false);
        dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);

    }

    /**
     * Shows the phone-entry dialog; submitting starts Social_UpdatePhone with the typed number.
     * setContentView replaces any earlier content, so the views are looked up again each time.
     */
    public void updatePhone() {
        dialog3.setContentView(R.layout.custom_dialuge_update_phone);
        ImageView imgcancel = (ImageView) dialog3.findViewById(R.id.imgcancel);
        dialog3.setCancelable(false);
        editupdatemobileno = (EditText) dialog3.findViewById(R.id.editforgotmobileno);
        textupdatesubmit = (TextView) dialog3.findViewById(R.id.textforgotsubmit);

        textupdatesubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strupdatemobileno = editupdatemobileno.getText().toString();
                // The only check is a length of exactly ten characters. Example: "98765" fails and
                // shows an inline error and a toast.
                if (strupdatemobileno != null && strupdatemobileno.length() == 10) {
                    Social_UpdatePhone b = new Social_UpdatePhone();
                    b.execute();
                } else {
                    editupdatemobileno.setError("Enter Correct Mobileno");
                    Toast.makeText(Activity_OfferList.this, "Enter Correct Mobileno", Toast.LENGTH_SHORT).show();
                }
            }
        });

        imgcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog3.dismiss();
            }
        });

        dialog3.show();
    }


    /**
     * Sends the new number with the user id; a reply of "otp_sent" opens the OTP dialog.
     */
    class Social_UpdatePhone extends AsyncTask<String, String, String> {

        ProgressDialog mProgress;
        String img, status, strmessage, responce, strdata, strvalid, Message, textname, strresponse;
        String textRent;
        String strmode, strresult1, strresult2, strresult3;
        String textDeposit;
        JSONArray responcearray;
        JSONObject responceobject;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(Activity_OfferList.this);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        @Override
        public String doInBackground(String... Url) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            String Header = "Bearer " + registerToken;
            String strurl = "https://www.salonhub.example/api/update_phone";

            // Reads strupdatemobileno from the field the click handler set just before execute.
            params.add(new BasicNameValuePair("phone", strupdatemobileno));
            params.add(new BasicNameValuePair("user_id", strreguserid));
            Log.e("testing", "userpramas = " + params);
            Log.e("testing", "strurl = " + strurl);
            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", params, Header);
            Log.e("testing", "json result = " + json);
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;
            } else {
                Log.e("testing", "jon2222222222222");
            }
            try {
                // status, response and message are read before the branch. If one is missing, the
                // exception leaves the fields after it null, and onPostExecute skips any null
                // field.
                status = json.getString("status");
                strresponse = json.getString("response");
                strmessage = json.getString("message");

                if (status.equals("success")) {
                    status = json.getString("status");
                    strresponse = json.getString("response");
                    strmessage = json.getString("message");
                    strdata = json.getString("user");
                    // getBoolean throws if "phone_required" is absent, which skips the user
                    // parsing below. status and strresponse are already set, so "otp_sent" still
                    // opens the OTP dialog.
                    phone_required = json.getBoolean("phone_required");

                    responcearray = new JSONArray(strdata);

                    // With several user objects the last one wins, since each pass overwrites the
                    // same fields.
                    for (int i = 0; i < responcearray.length(); i++) {
                        JSONObject catobj = responcearray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();

                        strreguserid = catobj.getString("user_id");
                        strregname = catobj.getString("name");
                        strregemail = catobj.getString("email");
                        strregphone = catobj.getString("phone");

                    }

                } else if (status.equals("failure")) {
                    if (strresponse.equals("account_suspended") || strresponse.equals("account_not_verified") || strresponse.equals("admin_verification_pending") || strresponse.equals("admin_verification_pending") || strresponse.equals("account_suspended")) {
                        status = json.getString("status");
                        strresponse = json.getString("response");
                        strmessage = json.getString("message");

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return responce;
        }

        /**
         * Branches on status, then on response. On success, "otp_sent" opens the OTP dialog. On
         * failure, "token_expired" runs Tokenfile, "validation_errors" shows a toast, and
         * "otp_failed" shows a toast and an alert. Any other response, including the account
         * states above, only closes the progress dialog.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);

            if (status != null && status.length() != 0) {

                if (status.equals("success")) {
                    if (strresponse != null && strresponse.length() != 0) {
                        if (strresponse.equals("otp_sent")) {
                            opt_sent();

                        }
                    }

                } else if (status.equals("failure")) {
                    if (strresponse != null && strresponse.length() != 0) {
                        // Tokenfile is started and this request is not sent again; the user has to
                        // submit once more.
                        if (strresponse.equals("token_expired")) {
                            Tokenfile file = new Tokenfile(context);
                            file.execute();
                        } else if (strresponse.equals("validation_errors")) {
                            Toast.makeText(context, strmessage, Toast.LENGTH_SHORT).show();

                        } else if (strresponse.equals("otp_failed")) {
                            Toast.makeText(context, strmessage, Toast.LENGTH_SHORT).show();
                            alertdialog("OTP Failed", strmessage);

                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a non-cancelable alert whose single Ok button dismisses it; R.style.DialogTheme
     * supplies its window animation.
     */
    private void alertdialog(String title, String str) {

        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setCancelable(false);
        alertDialog.setMessage(str);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Registers a new SmsReceiver with this activity as its OTP listener, then starts the SMS
     * Retriever client. Success or failure of that start is only logged, and any exception is
     * printed, so the OTP can still be typed by hand.
     */
    private void startSMSListener() {
        try {
            smsReceiver = new SmsReceiver();
            smsReceiver.setOTPListener(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            // Registration comes before startSmsRetriever, so the receiver is in place when
            // retrieval begins.
            this.registerReceiver(smsReceiver, intentFilter);
            Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void unused) {
                    Log.e("API", "STARTED");
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    Log.e("API", "FAILED");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Pulls the code out of the message text and then unregisters the receiver, so each
     * registration fills the OTP field at most once. Both callers of startSMSListener run only
     * after opt_sent has assigned editotp.
     */
    @Override
    public void onOTPReceived(String otp) {
        Log.e("OTP", "OTP Received: " + otp);
        // The empty alternative in (|^) lets a match start anywhere, so find returns the first
        // four consecutive digits. Example: "Your code is 5821." fills "5821", "123456" fills
        // "1234", and a text with no four-digit run leaves the field unchanged.
        Pattern p = Pattern.compile("(|^)\\d{4}");
        Matcher m = p.matcher(otp);
        if (m.find()) {
            editotp.setText(m.group(0));
        }
        // Unregistered and cleared even when no code matched.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    /**
     * Shows the OTP dialog. Submit runs Social_update_otp with the typed code, resend stays
     * disabled until the countdown ends, and the SMS listener and timer start before the dialog
     * appears.
     */
    public void opt_sent() {
        dialog2.setContentView(R.layout.customdialogotp);
        textresendotp = (TextView) dialog2.findViewById(R.id.textresendotp);
        editotp = (EditText) dialog2.findViewById(R.id.editotp);
        textotpsubmit = (TextView) dialog2.findViewById(R.id.textotpsubmit);
        timer_text = (TextView) dialog2.findViewById(R.id.timer_text);
        ImageView imgcancel = (ImageView) dialog2.findViewById(R.id.imgcancel);
        // Resend is disabled and recoloured here; the timer's onFinish enables it again.
        textresendotp.setEnabled(false);
        textresendotp.setTextColor(Color.parseColor("#DA9EA09F"));

        textotpsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strotp = editotp.getText().toString();
                // Only emptiness is checked; any non-empty text is sent as the OTP.
                if (strotp != null && strotp.length() != 0) {
                    Social_update_otp b = new Social_update_otp();
                    b.execute();
                } else {
                    editotp.setError("Enter OTP");
                    Toast.makeText(Activity_OfferList.this, "Enter OTP", Toast.LENGTH_SHORT).show();
                }
            }
        });
        textresendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Social_Login_ResendOTPLoad resendOTP = new Social_Login_ResendOTPLoad();
                resendOTP.execute();
            }
        });
        startSMSListener();
        // Starts from timeLeftinMilliseconds as it stands: 30000 on the first opening, but the
        // last tick value on later openings, since only a successful resend resets it.
        starttimer();
        imgcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });

        dialog2.show();
    }

    /**
     * Ticks once per second. Each tick stores the remaining time and refreshes the label; when it
     * finishes, resend is enabled and the label is hidden.
     */
    public void starttimer() {
        countDownTimer = new CountDownTimer(timeLeftinMilliseconds, 1000) {
            @Override
            public void onTick(long l) {
                timeLeftinMilliseconds = l;
                updatetimer();
            }

            @Override
            public void onFinish() {
                textresendotp.setEnabled(true);
                textresendotp.setTextColor(Color.parseColor("#455ede"));
                timer_text.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Needs starttimer to have run first, because countDownTimer is assigned only there.
     */
    public void stoptimer() {
        countDownTimer.cancel();
    }

    /**
     * The value shown is in seconds. For example, 29400 ms left shows
     * "(29)", and 30000 shows "(30)".
     */
    public void updatetimer() {
        // The cast applies to the long before the division, and integer division drops the
        // remainder. The value stays far below the int limit, since the countdown never starts
        // above 30000.
        int seconds = (int) timeLeftinMilliseconds / 1000;
        String timeleftText;
        timeleftText = "(" + seconds + ")";
        timer_text.setText(timeleftText);
    }

    /*----OTP Resend----------*/
    class Social_Login_ResendOTPLoad extends AsyncTask<String, String, String> {
        /**
         * Asks the server to send the OTP again for strreguserid. On "send_success" it shows the
         * countdown again, disables resend, resets the time to 30000, and restarts the SMS
         * listener and timer.
         */
        ProgressDialog mProgress;
        String img, status, strmessage, responce, strdata, strvalid, Message, textname, strresponse;
        String textRent;
        String strmode, strresult1, strresult2, strresult3;
        String textDeposit;
        JSONArray responcearray;
        JSONObject responceobject;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses context, which onCreate set to this activity.
            mProgress = new ProgressDialog(context);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        @Override
        public String doInBackground(String... Url) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            String Header = "Bearer " + registerToken;
            String strurl = "https://www.salonhub.example/api/resend_otp";

            params.add(new BasicNameValuePair("user_id", strreguserid));
            Log.e("testing", "userpramas = " + params);
            Log.e("testing", "strurl = " + strurl);
            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", params, Header);
            Log.e("testing", "json result = " + json);
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;
            } else {
                Log.e("testing", "jon2222222222222");
            }
            // Only the three top-level fields are read; if one is missing, it and the fields after
            // it stay null.
            try {
                status = json.getString("status");
                strresponse = json.getString("response");
                strmessage = json.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return responce;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strrespo          nse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);
            if (status != null && status.length() != 0) {

                if (status.equals("success")) {
                    if (strresponse != null && strresponse.length() != 0) {
                        // Order matters: the time is reset before starttimer, which counts down
                        // from timeLeftinMilliseconds. timer_text is made visible again because
                        // onFinish hid it.
                        if (strresponse.equals("send_success")) {
                            Toast.makeText(context, "OTP sended to registered mobile no", Toast.LENGTH_SHORT).show();
                            timer_text.setVisibility(View.VISIBLE);
                            textresendotp.setEnabled(false);
                            textresendotp.setTextColor(Color.parseColor("#DA9EA09F"));
                            timeLeftinMilliseconds = 30000;

                            startSMSListener();

                            starttimer();
                        }
                    }

                } else if (status.equals("failure")) {
                    if (strresponse != null && strresponse.length() != 0) {
                        if (strresponse.equals("token_expired")) {
                            // As in Social_UpdatePhone, token_expired runs Tokenfile without
                            // sending the resend again.
                            Tokenfile file = new Tokenfile(context);
                            file.execute();
                        } else if (strresponse.equals("validation_errors")) {
                            Toast.makeText(context, strmessage, Toast.LENGTH_SHORT).show();
                        } else if (strresponse.equals("send_failed")) {
                            Toast.makeText(context, strmessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    /*----OTP Verify----------*/
    class Social_update_otp extends AsyncTask<String, String, String> {

        /**
         * Sends the entered OTP with the user id. On "verify_success" it saves the returned user,
         * updates the phone flag and completes the action chosen in onClickedItemExpert.
         */
        ProgressDialog mProgress;
        String img, status, strmessage, responce, strdata, strvalid, Message, textname, strresponse;
        String textRent;
        String strmode, strresult1, strresult2, strresult3;
        String textDeposit;
        JSONArray responcearray;
        JSONObject responceobject;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(Activity_OfferList.this);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        @Override
        public String doInBackground(String... Url) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            String Header = "Bearer " + registerToken;
            String strurl = "https://www.salonhub.example/api/verify_phone";

            // strotp is sent exactly as typed, with no trimming.
            params.add(new BasicNameValuePair("otp", strotp));
            params.add(new BasicNameValuePair("user_id", strreguserid));
            Log.e("testing", "userpramas = " + params);
            Log.e("testing", "strurl = " + strurl);
            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", params, Header);
            Log.e("testing", "json result = " + json);
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;
            } else {
                Log.e("testing", "jon2222222222222");
            }
            try {
                status = json.getString("status");
                strresponse = json.getString("response");
                strmessage = json.getString("message");

                // On success, the last object of the "user" array sets the strreg* fields used
                // below. If "user" is missing or not an array, the exception leaves those fields
                // unchanged while status and response stay set, so verify_success still proceeds
                // with the earlier values.
                if (status.equals("success")) {
                    status = json.getString("status");
                    strresponse = json.getString("response");
                    strmessage = json.getString("message");
                    strdata = json.getString("user");

                    responcearray = new JSONArray(strdata);

                    for (int i = 0; i < responcearray.length(); i++) {
                        JSONObject catobj = responcearray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();

                        strreguserid = catobj.getString("user_id");
                        strregname = catobj.getString("name");
                        strregemail = catobj.getString("email");
                        strregphone = catobj.getString("phone");

                    }

                } else if (status.equals("failure")) {
                    // For these account states the returned user is parsed the same way, but
                    // onPostExecute takes no action on those responses.
                    if (strresponse.equals("account_suspended") || strresponse.equals("account_not_verified") || strresponse.equals("admin_verification_pending") || strresponse.equals("admin_verification_pending") || strresponse.equals("account_suspended")) {
                        status = json.getString("status");
                        strresponse = json.getString("response");
                        strmessage = json.getString("message");
                        strdata = json.getString("user");

                        responcearray = new JSONArray(strdata);

                        for (int i = 0; i < responcearray.length(); i++) {
                            JSONObject catobj = responcearray.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<>();

                            strreguserid = catobj.getString("user_id");
                            strregname = catobj.getString("name");
                            strregemail = catobj.getString("email");
                            strregphone = catobj.getString("phone");

                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return responce;
        }

        /**
         * Only "verify_success" changes state. "token_expired" runs Tokenfile, "validation_errors"
         * and "verify_failure" show the server message, and any other response only closes the
         * progress dialog.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);

            if (status != null && status.length() != 0) {

                if (status.equals("success")) {
                    if (strresponse != null && strresponse.length() != 0) {
                        if (strresponse.equals("verify_success")) {
                            // The "" + prefix turns a null field into the text "null". Both the
                            // check below and onCreate treat "null" as no phone, so the flag comes
                            // out the same on the next launch.
                            SharedPreferences preferences = getSharedPreferences("registeruser", MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("registeruserid", "" + strreguserid);
                            editor.putString("registername", "" + strregname);
                            editor.putString("registeremail", "" + strregemail);
                            editor.putString("registerphone", "" + strregphone);
                            editor.commit();
                            // Recomputes the flag from the verified phone, so later service taps
                            // skip updatePhone once a number is on record.
                            if (strregphone == null || strregphone.equals("null") || strregphone.equals(""))
                                globalValues.put("phone_required_a", true);
                            else
                                globalValues.put("phone_required_a", false);
                            // Both dialogs are dismissed, not discarded, so the instances from
                            // dialugeint are reused if verification is needed again.
                            dialog2.dismiss();
                            dialog3.dismiss();
                            // Continues with the availability and numbers that onClickedItemExpert
                            // saved when this flow began.
                            if (availablestatus.equals("offline")) {
                                homeservice(phonenumber);
                            } else if (availablestatus.equals("online")) {
                                Intent i = new Intent(context, Activity_BookingService.class);
                                startActivity(i);
                            }

                        }
                    }

                } else if (status.equals("failure")) {
                    if (strresponse != null && strresponse.length() != 0) {
                        if (strresponse.equals("token_expired")) {
                            Tokenfile file = new Tokenfile(context);
                            file.execute();
                        } else if (strresponse.equals("validation_errors")) {
                            Toast.makeText(context, strmessage, Toast.LENGTH_SHORT).show();
                        } else if (strresponse.equals("verify_failure")) {
                            Toast.makeText(context, strmessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }
}
