/*
 * Shows a shop's home-service offerings in two lists, regular services grouped by category name
 * and package combos, with a radio group that filters both by who each service is for. On creation
 * it applies the saved language, reads the shop id and bearer token from shared preferences, and
 * starts DownloadMain_Service_List if the device is online. That task replaces the rows of the
 * local service_setting_home table with the active services from the server, then on the main
 * thread reads the table back and fills both lists. Later radio changes call select_gender, which
 * reruns the same read with a filter and never contacts the server, so it works only on rows
 * already in the table.
 */
package com.talvedor.bookmystyles.Fragment;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Adapter.Adapter_HomeCategoryList_New;
import com.talvedor.bookmystyles.Adapter.Adapter_HomeComboList_New;
import com.talvedor.bookmystyles.Entity.Pojo_CategoryServiceList_New;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.ConnectionDetector;
import com.talvedor.bookmystyles.Utilities.DbHelper;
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
 * The fields are state shared by onCreateView, select_gender and the inner task: the task writes
 * db and jsonobjectmain off the main thread, and both list builders rebuild the same three lists
 * before handing them to newly created adapters.
 */
public class Fragement_HomeServiceListNew extends Fragment {
    RecyclerView recyclerView;
    LinearLayout combolayout;
    RadioGroup radioGroup;
    RadioButton radio1, radio2, radio3, radio4;
    /**
     * Rebuilt on every read: stringcategorylist holds each distinct service_name of a non-package
     * row once, in table order, while stringserviceidist holds the service_setting_id of every
     * such row. For two rows both named Hair with ids 7 and 9, the first list gets one Hair and
     * the second gets both 7 and 9.
     */
    ArrayList<String> stringcategorylist,stringserviceidist;
    /**
     * Package rows for the combo list; it is cleared in place rather than replaced, so the same
     * list object is handed to each new combo adapter.
     */
    ArrayList<Pojo_CategoryServiceList_New> pojo_combolists = new ArrayList<>();
    RecyclerView combo_recyclerview;
    SQLiteDatabase db;
    DbHelper dbHelper;
    /**
     * Raw server response, set and read only inside the background task.
     */
    JSONObject jsonobjectmain;
    ProgressBar loader_image;
    TextView no_service_text, textcombo;
    /**
     * Current filter, the text of the checked radio button; it starts as All to match radio1 being
     * checked at creation, and select_gender treats only the exact text All as no filter.
     */
    String strradio = "All";
    /**
     * Of these, registerToken and str_shop_id feed the request built in the background task.
     */
    String registerToken, registeremail, registeruserid, str_shop_id, registername, registerphone, locatelanguage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The language is applied before inflating so the layout's strings resolve in that locale;
        // a missing, blank or literal null value becomes the empty string, and new Locale with an
        // empty string is the root locale, which uses the default resources.
        SharedPreferences spchangelanguage = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = spchangelanguage.getString("language", "");
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")){
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // The update goes to the Resources object of the host context, so the change is not
        // limited to this fragment's views.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        View rootview = inflater.inflate(R.layout.fragment_home_service_list_new, container, false);

        // One writable handle is kept for the fragment; the background task deletes and inserts
        // through it and both list builders query it.
        dbHelper = new DbHelper(getContext());
        db = dbHelper.getWritableDatabase();
        SharedPreferences preferencesstore = getContext().getSharedPreferences("Shop_List", Context.MODE_PRIVATE);
        // An empty string is sent as the shop id if none was stored.
        str_shop_id = preferencesstore.getString("shop_id", "");

//get reference to the shared preference
        SharedPreferences registeruser_pref = getContext().getSharedPreferences("registeruser", Context.MODE_PRIVATE);
        registeruserid = registeruser_pref.getString("registeruserid", "");
        // The token comes from its own preference file, unlike the other user values, and becomes
        // the Bearer header of the download request.
        registerToken = getContext().getSharedPreferences("registerToken", Context.MODE_PRIVATE).getString("registerToken", "");
        registername = registeruser_pref.getString("registername", "");
        registeremail = registeruser_pref.getString("registeremail", "");
        registerphone = registeruser_pref.getString("registerphone", "");

