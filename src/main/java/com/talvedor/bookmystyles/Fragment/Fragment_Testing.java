/*
 * Shows a map with four hard-coded points as markers and asks for the device location.
 * onCreateView applies the stored "language" preference, inflates the layout and requests the
 * child SupportMapFragment's map asynchronously; onMapReady stores it and calls setUpRecycler,
 * which turns the Title, Latitude and Longitude arrays into LatLngBean objects for
 * LoadingGoogleMap2. That method clears the map, draws a titled marker per point, records each
 * marker's bean in hashMapMarker for the info-window toast and lets SetZoomlevel frame the points.
 * getMyLocation separately reads the last location and checks location settings, but only while
 * googleApiClient is connected.
 */
package com.talvedor.bookmystyles.Fragment;

import android.Manifest;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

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
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.talvedor.bookmystyles.Entity.LatLngBean;
import com.talvedor.bookmystyles.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import static android.content.Context.MODE_PRIVATE;

public class Fragment_Testing extends Fragment implements OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {

    private Location mylocation;
    private GoogleApiClient googleApiClient;
    private static final int REQUEST_CHECK_SETTINGS_GPS = 1;
    private static final int GOOGLE_API_CLIENT_ID = 0;
    GoogleApiClient mGoogleApiClient;
    GoogleMap mMap;
    SupportMapFragment mapFrag;
    ArrayList<LatLngBean> arrayList = new ArrayList<>();
    /**
     * Links each marker drawn by LoadingGoogleMap2 to the bean it came from, so the info-window
     * handler can find that marker's title.
     */
    HashMap<Marker, LatLngBean> hashMapMarker = new HashMap<Marker, LatLngBean>();
    private RelativeLayout rlMapLayout;
    String locatelanguage;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences pre = getActivity().getSharedPreferences("language", MODE_PRIVATE);
        locatelanguage = pre.getString("language", "");
        // A missing, blank or literal "null" preference is normalized to the empty string before
        // the Locale is built.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // Updated before inflation so the layout's resources resolve in the chosen language.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        View rootView = inflater.inflate(R.layout.fragment_testing, container, false);

