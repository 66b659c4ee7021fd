/*
 * Lets the signed-in user edit one saved address. On create it reads the user id and the address
 * id from shared preferences and, when online, runs Get_Address to fill the form and the
 * Home/Work/Others choice. The str* fields hold state that the click handlers, onResume and both
 * background tasks all read and write. Tapping the location row stores the coordinates and opens
 * Activity_Address_Map. When onResume sees the from_address_map_page flag, it copies the picked
 * place into the fields. Submit checks the form and, when online, Create_Address posts every value
 * and closes the screen on success.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

import ss.anoop.awesometextinputlayout.AwesomeTextInputLayout;

/**
 * Network work runs in inner AsyncTasks, so their background methods write straight into this
 * activity's fields. onPostExecute then pushes those values into the views on the main thread.
 */
public class Activity_Update_Address extends AppCompatActivity {

    RelativeLayout layout_location;
    Context context;
    TextView textwork,texthome,textothers;
    Button btnsubmit;
    EditText editaddress,editlocation,editpincode,editcountry,editstate,editdistrict,editothers;
    String registeruserid,registername,registeremail,registerphone;
    GlobalValues globalValues;
    AwesomeTextInputLayout inputlayout_others;
    JSONParser jsonParser = new JSONParser();

    /**
     * Every value starts as an empty string, so nothing sent to the server is ever null. An empty
     * strtype means no address type is chosen yet, and submit will not go on while it stays empty.
     */
    String straddress="",strtype="",strflat="",strothers="",strmapaddress="",strcity="",strpostal="",strcountry="",strstate="",
            strlanti="",strlong="",strlocality="",strsub_locality="",straddress_id="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_address);
        context = Activity_Update_Address.this;
        //to get globalvalues instance
        globalValues = new GlobalValues(context);
        //get register user details in shared prefernce values
        SharedPreferences sharedPreferences = getSharedPreferences("registeruser", MODE_PRIVATE);
        // A missing key gives an empty string rather than null, so the request later sends an
        // empty user_id instead of failing.
        registeruserid = sharedPreferences.getString("registeruserid", "");
        registername = sharedPreferences.getString("registername", "");
        registeremail = sharedPreferences.getString("registeremail", "");
        registerphone = sharedPreferences.getString("registerphone", "");
        Log.e("testing", "registeruserid = " + registeruserid);
        Log.e("testing", "registername = " + registername);
        Log.e("testing", "registeremail = " + registeremail);
        Log.e("testing", "registerphone = " + registerphone);

        SharedPreferences sharedPreferences1 = getSharedPreferences("my_address_data", MODE_PRIVATE);
        // The address id picks which stored address is loaded and updated. Both the GET and the
        // POST send it.
        straddress_id = sharedPreferences1.getString("address_id", "");

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView textview_title1 = findViewById(R.id.textview_title1);
        textview_title1.setText("Update Address");

        editaddress = findViewById(R.id.editaddress);
        editlocation = findViewById(R.id.editlocation);
        editpincode = findViewById(R.id.editpincode);
        editcountry = findViewById(R.id.editcountry);
        editstate = findViewById(R.id.editstate);
        editdistrict = findViewById(R.id.editdistrict);
        texthome = findViewById(R.id.texthome);
        textwork = findViewById(R.id.textwork);
        layout_location = findViewById(R.id.layout_location);
        btnsubmit = findViewById(R.id.btnsubmit);
        editothers = findViewById(R.id.editothers);
        inputlayout_others = findViewById(R.id.inputlayout_others);
        textothers = findViewById(R.id.textothers);
        // The custom label box stays hidden until Others is chosen, here or in
        // Get_Address.onPostExecute.
        inputlayout_others.setVisibility(View.GONE);

