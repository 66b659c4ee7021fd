/*
 * Runs the launch screen: it connects a Play services location client, gets the fine-location
 * permission and location settings, reverse-geocodes the device position into preferences, then
 * fetches an API token and, for a returning signed-in user, the dashboard data that it caches in
 * SQLite tables. The path is onCreate, setUpGClient, onConnected, checkPermissions (or a
 * permission request and onRequestPermissionsResult), getMyLocation and its settings callback,
 * threadcalling, tokengenerate, TokenLoad and finally GetSaloonShopList, which opens the home
 * screen. TokenLoad decides between onboarding (first launch), login (no stored user id) and the
 * dashboard request. Fields such as the coordinate strings, registerToken and db are shared
 * between these steps. A 40-second watchdog on handler runs until a step that leaves the splash
 * removes it.
 */
package com.talvedor.bookmystyles.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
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
import com.google.firebase.messaging.FirebaseMessaging;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.ConnectionDetector;
import com.talvedor.bookmystyles.Utilities.DbHelper;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.talvedor.bookmystyles.Utilities.PrefManager;
import com.talvedor.bookmystyles.utils.NotificationUtils;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own Play services connection listener, its connection-failure listener and
 * its fused-location listener, so all of these callbacks arrive on this instance.
 */
public class Activity_Splash extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Key-value store built in onCreate; TokenLoad reads "verified_status" from it and writes
     * "is_firsttimelaunch_mainactivity" to it on the first-launch path.
     */
    GlobalValues globalValues;
    /**
     * Writable handle opened in onCreate; it is used on the main thread to clear the shop table
     * and on the worker thread of GetSaloonShopList to rewrite the ten dashboard tables.
     */
    SQLiteDatabase db;
    DbHelper dbHelper;

    /**
     * Created on the main thread in onCreate and holds only the watchdog; every navigation away
     * from the splash first calls removeCallbacksAndMessages(null) on it.
     */
    Handler handler;
    /**
     * Shown in onCreate and hidden only in GetSaloonShopList.onPostExecute, so on the onboarding,
     * login or failed-token paths it stays visible until the activity finishes.
     */
    ProgressBar splash_loader;

    private static final String TAG = Activity_Splash.class.getSimpleName();
    /**
     * Set to this in onCreate before checkLocationPermission runs; the rationale dialog casts it
     * to Activity and TokenLoad uses it for its error toast.
     */
    Context context;

    /**
     * Built in onCreate and registered in onResume, which always runs after onCreate, so it is
     * never null when registered or unregistered.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    /**
     * Created only inside TokenLoad.onPostExecute when the token request succeeds; it is null
     * before that.
     */
    private PrefManager prefManager;

    /**
     * Built in setUpGClient; getMyLocation does nothing while it is null or not yet connected.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Holds the fused provider's last known location, then each update delivered to
     * onLocationChanged; it can be null when no fix is known.
     */
    private Location mylocation;
    /**
     * Request code used by checkPermissions; onRequestPermissionsResult does not compare codes and
     * instead re-reads the real permission state.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 2;
    /**
     * Request code handed to startResolutionForResult for the location-settings dialog and matched
     * in onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS_GPS = 0x1;
    /**
     * Request code used when the rationale dialog asks for fine location; its result also lands in
     * onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;


    /**
     * Starts as "false" and is replaced from globalValues only on the returning-user path of
     * TokenLoad; a lookup that throws leaves this default.
     */
    String verified_status = "false";

    /**
     * Written by TokenLoad.doInBackground on a worker thread and read in its onPostExecute;
     * AsyncTask makes writes in doInBackground visible in onPostExecute, so no extra locking is
     * used.
     */
    String strstatus, strresponses, strmessage, strtoken;

    /**
     * Read from the "registeruser" preferences in onCreate; a missing key gives "". The dashboard
     * request sends this value as user_id.
     */
    String registeruserid = "";
    String registername = "";
    String registeremail = "";
    String registerphone = "";
    /**
     * Null until TokenLoad succeeds; it must be set before GetSaloonShopList runs because that
     * task builds its Bearer header from it.
     */
    String registerToken;

    /**
     * One parser serves both tasks; they never overlap because the dashboard task is started from
     * the token task's onPostExecute.
     */
    JSONParser jsonParser = new JSONParser();

    /**
     * An AsyncTask instance can execute only once, so each activity instance gets exactly one
     * token request and one dashboard request; onDestroy cancels both.
     */
    Activity_Splash.TokenLoad tokenLoad = new Activity_Splash.TokenLoad();
    /**
     * Executed only from TokenLoad.onPostExecute on the returning, signed-in path.
     */
    GetSaloonShopList getSaloonShopList = new GetSaloonShopList();

    /**
     * Both pairs get the same value and are set only when the geocoder returns an address;
     * otherwise they stay null when sent as current_* and user_* coordinates.
     */
    String strlanti, strlong;
    String strcurrentlanti, strcurrentlong;
    /**
     * Filled from GpsTracker in onCreate and again in the settings SUCCESS branch; a double field
     * starts at 0.0.
     */
    double latitude;
    double longitude;
    String latitudeval;
    String longitudeval;
    /**
     * Address parts come from the first geocoder result and are only logged, except postalCode,
     * which is stored in preferences and copied into strpostal.
     */
    String address;
    String city;
    String knownName;
    String country;
    String state;
    String postalCode;
    String area;
    String area1;
    /**
     * Set by displayFirebaseRegId from the "ah_firebase" preferences; null when no id has been
     * stored.
     */
    String regId;

    String strpostal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, which is why both window calls
        // come before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        globalValues = new GlobalValues(this);
        dbHelper = new DbHelper(this);
        // Opening the database here lets the first delete run synchronously; a delete with a null
        // where clause removes every row, so the shop table starts empty on each launch.
        db = dbHelper.getWritableDatabase();
        db.delete("shop", null, null);

        // Auto-init is enabled and the SDK is fully initialized before the logger is created, so
        // the custom event below is logged on every launch with debug logging of app events turned
        // on.
        FacebookSdk.setAutoInitEnabled(true);

        FacebookSdk.fullyInitialize();

        // Set up the Facebook Analytics singleton
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        // Log to Facebook the Test Event
        logger.logEvent("fb_product_custom_label_0");

        // Facebook debug logging of app events
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        handler = new Handler();
        // Watchdog: unless a later step removes every pending callback on this handler, after
        // 40000 ms (40 s) a non-cancelable dialog appears whose only button closes the activity.
        // The paths that go on from the splash remove it, and onDestroy removes it on every other
        // way out.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Splash.this);

                builder.setTitle("Alert!");
                builder.setMessage("Server not responding, We will be back soon");

                builder.setCancelable(false);

                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
                builder.show();
            }
        }, 40000);

        context = this;
        // The spinner stays visible through the whole location and token chain and is hidden only
        // when the dashboard request returns.
        splash_loader = (ProgressBar) findViewById(R.id.splash_loader);
        splash_loader.setVisibility(View.VISIBLE);
        // Reads the stored signed-in user; each missing key becomes "", which TokenLoad later
        // treats as no signed-in user.
        SharedPreferences shared = getSharedPreferences("registeruser", MODE_PRIVATE);
        registeruserid = (shared.getString("registeruserid", ""));
        registername = (shared.getString("registername", ""));
        registeremail = (shared.getString("registeremail", ""));
        registerphone = (shared.getString("registerphone", ""));

        String str = "https://www.salonapp.example/topic_details?topic_id=194&topic_category_id=2";
        String subStr1 = str.substring(52, str.indexOf("&" + "topic_category_id", 52));
        String subStr2 = str.substring(74);
        Log.e("testing", "subS1 = " + subStr1);
        Log.e("testing", "subS2 = " + subStr2);

        // Starts the zoom animation on the logo; nothing waits for it to end.
        final ImageView imageView = (ImageView) findViewById(R.id.imglogo);
        final Animation zoomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_animation);
        imageView.startAnimation(zoomAnimation);

        // Starts the location chain; onConnected fires once the client connects, and every later
        // step that leaves the splash hangs off that callback.
        setUpGClient();

        // Each launch resets these screen settings, stored as strings: tab position "0", location
        // status "0", an empty category id and a distance of "5". commit writes each set
        // synchronously before the next step.
        SharedPreferences.Editor editord = getSharedPreferences("tabposition", MODE_PRIVATE).edit();
        editord.putString("tabposition", "0");
        editord.commit();

        SharedPreferences.Editor editor2 = getSharedPreferences("locationstatus", MODE_PRIVATE).edit();
        editor2.putString("status", "0");
        editor2.commit();

        SharedPreferences.Editor editor5 = getSharedPreferences("SpinnerCatagory", MODE_PRIVATE).edit();
        editor5.putString("spinnerid", "");
        editor5.commit();

        SharedPreferences.Editor editor6 = getSharedPreferences("Distance", MODE_PRIVATE).edit();
        editor6.putString("distance", "" + "5");
        editor6.commit();

        // Add code to print out the key hash
        try {
            // For each certificate the app is signed with, a SHA-1 digest of its bytes is logged
            // in Base64 with the DEFAULT flag, which ends in a line break; both exceptions are
            // swallowed silently.
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.talvedor.bookmystyles",   //FB
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }

        // Logs the package signature digests again, this time on one line with NO_WRAP.
        getPackageHash(); //LINKEDIN

        //MAIN PUSH NOTIFICATION REGISTER
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // On registration complete the app subscribes to the "global" messaging topic
                    // and logs the stored id again.
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    displayFirebaseRegId();
                } else if (intent.getAction().equals("pushNotification")) {
                    String message = intent.getStringExtra("message");
                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();
                }
            }
        };
        //MAIN PUSH NOTIFICATION REGISTER END....

        displayFirebaseRegId();

        // This call only shows the rationale dialog; the actual permission request is made by
        // checkPermissions after the Play services client connects.
        checkLocationPermission();

        // First location pass, run before the Play services client connects; it fills the location
        // preferences early and the settings SUCCESS branch repeats the same steps.
        GpsTracker gpsTracker = new GpsTracker(this);
        if (gpsTracker.canGetLocation()) {
            gpsTracker.getLatitude();
            gpsTracker.getLongitude();
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();

            // A first reading of exactly 0 latitude triggers one more read of both coordinates; if
            // that also gives 0, the zeros are kept and geocoded.
            if (latitude == 0) {
                latitude = gpsTracker.getLatitude();
                longitude = gpsTracker.getLongitude();
            }

            Log.e("latitude", "latitude--" + latitude);
            Log.e("longitude", "longitude--" + longitude);
            System.out.println(latitude);
            System.out.println(longitude);

            try {
                Log.e("latitude", "inside latitude--" + latitude);
                // Asks for at most one address, so only the first match is used; an IOException
                // leaves every address field with its earlier value.
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses != null && addresses.size() > 0) {
                    address = addresses.get(0).getAddressLine(0);
                    city = addresses.get(0).getLocality();
                    state = addresses.get(0).getAdminArea();
                    country = addresses.get(0).getCountryName();
                    postalCode = addresses.get(0).getPostalCode();
                    knownName = addresses.get(0).getFeatureName(); // Only if available else return NULL
                    area = addresses.get(0).getSubAdminArea();
                    area1 = addresses.get(0).getSubLocality();
                    String permises = addresses.get(0).getPremises();

                    System.out.println(address + " , " + city + " , " + area + " , " + area1 + " , " + permises + " , " + state + " , " + country + " , " + postalCode + " , " + knownName);
                    Log.e("testing", "location in current locations ========= " + address + " , " + city + " , " + area + " , " + area1 + " , " + permises + " , " + state + " , " + country + " , " + postalCode + " , " + knownName);
                    Log.e("testing", "location in current city ========= " + city);
                    Log.e("testing", "location in current location ========= " + area1);
                    Log.e("testing", "location in current latitude ========= " + latitude);
                    Log.e("testing", "location in current longitude ========= " + longitude);
                    Log.e("testing", "mAutocompleteTextViewpostalCode" + postalCode);

                    // Values are stored as text built with "" +, so latitude 12.5 becomes "12.5"
                    // and a null postal code becomes the four-letter text "null".
                    SharedPreferences.Editor editor = getSharedPreferences("placeslocation", MODE_PRIVATE).edit();
                    editor.putString("Latitudevalue", "" + latitude);
                    editor.putString("Longitudevalue", "" + longitude);
                    editor.putString("postalcode", "" + postalCode);
                    editor.commit();

                    // The same coordinates go into a second preference file under other key names.
                    SharedPreferences.Editor current = getSharedPreferences("currentlocation", MODE_PRIVATE).edit();
                    current.putString("currentlatitude", "" + latitude);
                    current.putString("currentlongitude", "" + longitude);
                    current.commit();

                    // String.valueOf gives the same text as above, for example 12.5 gives "12.5";
                    // these strings are the coordinates the dashboard request sends.
                    strcurrentlanti = String.valueOf(latitude);
                    strcurrentlong = String.valueOf(longitude);
                    strlanti = String.valueOf(latitude);
                    strlong = String.valueOf(longitude);
                    strpostal = postalCode;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows an explanation dialog only when fine location is not granted and the platform says a
     * rationale should be shown; in every other case it returns without doing anything.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                // Show an explanation to the user before requesting the permission again.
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
                                // Cancel closes the splash; onDestroy then removes the watchdog
                                // and cancels both tasks.
                                finish();
                            }
                        })
                        .create()
                        .show();


            }
        }
    }

    /**
     * Reads the stored messaging id into the regId field and only logs it; TextUtils.isEmpty
     * treats null and "" alike as not received.
     */
    private void displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
        regId = pref.getString("regId", null);

        Log.e("testing", "Firebase reg id: " + regId);

        if (!TextUtils.isEmpty(regId)) {
            Log.e("testing", "Firebase Reg Id: " + regId);
        } else {
            Log.e("testing", "Firebase Reg Id is not received yet!");
        }
    }

    @Override
    protected void onResume() {
        // Registration happens in onResume and removal in onPause, so broadcasts are handled only
        // while the splash is in the foreground.
        super.onResume();
        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // LocalBroadcastManager.unregisterReceiver drops every filter registered for this
        // receiver, so this one call undoes both registrations made in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    /**
     * Logs a SHA-1 digest of each signing certificate in Base64 without line breaks; a missing
     * package or algorithm is logged at debug level and the method returns.
     */
    private void getPackageHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.talvedor.bookmystyles", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");  //LINKEDIN
                md.update(signature.toByteArray());
                Log.e("testing", "test package linkedin = " + Base64.encodeToString(md.digest(), Base64.NO_WRAP));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            Log.d(TAG, e.getMessage(), e);
        }
    }

    /**
     * Runs tokengenerate on a new worker thread, so the connectivity check and task start happen
     * off the main thread.
     */
    private void threadcalling() {
        Thread t = new Thread() {
            public void run() {
                try {
                    // A zero-length sleep returns at once; tokengenerate sits in finally, so it
                    // runs even if the thread is interrupted.
                    sleep(0);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    tokengenerate();
                }


            }
        };

        t.start();
    }

    /**
     * This is called from a worker thread, so the Toast in the offline branch runs off the main
     * thread. AsyncTask.execute from any thread posts onPostExecute to the main thread. A second
     * call does nothing once tokenLoad has started, because tokenLoad may only execute once.
     */
    private void tokengenerate() {

        // When offline, the toast is shown and nothing retries, so the splash waits until the
        // watchdog dialog appears.
        if (new ConnectionDetector(Activity_Splash.this).isConnectingToInternet()) {

            // Locking on the activity makes the status check and execute one step, so two worker
            // threads cannot both start tokenLoad.
            synchronized (this) {
                if (tokenLoad.getStatus() == AsyncTask.Status.PENDING) {
                    tokenLoad.execute();
                }
            }
        } else {
            Log.e("testing", "testing");
            Toast.makeText(Activity_Splash.this, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The settings check reaches threadcalling each time it succeeds, so any path that calls
     * getMyLocation again reaches tokengenerate a second time, which then skips tokenLoad.
     */
    private synchronized void setUpGClient() {
        // enableAutoManage with client id 0 ties the client to this activity's lifecycle, so Play
        // services connects it in onStart and disconnects it in onStop; the activity gets
        // connection results through the listeners added here.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, 0, this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        // A successful connect leads to onConnected, which starts the permission and location
        // steps.
        googleApiClient.connect();
    }

    /**
     * Receives the updates requested in getMyLocation, about every 3 seconds, and keeps only the
     * newest one in mylocation.
     */
    @Override
    public void onLocationChanged(Location location) {

        mylocation = location;
        if (mylocation != null) {
            Double lat = mylocation.getLatitude();
            Double lng = mylocation.getLongitude();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnected(Bundle bundle) {

        checkPermissions();
    }

    /**
     * Runs only when the client exists, is connected and fine location is granted; otherwise it
     * returns silently. It starts location updates, then checks the device location settings and
     * branches on the result.
     */
    private void getMyLocation() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // The last known location can be null when the provider has no fix yet.
                    mylocation =
                            LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    // Updates are asked for every 3000 ms, and never faster than that, at high
                    // accuracy; the settings check uses this same request.
                    LocationRequest locationRequest = new LocationRequest();
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest);
                    // setAlwaysShow makes the settings dialog appear without the option to never
                    // ask again.
                    builder.setAlwaysShow(true); //this is the key ingredient

                    // Updates start before the settings result is known, so onLocationChanged may
                    // fire while the check is pending.
                    LocationServices.FusedLocationApi
                            .requestLocationUpdates(googleApiClient, locationRequest, this);

                    PendingResult<LocationSettingsResult> result =
                            LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                    // The callback runs on the main thread; a status code other than the three
                    // cases below falls through the switch and nothing happens.
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                        @Override
                        public void onResult(LocationSettingsResult result) {
                            final Status status = result.getStatus();

                            switch (status.getStatusCode()) {

                                // Settings satisfied: the device position is geocoded and stored
                                // exactly as in onCreate, then the token request starts if the
                                // network is up.
                                case LocationSettingsStatusCodes.SUCCESS:
                                    Log.e("testing", "gps on");
                                    // All location settings are satisfied. The client can initialize location requests here.

                                    GpsTracker gpsTracker = new GpsTracker(Activity_Splash.this);
                                    if (gpsTracker.canGetLocation()) {
                                        gpsTracker.getLatitude();
                                        gpsTracker.getLongitude();
                                        Geocoder geocoder = new Geocoder(Activity_Splash.this, Locale.getDefault());
                                        latitude = gpsTracker.getLatitude();
                                        longitude = gpsTracker.getLongitude();

                                        if (latitude == 0) {
                                            latitude = gpsTracker.getLatitude();
                                            longitude = gpsTracker.getLongitude();
                                        }

                                        Log.e("latitude", "latitude--" + latitude);
                                        Log.e("longitude", "longitude--" + longitude);
                                        System.out.println(latitude);
                                        System.out.println(longitude);

                                        try {
                                            Log.e("latitude", "inside latitude--" + latitude);
                                            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                                            if (addresses != null && addresses.size() > 0) {
                                                address = addresses.get(0).getAddressLine(0);
                                                city = addresses.get(0).getLocality();
                                                state = addresses.get(0).getAdminArea();
                                                country = addresses.get(0).getCountryName();
                                                postalCode = addresses.get(0).getPostalCode();
                                                knownName = addresses.get(0).getFeatureName(); // Only if available else return NULL
                                                area = addresses.get(0).getSubAdminArea();
                                                area1 = addresses.get(0).getSubLocality();
                                                String permises = addresses.get(0).getPremises();

                                                System.out.println(address + " , " + city + " , " + area + " , " + area1 + " , " + permises + " , " + state + " , " + country + " , " + postalCode + " , " + knownName);
                                                Log.e("testing", "location in current locations ========= " + address + " , " + city + " , " + area + " , " + area1 + " , " + permises + " , " + state + " , " + country + " , " + postalCode + " , " + knownName);
                                                Log.e("testing", "location in current city ========= " + city);
                                                Log.e("testing", "location in current location ========= " + area1);
                                                Log.e("testing", "location in current latitude ========= " + latitude);
                                                Log.e("testing", "location in current longitude ========= " + longitude);
                                                Log.e("testing", "mAutocompleteTextViewpostalCode" + postalCode);

                                                SharedPreferences.Editor editor = getSharedPreferences("placeslocation", MODE_PRIVATE).edit();
                                                editor.putString("Latitudevalue", "" + latitude);
                                                editor.putString("Longitudevalue", "" + longitude);
                                                editor.putString("postalcode", "" + postalCode);
                                                editor.commit();

                                                SharedPreferences.Editor current = getSharedPreferences("currentlocation", MODE_PRIVATE).edit();
                                                current.putString("currentlatitude", "" + latitude);
                                                current.putString("currentlongitude", "" + longitude);
                                                current.commit();

                                                strcurrentlanti = String.valueOf(latitude);
                                                strcurrentlong = String.valueOf(longitude);
                                                strlanti = String.valueOf(latitude);
                                                strlong = String.valueOf(longitude);
                                                strpostal = postalCode;
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // Online leads to the token chain through threadcalling;
                                    // offline shows the blocking internet dialog instead.
                                    if (new ConnectionDetector(Activity_Splash.this).isConnectingToInternet()) {
                                        threadcalling();
                                    } else {
                                        Internetdialog();
                                    }

                                    // The permission is checked again before reading the last
                                    // location, which the fused API requires.
                                    if (ContextCompat.checkSelfPermission(Activity_Splash.this,
                                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                        mylocation =
                                                LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                                    }
                                    break;
                                // Settings can be changed by the user: the system dialog is shown
                                // and the chain pauses until onActivityResult.
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                                    Log.e("testing", "gps1");
                                    try {
                                        // Show the dialog by calling startResolutionForResult(), and check the result
                                        // in onActivityResult().
                                        status.startResolutionForResult(Activity_Splash.this, REQUEST_CHECK_SETTINGS_GPS);
                                    } catch (IntentSender.SendIntentException e) {
                                        // Ignore the error.
                                    }
                                    break;
                                // Settings cannot be changed: no geocoding is done and the token
                                // chain starts if the network is up, so the coordinate strings may
                                // still be null.
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:

                                    // Location settings are not satisfied and cannot be fixed by a dialog;
                                    // continue without them.
                                    Log.e("testing", "gps2");
                                    if (new ConnectionDetector(Activity_Splash.this).isConnectingToInternet()) {
                                        threadcalling();
                                    } else {
                                        Internetdialog();
                                    }
                                    break;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Blocking dialog with two ways out: open Wi-Fi settings or close the splash;
     * setCancelable(false) stops back or an outside tap from dismissing it.
     */
    private void Internetdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Splash.this);

        builder.setTitle("Alert!");
        builder.setMessage("We need proper internet connection to proceed");

        builder.setCancelable(false);

        // Add the SETTINGS and CANCEL buttons

        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Request code 0 has no case in onActivityResult, so coming back from Wi-Fi
                // settings starts nothing and the watchdog keeps running.
                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Closing here ends the splash; onDestroy removes the watchdog.
                finish();
            }
        });

        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the location-settings request is handled; any other code, such as 0 from the Wi-Fi
        // settings dialog, is ignored.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS_GPS:
                switch (resultCode) {
                    case Activity.RESULT_OK:

                        Log.e("testing", "gps ok");
                        // After the user turns location on, the settings check runs again; a
                        // SUCCESS result continues to the token request.
                        getMyLocation();

                        break;
                    case Activity.RESULT_CANCELED:
                        Log.e("testing", "gps cancel");
                        // Declining location closes the splash.
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * If fine location is missing it asks for it with code 2; otherwise it goes straight to
     * getMyLocation.
     */
    private void checkPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                // The answer is delivered to onRequestPermissionsResult, which decides what
                // happens next.
                ActivityCompat.requestPermissions(this,
                        listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                        REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        } else {
            getMyLocation();
        }
    }

    /**
     * The request code and grant arrays are ignored; only the current permission state decides.
     * Granted continues the location chain, and denied falls back to the rationale dialog, which
     * does nothing when no rationale is to be shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            getMyLocation();
        } else {
            checkLocationPermission();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cancels any running requests so their onPostExecute does not start activities after
        // the splash is gone. Cancelling a task that never started is harmless. The watchdog is
        // removed so its dialog cannot appear after the splash is gone.
        handler.removeCallbacksAndMessages(null);
        tokenLoad.cancel(true);
        getSaloonShopList.cancel(true);
    }


    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Posts a fixed username and password to the token endpoint and chooses the next screen from
     * the reply.
     */
    class TokenLoad extends AsyncTask<String, String, String> {

        JSONObject json;

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {

            // The credentials go as form pairs; the request is a POST with an empty authorization
            // header.
            List<NameValuePair> userParams = new ArrayList<NameValuePair>();
            Log.e("testing", "jsonParser startedkljhk");
            userParams.add(new BasicNameValuePair("username", "global"));
            userParams.add(new BasicNameValuePair("password", "YOUR_API_PASSWORD"));

            Log.e("testing", "userpramas = " + userParams.size());

            json =  jsonParser.makeHttpRequest("https://www.salonapp.example/api/get_token", "POST", userParams, "");
            Log.e("testing", "json = " + (json == null ? "null" : "received"));
            // A null reply returns null and leaves strstatus null, so onPostExecute takes no
            // action.
            if (json == null) {
                Log.e("testing", "jon11111111111111111");

            } else {
                Log.e("testing", "jon2222222222222");
                try {

                    // The reply is parsed again from its text, and the four keys are read in
                    // order; a missing key throws and stops there, so earlier fields keep their
                    // values. For example, status "success" with no token still reaches the
                    // success branch with strtoken null.
                    JSONObject jObj = new JSONObject(json.toString());
                    Log.e("testing", "jsonParser2222");
                    strstatus = jObj.getString("status");
                    strresponses = jObj.getString("response");
                    strmessage = jObj.getString("message");
                    strtoken = jObj.getString("token");
                    return jObj.getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
            return null;
        }

        /**
         * Runs on the main thread and branches only on the strstatus field, not on the returned
         * value.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // No status means no navigation: the spinner keeps spinning until the 40-second
            // watchdog dialog appears.
            if (strstatus == null || strstatus.length() == 0) {

            } else if (strstatus.equals("success")) {
                // Marks for the home screen that it was opened through the splash; this is written
                // before the path is chosen.
                SharedPreferences.Editor homescreen_dialog_purpose = getSharedPreferences("homescreen_dialog_purpose", MODE_PRIVATE).edit();
                homescreen_dialog_purpose.putBoolean("from_splash_screen", true);
                homescreen_dialog_purpose.commit();

                // The token is saved for every path, and the dashboard request builds its header
                // from the registerToken field.
                registerToken = "" + strtoken;
                SharedPreferences.Editor editor = getSharedPreferences("registerToken", MODE_PRIVATE).edit();
                editor.putString("registerToken", "" + strtoken);
                editor.commit();

                // Checking for first time launch
                prefManager = new PrefManager(Activity_Splash.this);
                // A false first-time flag means a returning user, whose stored user id picks login
                // or the dashboard; a true flag sends the user to onboarding.
                if (!prefManager.isFirstTimeLaunch()) {
                    Log.e("testing", "Home page = " + 222);
                    // Writes false again, so the flag stays as it was read.
                    prefManager.setFirstTimeLaunch(false);

                    SharedPreferences shared = getSharedPreferences("registeruser", MODE_PRIVATE);
                    String userId = (shared.getString("registeruserid", ""));
                    Log.e("userId", "userid====splash" + userId);
                    try {
                        // Any exception from the lookup is caught and verified_status keeps its
                        // "false" default.
                        verified_status = globalValues.getString("verified_status");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // An empty id or one stored as the text "null" or "0" counts as no signed-in
                    // user, and the splash hands over to login.
                    if (userId.equals("") || userId.equals("null") || userId.equals(null) || userId.equals("0")) {
                        handler.removeCallbacksAndMessages(null);
                        Intent intent = new Intent(Activity_Splash.this, Activity_login.class);
                        startActivity(intent);
                        finish();
                    } else {

                        // The dashboard request runs next; navigation to home happens in its
                        // onPostExecute, and registerToken is already set at this point.
                        getSaloonShopList.execute();
                    }

                } else {
                    Log.e("testing", "Home page = " + 222);
                    Log.e("testing", "Home page =111 ");

                    // The watchdog is cleared before onboarding opens, and the first-launch dialog
                    // flags are reset: helper flag true, help-us-grow not done, referral count 0.
                    handler.removeCallbacksAndMessages(null);
                    globalValues.put("is_firsttimelaunch_mainactivity", true);
                    SharedPreferences.Editor homescreen_dialog_purpose1 = getSharedPreferences("homescreen_dialog_purpose", MODE_PRIVATE).edit();
                    homescreen_dialog_purpose1.putBoolean("is_firsttimelaunch_mainactivity", true);
                    homescreen_dialog_purpose1.putBoolean("is_helpusgrow_complete", false);
                    homescreen_dialog_purpose1.putInt("refer_and_earn_count", 0);
                    homescreen_dialog_purpose1.commit();

                    Intent intent = new Intent(Activity_Splash.this, Activity_OnBoard_Screen.class);
                    startActivity(intent);
                    finish();
                }

            } else {
                // Any other status shows the server's response text and leaves the splash as it
                // is, so the watchdog still fires later.
                Toast.makeText(context, strresponses, Toast.LENGTH_SHORT).show();

            }
        }


    }

    /**
     * Fetches the dashboard for the stored user and position, replaces the ten cached tables with
     * the returned lists and then opens the home screen.
     */
    class GetSaloonShopList extends AsyncTask<String, String, String> {

        String status;
        String responce;

        JSONArray premium_shop_list;
        String strpremium_shop_list;

        JSONArray recent_shop_list;
        String strrecent_shop_list;

        JSONArray shop_type_list;
        String strshop_type_list;

        JSONArray nearby_shop_list;
        String strnearby_shop_list;

        JSONArray offer_list;
        String stroffer_list;

        JSONArray upcoming_booking_list;
        String strupcoming_booking_list;

        JSONArray pending_review;
        String strpending_review;

        JSONArray advertisements;
        String stradvertisements;

        JSONArray tipsTutorials;
        String strtipsTutorials;

        JSONArray stylist_list;
        String strstylist_list;

        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> userParams = new ArrayList<NameValuePair>();
            // For example, the token "abc" gives the header "Bearer abc"; a registerToken that was
            // never set gives "Bearer null".
            String header = "Bearer " + registerToken;
            userParams.add(new BasicNameValuePair("current_latitude", strlanti));
            userParams.add(new BasicNameValuePair("current_longitude", strlong));
            userParams.add(new BasicNameValuePair("user_id", registeruserid));
            userParams.add(new BasicNameValuePair("user_latitude", strcurrentlanti));
            userParams.add(new BasicNameValuePair("user_longitude", strcurrentlong));

            Log.e("testing123", "userpramas1234 = " + userParams);
            Log.e("testing123", "strurl = " + "https://www.salonapp.example/api/user_dashboard");
            // A GET request whose parameters are the coordinates and user id; a null reply leaves
            // status null.
            JSONObject json =  jsonParser.makeHttpRequest("https://www.salonapp.example/api/user_dashboard", "GET", userParams, header);

            Log.e("testing123", "json result = " + json);
            if (json == null) {
                Log.e("testing", "jon11111111111111111");

            } else {
                Log.e("testing", "jon2222222222222");
                try {
                    // status is read first; if it is missing, a JSONException skips all the
                    // following steps and status stays null.
                    status = json.getString("status");
                    // All ten tables are emptied before the status is checked, so a "failure"
                    // reply leaves them empty rather than holding the old data.
                    db.delete("advertisements", null,  null);
                    db.delete("shop_type_list", null,  null);
                    db.delete("nearby_shop_list", null,  null);
                    db.delete("recent_shop_list", null,  null);
                    db.delete("premium_shop_list", null,  null);
                    db.delete("offer_list", null,  null);
                    db.delete("upcoming_booking_list", null,  null);
                    db.delete("tipsTutorials", null,  null);
                    db.delete("pending_review", null,  null);
                    db.delete("stylist_list", null,  null);

                    // Every list key must exist once status is "success"; getString on a missing
                    // key throws and ends the parse.
                    if (status.equals("success")) {
                        status = json.getString("status");
                        stradvertisements = json.getString("advertisements");
                        strshop_type_list = json.getString("shop_type_list");
                        strnearby_shop_list = json.getString("nearby_shop_list");
                        strrecent_shop_list = json.getString("recent_shop_list");
                        strpremium_shop_list = json.getString("premium_shop_list");
                        stroffer_list = json.getString("offer_list");
                        strupcoming_booking_list = json.getString("upcoming_booking_list");
                        strtipsTutorials = json.getString("tipsTutorials");
                        strpending_review = json.getString("pending_review");
                        strstylist_list = json.getString("stylist_list");

                        // The text "false" means the server sent no list and the table stays
                        // empty; any other value is parsed as a JSON array, so "[]" inserts zero
                        // rows.
                        if(!stradvertisements.equals("false")) {
                            advertisements = new JSONArray(stradvertisements);

                            // Rows are inserted one at a time as they are read, so an exception
                            // part way through leaves the rows already inserted in place.
                            for (int i = 0; i < advertisements.length(); i++) {

                                JSONObject s = advertisements.getJSONObject(i);
                                ContentValues values = new ContentValues();
                                values.put("advertisement_id", s.getString("advertisement_id"));
                                values.put("name", s.getString("name"));
                                values.put("advertisement_type", s.getString("advertisement_type"));
                                values.put("advertisement_for", s.getString("advertisement_for"));
                                values.put("image", s.getString("image"));
                                values.put("path", s.getString("path"));
                                values.put("url", s.getString("url"));
                                values.put("created_on", s.getString("created_on"));
                                values.put("created_by", s.getString("created_by"));
                                values.put("updated_on", s.getString("updated_on"));
                                values.put("updated_by", s.getString("updated_by"));
                                values.put("status", s.getString("status"));
                                db.insert("advertisements", null, values);
                            }
                        }

                        if(!strshop_type_list.equals("false")) {
                            shop_type_list = new JSONArray(strshop_type_list);

                            for (int i = 0; i < shop_type_list.length(); i++) {

                                JSONObject s = shop_type_list.getJSONObject(i);
                                ContentValues values = new ContentValues();
                                values.put("shop_type_id", s.getString("shop_type_id"));
                                values.put("name", s.getString("name"));
                                values.put("slug", s.getString("slug"));
                                values.put("created_on", s.getString("created_on"));
                                values.put("updated_on", s.getString("updated_on"));
                                values.put("status", s.getString("status"));
                                values.put("path", s.getString("path"));
                                db.insert("shop_type_list", null, values);
                            }
                        }

                        if(!strtipsTutorials.equals("false")) {
                            tipsTutorials = new JSONArray(strtipsTutorials);

                            for (int i = 0; i < tipsTutorials.length(); i++) {

                                JSONObject s = tipsTutorials.getJSONObject(i);
                                ContentValues values = new ContentValues();
                                values.put("topic_category_id", s.getString("topic_category_id"));
                                values.put("name", s.getString("name"));
                                values.put("slug", s.getString("slug"));
                                values.put("created_on", s.getString("created_on"));
                                values.put("updated_on", s.getString("updated_on"));
                                values.put("status", s.getString("status"));
                                values.put("path", s.getString("path"));
                                values.put("description", s.getString("description"));
                                db.insert("tipsTutorials", null, values);
                            }
                        }

                        if(!strpending_review.equals("false")) {
                            pending_review = new JSONArray(strpending_review);

                            for (int i = 0; i < pending_review.length(); i++) {
                                JSONObject s = pending_review.getJSONObject(i);
                                ContentValues values = new ContentValues();
                                values.put("services_completed", s.getString("services_completed"));
                                values.put("shop_experts_id", s.getString("shop_experts_id"));
                                values.put("service_setting_id", s.getString("service_setting_id"));
                                values.put("shop_id", s.getString("shop_id"));
                                values.put("shop_name", s.getString("shop_name"));
                                values.put("service_name", s.getString("service_name"));
                                values.put("shop_logo", s.getString("shop_logo"));
                                values.put("expert_name", s.getString("expert_name"));
                                values.put("expert_image", s.getString("expert_image"));
                                db.insert("pending_review", null, values);
                            }
                        }


                        if(!strnearby_shop_list.equals("false")) {
                            nearby_shop_list = new JSONArray(strnearby_shop_list);
                            for (int i = 0; i < nearby_shop_list.length(); i++) {
                                JSONObject s = nearby_shop_list.getJSONObject(i);
                                ContentValues values = new ContentValues();
                                values.put("shop_id", s.getString("shop_id"));
                                values.put("shop_type_id", s.getString("shop_type_id"));
                                values.put("address", s.getString("address"));
                                values.put("locality_id", s.getString("locality_id"));
                                values.put("sub_locality_id", s.getString("sub_locality_id"));
                                values.put("latitude", s.getString("latitude"));
                                values.put("longitude", s.getString("longitude"));
                                values.put("shop_name", s.getString("shop_name"));
                                values.put("owner_user_id", s.getString("owner_user_id"));
                                values.put("description", s.getString("description"));
                                values.put("working_type", s.getString("working_type"));
                                values.put("available_status", s.getString("available_status"));
                                values.put("sanitized", s.getString("sanitized"));
                                values.put("approx_cost", s.getString("approx_cost"));
                                values.put("distance", s.getString("distance"));
                                values.put("shop_type", s.getString("shop_type"));
                                values.put("marker_path", s.getString("marker_path"));
                                values.put("locality", s.getString("locality"));
                                values.put("sub_locality", s.getString("sub_locality"));
                                values.put("shop_working_days", s.getString("shop_working_days"));
                                values.put("status", s.getString("status"));
                                values.put("total_score", s.getString("total_score"));
                                values.put("total_rating", s.getString("total_rating"));
                                values.put("images_data", s.getString("images_data"));
                                values.put("views", s.getString("views"));
                                values.put("likes", s.getString("likes"));
                                values.put("offer", s.getString("offer"));
                                values.put("wishlist", s.getString("wishlist"));
                                values.put("shop_phone", s.getString("shop_phone"));
                                values.put("service_setting_list", s.getString("service_setting_list"));

                                // admin_offers is written only when admin_offer_avail is exactly
                                // "yes"; for "no" the key is not added, and that row's
                                // admin_offers column is not written.
                                values.put("admin_offer_avail", s.getString("admin_offer_avail"));
                                if (s.getString("admin_offer_avail").equals("yes")) {
                                    values.put("admin_offers", s.getString("admin_offers"));
                                }
                                db.insert("nearby_shop_list", null, values);
                            }
                        }

                        // Recent shops use the same columns and the same admin-offer rule as
                        // nearby shops.
                        if(!strrecent_shop_list.equals("false")) {
                            recent_shop_list = new JSONArray(strrecent_shop_list);
                            for (int i = 0; i < recent_shop_list.length(); i++) {
                                JSONObject s = recent_shop_list.getJSONObject(i);
                                ContentValues values = new ContentValues();
                                values.put("shop_id", s.getString("shop_id"));
                                values.put("shop_type_id", s.getString("shop_type_id"));
                                values.put("address", s.getString("address"));
                                values.put("locality_id", s.getString("locality_id"));
                                values.put("sub_locality_id", s.getString("sub_locality_id"));
                                values.put("latitude", s.getString("latitude"));
                                values.put("longitude", s.getString("longitude"));
                                values.put("shop_name", s.getString("shop_name"));
                                values.put("owner_user_id", s.getString("owner_user_id"));
                                values.put("description", s.getString("description"));
                                values.put("working_type", s.getString("working_type"));
                                values.put("available_status", s.getString("available_status"));
                                values.put("sanitized", s.getString("sanitized"));
                                values.put("approx_cost", s.getString("approx_cost"));
                                values.put("distance", s.getString("distance"));
                                values.put("shop_type", s.getString("shop_type"));
                                values.put("marker_path", s.getString("marker_path"));
                                values.put("locality", s.getString("locality"));
                                values.put("sub_locality", s.getString("sub_locality"));
                                values.put("shop_working_days", s.getString("shop_working_days"));
                                values.put("status", s.getString("status"));
                                values.put("total_score", s.getString("total_score"));
                                values.put("total_rating", s.getString("total_rating"));
                                values.put("images_data", s.getString("images_data"));
                                values.put("views", s.getString("views"));
                                values.put("likes", s.getString("likes"));
                                values.put("offer", s.getString("offer"));
                                values.put("wishlist", s.getString("wishlist"));
                                values.put("shop_phone", s.getString("shop_phone"));
                                values.put("service_setting_list", s.getString("service_setting_list"));

                                values.put("admin_offer_avail", s.getString("admin_offer_avail"));
                                if (s.getString("admin_offer_avail").equals("yes")) {
                                    values.put("admin_offers", s.getString("admin_offers"));
                                }
                                db.insert("recent_shop_list", null, values);
                            }
                        }

                        // Premium shops use the same columns and the same admin-offer rule as
                        // nearby shops.
                        if(!strpremium_shop_list.equals("false")) {
                            premium_shop_list = new JSONArray(strpremium_shop_list);

                            for (int i = 0; i < premium_shop_list.length(); i++) {
                                JSONObject s = premium_shop_list.getJSONObject(i);
                                ContentValues values = new ContentValues();
                                values.put("shop_id", s.getString("shop_id"));
                                values.put("shop_type_id", s.getString("shop_type_id"));
                                values.put("address", s.getString("address"));
                                values.put("locality_id", s.getString("locality_id"));
                                values.put("sub_locality_id", s.getString("sub_locality_id"));
                                values.put("latitude", s.getString("latitude"));
                                values.put("longitude", s.getString("longitude"));
                                values.put("shop_name", s.getString("shop_name"));
                                values.put("owner_user_id", s.getString("owner_user_id"));
                                values.put("description", s.getString("description"));
                                values.put("working_type", s.getString("working_type"));
                                values.put("available_status", s.getString("available_status"));
                                values.put("sanitized", s.getString("sanitized"));
                                values.put("approx_cost", s.getString("approx_cost"));
                                values.put("distance", s.getString("distance"));
                                values.put("shop_type", s.getString("shop_type"));
                                values.put("marker_path", s.getString("marker_path"));
                                values.put("locality", s.getString("locality"));
                                values.put("sub_locality", s.getString("sub_locality"));
                                values.put("shop_working_days", s.getString("shop_working_days"));
                                values.put("status", s.getString("status"));
                                values.put("total_score", s.getString("total_score"));
                                values.put("total_rating", s.getString("total_rating"));
                                values.put("images_data", s.getString("images_data"));
                                values.put("views", s.getString("views"));
                                values.put("likes", s.getString("likes"));
                                values.put("offer", s.getString("offer"));
                                values.put("wishlist", s.getString("wishlist"));
                                values.put("shop_phone", s.getString("shop_phone"));
                                values.put("service_setting_list", s.getString("service_setting_list"));

                                values.put("admin_offer_avail", s.getString("admin_offer_avail"));
                                if (s.getString("admin_offer_avail").equals("yes")) {
                                    values.put("admin_offers", s.getString("admin_offers"));
                                }
                                db.insert("premium_shop_list", null, values);
                            }
                        }

                        // Offers are stored with the shop name, phone and logo that come with each
                        // offer.
                        if(!stroffer_list.equals("false")) {
                            offer_list = new JSONArray(stroffer_list);
                            for (int i = 0; i < offer_list.length(); i++) {
                                JSONObject s = offer_list.getJSONObject(i);
                                ContentValues values = new ContentValues();
                                values.put("offers_id", s.getString("offers_id"));
                                values.put("shop_id", s.getString("shop_id"));
                                values.put("title", s.getString("title"));
                                values.put("description", s.getString("description"));
                                values.put("offers", s.getString("offers"));
                                values.put("coupon_code", s.getString("coupon_code"));
                                values.put("from_date", s.getString("from_date"));
                                values.put("to_date", s.getString("to_date"));
                                values.put("created_on", s.getString("created_on"));
                                values.put("created_by", s.getString("created_by"));
                                values.put("updated_on", s.getString("updated_on"));
                                values.put("updated_by", s.getString("updated_by"));
                                values.put("status", s.getString("status"));
                                values.put("available_status", s.getString("available_status"));
                                values.put("shop_name", s.getString("shop_name"));
                                values.put("shop_ph_number", s.getString("shop_ph_number"));
                                values.put("shop_logo", s.getString("shop_logo"));
                                db.insert("offer_list", null, values);
                            }
                        }


                        if(!strstylist_list.equals("false")) {
                            stylist_list = new JSONArray(strstylist_list);
                            for (int i = 0; i < stylist_list.length(); i++) {

                                JSONObject s = stylist_list.getJSONObject(i);
                                ContentValues values = new ContentValues();
                                values.put("shop_id", s.getString("shop_id"));
                                values.put("shop_type_id", s.getString("shop_type_id"));
                                values.put("shop_name", s.getString("shop_name"));

                                // images_data must be a JSON array here; any other type throws and
                                // ends the parse.
                                JSONArray pictures = s.getJSONArray("images_data");
                                // Only the first image's logo is stored. An empty images_data
                                // array stores no logo.
                                JSONObject jobj = pictures.optJSONObject(0);
                                String Background = jobj == null ? "" : jobj.getString("logo");
                                values.put("logo", Background);

                                db.insert("stylist_list", null, values);
                            }
                        }


                        if(!strupcoming_booking_list.equals("false")) {
                            upcoming_booking_list = new JSONArray(strupcoming_booking_list);

                            for (int i = 0; i < upcoming_booking_list.length(); i++) {

                                JSONObject s = upcoming_booking_list.getJSONObject(i);
                                ContentValues values = new ContentValues();
                                values.put("booking_transaction_id", s.getString("booking_transaction_id"));
                                values.put("booking_id", s.getString("booking_id"));
                                values.put("shop_experts_id", s.getString("shop_experts_id"));
                                values.put("service_setting_id", s.getString("service_setting_id"));
                                values.put("start_time", s.getString("start_time"));
                                values.put("end_time", s.getString("end_time"));
                                values.put("booking_date", s.getString("booking_date"));
                                values.put("actual_price", s.getString("actual_price"));
                                values.put("discount", s.getString("discount"));
                                values.put("discount_price", s.getString("discount_price"));
                                values.put("final_price", s.getString("final_price"));
                                values.put("services_started", s.getString("services_started"));
                                values.put("services_stoped", s.getString("services_stoped"));
                                values.put("services_completed", s.getString("services_completed"));
                                values.put("payment_paid", s.getString("payment_paid"));
                                values.put("payment_status", s.getString("payment_status"));
                                values.put("created_on", s.getString("created_on"));
                                values.put("updated_on", s.getString("updated_on"));
                                values.put("status", s.getString("status"));
                                values.put("paid_status", s.getString("paid_status"));
                                values.put("booking_number", s.getString("booking_number"));
                                values.put("shop_id", s.getString("shop_id"));
                                values.put("customer_id", s.getString("customer_id"));
                                values.put("user_id", s.getString("user_id"));
                                values.put("booking_type", s.getString("booking_type"));
                                values.put("offers_id", s.getString("offers_id"));
                                values.put("offers_amount", s.getString("offers_amount"));
                                values.put("service_name", s.getString("service_name"));
                                values.put("service_description", s.getString("service_description"));
                                values.put("service_image", s.getString("service_image"));
                                values.put("experts_name", s.getString("experts_name"));
                                values.put("experts_phone", s.getString("experts_phone"));
                                values.put("experts_image", s.getString("experts_image"));
                                values.put("latitude", s.getString("latitude"));
                                values.put("longitude", s.getString("longitude"));
                                values.put("payment_mode", s.getString("payment_mode"));
                                values.put("shop_name", s.getString("shop_name"));
                                values.put("shop_type", s.getString("shop_type"));
                                values.put("shop_logo", s.getString("shop_logo"));
                                values.put("name", s.getString("name"));
                                values.put("phone", s.getString("phone"));
                                values.put("email", s.getString("email"));
                                values.put("receipt_data", s.getString("receipt_data"));
                                values.put("shop_type_id", s.getString("shop_type_id"));
                                values.put("is_home_service", s.getString("is_home_service"));
                                // user_lat and user_lon are stored only when user_lat is present;
                                // if user_lat exists without user_lon, getString throws and the
                                // parse stops.
                                if (s.has("user_lat")) {
                                    values.put("user_lat", s.getString("user_lat"));
                                    values.put("user_lon", s.getString("user_lon"));
                                }
                                db.insert("upcoming_booking_list", null, values);
                            }
                        }

                    } else if (status.equals("failure")) {
                        // A failure reply only sets status again, and the tables stay empty from
                        // the deletes above.
                        status = json.getString("status");
                    }
                } catch (JSONException e) {
                    // A parse error ends the work here; status keeps whatever was read before, so
                    // a "success" status still leads to the home screen.
                    e.printStackTrace();
                }
            }
            // The return value is not used; onPostExecute decides from the status field.
            return responce;

        }

        protected void onPostExecute(String result) {

            // The spinner is hidden for every outcome, even when no navigation follows.
            splash_loader.setVisibility(View.GONE);
            super.onPostExecute(result);
            // No status, for example after a null reply, keeps the splash open with no spinner
            // until the watchdog dialog appears.
            if (status == null || status.length() == 0) {

            } else if (status.equals("success")) {
                // Success and failure both clear the watchdog and open home; on failure the cached
                // tables are empty.
                handler.removeCallbacksAndMessages(null);
                Intent in = new Intent(Activity_Splash.this, Activity_Home.class);
                startActivity(in);
                finish();

            } else if (status.equals("failure")) {
                handler.removeCallbacksAndMessages(null);
                Intent in = new Intent(Activity_Splash.this, Activity_Home.class);
                startActivity(in);
                finish();

            }
        }
    }

}
