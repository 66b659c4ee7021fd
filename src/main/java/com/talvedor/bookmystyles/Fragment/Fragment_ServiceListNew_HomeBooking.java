/*
 * Shows a shop's home-service catalogue as a category list plus a collapsible package (combo)
 * list, and runs booking from it. DownloadMain_Service_List fetches the shop's service settings
 * and replaces the local service_setting table with the active rows. It then builds both lists,
 * and the radio group later re-filters that table through select_gender. Book now does one of four
 * things: sends the user to login; starts a phone-update and OTP flow (updatePhone,
 * Social_UpdatePhone, opt_sent, Social_update_otp, with resend and SMS autofill); shows the
 * shop-contact dialog when the shop is offline; or saves the selection to preferences and opens
 * the date and time screen. Selected service ids are shared through the static
 * select_service_list.
 */
package com.talvedor.bookmystyles.Fragment;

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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.talvedor.bookmystyles.Activity.Activity_Date_TimeSlot_Expert;
import com.talvedor.bookmystyles.Adapter.Adapter_BookingDisabled;
import com.talvedor.bookmystyles.Adapter.Adapter_CategoryList_New_HomeBooking;
import com.talvedor.bookmystyles.Adapter.Adapter_ComboList_New_HomeBooking;
import com.talvedor.bookmystyles.Entity.Pojo_CategoryServiceList_New;
import com.talvedor.bookmystyles.JWTToken.Tokenfile;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.ConnectionDetector;
import com.talvedor.bookmystyles.Utilities.DbHelper;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.talvedor.bookmystyles.Utilities.JSONfunctions;
import com.talvedor.bookmystyles.Utilities.Login_Activity_Redirect;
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
 * Implements OTPReceiveListener so that the SmsReceiver registered in startSMSListener can pass
 * the retrieved SMS text to onOTPReceived, which fills the OTP field.
 */
public class Fragment_ServiceListNew_HomeBooking extends Fragment implements SmsReceiver.OTPReceiveListener {

    RadioButton radio1, radio2, radio3, radio4;
    RadioGroup radioGroup;
    RecyclerView recyclerView,combo_recyclerview;
    /**
     * Static, so it is shared by every instance of this fragment and outlives the view.
     * onCreateView clears it, so each new view starts with no selection. Book now, and the
     * post-verification path in Social_update_otp, join its entries into the comma-separated
     * serviceid preference.
     */
    public static ArrayList<String> select_service_list = new ArrayList<>();
    TextView no_service_text, textcombo;
    LinearLayout linear_booknow;
    String str_shop_id;
    String registeruserid, registername, registeremail, registerphone, registerToken;
    DbHelper dbHelper;
    SQLiteDatabase db;

    /**
     * Read from GlobalValues in onCreateView. Only the exact strings "offline" and "online" lead
     * anywhere when booking. With any other value, book now does nothing once the phone check has
     * passed.
     */
    public static String availablestatus;
    /**
     * Built once per view by homeservicedialog and only shown, never rebuilt, by the book-now
     * click and by the OTP success path when the shop is offline.
     */
    public static Dialog homeservice_dialog;
    /**
     * Comma-separated list of owner numbers, replaced in onCreateView by the GlobalValues entry
     * "shop_number". The literal entry "null" is filtered out when the dialog is built.
     */
    String str_owner_phone = "";

    ProgressBar loader_image;
    JSONObject jsonobjectmain;

    /**
     * Static so the booking paths can read the displayed total. Its text is stored as shown, in
     * the book_details preference total_amount, with no parsing.
     */
    public static TextView total_amount_text;

    /**
     * The two lists are not parallel. stringserviceidist gets one id per non-package row, while
     * stringcategorylist holds each service_name only once. For example, rows 5 and 6 named "Hair"
     * and row 7 named "Skin" give ids [5, 6, 7] and categories [Hair, Skin].
     */
    ArrayList<String> stringcategorylist, stringserviceidist;
    /**
     * The same list instance is cleared and refilled on every rebuild and then handed to a new
     * combo adapter, so an older adapter would also see the new contents.
     */
    ArrayList<Pojo_CategoryServiceList_New> pojo_combolists = new ArrayList<>();

    /**
     * Filled from the "user" array of the update and verify responses. On verify_success they are
     * written to the registeruser preferences, and strregphone decides phone_required_a.
     */
    String strregemail, strregphone, strregname, strreguserid;
    String strupdatemobileno;
    String strotp;
    TextView textupdatesubmit;
    TextView textotpsubmit;
    EditText editupdatemobileno, editotp;
    Dialog dialog3, dialog2;
    TextView timer_text, textresendotp;
    CountDownTimer countDownTimer;
    /**
     * Remaining countdown in milliseconds. Each tick overwrites it, and starttimer counts down
     * from whatever it holds. Only the resend success path resets it to 30000 before restarting.
     */
    long timeLeftinMilliseconds = 30000;
    /**
     * Non-null only while a receiver is registered. onOTPReceived unregisters it and sets it back
     * to null, so a second callback does not unregister twice.
     */
    SmsReceiver smsReceiver;
    JSONParser jsonParser = new JSONParser();
    /**
     * Set from the boolean "phone_required" of a successful update_phone response. A missing key
     * throws inside that task's try block, which stops the rest of the parsing.
     */
    Boolean phone_required;
    GlobalValues globalValues;
    LinearLayout combolayout;

    /**
     * Wiring order matters here. The locale is applied before inflation, the shared preferences
     * and GlobalValues flags are read before any listener uses them, the download starts only when
     * connected, and both dialog builders run last so every click path finds its dialogs ready.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**languange change*/
        SharedPreferences sharedPreferences_lange_check = getActivity().getSharedPreferences("language", 0);
        // An empty, blank or literal "null" preference becomes "", and new Locale("") then gives
        // the root locale, so resources fall back to their default strings.
        locatelanguage = sharedPreferences_lange_check.getString("language", "");
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // Runs before the layout is inflated, so the inflated views pick up strings for the chosen
        // language.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        /**languange change*/
        View view = inflater.inflate(R.layout.fragment_service_list_new, container, false);


        globalValues=new GlobalValues(getContext());
        // Resets the stored home-booking total to 0 every time the view is created, alongside the
        // cleared selection list below.
        globalValues.put("totalserviceamount_home",Float.valueOf(0));
        /**Database called(Sqlite)*/
        dbHelper = new DbHelper(getContext());
        // One writable handle serves the download task's delete and insert calls and the cursor
        // reads in select_gender and onPostExecute.
        db = dbHelper.getWritableDatabase();

        // Drops selections left over from an earlier view, because the list is static.
        select_service_list.clear();

        /**get shop id*/
        SharedPreferences sharedPreferences_shop_list = getContext().getSharedPreferences("Shop_List", 0);
        str_shop_id = sharedPreferences_shop_list.getString("shop_id", "");