        radioGroup = rootview.findViewById(R.id.radiogroup);
        radio1 = rootview.findViewById(R.id.radio1);
        radio2 = rootview.findViewById(R.id.radio2);
        radio3 = rootview.findViewById(R.id.radio3);
        radio4 = rootview.findViewById(R.id.radio4);
        no_service_text = rootview.findViewById(R.id.no_service_text);
        loader_image = rootview.findViewById(R.id.loader_image);

        recyclerView = (RecyclerView) rootview.findViewById(R.id.category_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        combo_recyclerview = (RecyclerView) rootview.findViewById(R.id.combo_recyclerview);
        combolayout = (LinearLayout) rootview.findViewById(R.id.combolayout);
        textcombo = (TextView) rootview.findViewById(R.id.textcombo);
        combo_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        // The combo section starts hidden and is shown only once a list build finds at least one
        // package row.
        combolayout.setVisibility(View.GONE);
        textcombo.setOnClickListener(new View.OnClickListener() {
            // Toggle state lives in the listener and starts as collapsed, so the first tap shows
            // the combo list and swaps in the up arrow, and the next tap hides it and restores the
            // down arrow.
            boolean collapsed = true;

            @Override
            public void onClick(View v) {
                if (collapsed) {
                    textcombo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.uparrow_icon_black), null);
                    combo_recyclerview.setVisibility(View.VISIBLE);
                    collapsed = false;
                } else {
                    textcombo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.downarrow_icon_blue), null);
                    combo_recyclerview.setVisibility(View.GONE);
                    collapsed = true;
                }
            }
        });
        // This runs before the change listener is attached, so it does not call select_gender; the
        // first fill comes from the download task instead.
        radio1.setChecked(true);
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        // Without a connection nothing is downloaded and the lists stay empty; changing the radio
        // button still reads whatever rows the table holds from an earlier visit.
        if (cd.isConnectingToInternet()) {
            DownloadMain_Service_List downloadMainservice = new DownloadMain_Service_List();
            downloadMainservice.execute();
        } else {
            Toast.makeText(getActivity(), "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
        }

        // Each case copies the checked button's visible text into strradio and rebuilds both
        // lists, so that text is compared against the name values inside service_for. A button
        // whose text matches no name shows only rows whose service_for array is empty.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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

        return rootview;
    }

    /**
     * Rebuilds both lists from the local table for the current strradio. A row counts only if
     * home_service is available; with All every such row is taken, otherwise a row is taken when
     * its service_for array is empty or holds an object whose name equals strradio. Package rows,
     * is_package 1, become combo entries and the others add their category name and id. In the
     * filtered branches a service_for that is not a JSON array throws out of this method to the
     * listener's catch.
     */
    public void select_gender() throws JSONException {
        no_service_text.setVisibility(View.GONE);
        stringcategorylist = new ArrayList<String>();
        stringserviceidist = new ArrayList<String>();
        // Cleared rather than replaced, so the previous combo adapter's list empties as well until
        // the new adapter is set below.
        pojo_combolists.clear();
        Cursor cursor = db.rawQuery("SELECT * FROM service_setting_home", null);
        Log.e("data_inserted2", String.valueOf(cursor.getCount()));
        // An empty table skips the loop and the adapter creation, leaving the previous adapters
        // attached, and only shows the no-service message.
        if (cursor.getCount() > 0) {

            // moveToFirst follows the count check, so the do-while body always has a current row
            // and visits each row once.
            cursor.moveToFirst();
            do {

                // Rows not marked available for home service are skipped under every filter.
                if (cursor.getString(cursor.getColumnIndex("home_service")).equals("available")) {
                    if (strradio.equals("All")) {
                        // The package test is a string comparison with 1, matching the text the
                        // download stored for is_package.
                        if (cursor.getString(cursor.getColumnIndex("is_package")).equals("1")) {

                            Pojo_CategoryServiceList_New Pjcategorydetails = new Pojo_CategoryServiceList_New();
                            Pjcategorydetails.setService_setting_id(cursor.getString(cursor.getColumnIndex("service_setting_id")));
                            Pjcategorydetails.setShop_id(cursor.getString(cursor.getColumnIndex("shop_id")));
                            Pjcategorydetails.setPrice(cursor.getString(cursor.getColumnIndex("price")));
                            // The final price shown is taken from home_service_price rather than
                            // the final_price column.
                            Pjcategorydetails.setFinal_price(cursor.getString(cursor.getColumnIndex("home_service_price")));
                            Pjcategorydetails.setTime_duration_in_mins(cursor.getString(cursor.getColumnIndex("time_duration_in_mins")));
                            Pjcategorydetails.setDiscount(cursor.getString(cursor.getColumnIndex("discount")));
                            Pjcategorydetails.setIs_expert_available(cursor.getString(cursor.getColumnIndex("is_expert_available")));
                            Pjcategorydetails.setName(cursor.getString(cursor.getColumnIndex("name")));
                            String service_for_array = cursor.getString(cursor.getColumnIndex("service_for"));

                            // service_for holds the server's JSON text; an empty array becomes the
                            // single label All, otherwise each object's name is listed, so
                            // [{"name":"Men"},{"name":"Kids"}] gives Men, Kids. A parse error is
                            // printed and leaves service_for unset on the entry.
                            try {
                                JSONArray jsonarrya = new JSONArray(service_for_array);
                                ArrayList<String> stringcusomerlist = new ArrayList<String>();
                                if (jsonarrya.length() == 0) {
                                    stringcusomerlist.add("All");
                                    Pjcategorydetails.setService_for(stringcusomerlist);
                                } else {
                                    for (int k = 0; k < jsonarrya.length(); k++) {
                                        JSONObject json = jsonarrya.getJSONObject(k);
                                        stringcusomerlist.add(json.getString("name"));
                                    }
                                    Pjcategorydetails.setService_for(stringcusomerlist);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Joins the combo's service names with a comma and space and no
                            // trailing separator: for ["Cut","Shave","Wash"] the loop appends
                            // "Cut, " and "Shave, ", then only Wash because k+1 equals the length,
                            // giving Cut, Shave, Wash. A parse error keeps whatever was joined
                            // before it.
                            String strcomboservicelist = "";
                            String comboservices = cursor.getString(cursor.getColumnIndex("combo_services"));
                            try {
                                JSONArray jsonarrya = new JSONArray(comboservices);
                                for (int k = 0; k < jsonarrya.length(); k++) {
                                    if (k + 1 == jsonarrya.length()) {
                                        strcomboservicelist += jsonarrya.getString(k);
                                    } else {
                                        strcomboservicelist += jsonarrya.getString(k) + ", ";
                                    }
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            Pjcategorydetails.setSub_service_name(strcomboservicelist);
                            pojo_combolists.add(Pjcategorydetails);
                        } else {
                            // Non-package rows feed the category list: the id is always recorded,
                            // the name only the first time it appears, so the category adapter
                            // receives fewer names than ids when names repeat.
                            String main_service_name = cursor.getString(cursor.getColumnIndex("service_name"));
                            String service_setting_id = cursor.getString(cursor.getColumnIndex("service_setting_id"));
                            stringserviceidist.add(service_setting_id);
                            if (!stringcategorylist.contains(main_service_name)) {
                                Log.e("testing", "service name : " + main_service_name);
                                stringcategorylist.add(main_service_name);
                            }
                        }

                    } else {
                        // Filtered branch: service_for is parsed here outside any try, so
                        // malformed JSON ends the whole rebuild with a JSONException.
                        String service_for_array = cursor.getString(cursor.getColumnIndex("service_for"));
                        // get strings from JSON Array
                        JSONArray jsonarrya = new JSONArray(service_for_array);
                        // An empty service_for means the row applies to everyone, so it is shown
                        // under every filter, not only All.
                        if (jsonarrya.length() == 0) {

                            if (cursor.getString(cursor.getColumnIndex("is_package")).equals("1")) {

                                // Built exactly as in the All branch; its service_for list always
                                // ends up as the single label All here, because the same text was
                                // just found to be an empty array.
                                Pojo_CategoryServiceList_New Pjcategorydetails = new Pojo_CategoryServiceList_New();
                                Pjcategorydetails.setService_setting_id(cursor.getString(cursor.getColumnIndex("service_setting_id")));
                                Pjcategorydetails.setShop_id(cursor.getString(cursor.getColumnIndex("shop_id")));
                                Pjcategorydetails.setPrice(cursor.getString(cursor.getColumnIndex("price")));
                                Pjcategorydetails.setFinal_price(cursor.getString(cursor.getColumnIndex("home_service_price")));
                                Pjcategorydetails.setTime_duration_in_mins(cursor.getString(cursor.getColumnIndex("time_duration_in_mins")));
                                Pjcategorydetails.setDiscount(cursor.getString(cursor.getColumnIndex("discount")));
                                Pjcategorydetails.setIs_expert_available(cursor.getString(cursor.getColumnIndex("is_expert_available")));
                                Pjcategorydetails.setName(cursor.getString(cursor.getColumnIndex("name")));
                                String service_for_array2 = cursor.getString(cursor.getColumnIndex("service_for"));

                                try {
                                    JSONArray jsonarrya2 = new JSONArray(service_for_array2);
                                    ArrayList<String> stringcusomerlist = new ArrayList<String>();
                                    if (jsonarrya2.length() == 0) {
                                        stringcusomerlist.add("All");
                                        Pjcategorydetails.setService_for(stringcusomerlist);
                                    } else {
                                        for (int k = 0; k < jsonarrya2.length(); k++) {
                                            JSONObject json = jsonarrya2.getJSONObject(k);
                                            stringcusomerlist.add(json.getString("name"));
                                        }
                                        Pjcategorydetails.setService_for(stringcusomerlist);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String strcomboservicelist = "";
                                String comboservices = cursor.getString(cursor.getColumnIndex("combo_services"));
                                try {
                                    JSONArray jsonarrya2 = new JSONArray(comboservices);
                                    for (int k = 0; k < jsonarrya2.length(); k++) {
                                        if (k + 1 == jsonarrya2.length()) {
                                            strcomboservicelist += jsonarrya2.getString(k);
                                        } else {
                                            strcomboservicelist += jsonarrya2.getString(k) + ", ";
                                        }
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                Pjcategorydetails.setSub_service_name(strcomboservicelist);
                                pojo_combolists.add(Pjcategorydetails);
                            } else {
                                String main_service_name = cursor.getString(cursor.getColumnIndex("service_name"));
                                String service_setting_id = cursor.getString(cursor.getColumnIndex("service_setting_id"));
                                stringserviceidist.add(service_setting_id);
                                if (!stringcategorylist.contains(main_service_name)) {
                                    Log.e("testing", "service name : " + main_service_name);
                                    stringcategorylist.add(main_service_name);
                                }
                            }
                        } else {
                            // Scans the row's audience objects for one whose name equals strradio;
                            // on the first match the row is added and the loop breaks, so a row
                            // naming the filter twice is still added once. For strradio Men and
                            // [{"name":"Women"},{"name":"Men"}] the match is at index 1; a row
                            // with no match is left out.
                            for (int i = 0; i < jsonarrya.length(); i++) {
                                JSONObject json = jsonarrya.getJSONObject(i);
                                if (strradio.equals(json.getString("name"))) {
                                    if (cursor.getString(cursor.getColumnIndex("is_package")).equals("1")) {

                                        Pojo_CategoryServiceList_New Pjcategorydetails = new Pojo_CategoryServiceList_New();
                                        Pjcategorydetails.setService_setting_id(cursor.getString(cursor.getColumnIndex("service_setting_id")));
                                        Pjcategorydetails.setShop_id(cursor.getString(cursor.getColumnIndex("shop_id")));
                                        Pjcategorydetails.setPrice(cursor.getString(cursor.getColumnIndex("price")));
                                        Pjcategorydetails.setFinal_price(cursor.getString(cursor.getColumnIndex("home_service_price")));
                                        Pjcategorydetails.setTime_duration_in_mins(cursor.getString(cursor.getColumnIndex("time_duration_in_mins")));
                                        Pjcategorydetails.setDiscount(cursor.getString(cursor.getColumnIndex("discount")));
                                        Pjcategorydetails.setIs_expert_available(cursor.getString(cursor.getColumnIndex("is_expert_available")));
                                        Pjcategorydetails.setName(cursor.getString(cursor.getColumnIndex("name")));
                                        String service_for_array2 = cursor.getString(cursor.getColumnIndex("service_for"));

                                        try {
                                            JSONArray jsonarrya2 = new JSONArray(service_for_array2);
                                            ArrayList<String> stringcusomerlist = new ArrayList<String>();
                                            if (jsonarrya2.length() == 0) {
                                                stringcusomerlist.add("All");
                                                Pjcategorydetails.setService_for(stringcusomerlist);
                                            } else {
                                                for (int k = 0; k < jsonarrya2.length(); k++) {
                                                    JSONObject json1 = jsonarrya2.getJSONObject(k);
                                                    stringcusomerlist.add(json1.getString("name"));
                                                }
                                                Pjcategorydetails.setService_for(stringcusomerlist);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        String strcomboservicelist = "";
                                        String comboservices = cursor.getString(cursor.getColumnIndex("combo_services"));
                                        try {
                                            JSONArray jsonarrya2 = new JSONArray(comboservices);
                                            for (int k = 0; k < jsonarrya2.length(); k++) {
                                                if (k + 1 == jsonarrya2.length()) {
                                                    strcomboservicelist += jsonarrya2.getString(k);
                                                } else {
                                                    strcomboservicelist += jsonarrya2.getString(k) + ", ";
                                                }
                                            }


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        Pjcategorydetails.setSub_service_name(strcomboservicelist);
                                        pojo_combolists.add(Pjcategorydetails);
                                        break;
                                    } else {
                                        String main_service_name = cursor.getString(cursor.getColumnIndex("service_name"));
                                        String service_setting_id = cursor.getString(cursor.getColumnIndex("service_setting_id"));
                                        stringserviceidist.add(service_setting_id);
                                        if (!stringcategorylist.contains(main_service_name)) {
                                            Log.e("testing", "service name : " + main_service_name);
                                            stringcategorylist.add(main_service_name);
                                        }
                                        break;
                                    }

                                }
                            }
                        }
                    }
                }

            } while (cursor.moveToNext());
            // chat is true only under the All filter and is passed unchanged to both adapters; the
            // download path passes true, the same value as here under All.
            boolean chat = strradio.equals("All");
            // The combo section is hidden whenever the filter leaves no package rows, even if the
            // category list still has items.
            if (pojo_combolists.isEmpty()) {
                combolayout.setVisibility(View.GONE);

            } else {
                combolayout.setVisibility(View.VISIBLE);

            }

            // New adapters are created on each rebuild instead of notifying the old ones; the
            // category adapter gets the fresh name and id lists made at the top of this method.
            Adapter_HomeComboList_New adapter_homecomboList = new Adapter_HomeComboList_New(getContext(), pojo_combolists, chat);
            combo_recyclerview.setAdapter(adapter_homecomboList);
            Adapter_HomeCategoryList_New adapter_homecategoryListNew = new Adapter_HomeCategoryList_New(getContext(), stringcategorylist,stringserviceidist, chat);
            recyclerView.setAdapter(adapter_homecategoryListNew);
            // The message depends only on the category list, so a filter that leaves packages but
            // no regular services shows it together with the combo section.
            if (stringcategorylist.isEmpty()) {
                no_service_text.setVisibility(View.VISIBLE);
                no_service_text.setText("No service were found");
            }
        } else {
            no_service_text.setVisibility(View.VISIBLE);
            no_service_text.setText("No service were found");
        }

        // Closed after the adapters are built; they receive the lists copied out of the cursor,
        // not the cursor itself.
        cursor.close();
    }

    /**
     * Downloads the shop's service settings with GET and mirrors the active ones into
     * service_setting_home. doInBackground works only with the network, the JSON and the database,
     * while onPostExecute runs on the main thread and rebuilds the views from the table.
     * onCreateView starts one instance each time the view is created and the device is online.
     */
    public class DownloadMain_Service_List extends AsyncTask<Void, Void, Void> {
        /**
         * Only message is initialised; response and status start null, so if the request or its
         * parsing throws before status is assigned, onPostExecute matches neither success nor
         * failure and just hides the loader.
         */
        String response,status,message = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loader stays visible until onPostExecute, whatever the outcome.
            loader_image.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            // The stored token is sent as a Bearer authorization value, and the two parameters ask
            // for the given shop's settings in one unpaged response.
            String paramsheader = "Bearer " + registerToken;
            userpramas.add(new BasicNameValuePair("shop_id", str_shop_id));
            userpramas.add(new BasicNameValuePair("pagination", "false"));

            Log.e("testing", "userpramas = " + userpramas);
            jsonobjectmain = JSONfunctions
                    .getJSONfromURL("https://www.salonapp.example/api/service_setting", "GET", userpramas, paramsheader);

            Log.e("testing", "apartments = " + jsonobjectmain);
            try {

                // status is read first; a null response or one without a status key throws here
                // into the catch below, before anything is deleted.
                status = jsonobjectmain.getString("status");
                JSONObject jsonroot = new JSONObject(jsonobjectmain.toString());
                // The table is emptied as soon as status is read and before checking it, so a
                // failure response also clears the stored services and select_gender finds nothing
                // until the next successful download.
                db.delete("service_setting_home", null, null);
                if (status.equals("success")) {
                    // optJSONArray returns null instead of throwing when the key is missing or not
                    // an array; that case leaves the table empty while status still reads success,
                    // so onPostExecute shows the no-service message.
                    JSONArray jsonarray = jsonroot.optJSONArray("service_setting");
                    Log.e("testing", "jsonParser3333" + jsonarray);
                    if (jsonarray == null) {
                        Log.e("testing", "jon11111111111111111");

                    } else {

                        Log.e("testing", "jon122222211");
                        Log.e("testing", "jsonParser4444" + jsonarray);
                        for (int i = 0; i < jsonarray.length(); i++) {
                            Log.e("testing", "" + jsonarray);
                            JSONObject element = jsonarray.optJSONObject(i);
                            String statuscheck_categoey = element.optString("status");
                            // optString gives an empty string for a missing status, so only
                            // entries whose status is exactly active are stored and inactive or
                            // blank ones are dropped.
                            if (null != statuscheck_categoey && statuscheck_categoey.trim().length() != 0 && !statuscheck_categoey.trim().equals("null")) {
                                if (statuscheck_categoey.equals("active")) {
                                    // Each field is read with getString, which throws for a
                                    // missing key; the outer catch then ends the loop and keeps
                                    // the rows inserted before that element. Non-string values are
                                    // stored as their text, which is why the list builders compare
                                    // is_package with the string 1.
                                    ContentValues values1 = new ContentValues();
                                    values1.put("service_setting_id", element.getString("service_setting_id"));
                                    values1.put("service_id", element.getString("service_id"));
                                    values1.put("sub_service_id", element.getString("sub_service_id"));
                                    values1.put("name", element.getString("name"));
                                    values1.put("shop_id", element.getString("shop_id"));
                                    values1.put("price", element.getString("price"));
                                    values1.put("image", element.getString("image"));
                                    values1.put("path", element.getString("path"));
                                    values1.put("time_duration", element.getString("time_duration"));
                                    values1.put("home_service", element.getString("home_service"));
                                    values1.put("home_service_price", element.getString("home_service_price"));
                                    values1.put("created_on", element.getString("created_on"));
                                    values1.put("created_by", element.getString("created_by"));
                                    values1.put("updated_on", element.getString("updated_on"));
                                    values1.put("updated_by", element.getString("updated_by"));
                                    values1.put("status", element.getString("status"));
                                    values1.put("description", element.getString("description"));
                                    values1.put("is_package", element.getString("is_package"));
                                    values1.put("service_name", element.getString("service_name"));
                                    values1.put("sub_service_name", element.getString("sub_service_name"));
                                    values1.put("main_service_name", element.getString("main_service_name"));
                                    values1.put("main_service_id", element.getString("main_service_id"));
                                    values1.put("discount", element.getString("discount"));
                                    values1.put("discount_price", element.getString("discount_price"));
                                    values1.put("final_price", element.getString("final_price"));
                                    // service_for is stored as its JSON text and parsed again by
                                    // the list builders each time they run.
                                    values1.put("service_for", element.getString("service_for"));
                                    values1.put("time_duration_in_mins", element.getString("time_duration_in_mins"));
                                    values1.put("is_expert_available", element.getString("is_expert_available"));

                                    // combo_services is stored only for packages, so non-package
                                    // rows leave that column unset.
                                    if (element.getString("is_package").equals("1")) {
                                        values1.put("combo_services", element.getString("combo_services"));

                                    }


                                    // The return value is not checked; SQLiteDatabase.insert
                                    // reports a failed row by returning -1 rather than throwing.
                                    db.insert("service_setting_home", null, values1);
                                }
                            }
                        }
                    }
                } else {
                    // On any status other than success the server's message is kept for
                    // onPostExecute; a missing message key throws into the catch and leaves
                    // message empty.
                    message = jsonobjectmain.getString("message");

                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            loader_image.setVisibility(View.GONE);
            // Success rebuilds both lists from the freshly written table with no audience filter,
            // the same rows select_gender picks for All, whichever radio button is checked at that
            // moment.
            if ("success".equals(status)) {
                no_service_text.setVisibility(View.GONE);
                stringcategorylist = new ArrayList<String>();
                stringserviceidist = new ArrayList<String>();
                pojo_combolists.clear();
                Cursor cursor = db.rawQuery("SELECT * FROM service_setting_home", null);
                Log.e("data_inserted2", String.valueOf(cursor.getCount()));
                // An empty table skips the loop but still reaches the checks below, so the
                // no-service message shows and new empty adapters replace the old ones.
                if (cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    do {

                        if (cursor.getString(cursor.getColumnIndex("home_service")).equals("available")) {
                            // Same split as select_gender: packages go to the combo list with
                            // their parsed audience and joined sub-service names, other rows add
                            // their category name once and their id every time.
                            if (cursor.getString(cursor.getColumnIndex("is_package")).equals("1")) {

                                Pojo_CategoryServiceList_New Pjcategorydetails = new Pojo_CategoryServiceList_New();
                                Pjcategorydetails.setService_setting_id(cursor.getString(cursor.getColumnIndex("service_setting_id")));
                                Pjcategorydetails.setShop_id(cursor.getString(cursor.getColumnIndex("shop_id")));
                                Pjcategorydetails.setPrice(cursor.getString(cursor.getColumnIndex("price")));
                                Pjcategorydetails.setFinal_price(cursor.getString(cursor.getColumnIndex("home_service_price")));
                                Pjcategorydetails.setTime_duration_in_mins(cursor.getString(cursor.getColumnIndex("time_duration_in_mins")));
                                Pjcategorydetails.setDiscount(cursor.getString(cursor.getColumnIndex("discount")));
                                Pjcategorydetails.setIs_expert_available(cursor.getString(cursor.getColumnIndex("is_expert_available")));
                                Pjcategorydetails.setName(cursor.getString(cursor.getColumnIndex("name")));
                                String service_for_array = cursor.getString(cursor.getColumnIndex("service_for"));

                                try {
                                    JSONArray jsonarrya = new JSONArray(service_for_array);
                                    ArrayList<String> stringcusomerlist = new ArrayList<String>();
                                    if (jsonarrya.length() == 0) {
                                        stringcusomerlist.add("All");
                                        Pjcategorydetails.setService_for(stringcusomerlist);
                                    } else {
                                        for (int k = 0; k < jsonarrya.length(); k++) {
                                            JSONObject json = jsonarrya.getJSONObject(k);
                                            stringcusomerlist.add(json.getString("name"));
                                        }
                                        Pjcategorydetails.setService_for(stringcusomerlist);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String strcomboservicelist = "";
                                // Package rows always have combo_services stored by the download,
                                // which only writes that column when is_package is 1.
                                String comboservices = cursor.getString(cursor.getColumnIndex("combo_services"));
                                try {
                                    JSONArray jsonarrya = new JSONArray(comboservices);
                                    for (int k = 0; k < jsonarrya.length(); k++) {
                                        if (k + 1 == jsonarrya.length()) {
                                            strcomboservicelist += jsonarrya.getString(k);
                                        } else {
                                            strcomboservicelist += jsonarrya.getString(k) + ", ";
                                        }
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                Pjcategorydetails.setSub_service_name(strcomboservicelist);
                                pojo_combolists.add(Pjcategorydetails);
                            } else {
                                String main_service_name = cursor.getString(cursor.getColumnIndex("service_name"));
                                String service_setting_id = cursor.getString(cursor.getColumnIndex("service_setting_id"));
                                stringserviceidist.add(service_setting_id);
                                if (!stringcategorylist.contains(main_service_name)) {
                                    Log.e("testing", "service name : " + main_service_name);
                                    stringcategorylist.add(main_service_name);
                                }
                            }
                        }

                    } while (cursor.moveToNext());
                }
                // Unlike select_gender, the cursor is closed before the views are updated, and the
                // empty checks run even when the table had no rows.
                cursor.close();
                if (stringcategorylist.isEmpty()) {
                    no_service_text.setVisibility(View.VISIBLE);
                    no_service_text.setText("No service were found");
                }
                if (pojo_combolists.isEmpty()) {
                    combolayout.setVisibility(View.GONE);

                } else {

                    combolayout.setVisibility(View.VISIBLE);
                }

                // true is the value select_gender passes for the unfiltered All view, matching the
                // unfiltered lists built here.
                Adapter_HomeComboList_New adapter_homecomboList = new Adapter_HomeComboList_New(getContext(), pojo_combolists, true);
                combo_recyclerview.setAdapter(adapter_homecomboList);

                Adapter_HomeCategoryList_New adapter_homecategoryListNew = new Adapter_HomeCategoryList_New(getContext(), stringcategorylist,stringserviceidist, true);
                recyclerView.setAdapter(adapter_homecategoryListNew);
            } else if ("failure".equals(status)) {
                no_service_text.setVisibility(View.VISIBLE);
                no_service_text.setText(message);
            }
        }
    }
}
