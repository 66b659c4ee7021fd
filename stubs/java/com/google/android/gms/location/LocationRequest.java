// Stand-in for Google Play services' LocationRequest (a host service): how often, and from which providers, updates are wanted.
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval;
    int priority;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    /** Updates come from Android's LocationManager at the interval, so the fastest interval adds nothing here. */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    /** High accuracy also uses the GPS provider; any other priority uses the rest. */
    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
