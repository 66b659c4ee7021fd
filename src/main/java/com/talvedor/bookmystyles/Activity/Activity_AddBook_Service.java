/*
 * Shows the list of active services offered by the shop chosen earlier. onCreate applies the saved
 * language, reads the shop id, login token and user details from SharedPreferences, and resets the
 * stored booking service id to an empty string. It then starts DownloadMainCategory. That task
 * sends an authorised GET for the shop's service settings, turns each active entry into a Person,
 * and in onPostExecute binds the list to the RecyclerView through PersonAdapter.
 * GetExpertSettingsservices follows the same pattern for a service's experts, keyed by priceid,
 * and fills a second list. Both tasks write the shared jsonobjectmain field and read registerToken
 * and str_shop_id.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Radio_Button_Apply_Online.Person;
import com.talvedor.bookmystyles.Radio_Button_Apply_Online.PersonAdapter;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.talvedor.bookmystyles.Utilities.JSONfunctions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_AddBook_Service extends AppCompatActivity {

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    ImageView back;

    String locatelanguage;
    JSONParser jsonParser = new JSONParser();

    TextView textnodate;
    String registerToken,packname;
    String  registeruserid,priceid;
    String  registername;
    String  registeremail;

    String  registerphone,price,pricename,str_shop_id;

    JSONObject jsonobjectmain;
    ArrayList<HashMap<String, String>> arraylist;

    private RecyclerView mRecyclerView,mRecyclerView1;
    private PersonAdapter adapter,adapter1;
    private List<Person> feedItemList = new ArrayList<>();
    private List<Person> feedItemList1 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Missing language falls back to an empty string.
        locatelanguage = getSharedPreferences("language", Context.MODE_PRIVATE).getString("language", "");
        // A blank value or the literal text "null" is treated as no choice and replaced with "",
        // so new Locale("") gives an empty language tag and the default resources apply.
        if(locatelanguage != null && locatelanguage.trim().length() != 0 && !locatelanguage.equals("null")){

        }else
        {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // The configuration is updated before super.onCreate and setContentView, so the inflated
        // layout and strings already resolve in the chosen locale.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_book_service);

        // The preferences field is reassigned to a different file before each group of reads, so
        // each getString reads from the file opened just before it.
        preferences = getSharedPreferences("Shop_List", Context.MODE_PRIVATE);
        str_shop_id = preferences.getString("shop_id", "");
        Log.e("testing", "str_shop_id====Activity_AddBook_Service=====" + str_shop_id);

        back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        TextView textView = (TextView)findViewById(R.id.textview_title1);

        textView.setText(R.string.servicelist);

        textnodate = (TextView)findViewById(R.id.textnodate);

        // priceid is the service_setting_id sent by the experts query and starts as a single
        // space.
        priceid = " ";

        preferences = getSharedPreferences("registerToken", Context.MODE_PRIVATE);
        registerToken = preferences.getString("registerToken", "");
        // Only the presence of the token is logged, not its value.
        Log.e("testing", "status in main activity = " + (registerToken.length() != 0 ? "token present" : "no token"));
        preferences = getSharedPreferences("registeruser", Context.MODE_PRIVATE);
        registeruserid = preferences.getString("registeruserid", "");

        registername = preferences.getString("registername", "");

        registeremail = preferences.getString("registeremail", "");

        registerphone = preferences.getString("registerphone", "");

        mRecyclerView = (RecyclerView) findViewById(R.id.feedrecycler);
        mRecyclerView .setLayoutManager(new LinearLayoutManager(this));

        // The booking service id is blanked before the list loads; commit writes synchronously, so
        // the empty value is stored before the task starts.
        preferences = getSharedPreferences("bookingserviceid", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("bookingserviceid", "");
        editor.commit();
        // The download runs off the main thread, and its results reach the views only in
        // onPostExecute.
        new DownloadMainCategory().execute();

    }

    /**
     * Fetches the shop's service settings in the background and fills feedItemList with active
     * services.
     */
    private class DownloadMainCategory extends AsyncTask<Void, Void, Void> {
        ProgressDialog mProgress;
        String status,response;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgress = new ProgressDialog(Activity_AddBook_Service.this);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            // The dialog cannot be cancelled, so the screen waits until onPostExecute dismisses it
            // on either branch.
            mProgress.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... params) {

            String authorization = "Bearer "+registerToken;
            Log.e("testing", "paramsheader = Bearer <hidden>");

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            userpramas.add(new BasicNameValuePair("shop_id", str_shop_id));
            userpramas.add(new BasicNameValuePair("pagination", "false"));
            Log.e("testing", "userpramas = " + userpramas);

            // jsonobjectmain holds the parsed response. If it is null, the getString call below
            // throws, the catch swallows the exception, and status stays null, which sends
            // onPostExecute to its else branch.
            jsonobjectmain = JSONfunctions.getJSONfromURL("https://www.salon-app.example/api/service_setting", "GET", userpramas, authorization);
            Log.e("testing", "apartments = " + jsonobjectmain);
            try {
                // A missing "status" key throws and is handled the same way as a null response.
                status = jsonobjectmain.getString("status");

                String datas = jsonobjectmain.toString();
                JSONObject jObjectType = new JSONObject(datas);
                if(status.equals("success")) {

                    JSONArray jsonParser3 = jObjectType.optJSONArray("service_setting");
                    Log.e("testing", "jsonParser3333"+jsonParser3);
                    // A missing or non-array "service_setting" leaves the list empty, but the
                    // status is still "success", so an empty adapter is shown.
                    if (jsonParser3 == null) {
                        Log.e("testing", "jon11111111111111111");
                    } else {
                        Log.e("testing", "jon122222211");

                        Log.e("testing", "jsonParser4444"+jsonParser3);
                        for (int i = 0; i < jsonParser3.length(); i++) {
                            Log.e("testing", "" + jsonParser3);
                            JSONObject jsonobject = jsonParser3.optJSONObject(i);
                            String statusservice = jsonobject.optString("status");
                            // Entries whose status is blank or the text "null" are skipped, and of
                            // the rest only an exact "active" is kept.
                            if (statusservice != null && statusservice.trim().length() != 0 && !statusservice.trim().equals("null")) {

                                if (statusservice.equals("active")) {

                                    Person item = new Person();
                                    // Fields map onto Person as follows: final_price goes into
                                    // Mtype and the image path into image.
                                    item.setMpid(jsonobject.optString("service_setting_id"));
                                    item.setmName(jsonobject.optString("name"));
                                    item.setMprice(jsonobject.optString("price"));
                                    item.setMtype(jsonobject.optString("final_price"));
                                    item.setImage(jsonobject.optString("path"));
                                    item.setDesc(jsonobject.optString("description"));
                                    JSONArray servicefor = jsonobject.optJSONArray("service_for");

                                    // First three entries supply the gender images; all names are joined with ", "
                                    String strFun = null;
                                    if (servicefor != null) {

                                        for (int j = 0; j < servicefor.length(); j++) {
                                            JSONObject serviceforobj = servicefor.optJSONObject(j);

                                            if (j == 0) {
                                                item.setGenderimg1(serviceforobj.optString("image"));
                                            }else if(j ==1){
                                                item.setGenderimg2(serviceforobj.optString("image"));
                                            }else if(j ==2){
                                                item.setGenderimg3(serviceforobj.optString("image"));
                                            }

                                            // strFun starts as null, so the first name starts the
                                            // string and each later name is appended after a
                                            // comma.
                                            if (strFun != null && strFun.trim().length() != 0 && !strFun.equals("null")) {

                                                strFun = strFun+", "+serviceforobj.optString("name") ;
                                            }else {
                                                strFun = serviceforobj.optString("name");
                                            }
                                        }

                                        // servicefor stays unset when the entry has no service_for
                                        // array.
                                        item.setServicefor(strFun);
                                    }

                                    feedItemList.add(item);
                                }

                            }
                        }
                    }
                }

            }catch (Exception e){
                // A parse failure stops the loop, but items already added stay in feedItemList.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Comparing from the literal avoids a NullPointerException when status was never set.
            if("success".equals(status)) {
                // The no-data text is hidden only when the request succeeded.
                textnodate.setVisibility(View.GONE);

                mProgress.dismiss();

                // A new adapter is built on each completion rather than notifying an existing one.
                adapter = new PersonAdapter(Activity_AddBook_Service.this, feedItemList);
                mRecyclerView.setAdapter(adapter);

            }else {

                mProgress.dismiss();
            }
        }
    }

    /**
     * Loads the experts for the service whose id is in priceid into feedItemList1.
     */
    private class GetExpertSettingsservices extends AsyncTask<Void, Void, Void> {
        ProgressDialog mProgress;
        String status,response;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgress = new ProgressDialog(Activity_AddBook_Service.this);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Clearing first keeps a repeated run from appending duplicates.
            feedItemList1.clear();

            String authorization = "Bearer "+registerToken;
            Log.e("testing12", "paramsheader = Bearer <hidden>");

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            userpramas.add(new BasicNameValuePair("shop_id", str_shop_id));
            userpramas.add(new BasicNameValuePair("service_setting_id", priceid));
            Log.e("testing12", "userpramas = " + userpramas);

            jsonobjectmain = JSONfunctions.getJSONfromURL("https://www.salon-app.example/api/service_experts", "GET", userpramas, authorization);
            Log.e("testing12", "apartments = " + jsonobjectmain);
            try {
                status = jsonobjectmain.getString("status");

                String datas = jsonobjectmain.toString();
                JSONObject jObjectType = new JSONObject(datas);
                if(status.equals("success")) {

                    JSONArray jsonParser3 = jObjectType.optJSONArray("shop_experts");
                    Log.e("testing12", "jsonParser3333"+jsonParser3);
                    if (jsonParser3 == null) {
                        Log.e("testing12", "jon11111111111111111");
                    } else {
                        Log.e("testing12", "jon122222211");

                        Log.e("testing12", "jsonParser4444"+jsonParser3);
                        for (int i = 0; i < jsonParser3.length(); i++) {
                            Log.e("testing12", "" + jsonParser3);
                            JSONObject jsonobject = jsonParser3.optJSONObject(i);

                            Person item = new Person();
                            // Expert fields reuse Person's setters: the phone goes into Mprice,
                            // shop_id into Mtype and gender into image.
                            item.setMpid(jsonobject.optString("shop_experts_id"));
                            item.setmName(jsonobject.optString("name"));
                            item.setMprice(jsonobject.optString("phone"));
                            item.setMtype(jsonobject.optString("shop_id"));
                            item.setImage(jsonobject.optString("gender"));
                            feedItemList1.add(item);
                        }
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if("success".equals(status)) {

                mProgress.dismiss();

                adapter1 = new PersonAdapter(Activity_AddBook_Service.this, feedItemList1);
                mRecyclerView1.setAdapter(adapter1);
                Log.e("testing12", "fghwouleflwrgbswigbw");

            }else if (status == null || status.equals("failure")) {
                feedItemList1.clear();
                mProgress.dismiss();
            }
        }
    }
}
