/*
 * Runs a form for adding a saved address and posts it to a server. The location fields are filled
 * in onResume from the "my_address_location" preferences whenever the "from_address_map_page" flag
 * is set. The user also types a flat or building line and picks a Home, Work or Others tag, and
 * submit checks every field before Create_Address sends them on a background thread. Alongside
 * this, onCreate builds a GoogleApiClient and checks the location permission. Its onConnected then
 * calls checkPermissions, which leads to getMyLocation. When the location settings check succeeds,
 * the current latitude and longitude are stored in the "currentlocation" preferences, the same
 * keys the location row writes before opening Activity_Address_Map.
 */
package com.talvedor.bookmystyles.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Radio_Button_Apply_Online.JSONParser;
import com.talvedor.bookmystyles.Utilities.ConnectionDetector;
import com.talvedor.bookmystyles.Utilities.GlobalValues;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ss.anoop.awesometextinputlayout.AwesomeTextInputLayout;

/**
 * The activity passes itself as the connection and failure listener to GoogleApiClient and as the
 * LocationListener for fused location updates, so these callbacks arrive on this class.
 */
public class Activity_Add_Address extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * Used only by Create_Address.doInBackground, on the AsyncTask's worker thread.
     */
    JSONParser jsonParser = new JSONParser();
    /**
     * The submit handler fills these from the edit boxes, and onResume fills them from the map
     * preferences. strtype holds "Home", "Work" or "Others" until submit replaces "Others" with
     * the typed text.
     */
    String straddress = "", strtype = "", strothers = "", strmapaddress = "", strcity = "", strpostal = "";
    /**
     * strlanti and strlong are set only in onResume from the map preferences, so they stay "" and
     * are posted as "" until a map pick has come back.
     */
    String strcountry = "", strstate = "", strlanti = "", strlong = "";
    /**
     * These two have no edit box and come only from the map preferences in onResume, so the user
     * cannot edit them.
     */
    String strlocality = "", strsub_locality = "";

    //Code used in requesting runtime permission for location
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    /**
     * Holds the latest fix, from getLastLocation in getMyLocation or from onLocationChanged.
     */
    private Location mylocation;
    private GoogleApiClient googleApiClient;
    /**
     * onActivityResult uses 0x1 to route the settings dialog's result. 0x2 is the code
     * checkPermissions sends, but onRequestPermissionsResult never looks at the request code.
     */
    private final static int REQUEST_CHECK_SETTINGS_GPS = 0x1;
    private final static int REQUEST_ID_MULTIPLE_PERMISSIONS = 0x2;
    Context context;
    EditText editaddress, editlocation, editpincode, editcountry, editstate, editdistrict;
    TextView texthome, textwork;
    RelativeLayout layout_location;
    Button btnsubmit;
    /**
     * Read from the "registeruser" preferences with "" as the default. Only registeruserid is
     * posted, as user_id; the other three are only logged.
     */
    String registeruserid, registername, registeremail, registerphone;
    EditText editothers;
    AwesomeTextInputLayout inputlayout_others;
    TextView textothers;
    /**
     * Carries flags between screens: "from_address_map_page" is read and cleared in onResume, and
     * "from_add_address_page" is set after a successful post.
     */
    GlobalValues globalValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        context = Activity_Add_Address.this;

        globalValues = new GlobalValues(context);

        SharedPreferences pref2 = getSharedPreferences("registeruser", MODE_PRIVATE);
        registeruserid = pref2.getString("registeruserid", "");
        registername = pref2.getString("registername", "");
        registeremail = pref2.getString("registeremail", "");
        registerphone = pref2.getString("registerphone", "");

        Log.e("testing", "registeruserid = " + registeruserid);
        Log.e("testing", "registername = " + registername);
        Log.e("testing", "registeremail = " + registeremail);
        Log.e("testing", "registerphone = " + registerphone);

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Add_Address.this.onBackPressed();
            }
        });

        TextView title = (TextView) findViewById(R.id.textview_title1);
        title.setText("Add Address");

        editaddress = (EditText) findViewById(R.id.editaddress);
        editlocation = (EditText) findViewById(R.id.editlocation);
        editpincode = (EditText) findViewById(R.id.editpincode);
        editcountry = (EditText) findViewById(R.id.editcountry);
        editstate = (EditText) findViewById(R.id.editstate);
        editdistrict = (EditText) findViewById(R.id.editdistrict);

        texthome = (TextView) findViewById(R.id.texthome);
        textwork = (TextView) findViewById(R.id.textwork);

        layout_location = (RelativeLayout) findViewById(R.id.layout_location);

        btnsubmit = (Button) findViewById(R.id.btnsubmit);

        editothers = (EditText) findViewById(R.id.editothers);
        inputlayout_others = (AwesomeTextInputLayout) findViewById(R.id.inputlayout_others);
        textothers = (TextView) findViewById(R.id.textothers);
        // The custom tag input stays hidden until the Others tag is chosen.
        inputlayout_others.setVisibility(View.GONE);

        // A non-empty location field makes the last map-picked coordinates overwrite the GPS ones
        // under the same "currentlocation" keys before the map screen opens. If the field was
        // typed by hand without a map pick, strlanti and strlong are still "" and "" is stored. An
        // empty field leaves whatever getMyLocation stored.
        layout_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editlocation.getText().toString().trim().isEmpty()){

                }else {
                    SharedPreferences preferences = getSharedPreferences("currentlocation", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("currentlatitude", "" + strlanti);
                    editor.putString("currentlongitude", "" + strlong);
                    // commit writes synchronously, so the values are saved before startActivity
                    // runs on the next line.
                    editor.commit();
                }
                startActivity(new Intent(context, Activity_Address_Map.class));
            }
        });

        // Each of the three tag handlers sets strtype, gives the chosen tag the blue outline and
        // the other two the grey one, and shows the custom input only for Others.
        texthome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // "Others" is only a marker here; the submit handler swaps it for the text typed
                // in editothers.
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
                // Every tap reads the boxes again, so hand edits replace what onResume loaded.
                // Locality, sub-locality, latitude and longitude are not read here and keep their
                // map values.
                straddress = editaddress.getText().toString().trim();
                strmapaddress = editlocation.getText().toString().trim();
                strpostal = editpincode.getText().toString().trim();
                strcountry = editcountry.getText().toString().trim();
                strstate = editstate.getText().toString().trim();
                strcity = editdistrict.getText().toString().trim();
                strothers = editothers.getText().toString().trim();

                // The checks run in a fixed order and stop at the first empty field, so one tap
                // flags at most one field. An unchosen tag shows a toast instead of a field error.
                if (straddress.isEmpty()) {
                    editaddress.setError("Required");
                } else if (strmapaddress.isEmpty()) {
                    editlocation.setError("Required");
                } else if (strpostal.isEmpty()) {
                    editpincode.setError("Required");
                } else if (strcountry.isEmpty()) {
                    editcountry.setError("Required");
                } else if (strstate.isEmpty()) {
                    editstate.setError("Required");
                } else if (strcity.isEmpty()) {
                    editdistrict.setError("Required");
                } else if (strtype.isEmpty()) {
                    Toast.makeText(context, "Select type of address", Toast.LENGTH_LONG).show();
                } else if (strtype.equals("Others")){
                    if (strothers.isEmpty()) {
                        editothers.setError("Required");
                    }else {
                        strtype = strothers;
                        // The post is started only when ConnectionDetector reports a connection;
                        // otherwise a toast is shown and nothing is sent.
                        ConnectionDetector connectionDetector = new ConnectionDetector(context);
                        if (connectionDetector.isConnectingToInternet()) {
                            new Create_Address().execute();
                        } else {
                            Toast.makeText(context, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                        }
                    }
                }else {
                    ConnectionDetector connectionDetector = new ConnectionDetector(context);
                    if (connectionDetector.isConnectingToInternet()) {
                        new Create_Address().execute();
                    } else {
                        Toast.makeText(context, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // The client is built before the permission check; its onConnected callback, not this
        // method, starts checkPermissions and the location lookup.
        setUpGClient();
        checkLocationPermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the settings dialog's result is handled: RESULT_OK resumes the lookup,
        // RESULT_CANCELED closes the screen, and any other code is ignored.
        switch (requestCode) {

            case REQUEST_CHECK_SETTINGS_GPS:

                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Log.e("testing", "gps ok");
                        getMyLocation();
                        break;
                    case Activity.RESULT_CANCELED:
                        Log.e("testing", "gps cancel");
                        finish();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult arg0) {

    }

    @Override
    public void onConnectionSuspended(int arg0) {

    }

    /**
     * enableAutoManage ties the client to this activity's lifecycle with client id 0 and this as
     * the failure listener. Once connected, onConnected calls checkPermissions.
     */
    private synchronized void setUpGClient() {

        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, 0, this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
    }

    /**
     * Acts only when the permission is missing and the system asks for a rationale. The dialog's
     * OK requests the permission with code 99, and Cancel closes the screen. With no rationale
     * needed, nothing happens here, and checkPermissions makes the request after the client
     * connects.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                new AlertDialog.Builder(this)
                        .setTitle("Location Permission Needed")
                        .setMessage("This app needs the Location permission, please accept to use location functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions((Activity) context,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .create()
                        .show();
            }
        }
    }

    /**
     * If the permission is missing, the list holds that single permission and is requested with
     * code 0x2. If it is already granted, this goes straight to getMyLocation.
     */
    private void checkPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();


        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);

            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat
                        .requestPermissions(this,
                                listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                                REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        } else {
            getMyLocation();
        }
    }

    /**
     * The request code and grant arrays are ignored; the current grant state decides. A denial
     * falls back to checkLocationPermission, which asks again only when a rationale is due.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            getMyLocation();
        else {
            checkLocationPermission();
        }
    }

    /**
     * Returns silently when the client is null, not yet connected, or the permission is missing.
     * Otherwise it starts updates and then runs the settings check, whose callback handles the GPS
     * lookup.
     */
    private void getMyLocation() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {

                int permissionLocation = ContextCompat
                        .checkSelfPermission(context,
                                android.Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                    mylocation = LocationServices.FusedLocationApi
                            .getLastLocation(googleApiClient);

                    LocationRequest locationRequest = new LocationRequest();

                    // Both the normal and fastest interval are 3000 ms, so updates arrive about
                    // every three seconds at high-accuracy priority.
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest
                            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest);
                    // setAlwaysShow asks the settings dialog to appear without its "never" choice.
                    builder.setAlwaysShow(true);

                    // The updates go to onLocationChanged on this activity and are started before
                    // the settings check, whatever its outcome.
                    LocationServices.FusedLocationApi.requestLocationUpdates(
                            googleApiClient, locationRequest, this);

                    PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
                            .checkLocationSettings(googleApiClient,
                                    builder.build());
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

                        @Override
                        public void onResult(LocationSettingsResult result) {

                            final Status status = result.getStatus();
                            switch (status.getStatusCode()) {
                                // RESOLUTION_REQUIRED shows the settings dialog. Any other
                                // status but SUCCESS leaves the GPS lookup undone, though the
                                // location updates requested above keep running.
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        status.startResolutionForResult(Activity_Add_Address.this, REQUEST_CHECK_SETTINGS_GPS);
                                    } catch (IntentSender.SendIntentException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case LocationSettingsStatusCodes.SUCCESS:
                                    Log.e("testing", "gps on");
                                    // On SUCCESS, the GpsTracker coordinates are reverse geocoded
                                    // with at most one result. They are stored as strings, for
                                    // example "" + 12.97 gives "12.97". They are saved only when
                                    // the geocoder returns at least one address; an IOException or
                                    // an empty result leaves the preferences unchanged.
                                    GpsTracker gps = new GpsTracker(context);
                                    // check if GPS enabled
                                    if (gps.canGetLocation()) {

                                        double latitude = gps.getLatitude();
                                        double longitude = gps.getLongitude();
                                        Geocoder gcd = new Geocoder(context, Locale.getDefault());
                                        double lati = gps.getLatitude();
                                        double longi = gps.getLongitude();
                                        // A latitude of exactly 0 makes the code read the tracker
                                        // once more; a second 0 is used as it is.
                                        if (lati == 0) {
                                            lati = gps.getLatitude();
                                            longi = gps.getLongitude();
                                        }
                                        Log.e("latitude", "latitude--" + lati);
                                        Log.e("longitude", "longitude--" + longi);
                                        System.out.println(lati);
                                        System.out.println(longi);
                                        List<Address> addresses;
                                        try {
                                            Log.e("latitude", "inside latitude--" + lati);
                                            addresses = gcd.getFromLocation(lati, longi, 1);
                                            if (addresses != null && addresses.size() > 0) {
                                                SharedPreferences preferences = getSharedPreferences("currentlocation", MODE_PRIVATE);
                                                SharedPreferences.Editor editor = preferences.edit();
                                                editor.putString("currentlatitude", "" + lati);
                                                editor.putString("currentlongitude", "" + longi);
                                                editor.commit();
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The permission is checked again before reading the last
                                    // known location after the settings check.
                                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                                        mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                                    }

                                    break;
                            }
                        }
                    });

                }
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        mylocation = location;
        if (mylocation != null) {
            Double latitude = mylocation.getLatitude();
            Double longitude = mylocation.getLongitude();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        checkPermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared first, so later resumes, such as returning from the settings dialog,
        // do not reload and overwrite the user's edits. Nine values are loaded but only five boxes
        // are filled; locality, sub-locality, latitude and longitude go straight into the request,
        // and editaddress is left as it is.
        if (globalValues.getBoolean("from_address_map_page")){
            globalValues.put("from_address_map_page", false);

            SharedPreferences addressPreferences = getSharedPreferences("my_address_location", MODE_PRIVATE);
            strmapaddress = addressPreferences.getString("address", "");
            strlong = addressPreferences.getString("longitude", "");
            strlanti = addressPreferences.getString("latitude", "");
            strcountry = addressPreferences.getString("country", "");
            strstate = addressPreferences.getString("state", "");
            strcity = addressPreferences.getString("city", "");
            strlocality = addressPreferences.getString("locality", "");
            strpostal = addressPreferences.getString("pincode", "");
            strsub_locality = addressPreferences.getString("sub_locality", "");

            editpincode.setText(strpostal);
            editlocation.setText(strmapaddress);
            editstate.setText(strstate);
            editcountry.setText(strcountry);
            editdistrict.setText(strcity);
        }
    }

    /**
     * onPreExecute shows a progress dialog on the UI thread. doInBackground posts 12 form fields
     * built from the activity's fields and reads "status". onPostExecute dismisses the dialog and
     * either finishes the screen or shows a failure toast.
     */
    class Create_Address extends AsyncTask<String, String, String> {
        ProgressDialog mProgress;
        /**
         * strstatus starts as "", so a null response or a JSON error ends in the failure toast.
         */
        String strstatus = "", strdata = "", strmessage = "";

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

            // The values are read from the activity at run time. The map text goes as address, the
            // typed line as flat_building, and strtype (the tag or custom text) as tag_name.
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            userpramas.add(new BasicNameValuePair("user_id", registeruserid));
            userpramas.add(new BasicNameValuePair("address", strmapaddress));
            userpramas.add(new BasicNameValuePair("flat_building", straddress));
            userpramas.add(new BasicNameValuePair("country", strcountry));
            userpramas.add(new BasicNameValuePair("state", strstate));
            userpramas.add(new BasicNameValuePair("city", strcity));
            userpramas.add(new BasicNameValuePair("locality", strlocality));
            userpramas.add(new BasicNameValuePair("sub_locality", strsub_locality));
            userpramas.add(new BasicNameValuePair("latitude", strlanti));
            userpramas.add(new BasicNameValuePair("longitude", strlong));
            userpramas.add(new BasicNameValuePair("pincode", strpostal));
            userpramas.add(new BasicNameValuePair("tag_name", strtype));
            Log.e("testing", "userpramas = " + userpramas);

            String url = "https://www.salonapp.example/api/address";
            Log.e("testing", "url = " + url);

            JSONObject userjson = jsonParser.makeHttpRequest(url, "POST",
                    userpramas, "");

            Log.e("testing", "json = " + userjson);

            // A null response leaves strstatus at "".
            if (userjson == null) {
                Log.e("testing", "json null");

            } else {
                Log.e("testing", "json not null");
                try {
                    // If "status" is missing, getString throws JSONException, which is caught, so
                    // strstatus stays "".
                    JSONObject userresult = new JSONObject(userjson.toString());
                    Log.e("testing", "result is : " + userjson);
                    strstatus = userresult.getString("status");
                    if (strstatus.equals("success")) {

                    } else {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The return value is not used; onPostExecute decides from strstatus.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mProgress.dismiss();
            // Only the exact string "success" counts; any other status, including a different
            // case, shows the failure toast and keeps the form open for another try.
            if (strstatus.equals("success")) {
                // Sets "from_add_address_page" before closing; this class only writes the flag and
                // never reads it.
                globalValues.put("from_add_address_page", true);
                Toast.makeText(context, "Created Successfully", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(context, "Failed to create, please try again later", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
