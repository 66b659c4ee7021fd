/*
 * Shows a shop's bookable services and starts a booking from those chosen. A background task
 * fetches the shop's service settings, refills the local service_setting table with the active
 * rows, then splits rows not flagged as home service into combo packages and regular services
 * grouped by name; the radio group redoes that split from the table alone. The book button needs a
 * logged-in user and a verified phone, running phone-update and OTP dialogs when needed. It then
 * shows the shop's numbers when offline, or saves booking details and opens the time-slot screen.
 * Static fields let other classes reach the selected ids and total label.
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
import com.talvedor.bookmystyles.Adapter.Adapter_CategoryList_New;
import com.talvedor.bookmystyles.Adapter.Adapter_ComboList_New;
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
 * Implements the OTP listener so the SmsReceiver created in startSMSListener can pass the
 * retrieved message text back to onOTPReceived, which fills the OTP field.
 */
public class Fragment_ServiceListNew extends Fragment implements SmsReceiver.OTPReceiveListener {

    TextView no_service_text;
    /**
     * Static so other classes can update the running total; reassigned on every onCreateView, and
     * its text is saved verbatim as total_amount when booking.
     */
    public static TextView total_amount_text;
    LinearLayout linear_booknow;
    RecyclerView recyclerView,combo_recyclerview;
    /**
     * Raw response of the last service list download, kept in a field so the background task can
     * reach it.
     */
    JSONObject jsonobjectmain;
    ProgressBar loader_image;
    /**
     * Writable handle opened once per view creation and shared by the download task's worker
     * thread and the filter queries run on the UI thread.
     */
    SQLiteDatabase db;
    DbHelper dbHelper;
    /**
     * Key-value store this screen shares with other screens: it reads availablestatus and
     * shop_number and writes totalserviceamount, temp_userid and phone_required_a.
     */
    GlobalValues globalValues;
    /**
     * Static, so entries persist across instances until onCreateView clears them; joined with
     * commas into the serviceid saved for booking, with duplicates kept and joined as they are.
     */
    public static ArrayList<String> select_service_list=new ArrayList<>();
    String registeruserid,str_shop_id,registername,registeremail,registerphone,registerToken;
    /**
     * Read from GlobalValues on view creation; "offline" makes booking show the contact dialog,
     * "online" proceeds to booking, and any other value makes the final booking step do nothing.
     */
    public static String availablestatus;
    /**
     * Static dialog listing the shop's phone numbers, built by homeservicedialog and shown when
     * booking while the shop is offline.
     */
    public static Dialog homeservice_dialog;
    /**
     * Comma-separated shop numbers from GlobalValues, split in homeservicedialog, where entries
     * equal to the text "null" are skipped.
     */
    String str_owner_phone = "";
    RadioButton radio1,radio2,radio3,radio4;
    RadioGroup radioGroup;
    /**
     * Current filter, holding the checked radio button's label text; "All" turns filtering off,
     * and any other value is compared with the names in each row's service_for.
     */
    String strradio="All";
    LinearLayout combolayout;
    TextView textcombo;
    /**
     * Rebuilt on every filter pass: unique service names for the category list, and the setting id
     * of every included non-package row in cursor order. The two lists are not index-aligned,
     * because names are de-duplicated but ids are not.
     */
    ArrayList<String> stringcategorylist,stringserviceidist;
    String locatelanguage;
    JSONParser jsonParser = new JSONParser();
    /**
     * Combo package items for the current pass; cleared and refilled rather than reallocated, so
     * the same list object goes to each new combo adapter.
     */
    ArrayList<Pojo_CategoryServiceList_New> pojo_combolists = new ArrayList<>();

