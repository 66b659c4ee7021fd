/*
 * Lists coupon offers for the shop saved in the cart preferences, and lets the user pick or type a
 * code that is written to the "Apply_coupon_code" preferences before the screen closes. onCreate
 * loads the stored user, token and shop id, then runs GetOfferList, which fetches shop and admin
 * offers, caches shop offers in the local "offers" table, fills the list and collects admin codes
 * for the typed-code check. Taps on the list come back through onClickedItem. Booking a service
 * goes through onClickedItemExpert, which first requires a phone update and OTP check when the
 * "phone_required_a" flag is set. That chain is Social_UpdatePhone, then opt_sent with an SMS
 * listener and resend timer, then Social_update_otp, which saves the returned user and resumes the
 * booking choice held in shared fields.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.talvedor.bookmystyles.Adapter.Adapter_BookingDisabled;
import com.talvedor.bookmystyles.Adapter.Adapter_CouponCodeList;
import com.talvedor.bookmystyles.Adapter.Adapter_Expert_Services;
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
 * Acts as the listener for three sources: the SMS receiver hands the message text to
 * onOTPReceived, the expert-service adapter calls onClickedItemExpert, and the coupon list adapter
 * calls onClickedItem.
 */
public class Activity_Apply_CouponCode extends AppCompatActivity implements  SmsReceiver.OTPReceiveListener,Adapter_Expert_Services.OnItemClick,Adapter_CouponCodeList.OnItemClick {
    TextView textsearch, timer_text, textresendotp, textotpsubmit, textupdatesubmit;
    EditText editcoupon, editotp, editupdatemobileno;
    String strcoupon;
    Context context;
    DbHelper dbHelper;
    GlobalValues globalValues;
    Dialog dialog2, dialog3;
    Boolean phone_required;
    /**
     * User fields filled from verification responses. strreguserid starts from GlobalValues in
     * onCreate and is sent as user_id by all three phone and OTP requests; a successful response
     * can overwrite it.
     */
    String strreguserid, strregname, strregemail, strregphone;
    /**
     * Loaded from the "registeruser" and "registerToken" preferences in onCreate; registerToken is
     * sent with a "Bearer " prefix on every request made here.
     */
    String registeruserid, registername, registeremail, registerphone, registerToken;
    String strotp, strupdatemobileno;
    /**
     * Remaining countdown in milliseconds. starttimer counts down from whatever value this holds,
     * and each tick stores the new remainder; the resend success path sets it back to 30000 before
     * restarting.
     */
    CountDownTimer countDownTimer;
    /**
     * Shop id read from the "Cartdetails" preferences and sent as shop_id when fetching offers; it
     * is an empty string when nothing was saved.
     */
    String getitemid = "";
    long timeLeftinMilliseconds = 30000;
    private RecyclerView mFeedRecyler;
    /**
     * Rebuilt on every GetOfferList run, with shop offers first and admin offers after them.
     */
    private ArrayList<Pojo_OfferList> mListFeederInfo;
    /**
     * Opened once in onCreate and shared: GetOfferList rewrites the "offers" table and
     * dialogservices reads it back.
     */
    SQLiteDatabase db;
    Adapter_CouponCodeList mAdapterFeeds;
    private Adapter_CouponCodeList.OnItemClick mCallback;
    TextView textnodate;
    RecyclerView recyclerViewdialog;
    String locatelanguage;
    /**
     * Remembered from the last onClickedItemExpert call so that Social_update_otp can resume the
     * same booking after verification. They start as empty strings, so the equals checks in that
     * task do not hit null.
     */
    String couponcode, strserviceid = "", availablestatus = "", phonenumber = "";
    private Adapter_Expert_Services mAdapter;
    private ArrayList<Pojo_Expert_Services> item_list = new ArrayList<>();
    SmsReceiver smsReceiver;
    private Adapter_Expert_Services.OnItemClick mCallback1;
    Dialog homeservice_dialog;
    /**
     * Id from the most recent onClickedItem call; dialogservices uses it to look up the cached
     * offer row.
     */
    String offer_id;
    JSONParser jsonParser = new JSONParser();
    /**
     * Holds the off_code of every admin offer from the last fetch. GetOfferList clears it at the
     * start of each run, and the typed-code button checks membership in it.
     */
    ArrayList<String> admin_codes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved language is applied before super.onCreate and setContentView, so the layout is
        // inflated with strings for that locale.
        SharedPreferences sharedPreferences1 = getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = sharedPreferences1.getString("language", "");
        // A missing, blank or literal "null" value falls back to an empty language, which gives
        // the root locale and so the default resources.
        if (locatelanguage != null && !locatelanguage.trim().equalsIgnoreCase("") && !locatelanguage.equals("null")) {
        } else {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration,
                getResources().getDisplayMetrics());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_coupon_code);
        mCallback1 = this;
        context = this;
        dbHelper = new DbHelper(this);
        // The writable handle stays open for the activity's lifetime and is used from both
        // GetOfferList's background thread and dialogservices.
        db = dbHelper.getWritableDatabase();
        globalValues = new GlobalValues(this);

        // The user id used in requests comes from GlobalValues, not from the "registeruser"
        // preferences read just below, so the two sources can differ.
        strreguserid = globalValues.getString("registeruserid");

        SharedPreferences sharedPreferences3 = getSharedPreferences("Cartdetails", Context.MODE_PRIVATE);
        getitemid = sharedPreferences3.getString("getitemid", "");
        Log.e("testing", "getitemid 22 = " + getitemid);
        SharedPreferences sharedPreferences = getSharedPreferences("registeruser", Context.MODE_PRIVATE);
        registeruserid = sharedPreferences.getString("registeruserid", "");
        registername = sharedPreferences.getString("registername", "");
        registeremail = sharedPreferences.getString("registeremail", "");
        registerphone = sharedPreferences.getString("registerphone", "");
        Log.e("testing", "registeruserid in main activity = " + registeruserid);
        Log.e("testing", "registername in main activity = " + registername);
        Log.e("testing", "registeremail in main activity = " + registeremail);
        Log.e("testing", "registerphone in main activity = " + registerphone);
        Log.e("testing", "registered phone home : " + registerphone);
        // The flag is true when the stored phone is empty or the text "null". A missing preference
        // also counts, because getString returns the "" default. onClickedItemExpert reads the
        // flag to decide whether phone verification must run first.
        if (registerphone.equals("null") || registerphone.equals("") || registerphone == null) {
            globalValues.put("phone_required_a", true);
        } else {
            globalValues.put("phone_required_a", false);
        }
        SharedPreferences sharedPreferences2 = getSharedPreferences("registerToken", Context.MODE_PRIVATE);
        registerToken = sharedPreferences2.getString("registerToken", "");
        Log.e("testing", "registerToken loaded in main activity");
        textnodate = findViewById(R.id.textnodate);

        editcoupon = findViewById(R.id.editcoupon);
        textsearch = findViewById(R.id.textsearch);
        mCallback = this;
        // The coupon list is a vertical list; its adapter is attached only after GetOfferList
        // finishes.
        mFeedRecyler = findViewById(R.id.recycler_view);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(this));
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView textTitle = findViewById(R.id.textview_title1);
        textTitle.setText(R.string.Offers_List);
        // Loads a banner ad into the layout's AdView on every creation of the screen.
        AdView mAdview = findViewById(R.id.adView);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest2);
        // Applies a typed code. The input is trimmed, and empty text or the literal "null" is
        // rejected with a toast.
        textsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                strcoupon = editcoupon.getText().toString().trim();
                if (strcoupon != null && !strcoupon.trim().equalsIgnoreCase("") && !strcoupon.equals("null")) {

                    // The keyboard is hidden from the tapped view's window token before the screen
                    // closes.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    //Hide the keyboard
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    // Writes the code with from_coupon_code set to true. commit writes
                    // synchronously, so the values are stored before finish closes this screen.
                    SharedPreferences.Editor editor = getSharedPreferences("Apply_coupon_code", MODE_PRIVATE).edit();
                    editor.putString("coupon_code", "" + strcoupon);
                    editor.putBoolean("from_coupon_code", true);
                    // The check is exact and case-sensitive: the two fixed spellings always count
                    // as admin codes, and any other code counts only if it is in admin_codes.
                    // Before GetOfferList has parsed its response, that list is empty, so only the
                    // fixed spellings match.
                    if (strcoupon.equals("KAIZEN 40") || strcoupon.equals("KAIZEN40") || admin_codes.contains(strcoupon)) {
                        editor.putBoolean("is_admin_offer", true);
                    } else {
                        editor.putBoolean("is_admin_offer", false);
                    }
                    editor.commit();
                    finish();
                } else {
                    Toast.makeText(Activity_Apply_CouponCode.this, "Enter Coupon Code", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Offers are requested only when a connection is reported. Otherwise a toast is shown and
        // the list stays empty, with no retry from this screen.
        ConnectionDetector con = new ConnectionDetector(this);
        if (con.isConnectingToInternet()) {
            new GetOfferList().execute();
        } else {
            Toast.makeText(this, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
        }
        // Creates dialog2 and dialog3. This must happen before updatePhone or opt_sent run,
        // because both set content on those dialogs.
        dialugeint();
    }

    /**
     * Handles coupon list taps by action code. 1 stores the passed id as coupon_code and closes; 2
     * shows the id in the copy dialog; 3 saves the id as shop_id in "Shop_List" and opens the shop
     * details screen. Any other action only updates offer_id.
     */
    @Override
    public void onClickedItem(boolean isAdminOffer, String id, int action) {
        offer_id = id;
        if (action == 1) {
            SharedPreferences.Editor editor = getSharedPreferences("Apply_coupon_code", MODE_PRIVATE).edit();
            editor.putString("coupon_code", "" + offer_id);
            editor.putBoolean("from_coupon_code", true);
            editor.putBoolean("is_admin_offer", isAdminOffer);
            editor.commit();
            finish();
        } else if (action == 2) {
            couponcode = id;
            dialogcoupon();
        } else if (action == 3) {
            Intent in = new Intent(this, Activity_SrviceProductDetails.class);
            SharedPreferences.Editor editor = getSharedPreferences("Shop_List", MODE_PRIVATE).edit();
            editor.putString("shop_id", "" + id);
            Log.e("testing", "str_shop_id===+" + id);
            editor.commit();
            startActivity(in);
        }
    }

    /**
     * Only a call with position equal to 1 does anything, and the action argument is ignored. The
     * id, status and phone are stored first so that the OTP path can resume this same choice once
     * the phone is verified.
     */
    @Override
    public void onClickedItemExpert(int action, String id, int position, String status, String ph_no) {
        this.strserviceid = id;
        this.availablestatus = status;
        this.phonenumber = ph_no;
        if (position == 1) {
            // A required phone goes to the update dialog. Otherwise "offline" shows the shop
            // numbers and "online" opens booking; any other status does nothing.
            if (globalValues.getBoolean("phone_required_a")) {
                updatePhone();
            } else if (!globalValues.getBoolean("phone_required_a")) {
                if (this.availablestatus.equals("offline")) {
                    homeservice(this.phonenumber);
                } else if (this.availablestatus.equals("online")) {
                    Intent intent = new Intent(context, Activity_BookingService.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Shows couponcode in a titleless dialog with a transparent window background. The text is
     * made selectable so the user can copy the code.
     */
    private void dialogcoupon() {
        final Dialog uploaddialog = new Dialog(this);
        uploaddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_coupon, null);
        uploaddialog.setContentView(view);
        // Touches outside the dialog do not close it; the cancel icon dismisses it.
        uploaddialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(uploaddialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        uploaddialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView textcoupon = view.findViewById(R.id.textcoupon);
        textcoupon.setText(couponcode);
        textcoupon.setTextIsSelectable(true);
        ImageView imgcancel = view.findViewById(R.id.imgcancel);
        imgcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploaddialog.dismiss();
            }
        });
        uploaddialog.show();
    }

    /**
     * Builds a dialog listing the services of the cached offer whose offers_id equals offer_id,
     * read from the table GetOfferList wrote. Its adapter gets mCallback1, so taps on a service
     * come back to onClickedItemExpert.
     */
    private void dialogservices() {
        final Dialog uploaddialog = new Dialog(this);
        uploaddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_services, null);
        uploaddialog.setContentView(view);
        uploaddialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(uploaddialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        uploaddialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imgcancel = view.findViewById(R.id.imgcancel);
        recyclerViewdialog = view.findViewById(R.id.recycler_view);
        recyclerViewdialog.setHasFixedSize(true);
        recyclerViewdialog.setLayoutManager(new LinearLayoutManager(this));
        // offer_id is passed as a bound argument. String.valueOf turns a null id into the text
        // "null", which matches no row, so the list is then empty.
        Cursor cursor = db.rawQuery("SELECT * FROM offers WHERE offers_id=?", new String[]{String.valueOf(offer_id)});
        // A fresh list is made on each call, so rows from an earlier dialog are not carried over.
        item_list = new ArrayList<>();
        Log.e("data_inserted2", String.valueOf(cursor.getCount()));
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                // The "services" column holds a JSON array. Each element becomes one item carrying
                // the row's shop id, status, phone and offers text; for example, an array of two
                // services gives two items with the same shop fields. A parse error drops the rest
                // of that row only, and items already added stay.
                try {
                    String shop_id = cursor.getString(cursor.getColumnIndex("shop_id"));
                    String available_status = cursor.getString(cursor.getColumnIndex("available_status"));
                    String shop_number = cursor.getString(cursor.getColumnIndex("shop_ph_number"));
                    String serviceList = cursor.getString(cursor.getColumnIndex("services"));
                    JSONArray jsonArrayservices = new JSONArray(serviceList);
                    for (int s = 0; s < jsonArrayservices.length(); s++) {
                        JSONObject jsonObject = jsonArrayservices.getJSONObject(s);
                        Pojo_Expert_Services pojo_expert_services = new Pojo_Expert_Services();
                        pojo_expert_services.setShopid(shop_id);
                        pojo_expert_services.setAvailablestatus(available_status);
                        pojo_expert_services.setShopphonenumber(shop_number);
                        pojo_expert_services.setItemName(jsonObject.optString("name"));
                        pojo_expert_services.setItemid(jsonObject.optString("service_setting_id"));
                        pojo_expert_services.setItemactualprice(jsonObject.optString("price"));
                        pojo_expert_services.setItemimage(jsonObject.optString("path"));
                        pojo_expert_services.setOffer(cursor.getString(cursor.getColumnIndex("offers")));
                        pojo_expert_services.setItemdesc(jsonObject.optString("description"));
                        Log.e("testing", "path = " + jsonObject.optString("path"));
                        item_list.add(pojo_expert_services);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        // The adapter is set even when no rows matched, giving an empty list.
        mAdapter = new Adapter_Expert_Services(this, item_list, mCallback1);
        recyclerViewdialog.setAdapter(mAdapter);
        // The cursor is closed after every row has been read into item_list.
        cursor.close();
        imgcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploaddialog.dismiss();
            }
        });
        uploaddialog.show();
    }

    /**
     * Creates the two reusable dialogs, neither of which the back key can cancel. dialog3 later
     * holds the phone update form and dialog2 the OTP form; each setContentView call replaces what
     * was there before.
     */
    private void dialugeint() {
        dialog3 = new Dialog(Activity_Apply_CouponCode.this);
        dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog3.setCancelable(false);
        dialog2 = new Dialog(Activity_Apply_CouponCode.this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
    }

    /**
     * Lists the shop's contact numbers from a comma-separated string. For example, "111,222" gives
     * two entries in a two-column grid, while a single number gives one column. An empty string
     * still gives one empty entry, because split returns one element.
     */
    public void homeservice(String phone_number12) {
        homeservice_dialog = new Dialog(this);
        homeservice_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        homeservice_dialog.setContentView(R.layout.home_service_custom_dialog);
        Button btn_okay = homeservice_dialog.findViewById(R.id.homeservice_custom_dialog_cancel);
        RecyclerView recyclerView = homeservice_dialog.findViewById(R.id.homeservice_recyclerview);
        String[] str_split_array_enquiry = phone_number12.split(",");
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < str_split_array_enquiry.length; i++) {
            arrayList.add(str_split_array_enquiry[i]);
        }
        if (arrayList.size() == 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }
        Adapter_BookingDisabled adaptorr_phoneMail = new Adapter_BookingDisabled(this, arrayList);
        recyclerView.setAdapter(adaptorr_phoneMail);
        // The dialog cannot be cancelled; only the button dismisses it.
        homeservice_dialog.setCancelable(false);
        btn_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeservice_dialog.dismiss();
            }
        });
        homeservice_dialog.show();
    }

    /**
     * Loads the phone form into dialog3 on each call. Submit accepts text of exactly 10
     * characters, checking length only, then runs Social_UpdatePhone; any other length sets an
     * error and shows a toast.
     */
    public void updatePhone() {
        dialog3.setContentView(R.layout.custom_dialuge_update_phone);
        ImageView imgcancel = dialog3.findViewById(R.id.imgcancel);
        dialog3.setCancelable(false);
        editupdatemobileno = dialog3.findViewById(R.id.editforgotmobileno);
        textupdatesubmit = dialog3.findViewById(R.id.textforgotsubmit);
        textupdatesubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strupdatemobileno = editupdatemobileno.getText().toString();
                if (strupdatemobileno != null && strupdatemobileno.length() == 10) {
                    new Social_UpdatePhone().execute();
                } else {
                    editupdatemobileno.setError("Enter Correct Mobileno");
                    Toast.makeText(Activity_Apply_CouponCode.this, "Enter Correct Mobileno", Toast.LENGTH_SHORT).show();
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
     * Counts down in one-second steps from timeLeftinMilliseconds, storing each remainder and
     * refreshing the label. On finish, resend is enabled and recoloured and the label is hidden.
     * opt_sent must have bound textresendotp and timer_text first.
     */
    public void starttimer() {
        countDownTimer = new CountDownTimer(timeLeftinMilliseconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftinMilliseconds = millisUntilFinished;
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
     * Cancels the running countdown; countDownTimer is only set once starttimer has run.
     */
    public void stoptimer() {
        countDownTimer.cancel();
    }

    public void updatetimer() {
        // The cast applies before the division, so the long becomes an int and is then divided by
        // 1000. For example, 29500 shows as "(29)"; the value never exceeds 30000, so it fits in
        // an int.
        int seconds = (int) timeLeftinMilliseconds / 1000;
        timer_text.setText("(" + seconds + ")");
    }

    /**
     * Registers a new SmsReceiver for SMS_RETRIEVED_ACTION with this activity as listener, then
     * asks the SMS Retriever client to start listening. Success and failure of that start are only
     * logged, and any exception is printed and ignored.
     */
    private void startSMSListener() {
        try {
            smsReceiver = new SmsReceiver();
            smsReceiver.setOTPListener(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            this.registerReceiver(smsReceiver, intentFilter);

            SmsRetrieverClient client = SmsRetriever.getClient(this);
            Task<Void> task = client.startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // API successfully started
                    Log.e("API", "STARTED");
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Fail to start API
                    Log.e("API", "FAILED");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the first run of four digits from the message into the OTP field; the user still has to
     * tap submit. For example, "code 482193" fills "4821". The receiver is then unregistered and
     * cleared, so one message fills the field once. editotp must already be bound by opt_sent.
     */
    @Override
    public void onOTPReceived(String otp) {
        Log.e("OTP", "OTP Received");
        Pattern pattern = Pattern.compile("(|^)\\d{4}");
        Matcher matcher = pattern.matcher(otp);
        String val = "";
        if (matcher.find()) {
            val = matcher.group(0);
            editotp.setText(val);
        }
        if (smsReceiver != null) {
            this.unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    /**
     * Shows a modal alert with a single Ok button that the back key cannot cancel; it is used when
     * sending the OTP fails.
     */
    private void alertdialog(String strtitle, String strmeesage) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(strtitle);
        alertDialog.setCancelable(false);
        alertDialog.setMessage(strmeesage);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Loads the OTP form into dialog2 and binds the views that starttimer, updatetimer and
     * onOTPReceived write to, so this must run before them. Resend starts disabled until the timer
     * finishes. Submit requires non-empty text and runs Social_update_otp; resend runs
     * Social_Login_ResendOTPLoad.
     */
    public void opt_sent() {
        dialog2.setContentView(R.layout.customdialogotp);
        textresendotp = dialog2.findViewById(R.id.textresendotp);
        editotp = dialog2.findViewById(R.id.editotp);
        textotpsubmit = dialog2.findViewById(R.id.textotpsubmit);
        timer_text = dialog2.findViewById(R.id.timer_text);
        ImageView imgcancel = dialog2.findViewById(R.id.imgcancel);
        textresendotp.setEnabled(false);
        textresendotp.setTextColor(Color.parseColor("#DA9EA09F"));
        textotpsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strotp = editotp.getText().toString();
                if (strotp != null && strotp.length() != 0) {
                    new Social_update_otp().execute();
                } else {
                    editotp.setError("Enter OTP");
                    Toast.makeText(Activity_Apply_CouponCode.this, "Enter OTP", Toast.LENGTH_SHORT).show();
                }
            }
        });
        textresendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Social_Login_ResendOTPLoad().execute();
            }
        });
        // The SMS listener and countdown both start before the dialog is shown.
        startSMSListener();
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
     * Sends the entered OTP and, on "verify_success", saves the returned user to the
     * "registeruser" preferences, recomputes the phone flag, closes both dialogs and resumes the
     * booking choice. The task's fields carry parsed values from doInBackground to onPostExecute.
     */
    class Social_update_otp extends AsyncTask<String, String, String> {

        ProgressDialog mProgress;
        JSONObject responceobject;
        String strdata, strmessage, strresponse, status, textRent, textDeposit, response, strvalid, strresult1, strresult2, strresult3, Message, strmode, textname, img;
        JSONArray responcearray;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(Activity_Apply_CouponCode.this);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        /**
         * A null response leaves status null, so onPostExecute only dismisses the progress dialog.
         */
        @Override
        public String doInBackground(String... aurl) {
            List<NameValuePair> userpramas;
            String token;
            userpramas = new ArrayList<NameValuePair>();
            token = "Bearer " + registerToken;
            userpramas.add(new BasicNameValuePair("otp", strotp));
            userpramas.add(new BasicNameValuePair("user_id", strreguserid));
            Log.e("testing", "userpramas user_id = " + strreguserid);
            String strurl = "https://www.salonapp.example/api/verify_phone";
            Log.e("testing", "strurl = " + strurl);
            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST",
                    userpramas, token);
            Log.e("testing", "json result = " + json);
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
            } else {
                Log.e("testing", "jon2222222222222");
                try {
                    // getString throws when a key is missing. The catch then keeps whatever was
                    // assigned before the throw; for example, a missing "message" leaves status
                    // and strresponse set.
                    status = json.getString("status");
                    strresponse = json.getString("response");
                    strmessage = json.getString("message");
                    if (status.equals("success")) {
                        status = json.getString("status");
                        strresponse = json.getString("response");
                        strmessage = json.getString("message");
                        strdata = json.getString("user");
                        // "user" is parsed as an array, and each element overwrites the strreg
                        // fields, so the last element wins. An empty array leaves them unchanged.
                        responcearray = new JSONArray(strdata);
                        for (int j = 0; j < responcearray.length(); j++) {
                            JSONObject jobject = responcearray.getJSONObject(j);
                            HashMap<String, String> map = new HashMap<>();
                            strreguserid = jobject.getString("user_id");
                            strregname = jobject.getString("name");
                            strregemail = jobject.getString("email");
                            strregphone = jobject.getString("phone");
                        }
                    } else if (status.equals("failure")) {
                        // For these account states the user array is read as well, but
                        // onPostExecute only acts on the failure codes it checks.
                        if (strresponse.equals("account_suspended") || strresponse.equals("account_not_verified") || strresponse.equals("admin_verification_pending")
                                || strresponse.equals("admin_verification_pending")
                                || strresponse.equals("account_suspended")) {
                            status = json.getString("status");
                            strresponse = json.getString("response");
                            strmessage = json.getString("message");
                            strdata = json.getString("user");
                            responcearray = new JSONArray(strdata);
                            for (int j = 0; j < responcearray.length(); j++) {
                                JSONObject jobject = responcearray.getJSONObject(j);
                                HashMap<String, String> map = new HashMap<>();
                                strreguserid = jobject.getString("user_id");
                                strregname = jobject.getString("name");
                                strregemail = jobject.getString("email");
                                strregphone = jobject.getString("phone");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String responce1) {
            super.onPostExecute(responce1);
            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {
                    // Any other success code does nothing. Concatenating "" with a null field
                    // stores the text "null", which onCreate's phone check treats as a missing
                    // phone.
                    if (strresponse != null && strresponse.length() != 0 && strresponse.equals("verify_success")) {
                        SharedPreferences.Editor editor = getSharedPreferences("registeruser", MODE_PRIVATE).edit();
                        editor.putString("registeruserid", "" + strreguserid);
                        editor.putString("registername", "" + strregname);
                        editor.putString("registeremail", "" + strregemail);
                        editor.putString("registerphone", "" + strregphone);
                        editor.commit();
                        // The null check runs first. If the success response has an empty
                        // "user" array, strregphone is still null here.
                        if (strregphone == null || strregphone.equals("null") || strregphone.equals("")) {
                            globalValues.put("phone_required_a", true);
                        } else {
                            globalValues.put("phone_required_a", false);
                        }
                        // Both the OTP and phone dialogs close before the choice saved by
                        // onClickedItemExpert is carried out.
                        dialog2.dismiss();
                        dialog3.dismiss();
                        if (availablestatus.equals("offline")) {
                            homeservice(phonenumber);
                        } else if (availablestatus.equals("online")) {
                            Intent intent = new Intent(context, Activity_BookingService.class);
                            startActivity(intent);
                        }

                    }
                } else if (status.equals("failure")) {
                    if (strresponse != null && strresponse.length() != 0) {
                        // An expired token runs Tokenfile, and the OTP dialog stays open so the
                        // user can submit again.
                        if (strresponse.equals("token_expired")) {
                            new Tokenfile(context).execute();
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

    /**
     * Asks the server to resend the OTP for strreguserid. On "send_success" it resets the
     * countdown to 30000, shows the label, disables resend, and starts a fresh SMS listener and
     * timer. Failure codes are shown as toasts, or Tokenfile runs on an expired token.
     */
    class Social_Login_ResendOTPLoad extends AsyncTask<String, String, String> {

        ProgressDialog mProgress;
        JSONObject responceobject;
        String strdata, strmessage, strresponse, status, textRent, textDeposit, response, strvalid, strresult1, strresult2, strresult3, Message, strmode, textname, img;
        JSONArray responcearray;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // context is this activity, as set in onCreate, so the progress dialog is attached to
            // the same window.
            mProgress = new ProgressDialog(Activity_Apply_CouponCode.this.context);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        @Override
        public String doInBackground(String... aurl) {
            List<NameValuePair> userpramas;
            String token;
            userpramas = new ArrayList<NameValuePair>();
            token = "Bearer " + registerToken;
            userpramas.add(new BasicNameValuePair("user_id", strreguserid));
            Log.e("testing", "userpramas = " + userpramas);
            String strurl = "https://www.salonapp.example/api/resend_otp";
            Log.e("testing", "strurl = " + strurl);
            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", userpramas, token);
            Log.e("testing", "json result = " + json);
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
            } else {
                Log.e("testing", "jon2222222222222");
                try {
                    // Missing keys throw inside the try, leaving status null or partly filled, so
                    // onPostExecute may skip every branch.
                    status = json.getString("status");
                    strresponse = json.getString("response");
                    strmessage = json.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String responce1) {
            super.onPostExecute(responce1);
            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strrespo          nse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {
                    if (strresponse != null && strresponse.length() != 0 && strresponse.equals("send_success")) {
                        Toast.makeText(context, "OTP sended to registered mobile no", Toast.LENGTH_SHORT).show();
                        timer_text.setVisibility(View.VISIBLE);
                        textresendotp.setEnabled(false);
                        textresendotp.setTextColor(Color.parseColor("#DA9EA09F"));
                        timeLeftinMilliseconds = 30000;
                        startSMSListener();
                        starttimer();
                    }
                } else if (status.equals("failure")) {
                    if (strresponse != null && strresponse.length() != 0) {
                        if (strresponse.equals("token_expired")) {
                            new Tokenfile(context).execute();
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

    /**
     * Sends the 10-character phone with the user id. On "otp_sent" it opens the OTP dialog over
     * the still-open phone dialog; "otp_failed" shows both a toast and an alert.
     */
    class Social_UpdatePhone extends AsyncTask<String, String, String> {

        ProgressDialog mProgress;
        JSONObject responceobject;
        String strdata, strmessage, strresponse, status, textRent, textDeposit, response, strvalid, strresult1, strresult2, strresult3, Message, strmode, textname, img;
        JSONArray responcearray;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(Activity_Apply_CouponCode.this);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        @Override
        public String doInBackground(String... aurl) {
            List<NameValuePair> userpramas;
            String token;
            userpramas = new ArrayList<NameValuePair>();
            token = "Bearer " + registerToken;
            userpramas.add(new BasicNameValuePair("phone", strupdatemobileno));
            userpramas.add(new BasicNameValuePair("user_id", strreguserid));
            Log.e("testing", "userpramas = " + userpramas);
            String strurl = "https://www.salonapp.example/api/update_phone";
            Log.e("testing", "strurl = " + strurl);
            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST",
                    userpramas, token);
            Log.e("testing", "json result = " + json);
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
            } else {
                Log.e("testing", "jon2222222222222");
                try {
                    status = json.getString("status");
                    strresponse = json.getString("response");
                    strmessage = json.getString("message");
                    if (status.equals("success")) {
                        status = json.getString("status");
                        strresponse = json.getString("response");
                        strmessage = json.getString("message");
                        strdata = json.getString("user");
                        // phone_required is read after "user" but before the array is parsed. If
                        // the key is missing, the JSONException skips updating the user fields.
                        phone_required = json.getBoolean("phone_required");
                        responcearray = new JSONArray(strdata);
                        for (int j = 0; j < responcearray.length(); j++) {
                            JSONObject jobject = responcearray.getJSONObject(j);
                            HashMap<String, String> map = new HashMap<>();
                            strreguserid = jobject.getString("user_id");
                            strregname = jobject.getString("name");
                            strregemail = jobject.getString("email");
                            strregphone = jobject.getString("phone");

                        }
                    } else if (status.equals("failure")) {
                        // On these account states only the status, response and message are
                        // re-read; no user data is taken.
                        if (strresponse.equals("account_suspended") || strresponse.equals("account_not_verified") || strresponse.equals("admin_verification_pending")
                                || strresponse.equals("admin_verification_pending")
                                || strresponse.equals("account_suspended")) {
                            status = json.getString("status");
                            strresponse = json.getString("response");
                            strmessage = json.getString("message");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String responce1) {
            super.onPostExecute(responce1);
            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {
                    if (strresponse != null && strresponse.length() != 0 && strresponse.equals("otp_sent")) {
                        opt_sent();
                    }
                } else if (status.equals("failure")) {
                    if (strresponse != null && strresponse.length() != 0) {
                        if (strresponse.equals("token_expired")) {
                            new Tokenfile(context).execute();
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
     * Fetches offers for getitemid with pagination off, rebuilds mListFeederInfo and admin_codes
     * off the main thread, refreshes the "offers" cache, and then shows the list or the no-data
     * text.
     */
    class GetOfferList extends AsyncTask<String, String, String> {

        ProgressDialog mProgress;
        JSONObject responceobject;
        String strdata, strmessage, strresponse, status, response;
        JSONArray responcearray;
        String stradmin;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(Activity_Apply_CouponCode.this);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        @Override
        public String doInBackground(String... aurl) {
            List<NameValuePair> userpramas;
            String token;
            userpramas = new ArrayList<NameValuePair>();
            token = "Bearer " + registerToken;
            // The list is replaced and admin codes cleared before the request, so a failed fetch
            // leaves both empty.
            mListFeederInfo = new ArrayList<>();
            admin_codes.clear();
            userpramas.add(new BasicNameValuePair("shop_id", getitemid));
            userpramas.add(new BasicNameValuePair("pagination","false"));
            Log.e("testing", "userpramas = " + userpramas);
            String strurl = "https://www.salonapp.example/api/user_offers";
            Log.e("testing", "strurl = " + strurl);
            JSONObject json = jsonParser.makeHttpRequest(strurl, "GET",
                    userpramas, token);
            Log.e("testing", "json result = " + json);
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
            } else {
                Log.e("testing", "jon2222222222222");
                try {
                    status = json.getString("status");
                    if (status.equals("success")) {
                        status = json.getString("status");
                        strdata = json.getString("offers");
                        stradmin = json.getString("admin_offers");
                        // The server can send the text "false" instead of an array. In that case
                        // the cached table is left as it was, not cleared, and no shop offers are
                        // listed.
                        if (!strdata.equals("false")) {
                            responcearray = new JSONArray(strdata);
                            // The table is emptied before the new rows go in, so the cache holds
                            // only the latest response's shop offers.
                            db.delete("offers", null, null);
                            for (int j = 0; j < responcearray.length(); j++) {
                                JSONObject jobject = responcearray.getJSONObject(j);
                                // List items use optString, which gives empty text for a missing
                                // key, but the cached row uses getString. A missing key therefore
                                // throws after the item was added; the loop stops there, and admin
                                // offers are not parsed.
                                Pojo_OfferList pojo_homepage = new Pojo_OfferList();
                                pojo_homepage.setId(jobject.optString("offers_id"));
                                pojo_homepage.setShop_id(jobject.optString("shop_id"));
                                pojo_homepage.setShop_name(jobject.optString("shop_name"));
                                pojo_homepage.setTexttitle(jobject.optString("title"));
                                pojo_homepage.setDescription(jobject.optString("description"));
                                pojo_homepage.setTextoffer(jobject.optString("offers"));
                                pojo_homepage.setTextcoupon(jobject.optString("coupon_code"));
                                pojo_homepage.setTextstartdate(jobject.optString("from_date"));
                                pojo_homepage.setTextenddatee(jobject.optString("to_date"));
                                pojo_homepage.setTextstatus(jobject.optString("status"));
                                pojo_homepage.setShop_logo(jobject.optString("shop_logo"));
                                pojo_homepage.setExpirydate(jobject.optString("expiry_date"));
                                pojo_homepage.setAvailablestatus(jobject.optString("available_status"));
                                pojo_homepage.setShopphonenumber(jobject.optString("shop_ph_number"));
                                pojo_homepage.setIs_admin_offer(false);
                                Log.e("testing", "data inserted successfully 1");
                                mListFeederInfo.add(pojo_homepage);
                                ContentValues values = new ContentValues();
                                values.put("offers_id", jobject.getString("offers_id"));
                                values.put("shop_id", jobject.getString("shop_id"));
                                values.put("shop_name", jobject.getString("shop_name"));
                                values.put("title", jobject.getString("title"));
                                values.put("description", jobject.getString("description"));
                                values.put("offers", jobject.getString("offers"));
                                values.put("from_date", jobject.getString("from_date"));
                                values.put("to_date", jobject.getString("to_date"));
                                values.put("coupon_code", jobject.getString("coupon_code"));
                                values.put("available_status", jobject.getString("available_status"));
                                values.put("shop_ph_number", jobject.getString("shop_ph_number"));
                                values.put("services", jobject.getString("services"));
                                values.put("expiry_date", jobject.getString("expiry_date"));
                                values.put("shop_logo", jobject.getString("shop_logo"));
                                db.insert("offers", null, values);
                                Log.e("testing", "data inserted successfully");
                            }
                        }
                        // Admin offers are parsed as an array whenever the status is success. Each
                        // becomes an "Admin" entry with blank shop fields, and its code joins
                        // admin_codes. For example, 3 shop offers and 2 admin offers give 5 rows,
                        // with the admin ones last.
                        JSONArray jsonArray = new JSONArray(stradmin);
                        if (jsonArray.length() != 0) {
                            for (int s = 0; s < jsonArray.length(); s++) {
                                JSONObject jobject = jsonArray.getJSONObject(s);
                                Pojo_OfferList pojo_homepage = new Pojo_OfferList();
                                pojo_homepage.setIs_admin_offer(true);
                                pojo_homepage.setId(jobject.optString("off_id"));
                                pojo_homepage.setShop_name("Admin");
                                pojo_homepage.setTexttitle(jobject.optString("off_name"));
                                pojo_homepage.setDescription(jobject.optString("off_upto"));
                                pojo_homepage.setTextoffer(jobject.optString("off_percentage"));
                                pojo_homepage.setTextcoupon(jobject.optString("off_code"));
                                pojo_homepage.setShop_id("");
                                pojo_homepage.setTextstartdate("");
                                pojo_homepage.setTextenddatee("");
                                pojo_homepage.setTextstatus("");
                                pojo_homepage.setShop_logo("");
                                pojo_homepage.setExpirydate("");
                                pojo_homepage.setAvailablestatus("");
                                pojo_homepage.setShopphonenumber("");
                                admin_codes.add(jobject.optString("off_code"));
                                mListFeederInfo.add(pojo_homepage);
                            }
                        }
                    } else if (status.equals("failure")) {
                        status = json.getString("status");
                        strmessage = json.getString("message");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String responce1) {
            super.onPostExecute(responce1);
            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);
            // With no response, or a parse error before status was read, nothing is shown and the
            // previous visibility of the list and no-data text stays.
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {
                    // An empty list shows the no-data text instead of the RecyclerView. Otherwise
                    // a new adapter is created with mCallback, so taps reach onClickedItem.
                    if (mListFeederInfo.isEmpty()) {
                        textnodate.setVisibility(View.VISIBLE);
                        mFeedRecyler.setVisibility(View.GONE);
                    } else {
                        textnodate.setVisibility(View.GONE);
                        mFeedRecyler.setVisibility(View.VISIBLE);
                        mAdapterFeeds = new Adapter_CouponCodeList(Activity_Apply_CouponCode.this, mListFeederInfo, mCallback);
                        mFeedRecyler.setAdapter(mAdapterFeeds);
                    }
                } else if (status.equals("failure")) {
                    Toast.makeText(Activity_Apply_CouponCode.this, strmessage, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