        /*user registered phone no*/
        SharedPreferences sharedPreferences1 = getContext().getSharedPreferences("registeruser", 0);
        registeruserid = sharedPreferences1.getString("registeruserid", "");
        // The token is kept in its own preference file. Every request below sends it as "Bearer "
        // plus the token.
        registerToken = getContext().getSharedPreferences("registerToken", 0).getString("registerToken", "");
        registername = sharedPreferences1.getString("registername", "");
        registeremail = sharedPreferences1.getString("registeremail", "");
        registerphone = sharedPreferences1.getString("registerphone", "");

        // Copies the current user id into GlobalValues under temp_userid. An empty id is copied as
        // is.
        globalValues.put("temp_userid",registeruserid);
        Log.e("testing","registered phone home : "+registerphone);
        // Both an empty phone and the literal text "null" count as missing. Book now then opens
        // the phone-update flow instead of booking.
        if (registerphone.equals("null") || registerphone.equals("")) {
            globalValues.put("phone_required_a",true);
        }else{
            globalValues.put("phone_required_a",false);
        }

        // str_owner_phone must be set here, before homeservicedialog runs at the end of this
        // method, because that method splits it.
        availablestatus = globalValues.getString("availablestatus");
        str_owner_phone = globalValues.getString("shop_number");

