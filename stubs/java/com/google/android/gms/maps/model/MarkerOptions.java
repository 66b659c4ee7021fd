// Stand-in for Google Maps' MarkerOptions (a host service's model): position and title of a marker to add.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    LatLng position;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /** The stand-in map draws no info windows, so the snippet is not kept. */
    public MarkerOptions snippet(String snippet) {
        return this;
    }

    /** Markers are drawn as dots with their titles, so the icon is not kept. */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
