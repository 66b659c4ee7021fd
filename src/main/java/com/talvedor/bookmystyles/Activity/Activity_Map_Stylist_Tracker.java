/*
 * Shows the signed-in user's saved position and the live position of one stylist on a map,
 * refreshing the stylist's position by polling a web service. onCreate reads the user and the
 * stylist id, plus the user's coordinates, from two preference files and then asks for the map.
 * onMapReady draws the user's marker and starts the first fetch. Each fetch runs Get_Address off
 * the main thread; a usable answer places or moves the stylist marker and arms a five-second timer
 * for the next fetch, so polls run one after another, never in parallel. An answer without a
 * success status, or one that comes before any stylist position is known, ends in an alert that
 * closes the screen.
 */
package com.talvedor.bookmystyles.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.maps.GeoApiContext;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Radio_Button_Apply_Online.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Map_Stylist_Tracker extends AppCompatActivity implements OnMapReadyCallback {
    Context context;
    private GoogleMap mMap;
    SupportMapFragment mapFrag;
    String registeruserid, registername, registeremail, registerphone;
    /**
     * style_lat and style_long are activity fields, not task fields, so the last known stylist
     * position carries over from poll to poll.
     */
    Double style_lat, style_long, user_latitude, user_longitude;
    LatLng my_location;
    Marker marker;
    GeoApiContext geoApiContext;
    private LocationManager locationManager;
    private LocationListener locationListener;
    /**
     * requestLocationUpdates takes this as the minimum time in milliseconds between GPS updates,
     * and MIN_DIST as the minimum movement in meters.
     */
    private final long MIN_TIME = 1000;
    private final long MIN_DIST = 5;
    String str_stylist_id= "";
    JSONParser jsonParser = new JSONParser();
    CountDownTimer countDownTimer;
    /**
     * The delay before each next poll: the timer counts down 5000 ms in 1000 ms ticks, and only
     * its finish does any work.
     */
    long timeLeftinMilliseconds = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_stylist_tracker);
        context = this;

        geoApiContext = new GeoApiContext.Builder()
                .apiKey(getString(R.string.googleLanguageApi))
                .build();

        // registername later becomes the title of the user's marker.
        SharedPreferences sp = getSharedPreferences("registeruser",MODE_PRIVATE);
        registeruserid = sp.getString("registeruserid","");
        registername = sp.getString("registername","");
        registeremail = sp.getString("registeremail","");
        registerphone = sp.getString("registerphone","");

        SharedPreferences sp_tracker = getSharedPreferences("Map_tracker_stylist",MODE_PRIVATE);

        str_stylist_id = sp_tracker.getString("stylist_id","");
        // The user's coordinates are stored as strings and parsed to Double here; onMapReady uses
        // them for the user's marker and the first camera position.
        user_latitude = Double.parseDouble(sp_tracker.getString("user_lat",""));
        user_longitude = Double.parseDouble(sp_tracker.getString("user_long",""));

        Places.initialize(this, getString(R.string.googleLanguageApi));
        mapFrag = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs once the map is available, and everything that touches mMap, including
        // the first fetch, starts from there.
        mapFrag.getMapAsync(this);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;  //your map object
        // The bundled PNG is scaled to 80 by 80 pixels without filtering before it becomes the
        // icon; the stylist marker uses the same size.
        Bitmap b=((BitmapDrawable)getResources().getDrawable(R.drawable.location_red_100_png)).getBitmap();
        Bitmap smallMarker = Bitmap.createScaledBitmap(b, 80,80, false);

        // Kept in a field so that the first stylist fix can fit both points into view.
        my_location = new LatLng(user_latitude, user_longitude);

        mMap.addMarker(new MarkerOptions()
                .position(my_location)
                .title(registername)
                .icon(BitmapDescriptorFactory.fromBitmap(smallMarker)));


        // Zoom 16 centred on the user holds until the first stylist fix replaces this view with
        // one that frames both markers.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(user_latitude, user_longitude), 16.0f));

        // First poll; every later one is chained from onPostExecute through starttimer.
        Get_Address userRegister = new Get_Address();
        userRegister.execute();


        // Kept in a field so that onDestroy can pass the same listener to removeUpdates.
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }

            @Override
            public void onProviderEnabled(String s) {

            }

            @Override
            public void onProviderDisabled(String s) {

            }
        };

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Without location permission this call throws SecurityException; it is caught and
        // printed, and the map and the polling carry on.
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME, MIN_DIST, locationListener);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the drawable twice onto a bitmap the size of its intrinsic bounds, the second copy
     * shifted 40 px right and 20 px down and clipped at the edges. For a 100 by 100 drawable, the
     * second copy covers x 40 to 140 and y 20 to 120, so only its top-left 60 by 80 part shows.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorDrawableResourceId) {
        Drawable background = ContextCompat.getDrawable(context, vectorDrawableResourceId);
        background.setBounds(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorDrawableResourceId);
        int offsetX = 40;
        int offsetY = 20;
        vectorDrawable.setBounds(offsetX, offsetY, vectorDrawable.getIntrinsicWidth() + offsetX, vectorDrawable.getIntrinsicHeight() + offsetY);
        Bitmap bitmap = Bitmap.createBitmap(background.getIntrinsicWidth(), background.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        background.draw(canvas);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Arms a single delayed poll; countDownTimer holds only the latest timer, which is the one
     * back and destroy cancel.
     */
    public void starttimer() {
        countDownTimer = new CountDownTimer(timeLeftinMilliseconds, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                Get_Address userRegister = new Get_Address();
                userRegister.execute();
            }
        }.start();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // The timer is null until the first successful fetch.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // However the screen goes, polling and the location updates end with it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One fetch of the stylist's position: the background step stores the status and coordinates,
     * and the main-thread step draws them, then either schedules the next fetch or alerts.
     */
    class Get_Address extends AsyncTask<String, String, String> {
        /**
         * These fields are per task, so each poll starts with an empty status.
         */
        String strstatus="", strdata = "", strmessage = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            userpramas.add(new BasicNameValuePair("stylist_id", str_stylist_id));

            Log.e("testing", "userpramas = " + userpramas);

            String url_register = "https://www.salonhub.example/api/getStylistLocation";
            Log.e("testing", "url = " + url_register);

            // GET with stylist_id as the only parameter.
            JSONObject jsonObject = jsonParser.makeHttpRequest(url_register, "GET", userpramas, "");
            Log.e("testing", "json = " + jsonObject);
            if (jsonObject == null) {
                Log.e("testing", "json null");
            } else {
                Log.e("testing", "json not null");
                try {
                    // The response is parsed again from its text into a separate object before any
                    // field is read.
                    JSONObject jResultObj = new JSONObject(jsonObject.toString());
                    Log.e("testing", "result is : " + jsonObject);

                    strstatus = jResultObj.getString("status");

                    if (strstatus.equals("success")) {

                        // The locations value is read as text and then parsed again as an array.
                        strdata = jResultObj.getString("locations");

                        if(!strdata.isEmpty()){
                            JSONArray jArrayEvents = new JSONArray(strdata);
                            // Each element overwrites the coordinates, so the last one wins: for
                            // [{lat "1.0", lon "2.0"}, {lat "3.0", lon "4.0"}] the stylist is
                            // drawn at 3.0, 4.0.
                            for (int i = 0; i < jArrayEvents.length(); i++) {
                                JSONObject jObjEvents = jArrayEvents.getJSONObject(i);

                                style_lat = Double.parseDouble(jObjEvents.getString("lat"));
                                style_long = Double.parseDouble(jObjEvents.getString("lon"));
                            }
                        }
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // A poll that answers after the screen is gone neither polls again nor alerts.
            if (isDestroyed()) {
                return;
            }
            // strstatus stays "" when the request returns null or the JSON has no "status", which
            // leads to the alert path, as does a first success without a position.
            if (strstatus.equals("success") && style_lat != null && style_long != null) {

                Bitmap b=((BitmapDrawable)getResources().getDrawable(R.drawable.location_blue_100_png)).getBitmap();
                Bitmap smallMarker = Bitmap.createScaledBitmap(b, 80,80, false);

                LatLng get_stylist = new LatLng(style_lat, style_long);

                // The first fix adds the marker and frames both points; later fixes only move the
                // same marker.
                if(marker == null){
                    MarkerOptions options = new MarkerOptions().position(new LatLng(style_lat, style_long)).title("Stylist").icon(BitmapDescriptorFactory.fromBitmap(smallMarker));
                    marker = mMap.addMarker(options);

                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(my_location);
                    builder.include(get_stylist);

                    // 100 px of padding keeps both markers away from the map edge; moveCamera
                    // jumps there without animation.
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);

                    mMap.moveCamera(cu);
                }else {
                    marker.setPosition(get_stylist);
                }
                // The next poll is armed only after a position is drawn, so the alert path ends
                // the polling.
                starttimer();
            } else {
                // Not cancelable: only OK dismisses the alert, and it also closes the screen.
                new AlertDialog.Builder(context)
                        .setTitle("Alert!")
                        .setCancelable(false)
                        .setMessage("Stylist has not update the location yet please check again after some time")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create().show();

            }
        }
    }
}
