// Stand-in for Google Maps' BitmapDescriptor (a host service's model): a marker icon; the stand-in map draws markers as dots.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