        rlMapLayout = (RelativeLayout)rootView.findViewById(R.id.rlMapLayout);
        mapFrag = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // The map arrives later through onMapReady, so markers are drawn there rather than here.
        mapFrag.getMapAsync(this);
        // Does nothing unless googleApiClient is non-null and connected.
        getMyLocation();
        return rootView;
    }
    /**
     * Parallel arrays: index i of each makes one point, and Title.length sets the count, so
     * Latitude and Longitude need at least as many entries; coordinates stay strings until markers
     * are drawn.
     */
    String[] Title = {"55.35","28.35","85.14","85.14"};
    String[] Latitude = {"12.955507", "12.955821","12.955779","12.955580"};
    String[] Longitude= {"77.684285", "77.685025","77.685980","77.686559"};
    private void setUpRecycler() {

        arrayList = new ArrayList<>();
        for (int i = 0; i < Title.length; i++) {
            LatLngBean list = new LatLngBean();
            list.setTitle(Title[i]);
            list.setLatitude(Latitude[i]);
            list.setLongitude(Longitude[i]);
            arrayList.add(list);
        }
        LoadingGoogleMap2(arrayList);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before setUpRecycler runs because LoadingGoogleMap2 draws nothing while mMap is
        // null.
        mMap = googleMap;
        setUpRecycler();
    }

    /**
     * Draws an untitled marker for each bean with non-empty coordinates, moving the camera to each
     * at zoom 7 so it ends on the last valid point; these markers get no hashMapMarker entry.
     */
    void LoadingGoogleMap(ArrayList<LatLngBean> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {
            LatLngBean bean = arrayList.get(i);
            if (bean.getLatitude().length() > 0 && bean.getLongitude().length() > 0) {
                double lat = Double.parseDouble((bean.getLatitude()));
                double longi = Double.parseDouble(bean.getLongitude());
                LatLng latLng = new LatLng(lat, longi);
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 7));
                MarkerOptions markerOptions =
                        new MarkerOptions().position(latLng);
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.add_marker));
                mMap.addMarker(markerOptions);

            }
        }

    }

    void LoadingGoogleMap2(ArrayList<LatLngBean> arrayList) {
        Log.e("testing", "googleMap=====+" + mMap);
        if (mMap != null) {
            // Clearing first removes markers from an earlier call, so the map shows only the
            // current list.
            mMap.clear();
            mMap.getUiSettings().setMyLocationButtonEnabled(true);
            // setMyLocationEnabled needs fine or coarse location permission; with neither granted
            // the method returns here, leaving the map cleared and without markers.
            if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setZoomControlsEnabled(true);
            // An empty list skips the markers, the camera fit and the info-window listener.
            if (arrayList.size() > 0) {
                try {

                    // Rebuilt on every call so SetZoomlevel sees only this call's points.
                    listLatLng = new ArrayList<>();
                    listLatLng.clear();
                    for (int i = 0; i < arrayList.size(); i++) {
                        LatLngBean bean = arrayList.get(i);
                        // Beans with an empty latitude or longitude string are skipped and never
                        // reach listLatLng.
                        if (bean.getLatitude().length() > 0 && bean.getLongitude().length() > 0) {
                            double lat = Double.parseDouble((bean.getLatitude()));
                            double longi = Double.parseDouble(bean.getLongitude());
                            LatLng latLng = new LatLng(lat, longi);
                            mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                            // Each iteration recentres on its own point at zoom 17; SetZoomlevel
                            // runs after the loop, so its camera move comes last.
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                            Marker marker = mMap.addMarker(new MarkerOptions().position(new LatLng(lat, longi)).title(bean.getTitle()).snippet(bean.getSnippet()).icon(BitmapDescriptorFactory.fromResource(R.drawable.add_marker)));
                            // Keyed by the Marker returned from addMarker, which is the object the
                            // info-window callback later receives.
                            hashMapMarker.put(marker, bean);
                            LatLng midLatLng = new LatLng(lat, longi);
                            listLatLng.add(midLatLng);

                        }
                    }
                    SetZoomlevel(listLatLng);
                } catch (NumberFormatException e) {

                    // A coordinate parseDouble cannot read ends the loop: markers added so far
                    // stay, SetZoomlevel is skipped, but the listener below is still installed.
                    e.printStackTrace();
                }
                mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker) {
                        LatLngBean bean = hashMapMarker.get(marker);
                        // Shows the title of the bean stored for the tapped marker.
                        Toast.makeText(getActivity(), bean.getTitle(), Toast.LENGTH_SHORT).show();
                    }
                });

            }

        }


    }

    /**
     * Holds the parsed positions of the markers drawn by the latest LoadingGoogleMap2 call, in
     * drawing order.
     */
    private ArrayList<LatLng> listLatLng;

    /**
     * This and the other client callbacks are empty, so connection events start no location work;
     * getMyLocation is only called from onCreateView.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * A null or empty list leaves the camera unchanged. A single point re-centres at zoom 10,
     * replacing the zoom 17 set in the marker loop; several points are fitted into the view.
     */
    public void SetZoomlevel(ArrayList<LatLng> latLngs) {
        if (latLngs != null && latLngs.size() == 1) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs.get(0), 10.0f));
        } else if (latLngs != null && latLngs.size() > 1) {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (int i = 0; i < latLngs.size(); i++) {
                builder.include(latLngs.get(i));
            }
            // 100 is padding in pixels around the box of all points; for the four sample points
            // that box spans latitudes 12.955507 to 12.955821 and longitudes 77.684285 to
            // 77.686559.
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    private void getMyLocation() {
        // Client present, connected and fine location granted must all hold, otherwise the method
        // does nothing.
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    mylocation = LocationServices.FusedLocationApi
                            .getLastLocation(googleApiClient);
                    Log.e("testing","mylocation===="+mylocation);
                    // Updates are requested every 3000 ms, at most that often, with high-accuracy
                    // priority.
                    LocationRequest locationRequest = new LocationRequest();
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest);
                    builder.setAlwaysShow(true);
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, (LocationListener) this);
                    PendingResult<LocationSettingsResult> result =
                            LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                        @Override
                        public void onResult(LocationSettingsResult result) {
                            final Status status = result.getStatus();
                            switch (status.getStatusCode()) {
                                case LocationSettingsStatusCodes.SUCCESS:
                                    // All location settings are satisfied. The client can initialize location
                                    // requests here.
                                    Log.e("testing", "gps on");
                                    Log.e("testing","mylocation===="+mylocation);
                                    // Permission is checked again because the callback runs later;
                                    // on success the last location is read again.
                                    if (ContextCompat.checkSelfPermission(getActivity(),
                                            Manifest.permission.ACCESS_FINE_LOCATION)
                                            == PackageManager.PERMISSION_GRANTED) {
                                        mylocation = LocationServices.FusedLocationApi
                                                .getLastLocation(googleApiClient);
                                    }
                                    break;
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        Log.e("testing", "gps1");
                                        // Shows the system dialog for changing location settings,
                                        // returning to the activity with request code
                                        // REQUEST_CHECK_SETTINGS_GPS; a failure to send the intent
                                        // is swallowed.
                                        status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS_GPS);
                                    } catch (IntentSender.SendIntentException e) {
                                    }
                                    break;
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    // When settings cannot be changed, only a log entry is written
                                    // and no location is read.
                                    Log.e("testing", "gps2");
                                    break;
                            }
                        }
                    });
                }
            }
        }
    }
}
