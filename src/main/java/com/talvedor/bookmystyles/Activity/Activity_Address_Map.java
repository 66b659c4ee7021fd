/*
 * Lets the user pick a point on a Google map, by tapping or by a place-name search, and returns
 * its address to the caller through shared preferences. Every route to a point goes through pick,
 * which moves the single marker, reverse-geocodes the point and fills textaddress. The fields
 * point and address hold the last pick. Confirm works only when that lookup found an address; it
 * then writes the point and its address parts and raises a GlobalValues flag before finishing.
 */
package com.talvedor.bookmystyles.Activity;

import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;

import java.util.List;
import java.util.Locale;

/**
 * Map picker of the add and update address screens. It starts at "currentlocation"; a tap on the
 * map or a searched place picks the point, Android's Geocoder gives its address, and Confirm hands
 * it back in "my_address_location" with GlobalValues from_address_map_page set, then closes.
 */
public class Activity_Address_Map extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady, so pick skips the marker and camera for a search made before the map
     * has loaded.
     */
    GoogleMap map;
    /**
     * Created on the first pick that has a map and only moved after that, so at most one marker is
     * on screen.
     */
    Marker marker;
    LatLng point;
    /**
     * Null whenever the last lookup found nothing or failed; Confirm refuses to save in that case.
     */
    Address address;
    TextView textaddress;
    EditText editsearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_map);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.textview_title1)).setText(R.string.pick_location);
        textaddress = findViewById(R.id.textaddress);
        editsearch = findViewById(R.id.editsearch);

        findViewById(R.id.textsearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a query of only spaces counts as empty and is flagged on the field.
                String place = editsearch.getText().toString().trim();
                if (place.isEmpty()) {
                    editsearch.setError("Required");
                    return;
                }
                try {
                    // Asks for at most one match; the first one found becomes the picked point.
                    List<Address> found = new Geocoder(Activity_Address_Map.this, Locale.getDefault()).getFromLocationName(place, 1);
                    if (found != null && !found.isEmpty()) {
                        pick(new LatLng(found.get(0).getLatitude(), found.get(0).getLongitude()));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached both when the search finds no match and when the Geocoder throws.
                Toast.makeText(Activity_Address_Map.this, "Place not found", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.textconfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (address == null) {
                    Toast.makeText(Activity_Address_Map.this, "Pick a place with an address on the map", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The city falls back to the locality when the address has no sub-admin area; both
                // may be null, which text turns into an empty string.
                String city = address.getSubAdminArea() != null ? address.getSubAdminArea() : address.getLocality();
                // Every value is stored as text, latitude and longitude included; commit writes
                // synchronously, so the values are saved before the flag is set and the screen
                // closes.
                getSharedPreferences("my_address_location", MODE_PRIVATE).edit()
                        .putString("address", textaddress.getText().toString())
                        .putString("latitude", "" + point.latitude)
                        .putString("longitude", "" + point.longitude)
                        .putString("country", text(address.getCountryName()))
                        .putString("state", text(address.getAdminArea()))
                        .putString("city", text(city))
                        .putString("locality", text(address.getLocality()))
                        .putString("sub_locality", text(address.getSubLocality()))
                        .putString("pincode", text(address.getPostalCode()))
                        .commit();
                new GlobalValues(Activity_Address_Map.this).put("from_address_map_page", true);
                finish();
            }
        });

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                pick(latLng);
            }
        });
        // Missing coordinates come back as "", which Double.parseDouble rejects, so the catch
        // below leaves the map without a starting pick.
        SharedPreferences current = getSharedPreferences("currentlocation", MODE_PRIVATE);
        try {
            pick(new LatLng(Double.parseDouble(current.getString("currentlatitude", "")),
                    Double.parseDouble(current.getString("currentlongitude", ""))));
        } catch (NumberFormatException e) {
            // No start point stored: the user taps or searches one.
        }
    }

    /** Moves the marker to the point and shows the Geocoder's address of it. */
    void pick(LatLng latLng) {
        point = latLng;
        // Cleared before the lookup so that a failed lookup cannot leave the previous place's
        // address paired with the new point.
        address = null;
        if (map != null) {
            if (marker == null) {
                marker = map.addMarker(new MarkerOptions().position(latLng));
            } else {
                marker.setPosition(latLng);
            }
            // Every pick uses zoom 15, taps included.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        }
        try {
            List<Address> found = new Geocoder(this, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (found != null && !found.isEmpty()) {
                address = found.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (address == null) {
            textaddress.setText("No address found here");
        } else if (address.getMaxAddressLineIndex() >= 0) {
            textaddress.setText(address.getAddressLine(0));
        } else {
            textaddress.setText(text(address.getFeatureName()) + ", " + text(address.getLocality()));
        }
    }

    /**
     * Maps null to "" so missing address parts are saved and shown as empty text.
     */
    static String text(String s) {
        return s == null ? "" : s;
    }
}
