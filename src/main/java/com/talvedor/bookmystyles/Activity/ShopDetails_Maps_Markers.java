/*
 * Loads the shop list in the background and shows it twice, as list rows and as map markers. Two
 * independent events call showMarkers: the map becoming ready and the shop request finishing.
 * Whichever comes second actually draws, because showMarkers returns while the map or the list is
 * still missing. hashMapMarker maps markers back to shops, so a marker's info-window tap and a
 * list tap both reach onClickedItem. That method saves the shop id to preferences before it opens
 * the details screen.
 */
package com.talvedor.bookmystyles.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.talvedor.bookmystyles.Adapter.Adapter_shopmap;
import com.talvedor.bookmystyles.Entity.FeederInfo_shopmap;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The shops around the place chosen on home: a marker a shop on the map and the same shops, nearest
 * first, in the list below it. A list row or a marker's info window opens the shop's details.
 */
public class ShopDetails_Maps_Markers extends AppCompatActivity implements OnMapReadyCallback, Adapter_shopmap.OnItemClick {
    /**
     * Null until onMapReady runs; showMarkers checks it before drawing.
     */
    GoogleMap mMap;
    RecyclerView mFeedRecyler;
    ProgressBar progressBar1;
    TextView noshops;
    /**
     * Filled only in GetShopList.onPostExecute on the UI thread, and shared by the list adapter,
     * the markers and the info-window lookup.
     */
    ArrayList<FeederInfo_shopmap> mListFeederInfo = new ArrayList<>();
    /**
     * Rebuilt together with the map in showMarkers; the keys are the Marker objects returned by
     * addMarker, so a tapped marker finds its shop.
     */
    HashMap<Marker, FeederInfo_shopmap> hashMapMarker = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopdetails_maps_markers);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        noshops = (TextView) findViewById(R.id.noshops_text);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        mFeedRecyler = (RecyclerView) findViewById(R.id.recycler_view);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(this));
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        new GetShopList().execute();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                FeederInfo_shopmap shop = hashMapMarker.get(marker);
                if (shop != null) {
                    // onClickedItem reads only the shop id, so the list index and the flag 1
                    // passed here have no effect there.
                    onClickedItem(mListFeederInfo.indexOf(shop), shop.get_id(), 1);
                }
            }
        });
        showMarkers();
    }

    /** Draws the loaded shops once both the map and the list are there, and fits the camera to them. */
    void showMarkers() {
        // If either half is missing, the other callback will call again later. A load that yields
        // no shops leaves the map untouched.
        if (mMap == null || mListFeederInfo.isEmpty()) {
            return;
        }
        // Clearing first lets a repeated call redraw from scratch without duplicate markers or
        // stale map entries.
        mMap.clear();
        hashMapMarker.clear();
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (FeederInfo_shopmap shop : mListFeederInfo) {
            try {
                // Coordinates arrive as strings, e.g. "12.97" and "77.59" become LatLng(12.97,
                // 77.59). A null or non-numeric value throws and skips only that shop.
                LatLng latLng = new LatLng(Double.parseDouble(shop.getLatitute()), Double.parseDouble(shop.getLongitude()));
                hashMapMarker.put(mMap.addMarker(new MarkerOptions().position(latLng).title(shop.get_title())
                        .snippet(shop.getAddress()).icon(BitmapDescriptorFactory.fromResource(R.drawable.add_marker))), shop);
                bounds.include(latLng);
            } catch (NumberFormatException | NullPointerException e) {
                // a shop without a position gets no marker
            }
        }
        // LatLngBounds.Builder.build throws when no point was included, so the camera is moved
        // only if at least one marker was placed.
        if (!hashMapMarker.isEmpty()) {
            final LatLngBounds box = bounds.build();
            View mapView = getSupportFragmentManager().findFragmentById(R.id.map).getView();
            // newLatLngBounds without explicit dimensions needs the map view to be laid out
            // already; 60 is the padding in pixels around the shops.
            if (mapView.getWidth() > 0) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(box, 60));
            } else {
                // before its first layout the map has no size to fit the shops in: wait for it
                mapView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                        // The listener removes itself first so the camera is fitted once, not
                        // again on every later layout change.
                        v.removeOnLayoutChangeListener(this);
                        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(box, 60));
                    }
                });
            }
        }
    }

    @Override
    public void onClickedItem(int id, String res, int flag) {
        // The details screen finds the chosen shop through the Shop_List preferences, not the
        // intent, so commit writes the id synchronously before startActivity.
        SharedPreferences.Editor editor = getSharedPreferences("Shop_List", Context.MODE_PRIVATE).edit();
        editor.putString("shop_id", "" + res);
        editor.commit();
        startActivity(new Intent(this, Activity_SrviceProductDetails.class));
    }

    /** Shops from shop-list around the place chosen on home, distances from the device. */
    class GetShopList extends AsyncTask<String, String, JSONObject> {
        @Override
        protected void onPreExecute() {
            progressBar1.setVisibility(View.VISIBLE);
        }

        @Override
        protected JSONObject doInBackground(String... args) {
            // Two positions are sent: the place picked on home as current_*, and the device's own
            // fix as user_*; missing values go out as empty strings.
            SharedPreferences place = getSharedPreferences("placeslocation", Context.MODE_PRIVATE);
            SharedPreferences current = getSharedPreferences("currentlocation", Context.MODE_PRIVATE);
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("current_latitude", place.getString("Latitudevalue", "")));
            params.add(new BasicNameValuePair("current_longitude", place.getString("Longitudevalue", "")));
            params.add(new BasicNameValuePair("user_latitude", current.getString("currentlatitude", "")));
            params.add(new BasicNameValuePair("user_longitude", current.getString("currentlongitude", "")));
            params.add(new BasicNameValuePair("user_id", getSharedPreferences("registeruser", Context.MODE_PRIVATE).getString("registeruserid", "")));
            params.add(new BasicNameValuePair("required_service", "no"));
            String token = getSharedPreferences("registerToken", Context.MODE_PRIVATE).getString("registerToken", "");
            // Runs off the UI thread with the saved registerToken as a bearer header;
            // onPostExecute treats a null result as no shops.
            return new JSONParser().makeHttpRequest("https://www.salonapp.example/api/shop-list", "GET", params, "Bearer " + token);
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            progressBar1.setVisibility(View.GONE);
            // Cleared before parsing, so a failed or non-success reply shows the empty-state text
            // instead of the previous shops.
            mListFeederInfo.clear();
            try {
                if (json != null && json.getString("status").equals("success")) {
                    // The shop value is read as text and parsed again, which works whether the
                    // server sends a JSON array or its string form.
                    JSONArray shops = new JSONArray(json.getString("shop"));
                    for (int i = 0; i < shops.length(); i++) {
                        JSONObject c = shops.getJSONObject(i);
                        FeederInfo_shopmap shop = new FeederInfo_shopmap();
                        shop.set_id(c.optString("shop_id"));
                        shop.set_title(c.optString("shop_name"));
                        shop.setAddress(c.optString("address"));
                        shop.setDistance(c.optString("distance"));
                        shop.setRating(c.optString("total_rating"));
                        shop.setShopphone(c.optString("shop_phone"));
                        shop.setLatitute(c.optString("latitude"));
                        shop.setLongitude(c.optString("longitude"));
                        // Working days arrive as JSON text, and a missing value defaults to "[]".
                        // Only the first entry sets the hours and status that are shown.
                        JSONArray times = new JSONArray(c.optString("shop_working_days", "[]"));
                        if (times.length() > 0) {
                            shop.setStartime(times.getJSONObject(0).optString("start_time"));
                            shop.setEndtime(times.getJSONObject(0).optString("end_time"));
                            shop.setTimestatus(times.getJSONObject(0).optString("status"));
                        }
                        mListFeederInfo.add(shop);
                    }
                }
            } catch (JSONException e) {
                // A parse error partway through keeps the shops already added, and they are still
                // listed and drawn below.
                e.printStackTrace();
            }
            noshops.setVisibility(mListFeederInfo.isEmpty() ? View.VISIBLE : View.GONE);
            // A fresh adapter on every load, with this activity as the row-click callback as well.
            mFeedRecyler.setAdapter(new Adapter_shopmap(ShopDetails_Maps_Markers.this, mListFeederInfo, ShopDetails_Maps_Markers.this));
            // Draws the markers when the map was ready before the data arrived.
            showMarkers();
        }
    }
}
