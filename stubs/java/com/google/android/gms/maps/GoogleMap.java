// Stand-in for Google Maps' GoogleMap (a host service): keeps the markers and camera it is given and has SupportMapFragment's view draw them.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    /** Width in pixels of the whole world at zoom 0. */
    static final double TILE = 256;

    final List<Marker> markers = new ArrayList<>();
    LatLng target = new LatLng(0, 0);
    float zoom = 2;
    OnInfoWindowClickListener infoWindowClickListener;
    OnMapClickListener mapClickListener;
    View view;
    private final UiSettings uiSettings = new UiSettings();

    GoogleMap() {
    }

    /** Web Mercator x of a longitude, 0..1 across the world. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Web Mercator y of a latitude, 0 at the north edge and 1 at the south edge. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    void redraw() {
        if (view != null) view.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        // Options without a position are accepted here, while the real addMarker throws
        // IllegalArgumentException for them.
        Marker marker = new Marker(options, this::redraw);
        markers.add(marker);
        redraw();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        update.applyTo(this);
        redraw();
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once, with no animation as on the real map.
        moveCamera(update);
    }

    public void clear() {
        markers.clear();
        redraw();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The stand-in map draws no my-location layer. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }
}