    /**
     * Applies the stored language, reads shop and user details from shared preferences, wires the
     * views and listeners, starts the download when online, and prebuilds the dialogs the book
     * flow shows later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SharedPreferences settings =getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = settings.getString("language", "");
        // An unset or blank language, or the literal text "null", becomes the empty tag, which
        // yields the root locale and so the default resources.
        if(null==locatelanguage || locatelanguage.trim().length() ==0 || locatelanguage.equals("null")){
            locatelanguage="";
        }
        Locale myLocale = new Locale(locatelanguage);
        Configuration conf = new Configuration();
        conf.locale = myLocale;
        // Applied before inflation so the layout inflated next picks up strings for that locale.
        getResources().updateConfiguration(conf, getResources().getDisplayMetrics());

        // Inflate the layout for this fragment
        View v=inflater.inflate(R.layout.fragment_service_list_new, container, false);

        globalValues=new GlobalValues(getContext());
        // Resets the shared running total to zero each time the screen is built.
        globalValues.put("totalserviceamount",Float.valueOf(0));

        dbHelper = new DbHelper(getContext());
        db =dbHelper.getWritableDatabase();

        // Clears selections left by a previous instance, since the list is static.
        select_service_list.clear();

        SharedPreferences preferences=getContext().getSharedPreferences("Shop_List", Context.MODE_PRIVATE);
        // A missing shop id becomes the empty string and is still sent to the server.
        str_shop_id=preferences.getString("shop_id","");

        SharedPreferences preferences4 = getContext().getSharedPreferences("registeruser", Context.MODE_PRIVATE);
        registeruserid = preferences4.getString("registeruserid", "");
        // The token lives in its own preferences file and every request task sends it as a Bearer
        // header.
        registerToken = getContext().getSharedPreferences("registerToken", Context.MODE_PRIVATE).getString("registerToken", "");
        registername = preferences4.getString("registername", "");
        registeremail = preferences4.getString("registeremail", "");
        registerphone = preferences4.getString("registerphone", "");

        // Copies the user id into GlobalValues as temp_userid; it is the empty string when nobody
        // is logged in.
        globalValues.put("temp_userid",registeruserid);

        Log.e("testing","registered phone home : "+registerphone);

        // A phone saved as empty or as the text "null" counts as missing, so booking first asks
        // for one; the same rule is applied again after OTP verification.
        if(!(registerphone.equals("null")) && !(registerphone.equals(""))){
            globalValues.put("phone_required_a",false);
        }else{
            globalValues.put("phone_required_a",true);
        }

        // Availability and shop numbers come from GlobalValues and are captured once here, so
        // later changes to them are not seen by this instance.
        availablestatus= globalValues.getString("availablestatus");
        str_owner_phone= globalValues.getString("shop_number");


        radioGroup=(RadioGroup)v.findViewById(R.id.radiogroup);
        radio1=(RadioButton)v.findViewById(R.id.radio1);
        radio2=(RadioButton)v.findViewById(R.id.radio2);
        radio3=(RadioButton)v.findViewById(R.id.radio3);
        radio4=(RadioButton)v.findViewById(R.id.radio4);

        no_service_text=(TextView)v.findViewById(R.id.no_service_text);
        total_amount_text=(TextView)v.findViewById(R.id.total_amount_text);
        linear_booknow=(LinearLayout)v.findViewById(R.id.linear_booknow);
        recyclerView=(RecyclerView)v.findViewById(R.id.category_recyclerview);
        loader_image=(ProgressBar)v.findViewById(R.id.loader_image);
        // Categories are listed vertically; the combo list gets its own vertical manager below.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        combo_recyclerview=(RecyclerView)v.findViewById(R.id.combo_recyclerview);
        combolayout=(LinearLayout)v.findViewById(R.id.combolayout);
        textcombo=(TextView)v.findViewById(R.id.textcombo);
        combo_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The combo section stays hidden until a pass finds at least one package row.
        combolayout.setVisibility(View.GONE);
        textcombo.setOnClickListener(new View.OnClickListener() {
            // The flag belongs to this listener and starts true, so the first tap expands the
            // combo list and shows the up arrow, and the next tap collapses it again.
            boolean a=true;
            @Override
            public void onClick(View v) {
                if(a){
                    textcombo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.uparrow_icon_black), null);
                    combo_recyclerview.setVisibility(View.VISIBLE);
                    a=false;
                }else{
                    textcombo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.downarrow_icon_blue), null);
                    combo_recyclerview.setVisibility(View.GONE);
                    a=true;
                }
            }
        });


        // Checked before the change listener is attached, so this does not trigger select_gender;
        // the download task fills the lists instead.
        radio1.setChecked(true);

        // Without a connection only the toast appears, but the radio buttons can still filter
        // whatever the local table holds from an earlier download.
        if (new ConnectionDetector(getActivity()).isConnectingToInternet()) {
            // connection is available
            new DownloadMain_Service_List().execute();
        } else {
            Toast.makeText(getActivity(), "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();

        }


        // Each button copies its own label into strradio before re-filtering, so the label text
        // must match the names stored in service_for, or be "All" for the unfiltered view.
        // Filtering reads only the local table; a JSONException from it is printed and the lists
        // keep their previous adapters.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.radio1:
                        strradio=radio1.getText().toString();
                        try {
                            select_gender();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.radio2:
                        strradio=radio2.getText().toString();
                        try {
                            select_gender();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.radio3:
                        strradio=radio3.getText().toString();
                        try {
                            select_gender();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.radio4:
                        strradio=radio4.getText().toString();
                        try {
                            select_gender();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                }
            }
        });

        // Booking passes three gates in order: login, phone on record, then shop availability;
        // only the online case with at least one selected service leaves this screen.
        linear_booknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty user id means no login; a redirect_login target is stored before the
                // login flow starts through Login_Activity_Redirect.
                if(registeruserid.equals("")){
                    globalValues.put("redirect_login",".Activity.Activity_ServiceList_Home");
                    new Login_Activity_Redirect(getContext()).activity();
                }else{
                    // Rewrites the shop id into Shop_List and, as getitemid, into Cartdetails;
                    // commit writes each file synchronously before the next step.
                    SharedPreferences preferences = getContext().getSharedPreferences("Shop_List", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("shop_id", "" + str_shop_id);
                    editor.commit();

                    SharedPreferences preferences4 = getContext().getSharedPreferences("Cartdetails", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = preferences4.edit();
                    editor1.putString("getitemid", "" + str_shop_id);
                    editor1.commit();

                    // With no phone on record the phone dialog opens, and booking resumes from
                    // Social_update_otp once the OTP is verified.
                    if (globalValues.getBoolean("phone_required_a")) {
                        globalValues.put("service_clicked",false);
                        updatePhone();
                    }else{

                        if(!(globalValues.getBoolean("phone_required_a"))){

                            // Offline shops get the dialog of contact numbers instead of the
                            // booking flow.
                            if (availablestatus.equals("offline")) {
                                homeservice_dialog.show();
                            } else if (availablestatus.equals("online")) {

                                String strservice = "";

                                // Nothing selected stops here with a toast and nothing is saved.
                                if(select_service_list.isEmpty()){
                                    Toast.makeText(getContext(),"Please select service",Toast.LENGTH_SHORT).show();
                                }else{
                                    // Joins ids with commas and no trailing comma: for ids 12, 15
                                    // and 20, postcount equals the size only on the last one,
                                    // giving "12,15,20".
                                    for(int i=0; i<select_service_list.size();i++){
                                        int postcount = i+1;
                                        if(postcount==select_service_list.size()){
                                            strservice+= select_service_list.get(i);
                                        }else{
                                            strservice+= select_service_list.get(i)+",";
                                        }

                                    }

                                    // Booking details go to book_details with commit, so they are
                                    // written before the time-slot activity starts; the total is
                                    // the label's text exactly as displayed.
                                    SharedPreferences preferences1 = getActivity().getSharedPreferences("book_details", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor_book = preferences1.edit();
                                    editor_book.putString("serviceid", strservice);
                                    editor_book.putString("userid", registeruserid);
                                    editor_book.putString("shopid", str_shop_id);
                                    editor_book.putString("total_amount", total_amount_text.getText().toString());
                                    editor_book.commit();

                                    Log.e("testing","service id is : "+strservice);


                                    Intent intent=new Intent(getContext(),Activity_Date_TimeSlot_Expert.class);
                                    startActivity(intent);

                                }

                            }
                        }
                    }

                }


            }
        });

        // Both builders run after the listeners are attached but before any click can reach them;
        // updatePhone, opt_sent and the offline branch all need these dialogs to exist.
        dialugeint();
        homeservicedialog();

        return v;
    }


    /**
     * Rebuilds both lists from the local table for the current strradio without touching the
     * network. Only rows whose is_home_service is "0" are considered; with "All" each such row is
     * taken, otherwise a row is taken when its service_for array is empty or any entry's name
     * equals strradio. Taken package rows become combo items, and the rest add their id and, once
     * per name, their service name.
     */
    public void select_gender() throws JSONException {
        // Hidden first and shown again below only when no category name is found.
        no_service_text.setVisibility(View.GONE);

        // Fresh lists each pass, so adapters built by an earlier pass keep the lists they were
        // given.
        stringcategorylist =new ArrayList<>();
        stringserviceidist=new ArrayList<>();

        pojo_combolists.clear();

        // Reads every cached row; all filtering is done in Java rather than in the query.
        Cursor c=db.rawQuery("SELECT * FROM service_setting",null);
        Log.e("data_inserted2", String.valueOf(c.getCount()));
        // An empty table skips adapter creation, so the previous adapters remain on screen under
        // the no-service text.
        if (c.getCount()>0){
            c.moveToFirst();
            do {

                // Rows with any is_home_service value other than "0" are left out of both lists.
                if(c.getString(c.getColumnIndex("is_home_service")).equals("0")){

                    if(strradio.equals("All")){

                        // A package row becomes a combo item; "1" is the only is_package value
                        // treated as a package.
                        if(c.getString(c.getColumnIndex("is_package")).equals("1")){

                            Pojo_CategoryServiceList_New pojo_combolist=new Pojo_CategoryServiceList_New();
                            pojo_combolist.setService_setting_id(c.getString(c.getColumnIndex("service_setting_id")));
                            pojo_combolist.setShop_id(c.getString(c.getColumnIndex("shop_id")));
                            pojo_combolist.setPrice(c.getString(c.getColumnIndex("price")));
                            pojo_combolist.setFinal_price(c.getString(c.getColumnIndex("final_price")));
                            pojo_combolist.setTime_duration_in_mins(c.getString(c.getColumnIndex("time_duration_in_mins")));
                            pojo_combolist.setDiscount(c.getString(c.getColumnIndex("discount")));
                            pojo_combolist.setIs_expert_available(c.getString(c.getColumnIndex("is_expert_available")));
                            pojo_combolist.setName(c.getString(c.getColumnIndex("name")));



                            // service_for holds a JSON array of objects with a name; an empty
                            // array is shown as the single name "All". If the text does not parse,
                            // the item is still added with service_for left unset.
                            String servi_for= c.getString(c.getColumnIndex("service_for"));

                            try {
                                JSONArray serfor = new JSONArray(servi_for);
                                ArrayList<String> namelist=new ArrayList<>();

                                if(serfor.length()==0){
                                    namelist.add("All");
                                    pojo_combolist.setService_for(namelist);
                                }else{
                                    for (int i = 0; i < serfor.length(); i++) {
                                        JSONObject jsonObject1 = serfor.getJSONObject(i);

                                        String name=jsonObject1.getString("name");
                                        namelist.add(name);
                                    }

                                    pojo_combolist.setService_for(namelist);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            // combo_services holds a JSON array of strings joined with comma and
                            // space for display: ["Cut","Wash"] gives "Cut, Wash". A parse failure
                            // keeps whatever was joined before it, which may be the empty string.
                            String geser= c.getString(c.getColumnIndex("combo_services"));

                            String sub_services = "";

                            try {
                                JSONArray allimages = new JSONArray(geser);
                                for (int j = 0; j < allimages.length(); j++) {
                                    int postcount1 = j + 1;
                                    if (postcount1 == allimages.length()) {
                                        sub_services += allimages.getString(j);
                                    } else {
                                        sub_services += allimages.getString(j) + ", ";
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            pojo_combolist.setSub_service_name(sub_services);

                            pojo_combolists.add(pojo_combolist);


                        }else{
                            // A regular service: its id is recorded for every such row, while its
                            // name is added only the first time, so two rows with the same name
                            // give one category carrying both ids.
                            String servicename= c.getString(c.getColumnIndex("service_name"));
                            String serviceidist= c.getString(c.getColumnIndex("service_setting_id"));

                            stringserviceidist.add(serviceidist);

                            if(!stringcategorylist.contains(servicename)){
                                Log.e("testing","service name : "+servicename);
                                stringcategorylist.add(servicename);
                            }
                        }

                    }else{
                        // Outside any try block here, a service_for that is not a JSON array
                        // throws JSONException out of select_gender, and no adapters are set for
                        // this pass.
                        String servi_for= c.getString(c.getColumnIndex("service_for"));

                        JSONArray serfor = new JSONArray(servi_for);

                        // A row with no target names counts for every filter, so it appears under
                        // each radio choice.
                        if(serfor.length()==0){
                            if(c.getString(c.getColumnIndex("is_package")).equals("1")){

                                Pojo_CategoryServiceList_New pojo_combolist=new Pojo_CategoryServiceList_New();
                                pojo_combolist.setService_setting_id(c.getString(c.getColumnIndex("service_setting_id")));
                                pojo_combolist.setShop_id(c.getString(c.getColumnIndex("shop_id")));
                                pojo_combolist.setPrice(c.getString(c.getColumnIndex("price")));
                                pojo_combolist.setFinal_price(c.getString(c.getColumnIndex("final_price")));
                                pojo_combolist.setTime_duration_in_mins(c.getString(c.getColumnIndex("time_duration_in_mins")));
                                pojo_combolist.setDiscount(c.getString(c.getColumnIndex("discount")));
                                pojo_combolist.setIs_expert_available(c.getString(c.getColumnIndex("is_expert_available")));
                                pojo_combolist.setName(c.getString(c.getColumnIndex("name")));



                                String servi_for_1= c.getString(c.getColumnIndex("service_for"));

                                try {
                                    JSONArray serfor_1 = new JSONArray(servi_for_1);
                                    ArrayList<String> namelist=new ArrayList<>();

                                    if(serfor_1.length()==0){
                                        namelist.add("All");
                                        pojo_combolist.setService_for(namelist);
                                    }else{
                                        for (int i = 0; i < serfor_1.length(); i++) {
                                            JSONObject jsonObject1 = serfor_1.getJSONObject(i);

                                            String name=jsonObject1.getString("name");
                                            namelist.add(name);
                                        }

                                        pojo_combolist.setService_for(namelist);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                                String geser1= c.getString(c.getColumnIndex("combo_services"));

                                String sub_services = "";

                                try {
                                    JSONArray allimages = new JSONArray(geser1);
                                    for (int j = 0; j < allimages.length(); j++) {
                                        int postcount1 = j + 1;
                                        if (postcount1 == allimages.length()) {
                                            sub_services += allimages.getString(j);
                                        } else {
                                            sub_services += allimages.getString(j) + ", ";
                                        }

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                pojo_combolist.setSub_service_name(sub_services);

                                pojo_combolists.add(pojo_combolist);


                            }else{
                                String servicename= c.getString(c.getColumnIndex("service_name"));
                                String serviceidist= c.getString(c.getColumnIndex("service_setting_id"));

                                stringserviceidist.add(serviceidist);

                                if(!stringcategorylist.contains(servicename)){
                                    Log.e("testing","service name : "+servicename);
                                    stringcategorylist.add(servicename);
                                }
                            }

                        }else{
                            // Scans the row's target names; with strradio "Men" and names Women
                            // then Men, index 0 misses, index 1 matches, the row is added and the
                            // break ends the scan so it is added only once.
                            for (int i = 0; i < serfor.length(); i++) {
                                JSONObject jsonObject1 = serfor.getJSONObject(i);

                                String name=jsonObject1.getString("name");

                                if(strradio.equals(name)){
                                    if(c.getString(c.getColumnIndex("is_package")).equals("1")){

                                        Pojo_CategoryServiceList_New pojo_combolist=new Pojo_CategoryServiceList_New();
                                        pojo_combolist.setService_setting_id(c.getString(c.getColumnIndex("service_setting_id")));
                                        pojo_combolist.setShop_id(c.getString(c.getColumnIndex("shop_id")));
                                        pojo_combolist.setPrice(c.getString(c.getColumnIndex("price")));
                                        pojo_combolist.setFinal_price(c.getString(c.getColumnIndex("final_price")));
                                        pojo_combolist.setTime_duration_in_mins(c.getString(c.getColumnIndex("time_duration_in_mins")));
                                        pojo_combolist.setDiscount(c.getString(c.getColumnIndex("discount")));
                                        pojo_combolist.setIs_expert_available(c.getString(c.getColumnIndex("is_expert_available")));
                                        pojo_combolist.setName(c.getString(c.getColumnIndex("name")));



                                        String servi_for_1= c.getString(c.getColumnIndex("service_for"));

                                        try {
                                            JSONArray serfor_1 = new JSONArray(servi_for_1);
                                            ArrayList<String> namelist=new ArrayList<>();

                                            if(serfor_1.length()==0){
                                                namelist.add("All");
                                                pojo_combolist.setService_for(namelist);
                                            }else{
                                                for (int y = 0; y < serfor_1.length(); y++) {
                                                    JSONObject jsonObject2 = serfor_1.getJSONObject(y);

                                                    String name1=jsonObject2.getString("name");
                                                    namelist.add(name1);
                                                }

                                                pojo_combolist.setService_for(namelist);

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                        String geser1= c.getString(c.getColumnIndex("combo_services"));

                                        String sub_services = "";

                                        try {
                                            JSONArray allimages = new JSONArray(geser1);
                                            for (int j = 0; j < allimages.length(); j++) {
                                                int postcount1 = j + 1;
                                                if (postcount1 == allimages.length()) {
                                                    sub_services += allimages.getString(j);
                                                } else {
                                                    sub_services += allimages.getString(j) + ", ";
                                                }

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        pojo_combolist.setSub_service_name(sub_services);

                                        pojo_combolists.add(pojo_combolist);


                                    }else{

                                        String servicename= c.getString(c.getColumnIndex("service_name"));
                                        String serviceidist= c.getString(c.getColumnIndex("service_setting_id"));

                                        stringserviceidist.add(serviceidist);

                                        if(!stringcategorylist.contains(servicename)){
                                            Log.e("testing","service name : "+servicename);
                                            stringcategorylist.add(servicename);
                                        }
                                    }


                                    break;
                                }
                            }
                        }




                    }


                }

            }while (c.moveToNext());


            // is_all tells both adapters whether the unfiltered view is showing.
            boolean is_all= false;

            if(strradio.equals("All")){
                is_all=true;
            }


            // The combo section shows only when at least one package row passed the filter.
            if(pojo_combolists.isEmpty()){
                combolayout.setVisibility(View.GONE);
            }else{
                combolayout.setVisibility(View.VISIBLE);
            }

            // New adapters are created on each pass instead of updating the existing ones.
            Adapter_ComboList_New adapter_categoryList_new=new Adapter_ComboList_New(getContext(),pojo_combolists,is_all);
            combo_recyclerview.setAdapter(adapter_categoryList_new);


            Adapter_CategoryList_New adapter_categoryList_new1=new Adapter_CategoryList_New(getContext(),stringcategorylist,stringserviceidist,is_all);
            recyclerView.setAdapter(adapter_categoryList_new1);


            // The empty message depends on category names only, so a pass with combos but no
            // regular services still shows it.
            if(stringcategorylist.isEmpty()){
                no_service_text.setVisibility(View.VISIBLE);
                no_service_text.setText("No service were found");
            }

        }
        else{
            // An empty table shows the same message without building adapters.
            no_service_text.setVisibility(View.VISIBLE);
            no_service_text.setText("No service were found");
        }
        // Closed only after every row has been read and the adapters set.
        c.close();




    }


    /**
     * Builds the non-cancelable offline dialog from str_owner_phone, dropping entries equal to
     * "null"; one remaining number gives a single-column grid and any other count two columns. For
     * "A,null,B" the list becomes A and B, shown in two columns.
     */
    public void homeservicedialog() {

        homeservice_dialog = new Dialog(getContext());
        homeservice_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        homeservice_dialog.setContentView(R.layout.home_service_custom_dialog);
        Button dialog_cancel = (Button) homeservice_dialog.findViewById(R.id.homeservice_custom_dialog_cancel);
        RecyclerView recyclerView=(RecyclerView)homeservice_dialog.findViewById(R.id.homeservice_recyclerview);

        String[] mobilestring = str_owner_phone.split(",");
        ArrayList<String> arrlist_mobileno=new ArrayList<>();
        for (int i = 0; i < mobilestring.length; i++) {

            if(!mobilestring[i].equals("null")){
                arrlist_mobileno.add(mobilestring[i]);
            }
        }

        if (arrlist_mobileno.size()==1){
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(),1));
        }else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        }
        Adapter_BookingDisabled adapter=new Adapter_BookingDisabled(getContext(),arrlist_mobileno);
        recyclerView.setAdapter(adapter);
        // Not cancelable, so back presses and outside taps do not close it; the cancel button is
        // the only way out.
        homeservice_dialog.setCancelable(false);

        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeservice_dialog.dismiss();
            }
        });



    }

    /**
     * Fetches the shop's service settings, replaces the local table with the active ones on the
     * worker thread, then rebuilds the unfiltered lists on the UI thread. status and message carry
     * the result from doInBackground to onPostExecute.
     */
    public class  DownloadMain_Service_List extends AsyncTask<Void,Void,Void>
    {
        String status,response,message="";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loader stays visible until onPostExecute, whatever the outcome.
            loader_image.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            String headerparams ="Bearer "+registerToken;
            Log.e("testing","paramsheader set");

            params.add(new BasicNameValuePair("shop_id",str_shop_id));
            // Asks for the whole list in one response rather than a single page.
            params.add(new BasicNameValuePair("pagination","false"));

            Log.e("testing","userpramas = "+params);

            String url="https://www.salonapp.example/api/service_setting";

            Log.e("testing","url = "+url);

            // GET request with shop_id and pagination as parameters and the Bearer token as the
            // header.
            jsonobjectmain = JSONfunctions.getJSONfromURL(url,"GET",params,headerparams);

            Log.e("testing","apartments = "+jsonobjectmain);

            try {

                // If the result is null this call throws and the outer catch absorbs it, leaving
                // status null, so onPostExecute only hides the loader.
                status=jsonobjectmain.getString("status");
                JSONObject json=new JSONObject(jsonobjectmain.toString());
                // The table is emptied as soon as a status is read and before it is checked, so a
                // failure response also leaves it empty.
                db.delete("service_setting",null,null);

                if (status.equals("success"))
                {
                    // optJSONArray gives null when the key is missing or is not an array; the
                    // table then stays empty.
                    JSONArray jsonParser3=json.optJSONArray("service_setting");

                    Log.e("testing","jsonParser3333" + jsonParser3);
                    if (jsonParser3 == null) {
                        Log.e("testing","jon11111111111111111");

                    } else {

                        Log.e("testing","jon122222211");


                        Log.e("testing","jsonParser4444" + jsonParser3);

                        for (int i = 0; i < jsonParser3.length(); i++) {
                            Log.e("testing",""+jsonParser3);
                            JSONObject jsonObject1 = jsonParser3.optJSONObject(i);

                            // This local status shadows the task's field, so the per-row values
                            // never replace the response status that onPostExecute checks.
                            String status = jsonObject1.optString("status");
                            if (status != null && status.trim().length() != 0 && !status.trim().equals("null")) {
                                // Only rows whose status is exactly "active" are cached; blank,
                                // "null" and any other value are skipped.
                                if (status.equals("active"))
                                {
                                    ContentValues values = new ContentValues();
                                    // Each getString throws if its key is missing; the catch below
                                    // then ends the loop, keeping the rows inserted so far.
                                    values.put("service_setting_id", jsonObject1.getString("service_setting_id"));
                                    values.put("service_id", jsonObject1.getString("service_id"));
                                    values.put("sub_service_id", jsonObject1.getString("sub_service_id"));
                                    values.put("name", jsonObject1.getString("name"));
                                    values.put("shop_id", jsonObject1.getString("shop_id"));
                                    values.put("price", jsonObject1.getString("price"));
                                    values.put("image", jsonObject1.getString("image"));
                                    values.put("path", jsonObject1.getString("path"));
                                    values.put("time_duration", jsonObject1.getString("time_duration"));
                                    values.put("home_service", jsonObject1.getString("home_service"));
                                    values.put("home_service_price", jsonObject1.getString("home_service_price"));
                                    values.put("created_on", jsonObject1.getString("created_on"));
                                    values.put("created_by", jsonObject1.getString("created_by"));
                                    values.put("updated_on", jsonObject1.getString("updated_on"));
                                    values.put("updated_by", jsonObject1.getString("updated_by"));
                                    values.put("status", jsonObject1.getString("status"));
                                    values.put("description", jsonObject1.getString("description"));
                                    values.put("is_package", jsonObject1.getString("is_package"));
                                    values.put("is_home_service", jsonObject1.getString("is_home_service"));
                                    values.put("service_name", jsonObject1.getString("service_name"));
                                    values.put("sub_service_name", jsonObject1.getString("sub_service_name"));
                                    values.put("main_service_name", jsonObject1.getString("main_service_name"));
                                    values.put("main_service_id", jsonObject1.getString("main_service_id"));
                                    values.put("discount", jsonObject1.getString("discount"));
                                    values.put("discount_price", jsonObject1.getString("discount_price"));
                                    values.put("final_price", jsonObject1.getString("final_price"));
                                    values.put("service_for", jsonObject1.getString("service_for"));
                                    values.put("time_duration_in_mins", jsonObject1.getString("time_duration_in_mins"));
                                    values.put("is_expert_available", jsonObject1.getString("is_expert_available"));

                                    // combo_services is stored only for package rows; other rows
                                    // leave that column unset.
                                    if(jsonObject1.getString("is_package").equals("1")){
                                        values.put("combo_services", jsonObject1.getString("combo_services"));
                                    }


                                    db.insert("service_setting", null, values);

                                }
                            }
                        }
                    }
                }else {
                    // Failure text that onPostExecute shows when status is "failure".
                    message=jsonobjectmain.getString("message");

                }

            } catch (Exception ex) {
                ex.printStackTrace();

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            loader_image.setVisibility(View.GONE);

            // Comparing from the constant side keeps a null status from throwing here.
            if("success".equals(status)){
                no_service_text.setVisibility(View.GONE);

                stringcategorylist =new ArrayList<>();
                stringserviceidist=new ArrayList<>();

                pojo_combolists.clear();

                // Same split as the "All" case of select_gender, whatever radio is checked, and
                // with is_all true for both adapters.
                Cursor c=db.rawQuery("SELECT * FROM service_setting",null);
                Log.e("data_inserted2", String.valueOf(c.getCount()));
                if (c.getCount()>0){
                    c.moveToFirst();
                    do {

                        if(c.getString(c.getColumnIndex("is_home_service")).equals("0")) {

                            if(c.getString(c.getColumnIndex("is_package")).equals("1")){

                                Pojo_CategoryServiceList_New pojo_combolist=new Pojo_CategoryServiceList_New();
                                pojo_combolist.setService_setting_id(c.getString(c.getColumnIndex("service_setting_id")));
                                pojo_combolist.setShop_id(c.getString(c.getColumnIndex("shop_id")));
                                pojo_combolist.setPrice(c.getString(c.getColumnIndex("price")));
                                pojo_combolist.setFinal_price(c.getString(c.getColumnIndex("final_price")));
                                pojo_combolist.setTime_duration_in_mins(c.getString(c.getColumnIndex("time_duration_in_mins")));
                                pojo_combolist.setDiscount(c.getString(c.getColumnIndex("discount")));
                                pojo_combolist.setIs_expert_available(c.getString(c.getColumnIndex("is_expert_available")));
                                pojo_combolist.setName(c.getString(c.getColumnIndex("name")));



                                String servi_for= c.getString(c.getColumnIndex("service_for"));

                                try {
                                    JSONArray serfor = new JSONArray(servi_for);
                                    ArrayList<String> namelist=new ArrayList<>();

                                    if(serfor.length()==0){
                                        namelist.add("All");
                                        pojo_combolist.setService_for(namelist);
                                    }else{
                                        for (int i = 0; i < serfor.length(); i++) {
                                            JSONObject jsonObject1 = serfor.getJSONObject(i);

                                            String name=jsonObject1.getString("name");
                                            namelist.add(name);
                                        }

                                        pojo_combolist.setService_for(namelist);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                                String geser= c.getString(c.getColumnIndex("combo_services"));

                                String sub_services = "";

                                try {
                                    JSONArray allimages = new JSONArray(geser);
                                    for (int j = 0; j < allimages.length(); j++) {
                                        int postcount1 = j + 1;
                                        if (postcount1 == allimages.length()) {
                                            sub_services += allimages.getString(j);
                                        } else {
                                            sub_services += allimages.getString(j) + ", ";
                                        }

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                pojo_combolist.setSub_service_name(sub_services);

                                pojo_combolists.add(pojo_combolist);


                            }else{
                                String servicename= c.getString(c.getColumnIndex("service_name"));
                                String serviceidist= c.getString(c.getColumnIndex("service_setting_id"));

                                stringserviceidist.add(serviceidist);

                                if(!stringcategorylist.contains(servicename)){
                                    Log.e("testing","service name : "+servicename);
                                    stringcategorylist.add(servicename);
                                }
                            }



                        }

                    }while (c.moveToNext());
                }

                c.close();

                if(pojo_combolists.isEmpty()){
                    combolayout.setVisibility(View.GONE);
                }else{
                    combolayout.setVisibility(View.VISIBLE);
                }

                Adapter_ComboList_New adapter_categorylist_new=new Adapter_ComboList_New(getContext(),pojo_combolists,true);
                combo_recyclerview.setAdapter(adapter_categorylist_new);

                Adapter_CategoryList_New adapter_categoryList_new=new Adapter_CategoryList_New(getContext(),stringcategorylist,stringserviceidist,true);
                recyclerView.setAdapter(adapter_categoryList_new);

            }else if("failure".equals(status)){
                // A failure shows the server's message; any other status, null included, leaves
                // the screen as it was apart from the hidden loader.
                no_service_text.setVisibility(View.VISIBLE);
                no_service_text.setText(message);
            }
        }
    }

    TextView textupdatesubmit,textotpsubmit,textresendotp;
    EditText editupdatemobileno,editotp;
    Dialog dialog2,dialog3;
    String strupdatemobileno,strotp;
    /**
     * Countdown remaining in milliseconds, 30000 at start; onTick overwrites it, and only the
     * resend path sets it back to 30000.
     */
    long timeLeftinMilliseconds=30000;
    CountDownTimer countDownTimer;
    TextView timer_text;
    Boolean phone_required;
    /**
     * User fields parsed from the update and verify responses; the verify step saves them to the
     * registeruser preferences.
     */
    String strreguserid,strregname,strregemail,strregphone;
    /**
     * Receiver for the current OTP listen; set back to null once a message has been handled.
     */
    SmsReceiver smsReceiver;

    /**
     * Creates the two dialogs once, both non-cancelable; their layouts are set each time they are
     * shown.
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
     * Sets the phone layout on dialog3 and binds fresh listeners, so repeated calls do not keep
     * views from an earlier show.
     */
    public void updatePhone() {
        dialog3.setContentView(R.layout.custom_dialuge_update_phone);
        ImageView imgcancel=(ImageView)dialog3.findViewById(R.id.imgcancel);
        dialog3.setCancelable(false);
        editupdatemobileno = (EditText) dialog3.findViewById(R.id.editforgotmobileno);
        textupdatesubmit=(TextView)dialog3.findViewById(R.id.textforgotsubmit);
        textupdatesubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strupdatemobileno=editupdatemobileno.getText().toString();
                // Accepts exactly ten characters and checks no digits: "98765" is rejected, while
                // any ten-character entry goes to the server.
                if (strupdatemobileno != null && strupdatemobileno.length() == 10) {
                    new Social_UpdatePhone().execute();
                } else {
                    editupdatemobileno.setError("Enter Correct Mobileno");
                    Toast.makeText(getContext(), "Enter Correct Mobileno", Toast.LENGTH_SHORT).show();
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
     * Posts the new phone with the user id; when the server replies success with otp_sent, the OTP
     * dialog opens.
     */
    class Social_UpdatePhone extends AsyncTask<String,String,String> {

        String responce,textname,textDeposit,textRent,status,strmessage,strresponse,strdata,strvalid,strmode,img,strresult1,strresult2,strresult3,Message;
        ProgressDialog mProgress;
        JSONArray responcearray;
        JSONObject responceobject;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress=new ProgressDialog(getContext());
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }


        @Override
        public String doInBackground(String... strings) {
            List<NameValuePair> params=new ArrayList<NameValuePair>();

            String headerparams ="Bearer "+registerToken;
            params.add(new BasicNameValuePair("phone",strupdatemobileno));
            params.add(new BasicNameValuePair("user_id",registeruserid));
            Log.e("testing", "userpramas = " + params);

            String strurl = "https://www.salonapp.example/api/update_phone";

            Log.e("testing", "strurl = " + strurl);

            JSONObject jsonObject = jsonParser.makeHttpRequest(strurl, "POST", params,headerparams);

            Log.e("testing", "json result = " + jsonObject);


            // A null response leaves status null, so onPostExecute only dismisses the progress
            // dialog.
            if (jsonObject == null) {
                Log.e("testing", "jon11111111111111111");
            }
            else{
                Log.e("testing", "jon2222222222222");

                try
                {

                    status= jsonObject.getString("status");
                    strresponse= jsonObject.getString("response");
                    strmessage= jsonObject.getString("message");

                    if (status.equals("success")) {

                        status= jsonObject.getString("status");
                        strresponse= jsonObject.getString("response");
                        strmessage= jsonObject.getString("message");
                        strdata= jsonObject.getString("user");

                        phone_required= jsonObject.getBoolean("phone_required");

                        // user is a JSON array; the loop keeps overwriting the fields, so the
                        // values of its last element remain.
                        responcearray = new JSONArray(strdata);
                        for (int h = 0; h < responcearray.length(); h++)
                        {
                            JSONObject jsonObjectresponce = responcearray.getJSONObject(h);

                            HashMap<String, String> map6 = new HashMap<String, String>();
                            strreguserid = jsonObjectresponce.getString("user_id");
                            strregname = jsonObjectresponce.getString("name");
                            strregemail = jsonObjectresponce.getString("email");
                            strregphone = jsonObjectresponce.getString("phone");

                        }



                    }else if(status.equals("failure")){
                        if(strresponse.equals("account_suspended")||strresponse.equals("account_not_verified")||strresponse.equals("admin_verification_pending")||
                                strresponse.equals("admin_verification_pending")||strresponse.equals("account_suspended")){
                            status= jsonObject.getString("status");
                            strresponse= jsonObject.getString("response");
                            strmessage= jsonObject.getString("message");

                        }
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return responce;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);

            // Outcomes: otp_sent opens the OTP dialog; token_expired starts a token refresh
            // without retrying this request; validation_errors shows the message; otp_failed shows
            // it both as a toast and in an alert. Any other response is ignored.
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {
                    if (strresponse != null && strresponse.length() != 0) {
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
                        }else if(strresponse.equals("otp_failed")){
                            Toast.makeText(getContext(), strmessage, Toast.LENGTH_SHORT).show();
                            alertdialog("OTP Failed",strmessage);
                        }
                    }
                }
            }


        }
    }

    /**
     * Counts down from the stored timeLeftinMilliseconds in one-second ticks; when it ends, resend
     * is enabled and the timer text hidden.
     */
    public void starttimer()    {
        countDownTimer=new CountDownTimer(timeLeftinMilliseconds,1000) {
            @Override
            public void onTick(long millisUntiluFinished) {
                // Stores the remainder so updatetimer can display it.
                timeLeftinMilliseconds=millisUntiluFinished;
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
     * Cancels the countdown; it needs starttimer to have run first.
     */
    public void stoptimer()
    {
        countDownTimer.cancel();
    }
    public void updatetimer()
    {
        // The cast applies to the milliseconds before dividing, and integer division floors: 29500
        // becomes 29, shown as "(29)".
        int seconds = (int) timeLeftinMilliseconds / 1000;
        String timeleft="("+seconds+")";
        timer_text.setText(timeleft);
    }

    /**
     * Registers a new SmsReceiver for SMS_RETRIEVED_ACTION with this fragment as its listener,
     * then starts the SMS Retriever client; start success and failure are only logged, and any
     * exception is printed.
     */
    private void startSMSListener() {
        try {
            smsReceiver=new SmsReceiver();
            smsReceiver.setOTPListener(this);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            getContext().registerReceiver(smsReceiver, intentFilter);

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
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Runs when the receiver delivers a retrieved message, and uses it to fill the OTP field.
     */
    @Override
    public void onOTPReceived(String message) {
        Log.e("OTP", "OTP Received");
        String code = "";
        // The empty alternative lets a match begin anywhere, so the first run of four digits is
        // used: for "code 4821 valid" the field gets "4821". With no such run the field is left as
        // it was.
        Pattern pattern = Pattern.compile("(|^)\\d{4}");
        Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            code = matcher.group(0);
            editotp.setText(code);
        }
        // The receiver is unregistered after any message, so later broadcasts do not reach it
        // until startSMSListener runs again.
        if (smsReceiver != null) {
            getContext().unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    /**
     * Shows the OTP dialog with resend disabled, starts listening for the SMS and starts the
     * countdown that later re-enables resend.
     */
    public void opt_sent() {
        dialog2.setContentView(R.layout.customdialogotp);
        textresendotp = (TextView) dialog2.findViewById(R.id.textresendotp);
        editotp = (EditText) dialog2.findViewById(R.id.editotp);
        textotpsubmit = (TextView) dialog2.findViewById(R.id.textotpsubmit);
        timer_text=dialog2.findViewById(R.id.timer_text);

        ImageView imgcancel=(ImageView)dialog2.findViewById(R.id.imgcancel);

        textresendotp.setEnabled(false);
        textresendotp.setTextColor(Color.parseColor("#DA9EA09F"));

        textotpsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strotp = editotp.getText().toString();
                // Only emptiness is checked; length and digits are left to the server.
                if (strotp != null && strotp.length() != 0) {
                    new Social_update_otp().execute();
                } else {
                    editotp.setError("Enter OTP");
                    Toast.makeText(getContext(), "Enter OTP", Toast.LENGTH_SHORT).show();
                }
            }
        });

        textresendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Social_Login_ResendOTPLoad().execute();
            }
        });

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
     * Posts the entered OTP with the user id; on verify_success it saves the returned user,
     * updates the phone flag, closes both dialogs and continues the booking in the same way the
     * book button does.
     */
    class Social_update_otp extends AsyncTask<String,String,String> {

        String responce,textname,textDeposit,textRent,status,strmessage,strresponse,strdata,strvalid,strmode,img,strresult1,strresult2,strresult3,Message;
        ProgressDialog mProgress;
        JSONArray responcearray;
        JSONObject responceobject;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress=new ProgressDialog(getContext());
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }


        @Override
        public String doInBackground(String... strings) {
            List<NameValuePair> params=new ArrayList<NameValuePair>();

            String headerparams ="Bearer "+registerToken;
            params.add(new BasicNameValuePair("otp",strotp));
            params.add(new BasicNameValuePair("user_id",registeruserid));
            Log.e("testing", "userpramas = " + params);

            String strurl = "https://www.salonapp.example/api/verify_phone";

            Log.e("testing", "strurl = " + strurl);

            JSONObject jsonObject = jsonParser.makeHttpRequest(strurl, "POST", params,headerparams);

            Log.e("testing", "json result = " + jsonObject);


            if (jsonObject == null) {
                Log.e("testing", "jon11111111111111111");
            }
            else{
                Log.e("testing", "jon2222222222222");

                try
                {

                    status= jsonObject.getString("status");
                    strresponse= jsonObject.getString("response");
                    strmessage= jsonObject.getString("message");

                    if (status.equals("success")) {

                        status= jsonObject.getString("status");
                        strresponse= jsonObject.getString("response");
                        strmessage= jsonObject.getString("message");
                        strdata= jsonObject.getString("user");


                        // As in the update task, the last element of the user array supplies the
                        // saved fields.
                        responcearray = new JSONArray(strdata);
                        for (int h = 0; h < responcearray.length(); h++)
                        {
                            JSONObject jsonObjectresponce = responcearray.getJSONObject(h);

                            HashMap<String, String> map6 = new HashMap<String, String>();
                            strreguserid = jsonObjectresponce.getString("user_id");
                            strregname = jsonObjectresponce.getString("name");
                            strregemail = jsonObjectresponce.getString("email");
                            strregphone = jsonObjectresponce.getString("phone");

                        }

                    }else if(status.equals("failure")){
                        // For these account states the user array is read as well, but
                        // onPostExecute acts on none of those responses.
                        if(strresponse.equals("account_suspended")||strresponse.equals("account_not_verified")||strresponse.equals("admin_verification_pending")||
                                strresponse.equals("admin_verification_pending")||strresponse.equals("account_suspended")){
                            status= jsonObject.getString("status");
                            strresponse= jsonObject.getString("response");
                            strmessage= jsonObject.getString("message");
                            strdata= jsonObject.getString("user");

                            responcearray = new JSONArray(strdata);
                            for (int h = 0; h < responcearray.length(); h++)
                            {
                                JSONObject jsonObjectresponce = responcearray.getJSONObject(h);

                                HashMap<String, String> map6 = new HashMap<String, String>();
                                strreguserid = jsonObjectresponce.getString("user_id");
                                strregname = jsonObjectresponce.getString("name");
                                strregemail = jsonObjectresponce.getString("email");
                                strregphone = jsonObjectresponce.getString("phone");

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
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);

            if (status != null && status.length() != 0) {
                if (status.equals("success")) {
                    if (strresponse != null && strresponse.length() != 0) {
                        if (strresponse.equals("verify_success")) {

                            SharedPreferences preferences4 = getContext().getSharedPreferences("registeruser", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor4 = preferences4.edit();
                            // Prefixing with "" turns a null field into the text "null", which the
                            // phone check below and the one in onCreateView both treat as no
                            // phone.
                            editor4.putString("registeruserid", "" + strreguserid);
                            editor4.putString("registername", "" + strregname);
                            editor4.putString("registeremail", "" + strregemail);
                            editor4.putString("registerphone", "" + strregphone);
                            editor4.commit();

                            if((strregphone!=null) && !(strregphone.equals("null")) && !(strregphone.equals(""))){
                                globalValues.put("phone_required_a",false);
                            }else{
                                globalValues.put("phone_required_a",true);
                            }

                            // Both dialogs close before booking continues, so no dialog is left
                            // over the next step.
                            dialog2.dismiss();
                            dialog3.dismiss();


                            // The booking details saved below use the fragment's registeruserid,
                            // not the id just returned by the server.
                            if (availablestatus.equals("offline")) {
                                homeservice_dialog.show();
                            } else if (availablestatus.equals("online")) {

                                String strservice = "";

                                if(select_service_list.isEmpty()){
                                    Toast.makeText(getContext(),"Please select service",Toast.LENGTH_SHORT).show();
                                }else{
                                    for(int i=0; i<select_service_list.size();i++){
                                        int postcount = i+1;
                                        if(postcount==select_service_list.size()){
                                            strservice+= select_service_list.get(i);
                                        }else{
                                            strservice+= select_service_list.get(i)+",";
                                        }

                                    }

                                    SharedPreferences preferences2 = getActivity().getSharedPreferences("book_details", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor_book = preferences2.edit();
                                    editor_book.putString("serviceid", strservice);
                                    editor_book.putString("userid", registeruserid);
                                    editor_book.putString("shopid", str_shop_id);
                                    editor_book.putString("total_amount", total_amount_text.getText().toString());
                                    editor_book.commit();



                                    Log.e("testing","service id is : "+strservice);


                                    Intent intent=new Intent(getContext(),Activity_Date_TimeSlot_Expert.class);
                                    startActivity(intent);

                                }

                            }


                        }
                    }
                } else if (status.equals("failure")) {
                    // token_expired starts a token refresh without retrying; validation_errors and
                    // verify_failure show the server's message, and the OTP dialog stays open for
                    // another try.
                    if (strresponse != null && strresponse.length() != 0) {
                        if (strresponse.equals("token_expired")) {
                            new Tokenfile(getContext()).execute();

                        } else if (strresponse.equals("validation_errors")) {
                            Toast.makeText(getContext(), strmessage, Toast.LENGTH_SHORT).show();
                        }else if(strresponse.equals("verify_failure")){
                            Toast.makeText(getContext(), strmessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }


        }
    }

    /**
     * Posts the user id to ask for a new OTP; on send_success it resets the countdown to thirty
     * seconds, disables resend, shows the timer, and starts a new SMS listen and countdown.
     */
    class Social_Login_ResendOTPLoad extends AsyncTask<String,String,String> {

        String responce,textname,textDeposit,textRent,status,strmessage,strresponse,strdata,strvalid,strmode,img,strresult1,strresult2,strresult3,Message,struserid;
        ProgressDialog mProgress;
        JSONArray responcearray;
        JSONObject responceobject;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress=new ProgressDialog(getContext());
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }


        @Override
        public String doInBackground(String... strings) {
            List<NameValuePair> params=new ArrayList<NameValuePair>();

            String headerparams ="Bearer "+registerToken;
            params.add(new BasicNameValuePair("user_id",registeruserid));
            Log.e("testing", "userpramas = " + params);

            String strurl = "https://www.salonapp.example/api/resend_otp";

            Log.e("testing", "strurl = " + strurl);

            JSONObject jsonObject = jsonParser.makeHttpRequest(strurl, "POST", params,headerparams);

            Log.e("testing", "json result = " + jsonObject);


            if (jsonObject == null) {
                Log.e("testing", "jon11111111111111111");
            }
            else{
                Log.e("testing", "jon2222222222222");

                try
                {

                    status= jsonObject.getString("status");
                    strresponse= jsonObject.getString("response");
                    strmessage= jsonObject.getString("message");



                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return responce;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strrespo          nse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);

            // Other responses leave resend disabled or enabled as it was; token_expired refreshes
            // the token, and the two failure kinds show the server's message.
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {
                    if (strresponse != null && strresponse.length() != 0) {
                        if (strresponse.equals("send_success")) {

                            Toast.makeText(getContext(),"OTP sended to registered mobile no",Toast.LENGTH_SHORT).show();
                            timer_text.setVisibility(View.VISIBLE);
                            textresendotp.setEnabled(false);
                            textresendotp.setTextColor(Color.parseColor("#DA9EA09F"));
                            // Reset before starttimer, which reads this value as its new starting
                            // point.
                            timeLeftinMilliseconds=30000;
                            // startSMSListener creates and registers a new receiver on every call.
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
                        }else if(strresponse.equals("send_failed")){
                            Toast.makeText(getContext(), strmessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }


        }
    }

    /**
     * Shows a non-cancelable alert with the given title and message and a single Ok button that
     * dismisses it; the window animation comes from DialogTheme.
     */
    private void alertdialog(String title1,String message) {
        final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle(title1);
        alertDialog.setCancelable(false);
        alertDialog.setMessage(message);
        alertDialog.getWindow().getAttributes().windowAnimations =R.style.DialogTheme;
        alertDialog.setButton("Ok",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


}