        layout_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coordinates are stored only when a location is already shown. With an empty
                // location field, whatever was stored under "currentlocation" earlier stays in
                // place.
                if (!editlocation.getText().toString().trim().isEmpty()){
                    SharedPreferences sharedPreferences = getSharedPreferences("currentlocation", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("currentlatitude",""+strlanti);
                    editor.putString("currentlongitude",""+strlong);
                    // commit() writes at once, so the values are saved before the map activity
                    // starts on the next line.
                    editor.commit();
                }
                startActivity(new Intent(context, Activity_Address_Map.class));
            }
        });

        texthome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each type button sets strtype and highlights itself blue while greying the other
                // two. Only Others shows the custom label box.
                strtype = "Home";
                texthome.setBackground(getResources().getDrawable(R.drawable.shape_blue_stroke_with_radius));
                textwork.setBackground(getResources().getDrawable(R.drawable.shape_grey_stroke_with_radius));
                textothers.setBackground(getResources().getDrawable(R.drawable.shape_grey_stroke_with_radius));
                inputlayout_others.setVisibility(View.GONE);
            }
        });
        textwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strtype = "Work";
                textwork.setBackground(getResources().getDrawable(R.drawable.shape_blue_stroke_with_radius));
                texthome.setBackground(getResources().getDrawable(R.drawable.shape_grey_stroke_with_radius));
                textothers.setBackground(getResources().getDrawable(R.drawable.shape_grey_stroke_with_radius));
                inputlayout_others.setVisibility(View.GONE);
            }
        });
        textothers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strtype = "Others";
                textwork.setBackground(getResources().getDrawable(R.drawable.shape_grey_stroke_with_radius));
                texthome.setBackground(getResources().getDrawable(R.drawable.shape_grey_stroke_with_radius));
                textothers.setBackground(getResources().getDrawable(R.drawable.shape_blue_stroke_with_radius));
                inputlayout_others.setVisibility(View.VISIBLE);
            }
        });
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the fields here lets typed edits win over values loaded from the server
                // or the map. Locality, sub-locality, latitude and longitude have no edit field,
                // so they keep whatever Get_Address or onResume last set.
                strflat = editaddress.getText().toString().trim();
                straddress = editlocation.getText().toString().trim();
                strpostal = editpincode.getText().toString().trim();
                strcountry = editcountry.getText().toString().trim();
                strstate = editstate.getText().toString().trim();
                strcity = editdistrict.getText().toString().trim();
                strothers = editothers.getText().toString().trim();
                // The checks run top to bottom and stop at the first empty field, so one tap shows
                // one error. For example, with both flat and pincode empty, only editaddress is
                // marked.
                if (strflat.isEmpty()){
                    editaddress.setError("Required");
                }else if (straddress.isEmpty()){
                    editlocation.setError("Required");
                }else if (strpostal.isEmpty()){
                    editpincode.setError("Required");
                }else if (strcountry.isEmpty()){
                    editcountry.setError("Required");
                }else if (strstate.isEmpty()){
                    editstate.setError("Required");
                }else if (strcity.isEmpty()){
                    editdistrict.setError("Required");
                }else if (strtype.isEmpty()){
                    Toast.makeText(context,"Select type of address",Toast.LENGTH_LONG).show();
                }else if (strtype.equals("Others")){
                    if (strothers.isEmpty()){
                        editothers.setError("Required");
                    }else {
                        // The custom label replaces "Others", so a label of "Gym" is sent as the
                        // tag_name "Gym".
                        strtype = strothers;
                        // Connectivity is checked before each request. When offline, only a toast
                        // is shown and nothing is sent.
                        ConnectionDetector connectionDetector = new ConnectionDetector(context);
                        if (connectionDetector.isConnectingToInternet()) {
                            new Create_Address().execute();
                        } else {
                            Toast.makeText(context, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                        }
                    }
                }else{
                    ConnectionDetector connectionDetector = new ConnectionDetector(context);
                    if (connectionDetector.isConnectingToInternet()) {
                        new Create_Address().execute();
                    } else {
                        Toast.makeText(context, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // The stored address is loaded once, when the screen is created. After that the fields
        // only change through user input or a return from the map.
        ConnectionDetector connectionDetector = new ConnectionDetector(context);
        if (connectionDetector.isConnectingToInternet()) {
            new Get_Address().execute();
        } else {
            Toast.makeText(context, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset at once, so the map values are applied only on the first resume after
        // returning. They overwrite pincode, location, state, country and district, but the
        // flat/building field keeps its text.
        if (globalValues.getBoolean("from_address_map_page")){
            globalValues.put("from_address_map_page", false);
            SharedPreferences sharedPreferences = getSharedPreferences("my_address_location", MODE_PRIVATE);
            straddress = sharedPreferences.getString("address", "");
            strlong = sharedPreferences.getString("longitude", "");
            strlanti = sharedPreferences.getString("latitude", "");
            strcountry = sharedPreferences.getString("country", "");
            strstate = sharedPreferences.getString("state", "");
            strcity = sharedPreferences.getString("city", "");
            strlocality = sharedPreferences.getString("locality", "");
            strpostal = sharedPreferences.getString("pincode", "");
            strsub_locality = sharedPreferences.getString("sub_locality", "");

            editpincode.setText(strpostal);
            editlocation.setText(straddress);
            editstate.setText(strstate);
            editcountry.setText(strcountry);
            editdistrict.setText(strcity);
        }
    }
    /**
     * Loads one address with a GET request. It parses the reply on the background thread into the
     * activity's str* fields, then shows them in onPostExecute.
     */
    class Get_Address extends AsyncTask<String,String,String> {
        ProgressDialog mProgress;
        /**
         * strstatus starts empty, so a null response or a parse failure leaves it different from
         * "success" and onPostExecute takes the failure branch.
         */
        String strstatus="",strmessage = "" ,strdata="";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(context);
            mProgress.setMessage("Please Wait...");
            mProgress.show();
            // The dialog cannot be dismissed by the user. Only onPostExecute closes it.
            mProgress.setCancelable(false);

        }

        @Override
        public String doInBackground(String... strings) {
            List<NameValuePair> userparams = new ArrayList<NameValuePair>();
            userparams.add(new BasicNameValuePair("user_id", registeruserid));
            userparams.add(new BasicNameValuePair("address_id",straddress_id));
            Log.e("testing", "userpramas = " + userparams);
            String url_vehicles = "https://www.salonhub.example/api/address";
            Log.e("testing", "url = " + url_vehicles);
            JSONObject json =  jsonParser.makeHttpRequest(url_vehicles, "GET", userparams,"");
            Log.e("testing", "json = " + json);
            // A null result from the parser is treated as failure. Only a log line is written and
            // strstatus stays empty.
            if(json == null){
                Log.e("testing", "json null");
            }else{
                Log.e("testing", "json not null");
                try {
                    JSONObject result = new JSONObject(json.toString());
                    Log.e("testing", "result is : " + json);
                    // Only the literal "success" counts. Any other status leaves every field as it
                    // was.
                    strstatus = result.getString("status");
                    if (strstatus.equals("success")){
                        // The "address" value is read as text and parsed again as an array. An
                        // empty string skips the loop, so the fields keep their earlier values.
                        strdata = result.getString("address");
                        if (!strdata.isEmpty()){
                            JSONArray jsonArray = new JSONArray(strdata);
                            // Each entry overwrites the same fields, so when the array holds more
                            // than one entry, the last one is what the form shows.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject  = jsonArray.getJSONObject(i);
                                straddress = jsonObject.getString("address");
                                strflat = jsonObject.getString("flat_building");
                                strlanti = jsonObject.getString("latitude");
                                strlong = jsonObject.getString("longitude");
                                strpostal = jsonObject.getString("pincode");
                                // tag_name becomes strtype as is. onPostExecute treats any value
                                // other than "Home" or "Work" as a custom label.
                                strtype = jsonObject.getString("tag_name");
                                strcountry = jsonObject.getString("country");
                                strstate = jsonObject.getString("state");
                                strcity = jsonObject.getString("city");
                                strlocality = jsonObject.getString("locality");
                                strsub_locality = jsonObject.getString("sub_locality");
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
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mProgress.dismiss();
            if (strstatus.equals("success")){

                // The views are updated here rather than in doInBackground because view changes
                // must happen on the main thread.
                editpincode.setText(strpostal);
                editstate.setText(strstate);
                editcountry.setText(strcountry);
                editdistrict.setText(strcity);
                editaddress.setText(strflat);
                editlocation.setText(straddress);
                if (strtype.equals("Home")){
                    texthome.setBackground(getResources().getDrawable(R.drawable.shape_blue_stroke_with_radius));
                    textwork.setBackground(getResources().getDrawable(R.drawable.shape_grey_stroke_with_radius));
                    textothers.setBackground(getResources().getDrawable(R.drawable.shape_grey_stroke_with_radius));
                    inputlayout_others.setVisibility(View.GONE);
                } else if (strtype.equals("Work")){
                    textwork.setBackground(getResources().getDrawable(R.drawable.shape_blue_stroke_with_radius));
                    texthome.setBackground(getResources().getDrawable(R.drawable.shape_grey_stroke_with_radius));
                    textothers.setBackground(getResources().getDrawable(R.drawable.shape_grey_stroke_with_radius));
                    inputlayout_others.setVisibility(View.GONE);
                }else{
                    // A custom tag such as "Gym" highlights Others, shows the label box and puts
                    // "Gym" in it.
                    textwork.setBackground(getResources().getDrawable(R.drawable.shape_grey_stroke_with_radius));
                    texthome.setBackground(getResources().getDrawable(R.drawable.shape_grey_stroke_with_radius));
                    textothers.setBackground(getResources().getDrawable(R.drawable.shape_blue_stroke_with_radius));
                    inputlayout_others.setVisibility(View.VISIBLE);
                    editothers.setText(strtype);
                    // The label now sits in the Others box, so submit reads it (edited) from there.
                    strtype = "Others";
                }

            }else{
                // Any result other than "success" leads here, including a server reply with
                // another status, and shows this same message.
                Toast.makeText(context, "No internet connection", Toast.LENGTH_LONG).show();
            }


        }
    }
    /**
     * Sends the whole form as a POST with the same user id and address id. Whether to close the
     * screen is decided in onPostExecute from the returned status.
     */
    class Create_Address extends AsyncTask<String,String,String> {
        ProgressDialog mProgress;
        String strstatus="",strmessage = "" ,strdata="";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(context);
            mProgress.setMessage("Please Wait...");
            mProgress.show();
            mProgress.setCancelable(false);

        }

        @Override
        public String doInBackground(String... strings) {
            List<NameValuePair> userparams = new ArrayList<NameValuePair>();
            userparams.add(new BasicNameValuePair("user_id", registeruserid));
            userparams.add(new BasicNameValuePair("address_id",straddress_id));
            // straddress, strflat, strpostal, strcountry, strstate and strcity come from the edit
            // fields read on submit. The remaining values come from Get_Address or the map.
            userparams.add(new BasicNameValuePair("address", straddress));
            userparams.add(new BasicNameValuePair("flat_building",strflat));
            userparams.add(new BasicNameValuePair("country",strcountry));
            userparams.add(new BasicNameValuePair("state",strstate));
            userparams.add(new BasicNameValuePair("city",strcity));
            userparams.add(new BasicNameValuePair("locality",strlocality));
            userparams.add(new BasicNameValuePair("sub_locality",strsub_locality));
            userparams.add(new BasicNameValuePair("latitude",strlanti));
            userparams.add(new BasicNameValuePair("longitude",strlong));
            userparams.add(new BasicNameValuePair("pincode",strpostal));
            // tag_name is "Home", "Work" or the custom label that submit copied into strtype.
            userparams.add(new BasicNameValuePair("tag_name",strtype));

            Log.e("testing", "userpramas = " + userparams);
            String url_vehicles = "https://www.salonhub.example/api/address";
            Log.e("testing", "url = " + url_vehicles);
            JSONObject json =  jsonParser.makeHttpRequest(url_vehicles, "POST", userparams,"");
            Log.e("testing", "json = " + json);
            if(json == null){
                Log.e("testing", "json null");
            }else{
                Log.e("testing", "json not null");
                try {
                    JSONObject result = new JSONObject(json.toString());
                    Log.e("testing", "result is : " + json);
                    // Only the status is used from the reply. The success branch below does
                    // nothing, and all follow-up happens in onPostExecute.
                    strstatus = result.getString("status");
                    if (strstatus.equals("success")){

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mProgress.dismiss();
            if (strstatus.equals("success")){

                // The from_update_address_page flag is set through GlobalValues before finish(),
                // so it stays set after this activity closes.
                globalValues.put("from_update_address_page",true);
                Toast.makeText(context,"Updated Successfully",Toast.LENGTH_SHORT).show();
                finish();

            }else{
                // On failure the screen stays open with the entered values, so the user can tap
                // submit again.
                Toast.makeText(context,"Failed to update, please try again later",Toast.LENGTH_SHORT).show();
            }


        }
    }
}
