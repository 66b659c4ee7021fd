/*
 * Lists the signed-in user's saved addresses from a web service and lets the user remove one or
 * open one for editing. onCreate wires the views and, when online, starts Get_Address, whose
 * result fills the shared pojo_my_addresses list and a new adapter built over it. The adapter
 * reports taps back through onClickedItem. Type 1 asks for confirmation and runs Remove_address,
 * which reloads the list on success; type 2 hands the address id to the update screen through
 * preferences. onResume reloads once when the add or update screen has left a flag set in
 * GlobalValues.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Adapter.Adapter_My_Addresses;
import com.talvedor.bookmystyles.Entity.Pojo_My_Addresses;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Radio_Button_Apply_Online.JSONParser;
import com.talvedor.bookmystyles.Utilities.ConnectionDetector;
import com.talvedor.bookmystyles.Utilities.GlobalValues;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_My_Addresses extends AppCompatActivity implements Adapter_My_Addresses.onItemClick {

    Context context;
    LinearLayout layout_addnew;
    TextView textaddresscount;
    RecyclerView recyclerview;
    JSONParser jsonParser = new JSONParser();
    /**
     * The one list every adapter here shows; only Get_Address.onPostExecute changes its contents,
     * and it does so on the main thread.
     */
    ArrayList<Pojo_My_Addresses> pojo_my_addresses = new ArrayList<>();
    String registeruserid, registername, registeremail, registerphone;
    /**
     * Set on each remove tap before the confirm dialog opens, and read by Remove_address in the
     * background, so it holds the last address tapped.
     */
    String straddress_id = "";
    GlobalValues globalValues;
    /**
     * The activity itself, handed to each new adapter so that row taps come back to onClickedItem.
     */
    Adapter_My_Addresses.onItemClick mCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_addresses);
        context = this;
        globalValues = new GlobalValues(context);
        mCallback = this;

        SharedPreferences sp = getSharedPreferences("registeruser",MODE_PRIVATE);
        // registeruserid is sent with both the list request and the delete request.
        registeruserid = sp.getString("registeruserid","");
        registername = sp.getString("registername","");
        registeremail = sp.getString("registeremail","");
        registerphone = sp.getString("registerphone","");

        Log.e("testing","registeruserid = "+registeruserid);
        Log.e("testing","registername = "+registername);
        Log.e("testing","registeremail = "+registeremail);
        Log.e("testing","registerphone = "+registerphone);

        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.textview_title1)).setText("My Addresses");

        layout_addnew = (LinearLayout)findViewById(R.id.layout_addnew);
        textaddresscount = (TextView)findViewById(R.id.textaddresscount);

        recyclerview = (RecyclerView)findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(linearLayoutManager);

        layout_addnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,Activity_Add_Address.class));
            }
        });

        // The first load happens only when a connection is reported; offline, the list stays empty
        // and the count text is never set.
        ConnectionDetector networkConnection = new ConnectionDetector(context);
        if (networkConnection.isConnectingToInternet()) {
            Get_Address getAddress = new Get_Address();
            getAddress.execute();
        } else {
            Toast.makeText(context, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
        }


    }

    @Override
    public void onClickedItem(String strposition , String address_id, int type) {

        // type selects the action: 1 removes after confirmation, 2 opens the editor, and any other
        // value does nothing.
        if(type == 1){
            // Stored before the dialog because the task started from the Yes button reads it from
            // this field, not from a parameter.
            straddress_id = address_id;
            new AlertDialog.Builder(context)
                    .setTitle("Remove?")
                    .setCancelable(false)
                    .setMessage("Are you sure you want to remove this address?")
                    .setPositiveButton(R.string.yes,new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            ConnectionDetector networkConnection = new ConnectionDetector(context);
                            // Connectivity is checked again at confirm time, since it may have
                            // changed while the dialog was open.
                            if (networkConnection.isConnectingToInternet()) {
                                Remove_address getAddress = new Remove_address();
                                getAddress.execute();
                            } else {
                                Toast.makeText(context, "No internet connection", Toast.LENGTH_LONG).show();
                            }
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {
                            /* Cancel only closes the dialog */
                        }
                    }).show();
        }else if(type == 2){

            SharedPreferences sp = getSharedPreferences("my_address_data",MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // commit writes synchronously, so the id is already stored when the update screen
            // starts.
            editor.putString("address_id",""+address_id);
            editor.commit();

            startActivity(new Intent(context,Activity_Update_Address.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so a flag still set at launch adds a second
        // load. Because of the else-if, only one flag is cleared per resume: if both are set, the
        // update flag survives and causes one more reload on the next resume.
        if(globalValues.getBoolean("from_add_address_page")){
            globalValues.put("from_add_address_page",false);
            Get_Address getAddress = new Get_Address();
            getAddress.execute();
        }else if(globalValues.getBoolean("from_update_address_page")){
            globalValues.put("from_update_address_page",false);
            Get_Address getAddress = new Get_Address();
            getAddress.execute();
        }
    }

    /**
     * Loads the user's addresses. The background step builds loaded and stores the status; the
     * main-thread step swaps the list, rebuilds the adapter and sets the count text.
     */
    class Get_Address extends AsyncTask<String, String, String> {
        String strstatus="", strdata = "", strmessage = "";
        ArrayList<Pojo_My_Addresses> loaded = null;
        ProgressDialog mProgress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown before any work starts and cannot be cancelled; onPostExecute
            // always dismisses it, whatever the outcome.
            mProgress = new ProgressDialog(context);
            mProgress.setMessage("Please Wait...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        @Override
        public String doInBackground(String... params) {

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            userpramas.add(new BasicNameValuePair("user_id", registeruserid));

            Log.e("testing", "userpramas = " + userpramas);

            String url_register = "https://www.salonhub.example/api/address";
            Log.e("testing", "url = " + url_register);

            // GET with user_id as the only parameter.
            JSONObject jsonObject = jsonParser.makeHttpRequest(url_register, "GET", userpramas, "");
            Log.e("testing", "json = " + jsonObject);
            if (jsonObject == null) {
                Log.e("testing", "json null");
            } else {
                Log.e("testing", "json not null");
                try {
                    JSONObject jResultObj = new JSONObject(jsonObject.toString());
                    // A new list is started only once a response parses; it replaces the shown
                    // one on the main thread. When the request returns null, the previous entries
                    // stay and are shown again.
                    loaded = new ArrayList<>();
                    Log.e("testing", "result is : " + jsonObject);

                    // Any status other than success leaves loaded empty, so the list shown is
                    // cleared.
                    strstatus = jResultObj.getString("status");

                    if (strstatus.equals("success")) {

                        // The address value is read as text and then parsed again as an array.
                        strdata = jResultObj.getString("address");

                        if(!strdata.isEmpty()){
                            JSONArray jArrayEvents = new JSONArray(strdata);
                            for (int i = 0; i < jArrayEvents.length(); i++) {
                                JSONObject jObjEvents = jArrayEvents.getJSONObject(i);
                                // Each field is read with getString, so an entry missing any one
                                // of these keys throws and ends the loop there.
                                Pojo_My_Addresses pojo_employee = new Pojo_My_Addresses();
                                pojo_employee.setAddress_id(jObjEvents.getString("address_id"));
                                pojo_employee.setAddress(jObjEvents.getString("address"));
                                pojo_employee.setFlat_building(jObjEvents.getString("flat_building"));
                                pojo_employee.setLatitude(jObjEvents.getString("latitude"));
                                pojo_employee.setLongitude(jObjEvents.getString("longitude"));
                                pojo_employee.setPincode(jObjEvents.getString("pincode"));
                                pojo_employee.setTag_name(jObjEvents.getString("tag_name"));
                                pojo_employee.setCountry(jObjEvents.getString("country"));
                                pojo_employee.setState(jObjEvents.getString("state"));
                                pojo_employee.setCity(jObjEvents.getString("city"));
                                pojo_employee.setLocality(jObjEvents.getString("locality"));
                                pojo_employee.setSub_locality(jObjEvents.getString("sub_locality"));
                                loaded.add(pojo_employee);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            mProgress.dismiss();
            if (loaded != null) {
                pojo_my_addresses.clear();
                pojo_my_addresses.addAll(loaded);
            }
            // A new adapter is built on every load over the same list, and it carries the callback
            // so taps still reach onClickedItem.
            Adapter_My_Addresses adapter_ = new Adapter_My_Addresses(context,pojo_my_addresses,mCallback);
            recyclerview.setAdapter(adapter_);

            // The count comes from the list after the swap; three parsed entries give 3 saved
            // addresses.
            if (strstatus.equals("success")) {

                if(pojo_my_addresses.isEmpty()){
                    textaddresscount.setText("No address added");
                }else{
                    textaddresscount.setText(pojo_my_addresses.size()+" saved addresses");
                }
            } else {
                //No address added
                textaddresscount.setText("No address added");
            }
        }
    }


    /**
     * Deletes the address held in straddress_id for this user, then reloads the whole list rather
     * than dropping the row locally.
     */
    class Remove_address extends AsyncTask<String, String, String> {
        String strstatus="", strdata = "", strmessage = "";
        ProgressDialog mProgress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(context);
            mProgress.setMessage("Please Wait...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        @Override
        public String doInBackground(String... params) {

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            userpramas.add(new BasicNameValuePair("user_id", registeruserid));
            // Both ids go in the POST body; straddress_id is read here at run time, not copied
            // when the task is created.
            userpramas.add(new BasicNameValuePair("address_id", straddress_id));

            Log.e("testing", "userpramas = " + userpramas);

            String url_register = "https://www.salonhub.example/api/delete_address";
            Log.e("testing", "url = " + url_register);

            JSONObject jsonObject = jsonParser.makeHttpRequest(url_register, "POST", userpramas, "");
            Log.e("testing", "json = " + jsonObject);
            if (jsonObject == null) {
                Log.e("testing", "json null");
            } else {
                Log.e("testing", "json not null");
                try {
                    JSONObject jResultObj = new JSONObject(jsonObject.toString());
                    Log.e("testing", "result is : " + jsonObject);

                    // Only the status is used; nothing else in the response is read.
                    strstatus = jResultObj.getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            mProgress.dismiss();
            // On success, the reload shows its own progress dialog. A null response leaves
            // strstatus empty, so it falls through to the toast.
            if (strstatus.equals("success")) {
                Get_Address getAddress = new Get_Address();
                getAddress.execute();
            } else {
                Toast.makeText(context, R.string.no_data_available, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