        /**Radio button*/
        radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup);
        radio1 = (RadioButton) view.findViewById(R.id.radio1);
        radio2 = (RadioButton) view.findViewById(R.id.radio2);
        radio3 = (RadioButton) view.findViewById(R.id.radio3);
        radio4 = (RadioButton) view.findViewById(R.id.radio4);

        no_service_text = (TextView) view.findViewById(R.id.no_service_text);
        total_amount_text = (TextView) view.findViewById(R.id.total_amount_text);
        linear_booknow = (LinearLayout) view.findViewById(R.id.linear_booknow);
        recyclerView = (RecyclerView) view.findViewById(R.id.category_recyclerview);
        loader_image = (ProgressBar)view.findViewById(R.id.loader_image);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        combo_recyclerview = (RecyclerView)view.findViewById(R.id.combo_recyclerview);
        combolayout=(LinearLayout) view.findViewById(R.id.combolayout);
        textcombo=(TextView) view.findViewById(R.id.textcombo);

        combo_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Kept hidden until a list build finds at least one package row.
        combolayout.setVisibility(View.GONE);

        textcombo.setOnClickListener(new View.OnClickListener() {
            // Per-listener state that starts true. The first click shows the combo list with the
            // up arrow, the second click hides it with the down arrow, and so on.
            boolean isComboCollapsed = true;

            @Override
            public void onClick(View v) {
                if (isComboCollapsed) {
                    textcombo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable( R.drawable.uparrow_icon_black), null);
                    combo_recyclerview.setVisibility(View.VISIBLE);
                    isComboCollapsed = false;
                } else {
                    textcombo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable( R.drawable.downarrow_icon_blue), null);
                    combo_recyclerview.setVisibility(View.GONE);
                    isComboCollapsed = true;
                }
            }
        });

        // Checked before the change listener is attached, so this does not call select_gender. The
        // first lists come from DownloadMain_Service_List.onPostExecute instead.
        radio1.setChecked(true);

        ConnectionDetector cd = new ConnectionDetector(getActivity());

        boolean ex = cd.isConnectingToInternet();
        // Without a connection only a toast is shown and the table is not refreshed. Choosing a
        // radio button later still filters whatever rows an earlier download left in
        // service_setting.
        if (ex) {
            new DownloadMain_Service_List().execute();
        } else {
            Toast.makeText(getActivity(), "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
        }

        /**radio click direction*/
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case stores the button's visible label in strradio, which select_gender
                // compares with the "name" values in each row's service_for array. A JSONException
                // from that parse is only printed.
                switch (checkedId) {
                    case R.id.radio1:
                        strradio = radio1.getText().toString();

                        try {
                            select_gender();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.radio2:
                        strradio = radio2.getText().toString();

                        try {
                            select_gender();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.radio3:
                        strradio = radio3.getText().toString();

                        try {
                            select_gender();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.radio4:
                        strradio = radio4.getText().toString();

                        try {
                            select_gender();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });


        linear_booknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty user id means nobody is logged in. The return target is stored in
                // GlobalValues before Login_Activity_Redirect takes over.
                if (registeruserid.equals("")) {
                    globalValues.put("redirect_login",".Activity.Activity_ServiceList_Home");
                    Login_Activity_Redirect loginIntent = new Login_Activity_Redirect(getContext());
                    loginIntent.activity();

                }else {
                    // Re-saves the shop id under Shop_List and Cartdetails before any branch
                    // below, so the later screens read the same shop.
                    SharedPreferences sharedPreferences_cart = getContext().getSharedPreferences("Shop_List", 0);
                    SharedPreferences.Editor editor = sharedPreferences_cart.edit();
                    editor.putString("shop_id", "" + str_shop_id);
                    editor.commit();

                    SharedPreferences sharedPreferences = getContext().getSharedPreferences("Cartdetails", 0);
                    SharedPreferences.Editor cartbookeditor = sharedPreferences.edit();
                    cartbookeditor.putString("getitemid", "" + str_shop_id);
                    cartbookeditor.commit();

                    // The second test is the exact complement of the first, so exactly one branch
                    // runs, based on the flag set in onCreateView or after OTP verification.
                    if (globalValues.getBoolean("phone_required_a")) {
                        globalValues.put("service_clicked",false);
                        updatePhone();
                    } else if (!globalValues.getBoolean("phone_required_a")) {
                        // Offline shows the owner-contact dialog and books nothing. Online with
                        // nothing selected only shows a toast.
                        if (availablestatus.equals("offline")) {
                            homeservice_dialog.show();
                        } else if (availablestatus.equals("online")) {
                            if (select_service_list.isEmpty()) {
                                Toast.makeText(getContext(), "Please select service", Toast.LENGTH_SHORT).show();
                            } else {
                                String str_service_id = "";
                                // Joins the ids with a comma after every element but the last. For
                                // example, [12, 15, 20] becomes "12,15,20", with no spaces.
                                for (int list_sd = 0; list_sd < select_service_list.size(); list_sd++) {
                                    int prev_list = list_sd + 1;
                                    if (prev_list == select_service_list.size()) {
                                        str_service_id += select_service_list.get(list_sd);
                                    } else {
                                        str_service_id += select_service_list.get(list_sd) + ",";
                                    }
                                }

                                // Stores service ids, user, shop and displayed total with commit,
                                // which is synchronous, so the values are written before the next
                                // screen starts.
                                SharedPreferences shared_pf = getActivity().getSharedPreferences("book_details", Context.MODE_PRIVATE);
                                SharedPreferences.Editor set_ed = shared_pf.edit();
                                set_ed.putString("serviceid", str_service_id);
                                set_ed.putString("userid", registeruserid);
                                set_ed.putString("shopid", str_shop_id);
                                set_ed.putString("total_amount", total_amount_text.getText().toString());
                                set_ed.commit();
                                Log.e("testing", "service id is : " + str_service_id);
                                Intent intent = new Intent(getContext(), Activity_Date_TimeSlot_Expert.class);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });

        // Both builders must have run before any click reaches updatePhone, opt_sent or
        // homeservice_dialog.show(), since those use the dialogs created here.
        dialugeint();
        homeservicedialog();
        return view;
    }

    /**
     * Current filter value. It starts as "All" and is replaced by the label of whichever radio
     * button is checked.
     */
    String strradio="All";

    /**tab radio click mathod common*/
    public void select_gender() throws JSONException {

        // Rebuilds both lists from the local table for the current filter. Only rows whose
        // is_home_service is "1" are considered. Package rows (is_package "1") become combo items;
        // other rows add their id and a distinct service_name. For any filter other than "All", a
        // row is kept if its service_for array is empty or contains an entry whose "name" equals
        // strradio.
        no_service_text.setVisibility(View.GONE);

        stringcategorylist = new ArrayList<>();
        stringserviceidist = new ArrayList<>();
        pojo_combolists.clear();
        // Reads every stored row. Filtering is done in Java, not in SQL.
        Cursor cursor = db.rawQuery("SELECT * FROM service_setting", null);
        Log.e("data_inserted2", String.valueOf(cursor.getCount()));
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                // Rows that are not home services are skipped under every filter.
                if ((cursor.getString(cursor.getColumnIndex("is_home_service"))).equals("1")) {
                    // "All" ignores service_for for selection and only uses it to fill the item's
                    // service_for list.
                    if(strradio.equals("All")) {
                        if ((cursor.getString(cursor.getColumnIndex("is_package"))).equals("1")) {
                            Pojo_CategoryServiceList_New pojo_combolist = new Pojo_CategoryServiceList_New();
                            pojo_combolist.setService_setting_id((cursor.getString(cursor.getColumnIndex("service_setting_id"))));
                            pojo_combolist.setShop_id((cursor.getString(cursor.getColumnIndex("shop_id"))));
                            pojo_combolist.setPrice((cursor.getString(cursor.getColumnIndex("price"))));
                            pojo_combolist.setFinal_price((cursor.getString(cursor.getColumnIndex("final_price"))));
                            pojo_combolist.setTime_duration_in_mins((cursor.getString(cursor.getColumnIndex("time_duration_in_mins"))));
                            pojo_combolist.setDiscount((cursor.getString(cursor.getColumnIndex("discount"))));
                            pojo_combolist.setIs_expert_available((cursor.getString(cursor.getColumnIndex("is_expert_available"))));
                            pojo_combolist.setName((cursor.getString(cursor.getColumnIndex("name"))));
                            String json_Array = cursor.getString(cursor.getColumnIndex("service_for"));
                            try {
                                JSONArray jsonArray = new JSONArray(json_Array);
                                ArrayList<String> service_name = new ArrayList<>();
                                // An empty service_for array is shown as the single label "All".
                                // An unparsable value is only printed, and the item keeps no
                                // service_for list.
                                if (jsonArray.length() == 0) {
                                    service_name.add("All");
                                    pojo_combolist.setService_for(service_name);
                                } else {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        service_name.add(jsonObject.getString("name"));
                                    }
                                    pojo_combolist.setService_for(service_name);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Joins combo_services with a comma and a space. For example,
                            // ["Cut","Wash"] gives "Cut, Wash", and an empty array gives "".
                            String json_Array_service = cursor.getString(cursor.getColumnIndex("combo_services"));
                            String combo_service = "";
                            try {
                                JSONArray jsonArray1 = new JSONArray(json_Array_service);
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    int temp_id = i + 1;
                                    if (temp_id == jsonArray1.length()) {
                                        combo_service += jsonArray1.getString(i);
                                    } else {
                                        combo_service += jsonArray1.getString(i) + ", ";
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            pojo_combolist.setSub_service_name(combo_service);
                            pojo_combolists.add(pojo_combolist);
                        } else {
                            // Every id is added, but a category name only on its first appearance,
                            // so several services under one name share one category entry.
                            String str_categories = (cursor.getString(cursor.getColumnIndex("service_name")));
                            String str_id = cursor.getString(cursor.getColumnIndex("service_setting_id"));
                            stringserviceidist.add(str_id);
                            if (!stringcategorylist.contains(str_categories)) {
                                Log.e("testing", "service name : " + str_categories);
                                stringcategorylist.add(str_categories);
                            }

                        }
                    } else {
                        // This parse is outside any try, so a malformed service_for here throws
                        // out of select_gender. The radio listener then only prints it.
                        String json_Array = cursor.getString(cursor.getColumnIndex("service_for"));
                        JSONArray jsonArray = new JSONArray(json_Array);
                        // A non-empty array keeps the row only if one of its entries has a "name"
                        // equal to the chosen label.
                        if(jsonArray.length()!=0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                if (strradio.equals(jsonObject.getString("name"))) {
                                    if ((cursor.getString(cursor.getColumnIndex("is_package"))).equals("1")) {
                                        Pojo_CategoryServiceList_New pojo_combolist = new Pojo_CategoryServiceList_New();
                                        pojo_combolist.setService_setting_id((cursor.getString(cursor.getColumnIndex("service_setting_id"))));
                                        pojo_combolist.setShop_id((cursor.getString(cursor.getColumnIndex("shop_id"))));
                                        pojo_combolist.setPrice((cursor.getString(cursor.getColumnIndex("price"))));
                                        pojo_combolist.setFinal_price((cursor.getString(cursor.getColumnIndex("final_price"))));
                                        pojo_combolist.setTime_duration_in_mins((cursor.getString(cursor.getColumnIndex("time_duration_in_mins"))));
                                        pojo_combolist.setDiscount((cursor.getString(cursor.getColumnIndex("discount"))));
                                        pojo_combolist.setIs_expert_available((cursor.getString(cursor.getColumnIndex("is_expert_available"))));
                                        pojo_combolist.setName((cursor.getString(cursor.getColumnIndex("name"))));
                                        String json_Array1 = cursor.getString(cursor.getColumnIndex("service_for"));
                                        try {
                                            JSONArray jsonArray2 = new JSONArray(json_Array1);
                                            ArrayList<String> service_name = new ArrayList<>();
                                            if (jsonArray2.length() == 0) {
                                                service_name.add("All");
                                                pojo_combolist.setService_for(service_name);
                                            } else {
                                                for (int j = 0; j < jsonArray2.length(); j++) {
                                                    JSONObject jsonObject1 = jsonArray2.getJSONObject(j);
                                                    service_name.add(jsonObject1.getString("name"));
                                                }
                                                pojo_combolist.setService_for(service_name);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        String json_Array_service = cursor.getString(cursor.getColumnIndex("combo_services"));
                                        String combo_service = "";
                                        try {
                                            JSONArray jsonArray1 = new JSONArray(json_Array_service);
                                            for (int k = 0; k < jsonArray1.length(); k++) {
                                                int temp_id = k + 1;
                                                if (temp_id == jsonArray1.length()) {
                                                    combo_service += jsonArray1.getString(k);
                                                } else {
                                                    combo_service += jsonArray1.getString(k) + ", ";
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        pojo_combolist.setSub_service_name(combo_service);
                                        pojo_combolists.add(pojo_combolist);
                                    } else {
                                        String str_categories = (cursor.getString(cursor.getColumnIndex("service_name")));
                                        String str_id = cursor.getString(cursor.getColumnIndex("service_setting_id"));
                                        stringserviceidist.add(str_id);
                                        if (!stringcategorylist.contains(str_categories)) {
                                            Log.e("testing", "service name : " + str_categories);
                                            stringcategorylist.add(str_categories);
                                        }
                                    }
                                    // Stops after the first matching entry, so a row listing the
                                    // same label twice is still added only once.
                                    break;
                                }
                            }
                        }else {
                            // A row with an empty service_for array counts as available for every
                            // filter, the same as under "All".
                            if ((cursor.getString(cursor.getColumnIndex("is_package"))).equals("1")) {
                                Pojo_CategoryServiceList_New pojo_combolist = new Pojo_CategoryServiceList_New();
                                pojo_combolist.setService_setting_id((cursor.getString(cursor.getColumnIndex("service_setting_id"))));
                                pojo_combolist.setShop_id((cursor.getString(cursor.getColumnIndex("shop_id"))));
                                pojo_combolist.setPrice((cursor.getString(cursor.getColumnIndex("price"))));
                                pojo_combolist.setFinal_price((cursor.getString(cursor.getColumnIndex("final_price"))));
                                pojo_combolist.setTime_duration_in_mins((cursor.getString(cursor.getColumnIndex("time_duration_in_mins"))));
                                pojo_combolist.setDiscount((cursor.getString(cursor.getColumnIndex("discount"))));
                                pojo_combolist.setIs_expert_available((cursor.getString(cursor.getColumnIndex("is_expert_available"))));
                                pojo_combolist.setName((cursor.getString(cursor.getColumnIndex("name"))));
                                String json_Array2 = cursor.getString(cursor.getColumnIndex("service_for"));
                                try {
                                    JSONArray jsonArray1 = new JSONArray(json_Array2);
                                    ArrayList<String> service_name = new ArrayList<>();
                                    if (jsonArray1.length() == 0) {
                                        service_name.add("All");
                                        pojo_combolist.setService_for(service_name);
                                    } else {
                                        for (int i = 0; i < jsonArray1.length(); i++) {
                                            JSONObject jsonObject = jsonArray1.getJSONObject(i);
                                            service_name.add(jsonObject.getString("name"));
                                        }
                                        pojo_combolist.setService_for(service_name);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String json_Array_service = cursor.getString(cursor.getColumnIndex("combo_services"));
                                String combo_service = "";
                                try {
                                    JSONArray jsonArray1 = new JSONArray(json_Array_service);
                                    for (int i = 0; i < jsonArray1.length(); i++) {
                                        int temp_id = i + 1;
                                        if (temp_id == jsonArray1.length()) {
                                            combo_service += jsonArray1.getString(i);
                                        } else {
                                            combo_service += jsonArray1.getString(i) + ", ";
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                pojo_combolist.setSub_service_name(combo_service);
                                pojo_combolists.add(pojo_combolist);
                            } else {
                                String str_categories = (cursor.getString(cursor.getColumnIndex("service_name")));
                                String str_id = cursor.getString(cursor.getColumnIndex("service_setting_id"));
                                stringserviceidist.add(str_id);
                                if (!stringcategorylist.contains(str_categories)) {
                                    Log.e("testing", "service name : " + str_categories);
                                    stringcategorylist.add(str_categories);
                                }

                            }
                        }
                    }
                }
            } while (cursor.moveToNext());

            // Tells both adapters whether the unfiltered "All" view is active.
            boolean b=strradio.equals("All");
            if (pojo_combolists.isEmpty()) {
                combolayout.setVisibility(View.GONE);
            } else {
                combolayout.setVisibility(View.VISIBLE);
            }
            Adapter_ComboList_New_HomeBooking adapter_combolist_m = new Adapter_ComboList_New_HomeBooking(getContext(), pojo_combolists, b);
            combo_recyclerview.setAdapter(adapter_combolist_m);

            Adapter_CategoryList_New_HomeBooking adapter_categorylist_m = new Adapter_CategoryList_New_HomeBooking(getContext(), stringcategorylist, stringserviceidist, b);
            recyclerView.setAdapter(adapter_categorylist_m);

            // The "no service" text depends only on the category list. A filter that matches only
            // package rows still shows it beside the combo list.
            if (stringcategorylist.isEmpty()) {
                no_service_text.setVisibility(View.VISIBLE);
                no_service_text.setText("No service were found");
            }
        } else {
            // With an empty table the adapters are not replaced, so the lists already on screen
            // stay as they were under this message.
            no_service_text.setVisibility(View.VISIBLE);
            no_service_text.setText("No service were found");
        }

        // Closed on both branches, after the row loop has finished.
        cursor.close();
    }

    /**
     * Builds the non-cancelable dialog listing the owner's numbers, shown when the shop is
     * offline. It splits str_owner_phone on commas, drops literal "null" entries and hands the
     * rest to Adapter_BookingDisabled in a grid.
     */
    public void homeservicedialog() {
        homeservice_dialog = new Dialog(getContext());
        homeservice_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        homeservice_dialog.setContentView(R.layout.home_service_custom_dialog);
        Button d_cancel = (Button) homeservice_dialog.findViewById(R.id.homeservice_custom_dialog_cancel);
        RecyclerView homeservice_recyclerview = (RecyclerView) homeservice_dialog.findViewById(R.id.homeservice_recyclerview);


        // For example, "111,null,222" splits into three parts and keeps two.
        String[] str_splt = str_owner_phone.split(",");
        ArrayList<String> str_owner_mobile = new ArrayList<>();
        for (int i = 0; i < str_splt.length; i++) {
            if (!str_splt[i].equals("null")) {
                str_owner_mobile.add(str_splt[i]);
            }
        }

        RecyclerView.LayoutManager layoutManager;
        // Exactly one number uses one column. Any other count, including zero, uses two columns.
        if (str_owner_mobile.size() == 1) {
            layoutManager = new GridLayoutManager(getContext(), 1);
            homeservice_recyclerview.setLayoutManager(layoutManager);
        } else {
            layoutManager = new GridLayoutManager(getContext(), 2);
            homeservice_recyclerview.setLayoutManager(layoutManager);
        }

        RecyclerView.Adapter adapterre = new Adapter_BookingDisabled(getContext(), str_owner_mobile);
        homeservice_recyclerview.setAdapter(adapterre);

        // Back and outside taps do not close it, so the cancel button is the only way out.
        homeservice_dialog.setCancelable(false);

        d_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeservice_dialog.dismiss();
            }
        });
    }

    /**
     * Creates the two title-less, non-cancelable dialogs once. updatePhone and opt_sent later set
     * their content each time they are shown.
     */
    private void dialugeint() {
        dialog3 = new Dialog(getContext());
        dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog3.setCancelable(false);
        dialog2 = new Dialog(getContext());
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
    }

    /**
     * Shows the phone-update dialog. A 10-character entry starts Social_UpdatePhone, and that task
     * opens the OTP dialog when the server answers otp_sent.
     */
    public void updatePhone() {

        // Setting the content again on each call inflates fresh views, so the field references are
        // re-bound to the current layout.
        dialog3.setContentView(R.layout.custom_dialuge_update_phone);
        ImageView img_update_cancel = (ImageView) dialog3.findViewById(R.id.imgcancel);
        dialog3.setCancelable(false);
        editupdatemobileno = (EditText) dialog3.findViewById(R.id.editforgotmobileno);
        textupdatesubmit = (TextView) dialog3.findViewById(R.id.textforgotsubmit);

        textupdatesubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strupdatemobileno = editupdatemobileno.getText().toString();

                // Only the length is checked. Any 10-character text passes; for example, 9 or 11
                // characters are rejected with an error and a toast.
                if (strupdatemobileno == null || strupdatemobileno.length() != 10) {
                    editupdatemobileno.setError("Enter Correct Mobileno");
                    Toast.makeText(getContext(), "Enter Correct Mobileno", Toast.LENGTH_SHORT).show();
                } else {
                    new Social_UpdatePhone().execute();
                }
            }
        });
        img_update_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog3.dismiss();
            }
        });
        dialog3.show();
    }

    /**
     * Counts down from timeLeftinMilliseconds in 1-second steps and updates timer_text on each
     * tick. It needs opt_sent to have bound timer_text and textresendotp first.
     */
    public void starttimer() {
        countDownTimer = new CountDownTimer(timeLeftinMilliseconds, 1000) {
            @Override
            public void onTick(long millisecondsUntilFinish) {
                // Keeps the remaining time in the field, so updatetimer and any later starttimer
                // see the current value.
                timeLeftinMilliseconds = millisecondsUntilFinish;
                updatetimer();
            }

            @Override
            public void onFinish() {
                // When the count reaches zero, resend is enabled and given the active colour, and
                // the countdown text is hidden.
                textresendotp.setEnabled(true);
                textresendotp.setTextColor(Color.parseColor("#455ede"));
                timer_text.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Needs countDownTimer to have been started at least once, since the field is null until
     * starttimer runs.
     */
    public void stoptimer() {
        countDownTimer.cancel();
    }

    public void updatetimer() {
        // The cast applies before the division, which is harmless at these magnitudes. For
        // example, 29450 ms becomes 29 and is shown as "(29)".
        int seconds = (int) timeLeftinMilliseconds / 1000;
        timer_text.setText("(" + seconds + ")");
    }

    /**
     * Registers a new SmsReceiver for the SMS Retriever broadcast, then asks Play services to
     * start retrieval. The task only reports whether listening started, and both results are just
     * logged. The message itself arrives later through the receiver and onOTPReceived.
     */
    private void startSMSListener() {
        try {
            smsReceiver = new SmsReceiver();
            smsReceiver.setOTPListener(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            getContext().registerReceiver(smsReceiver, intentFilter);

            // Started after the receiver is registered, so a broadcast that arrives soon after the
            // start is not missed.
            Task<Void> task = SmsRetriever.getClient(getContext()).startSmsRetriever();

            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.e("API", "STARTED");
                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {

                    Log.e("API", "FAILED");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOTPReceived(String otp) {
        Log.e("OTP", "OTP Received");

        // The empty alternative in the group lets a match start anywhere, so the effect is the
        // first four consecutive digits. For example, "code 123456" fills "1234". With no
        // four-digit run, the field is left unchanged.
        Pattern pattern = Pattern.compile("(|^)\\d{4}");
        Matcher matcher = pattern.matcher(otp);
        if (matcher.find()) {
            editotp.setText(matcher.group(0));
        }

        // The receiver is used once. Another SMS needs a new startSMSListener call, which the
        // resend success path makes.
        if (smsReceiver != null) {
            getContext().unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }

    }

    /**
     * Shows a non-cancelable message dialog whose only button is Ok, which dismisses it. Used here
     * for the otp_failed response.
     */
    private void alertdialog(String title, String msg) {
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();

        alertDialog.setTitle(title);
        alertDialog.setCancelable(false);
        alertDialog.setMessage(msg);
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
     * Fills dialog2 with the OTP layout, binds the fields that the timer, the SMS callback and the
     * OTP tasks use, then starts SMS listening and the countdown before showing the dialog.
     */
    public void opt_sent() {
        dialog2.setContentView(R.layout.customdialogotp);

        textresendotp = (TextView) dialog2.findViewById(R.id.textresendotp);
        editotp = (EditText) dialog2.findViewById(R.id.editotp);
        textotpsubmit = (TextView) dialog2.findViewById(R.id.textotpsubmit);

        timer_text = (TextView) dialog2.findViewById(R.id.timer_text);
        ImageView img_otp_cancel = (ImageView) dialog2.findViewById(R.id.imgcancel);

        // Resend stays disabled until the countdown's onFinish enables it.
        textresendotp.setEnabled(false);
        textresendotp.setTextColor(Color.parseColor("#DA9EA09F"));

        textotpsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                strotp = editotp.getText().toString();
                // Only emptiness is checked. Social_update_otp sends the text as entered.
                if (strotp != null && strotp.length() != 0) {
                    new Social_update_otp().execute();
                }else {
                    editotp.setError("Enter OTP");
                    Toast.makeText(getContext(), "Enter OTP", Toast.LENGTH_SHORT).show();
                }

            }
        });


        textresendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new Social_Login_ResendOTPLoad().execute();

            }
        });

        // These run after the views above are bound, because starttimer's callbacks and
        // onOTPReceived write to timer_text, textresendotp and editotp.
        startSMSListener();
        starttimer();

        img_otp_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
            }
        });
        dialog2.show();


    }

    /**
     * Verifies the entered OTP for the logged-in user. On verify_success the returned user is
     * saved and the booking step that book now would have taken runs. token_expired hands over to
     * Tokenfile, and validation or verify failures show the server message.
     */
    class Social_update_otp extends AsyncTask<String, String, String> {
        String responce, strmessage, status, strdata;
        String textname, img, strresult1, strresult2, strresult3, strvalid, strmode, strresponse;
        JSONObject responceobject;
        JSONArray responcearray;
        ProgressDialog mProgress;
        String Message, textRent, textDeposit;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialogload, before load started
            mProgress = new ProgressDialog(getContext());
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            // The progress dialog blocks the screen until onPostExecute dismisses it, whatever the
            // result.
            mProgress.setCancelable(false);
        }

        @Override
        public String doInBackground(String... args) {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            String strurl = "https://www.salonportal.example/api/verify_phone";
            String pramas = "Bearer " + registerToken;

            // Sends the OTP and user id as form pairs, with the bearer token passed separately to
            // makeHttpRequest.
            nameValuePairs.add(new BasicNameValuePair("otp", strotp));
            nameValuePairs.add(new BasicNameValuePair("user_id", registeruserid));

            Log.e("testing", "strurl = " + strurl);

            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", nameValuePairs, pramas);
            Log.e("testing", "json result = " + json);

            // A null response leaves status null, so onPostExecute only dismisses the progress
            // dialog.
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
            } else {
                Log.e("testing", "jon2222222222222");
                try {
                    status = json.getString("status");
                    strresponse = json.getString("response");
                    strmessage = json.getString("message");

                    // status, response and message must all be present, or the JSONException skips
                    // everything after the missing key. Fields read before that point keep their
                    // values.
                    if (status.equals("success")) {


                        status = json.getString("status");
                        strresponse = json.getString("response");
                        strmessage = json.getString("message");
                        strdata = json.getString("user");

                        // "user" is read as a string and re-parsed as an array. When it has
                        // several elements, the last element's values are the ones kept.
                        responcearray = new JSONArray(strdata);

                        for (int i = 0; i < responcearray.length(); i++) {

                            JSONObject jsonobject = responcearray.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<String, String>();

                            strreguserid = jsonobject.getString("user_id");
                            strregname = jsonobject.getString("name");
                            strregemail = jsonobject.getString("email");
                            strregphone = jsonobject.getString("phone");
                        }
                    }
                    else if(status.equals("failure")) {
                        // For these account states the user data is parsed as on success.
                        // onPostExecute has no branch for these responses, so only the fields
                        // change.
                        if (strresponse.equals("account_suspended") || strresponse.equals("account_not_verified") || strresponse.equals("admin_verification_pending") ||
                                strresponse.equals("admin_verification_pending") || strresponse.equals("account_suspended")) {

                            status = json.getString("status");
                            strresponse = json.getString("response");
                            strmessage = json.getString("message");
                            strdata = json.getString("user");

                            responcearray = new JSONArray(strdata);

                            for (int i = 0; i < responcearray.length(); i++) {

                                JSONObject jsonobject = responcearray.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<String, String>();

                                strreguserid = jsonobject.getString("user_id");
                                strregname = jsonobject.getString("name");
                                strregemail = jsonobject.getString("email");
                                strregphone = jsonobject.getString("phone");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return responce;
        }


        @Override
        protected void onPostExecute(String pageContent) {
            super.onPostExecute(pageContent);
            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);

            // Acts only on a non-empty status, and within it only on response values it knows. Any
            // other combination just closes the progress dialog.
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {
                    if (strresponse != null && strresponse.length() != 0) {
                        if (strresponse.equals("verify_success")) {

                            // Each value is prefixed with "", so a null field is stored as the
                            // text "null". onCreateView treats that text as a missing phone next
                            // time.
                            SharedPreferences sharedPreferences = getContext().getSharedPreferences("registeruser", 0);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("registeruserid", "" + strreguserid);
                            editor.putString("registername", "" + strregname);
                            editor.putString("registeremail", "" + strregemail);
                            editor.putString("registerphone", "" + strregphone);
                            editor.commit();

                            // Applies the same missing-phone rule as onCreateView to the verified
                            // phone, so the next book-now click skips or repeats the phone flow
                            // accordingly.
                            if(strregphone!=null && !strregphone.equals("null") && !strregphone.equals("")){
                                globalValues.put("phone_required_a",false);
                            }else {
                                globalValues.put("phone_required_a",true);
                            }

                            // Both the OTP and the phone-update dialogs close before the booking
                            // step continues.
                            dialog2.dismiss();
                            dialog3.dismiss();

                            // Repeats the book-now continuation, so a user who had to verify a
                            // phone goes on to booking without a second click.
                            if (availablestatus.equals("offline")) {
                                homeservice_dialog.show();
                            } else if (availablestatus.equals("online")) {
                                if (select_service_list.isEmpty()) {
                                    Toast.makeText(getContext(), "Please select service", Toast.LENGTH_SHORT).show();
                                } else {
                                    String str_service_id = "";
                                    for (int list_sd = 0; list_sd < select_service_list.size(); list_sd++) {
                                        int prev_list = list_sd + 1;
                                        if (prev_list == select_service_list.size()) {
                                            str_service_id += select_service_list.get(list_sd);
                                        } else {
                                            str_service_id += select_service_list.get(list_sd) + ",";
                                        }
                                    }

                                    SharedPreferences shared_pf = getActivity().getSharedPreferences("book_details", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor set_ed = shared_pf.edit();
                                    set_ed.putString("serviceid", str_service_id);
                                    set_ed.putString("userid", registeruserid);
                                    set_ed.putString("shopid", str_shop_id);
                                    set_ed.putString("total_amount", total_amount_text.getText().toString());
                                    set_ed.commit();
                                    Log.e("testing", "service id is : " + str_service_id);

                                    Intent intent = new Intent(getContext(), Activity_Date_TimeSlot_Expert.class);
                                    startActivity(intent);
                                }
                            }

                        }
                    }
                } else if (status.equals("failure")) {
                    if (strresponse != null && strresponse.length() != 0) {
                        // Tokenfile is started and nothing is retried here. The user has to submit
                        // again.
                        if (strresponse.equals("token_expired")) {
                            new Tokenfile(getContext()).execute();
                        } else if (strresponse.equals("validation_errors")) {
                            Toast.makeText(getContext(), strmessage, Toast.LENGTH_SHORT).show();
                        } else if (strresponse.equals("verify_failure")) {
                            Toast.makeText(getContext(), strmessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }


    /**
     * Sends the new phone number for the logged-in user. Only the otp_sent success response moves
     * on, by opening the OTP dialog. token_expired hands over to Tokenfile, and validation or OTP
     * send failures show the server message.
     */
    class Social_UpdatePhone extends AsyncTask<String, String, String> {
        String responce, strmessage, status, strdata;
        String textname, img, strresult1, strresult2, strresult3, strvalid, strmode, strresponse;
        JSONObject responceobject;
        JSONArray responcearray;
        ProgressDialog mProgress;
        String Message, textRent, textDeposit;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialogload, before load started
            mProgress = new ProgressDialog(getContext());
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        @Override
        public String doInBackground(String... args) {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            String strurl = "https://www.salonportal.example/api/update_phone";
            String pramas = "Bearer " + registerToken;

            // The number is the value checked for length in updatePhone, sent together with the
            // current user id.
            nameValuePairs.add(new BasicNameValuePair("phone", strupdatemobileno));
            nameValuePairs.add(new BasicNameValuePair("user_id", registeruserid));

            Log.e("testing", "userpramas = " + nameValuePairs);
            Log.e("testing", "strurl = " + strurl);

            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", nameValuePairs, pramas);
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
                        // Read right after "user", so a missing "user" key throws before this is
                        // reached.
                        phone_required = json.getBoolean("phone_required");

                        responcearray = new JSONArray(strdata);

                        for (int i = 0; i < responcearray.length(); i++) {

                            JSONObject jsonobject = responcearray.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<String, String>();

                            strreguserid = jsonobject.getString("user_id");
                            strregname = jsonobject.getString("name");
                            strregemail = jsonobject.getString("email");
                            strregphone = jsonobject.getString("phone");
                        }
                    } else if(status.equals("failure")) {
                        if (strresponse.equals("account_suspended") || strresponse.equals("account_not_verified") || strresponse.equals("admin_verification_pending") ||
                                strresponse.equals("admin_verification_pending") || strresponse.equals("account_suspended")) {

                            status = json.getString("status");
                            strresponse = json.getString("response");
                            strmessage = json.getString("message");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return responce;
        }


        @Override
        protected void onPostExecute(String pageContent) {
            super.onPostExecute(pageContent);
            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);

            if (status != null && status.length() != 0) {
                if (status.equals("success")) {
                    if (strresponse != null && strresponse.length() != 0) {
                        // Opening the OTP dialog also starts the SMS listener and the countdown.
                        if (strresponse.equals("otp_sent")) {
                            opt_sent();
                        }
                    }
                } else if (status.equals("failure")) {
                    if (strresponse != null && strresponse.length() != 0) {
                        if (strresponse.equals("token_expired")) {
                            new Tokenfile(getContext()).execute();
                        } else if (strresponse.equals("validation_errors")) {
                            Toast.makeText(getContext(), strmessage, Toast.LENGTH_SHORT).show();
                        } else if (strresponse.equals("otp_failed")) {
                            Toast.makeText(getContext(), strmessage, Toast.LENGTH_SHORT).show();
                            alertdialog("OTP Failed", strmessage);
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the server to send the OTP again for the current user. On send_success it restarts the
     * countdown from 30 seconds and the SMS listener; failures are handled like the other tasks.
     */
    class Social_Login_ResendOTPLoad extends AsyncTask<String, String, String> {
        String responce, strmessage, status, strdata, struserid;
        String textname, img, strresult1, strresult2, strresult3, strvalid, strmode, strresponse;
        JSONObject responceobject;
        JSONArray responcearray;
        ProgressDialog mProgress;
        String Message, textRent, textDeposit;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialogload, before load started
            mProgress = new ProgressDialog(getContext());
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        @Override
        public String doInBackground(String... args) {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            String strurl = "https://www.salonportal.example/api/resend_otp";
            String pramas = "Bearer " + registerToken;

            // Only the user id is sent. The server side picks the number.
            nameValuePairs.add(new BasicNameValuePair("user_id", registeruserid));

            Log.e("testing", "userpramas = " + nameValuePairs);
            Log.e("testing", "strurl = " + strurl);

            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", nameValuePairs, pramas);
            Log.e("testing", "json result = " + json);

            if (json == null) {
                Log.e("testing", "jon11111111111111111");
            } else {
                Log.e("testing", "jon2222222222222");
                try {
                    status = json.getString("status");
                    strresponse = json.getString("response");
                    strmessage = json.getString("message");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return responce;
        }


        @Override
        protected void onPostExecute(String pageContent) {
            super.onPostExecute(pageContent);
            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strrespo          nse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);

            if (status != null && status.length() != 0) {
                if (status.equals("success")) {
                    if (strresponse != null && strresponse.length() != 0) {
                        // Shows the countdown again and disables resend, because the previous
                        // countdown's onFinish hid it and enabled resend.
                        if (strresponse.equals("send_success")) {
                            Toast.makeText(getContext(), "OTP sended to registered mobile no", Toast.LENGTH_SHORT).show();
                            timer_text.setVisibility(View.VISIBLE);
                            textresendotp.setEnabled(false);
                            textresendotp.setTextColor(Color.parseColor("#DA9EA09F"));
                            // Without this reset, starttimer would continue from the value left by
                            // the last tick of the previous countdown.
                            timeLeftinMilliseconds = 30000;
                            startSMSListener();
                            starttimer();
                        }

                    }
                } else if (status.equals("failure")) {
                    if (strresponse != null && strresponse.length() != 0) {
                        if (strresponse.equals("token_expired")) {
                            new Tokenfile(getContext()).execute();
                        } else if (strresponse.equals("validation_errors")) {
                            Toast.makeText(getContext(), strmessage, Toast.LENGTH_SHORT).show();
                        } else if (strresponse.equals("send_failed")) {
                            Toast.makeText(getContext(), strmessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }


    /**service type list*/
    public class DownloadMain_Service_List extends AsyncTask<Void, Void, Void> {

        /**
         * status stays null when the request or parsing fails before it is read. message is filled
         * only for a non-success status.
         */
        String status, response;
        String message = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loader is shown before the request and hidden first thing in onPostExecute.
            loader_image.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            String strurl = "https://www.salonportal.example/api/service_setting";
            String pramas = "Bearer " + registerToken;

            // Asks for the whole list at once by sending pagination as "false" for the saved shop.
            nameValuePairs.add(new BasicNameValuePair("shop_id", str_shop_id));
            nameValuePairs.add(new BasicNameValuePair("pagination", "false"));

            Log.e("testing", "userpramas = " + nameValuePairs);
            Log.e("testing", "url = " + strurl);

            // Any exception in the block below, including a null result here, is caught and
            // printed. Table changes made before it are kept.
            jsonobjectmain = JSONfunctions
                    .getJSONfromURL(strurl, "GET", nameValuePairs, pramas);

            Log.e("testing", "apartments = " + jsonobjectmain);
            try {
                {
                    status = jsonobjectmain.getString("status");

                    JSONObject jsonObject = new JSONObject(jsonobjectmain.toString());

                    // The table is emptied before the success check. A failure response therefore
                    // also leaves it empty, and a later select_gender shows "No service were
                    // found".
                    db.delete("service_setting", null, null);

                    if (status.equals("success")) {

                        // Get the JSON Array
                        JSONArray jsonParser3 = jsonObject.optJSONArray("service_setting");
                        Log.e("testing", "jsonParser3333" + jsonParser3);

                        // A success response without a service_setting array inserts nothing, so
                        // the table stays empty.
                        if (jsonParser3 == null) {
                            Log.e("testing", "jon11111111111111111");
                        } else {
                            Log.e("testing", "jon122222211");
                            Log.e("testing", "jsonParser4444" + jsonParser3);
                            // Loop through all posts according to the JSON Array
                            for (int i = 0; i < jsonParser3.length(); i++) {
                                Log.e("testing", "" + jsonParser3);

                                JSONObject object_data = jsonParser3.optJSONObject(i);

                                // Only entries whose status is exactly "active" are stored.
                                // Missing, blank, "null" or other values are skipped.
                                String str_status = object_data.optString("status");
                                if (str_status != null && str_status.trim().length() != 0 && !str_status.trim().equals("null")) {
                                   if (str_status.equals("active")) {

                                       ContentValues contentValues = new ContentValues();
                                       contentValues.put("service_setting_id", object_data.getString("service_setting_id"));
                                       contentValues.put("service_id", object_data.getString("service_id"));
                                       contentValues.put("sub_service_id", object_data.getString("sub_service_id"));
                                       contentValues.put("name", object_data.getString("name"));
                                       contentValues.put("shop_id", object_data.getString("shop_id"));
                                       contentValues.put("price", object_data.getString("price"));

                                       contentValues.put("image", object_data.getString("image"));
                                       contentValues.put("path", object_data.getString("path"));
                                       contentValues.put("time_duration", object_data.getString("time_duration"));
                                       contentValues.put("home_service", object_data.getString("home_service"));
                                       contentValues.put("home_service_price", object_data.getString("home_service_price"));

                                       contentValues.put("created_on", object_data.getString("created_on"));
                                       contentValues.put("created_by", object_data.getString("created_by"));
                                       contentValues.put("updated_on", object_data.getString("updated_on"));
                                       contentValues.put("updated_by", object_data.getString("updated_by"));
                                       contentValues.put("status", object_data.getString("status"));

                                       contentValues.put("description", object_data.getString("description"));
                                       contentValues.put("is_package", object_data.getString("is_package"));
                                       contentValues.put("is_home_service", object_data.getString("is_home_service"));
                                       contentValues.put("service_name", object_data.getString("service_name"));
                                       contentValues.put("sub_service_name", object_data.getString("sub_service_name"));

                                       contentValues.put("main_service_name", object_data.getString("main_service_name"));
                                       contentValues.put("main_service_id", object_data.getString("main_service_id"));
                                       contentValues.put("discount", object_data.getString("discount"));
                                       contentValues.put("discount_price", object_data.getString("discount_price"));
                                       contentValues.put("final_price", object_data.getString("final_price"));


                                       contentValues.put("service_for", object_data.getString("service_for"));
                                       contentValues.put("time_duration_in_mins", object_data.getString("time_duration_in_mins"));
                                       contentValues.put("is_expert_available", object_data.getString("is_expert_available"));

                                       // combo_services is stored only for package rows, which are
                                       // the only rows whose column the list builders read. Any
                                       // missing key above throws and ends the loop, and rows
                                       // already inserted stay in the table.
                                       if ((object_data.getString("is_package")).equals("1")) {
                                           contentValues.put("combo_services", object_data.getString("combo_services"));
                                       }

                                       //Insert the row into database
                                       db.insert("service_setting", null, contentValues);
                                   }
                                }
                            }
                        }
                    } else {
                        // The server message is kept for display when onPostExecute reaches its
                        // failure branch.
                        message = jsonobjectmain.getString("message");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Builds the first lists without a gender filter. Every home-service row is used,
         * splitting into packages and distinct categories exactly as the "All" branch of
         * select_gender does.
         */
        protected void onPostExecute(Void result) {

            loader_image.setVisibility(View.GONE);
            if (status.equals("success")) {

                no_service_text.setVisibility(View.GONE);

                stringcategorylist = new ArrayList<>();
                stringserviceidist = new ArrayList<>();
                pojo_combolists.clear();
                Cursor cursor = db.rawQuery("SELECT * FROM service_setting", null);
                Log.e("data_inserted2", String.valueOf(cursor.getCount()));
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {

                        // Rows that are not home services are skipped here as well.
                        if ((cursor.getString(cursor.getColumnIndex("is_home_service"))).equals("1")) {
                            if ((cursor.getString(cursor.getColumnIndex("is_package"))).equals("1")) {
                                Pojo_CategoryServiceList_New pojo_combolist = new Pojo_CategoryServiceList_New();
                                pojo_combolist.setService_setting_id((cursor.getString(cursor.getColumnIndex("service_setting_id"))));
                                pojo_combolist.setShop_id((cursor.getString(cursor.getColumnIndex("shop_id"))));
                                pojo_combolist.setPrice((cursor.getString(cursor.getColumnIndex("price"))));
                                pojo_combolist.setFinal_price((cursor.getString(cursor.getColumnIndex("final_price"))));
                                pojo_combolist.setTime_duration_in_mins((cursor.getString(cursor.getColumnIndex("time_duration_in_mins"))));
                                pojo_combolist.setDiscount((cursor.getString(cursor.getColumnIndex("discount"))));
                                pojo_combolist.setIs_expert_available((cursor.getString(cursor.getColumnIndex("is_expert_available"))));
                                pojo_combolist.setName((cursor.getString(cursor.getColumnIndex("name"))));
                                String json_Array = cursor.getString(cursor.getColumnIndex("service_for"));
                                try {
                                    JSONArray jsonArray = new JSONArray(json_Array);
                                    ArrayList<String> service_name = new ArrayList<>();
                                    if (jsonArray.length() == 0) {
                                        service_name.add("All");
                                        pojo_combolist.setService_for(service_name);
                                    } else {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            service_name.add(jsonObject.getString("name"));
                                        }
                                        pojo_combolist.setService_for(service_name);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String json_Array_service = cursor.getString(cursor.getColumnIndex("combo_services"));
                                String combo_service = "";
                                try {
                                    JSONArray jsonArray1 = new JSONArray(json_Array_service);
                                    for (int i = 0; i < jsonArray1.length(); i++) {
                                        int temp_id = i + 1;
                                        if (temp_id == jsonArray1.length()) {
                                            combo_service += jsonArray1.getString(i);
                                        } else {
                                            combo_service += jsonArray1.getString(i) + ", ";
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                pojo_combolist.setSub_service_name(combo_service);
                                pojo_combolists.add(pojo_combolist);
                            } else {
                                String str_categories = (cursor.getString(cursor.getColumnIndex("service_name")));
                                String str_id = cursor.getString(cursor.getColumnIndex("service_setting_id"));
                                stringserviceidist.add(str_id);

                                if (!stringcategorylist.contains(str_categories)) {
                                    Log.e("testing", "service name : " + str_categories);
                                    stringcategorylist.add(str_categories);
                                }

                            }

                        }
                    } while (cursor.moveToNext());
                }

                cursor.close();
                if (pojo_combolists.isEmpty()) {
                    combolayout.setVisibility(View.GONE);
                } else {
                    combolayout.setVisibility(View.VISIBLE);
                }
                // Passes true because this first build is unfiltered, matching the initially
                // checked first radio button.
                Adapter_ComboList_New_HomeBooking adapter_combolist_m = new Adapter_ComboList_New_HomeBooking(getContext(), pojo_combolists, true);
                combo_recyclerview.setAdapter(adapter_combolist_m);


                Adapter_CategoryList_New_HomeBooking adapter_categorylist_m = new Adapter_CategoryList_New_HomeBooking(getContext(), stringcategorylist, stringserviceidist, true);
                recyclerView.setAdapter(adapter_categorylist_m);

            } else if (status.equals("failure")) {
                // A failure response shows the server message in place of the lists. Any other
                // status changes nothing on screen besides hiding the loader.
                no_service_text.setVisibility(View.VISIBLE);
                no_service_text.setText(message);

            }
        }

    }


    /**languange change*/
    String locatelanguage;
}
