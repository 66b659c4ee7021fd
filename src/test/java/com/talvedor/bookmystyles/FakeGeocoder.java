/*
 * Robolectric shadow that replaces Geocoder. It reports itself present, maps a point to the
 * nearest of three fixed places while keeping the point's own coordinates, and finds a place by
 * name only on an exact, case-insensitive match. NAMES and AT are parallel arrays, so index i
 * gives place i's name and position.
 */
package com.talvedor.bookmystyles;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoder in every test (robolectric.properties): it knows three places, and the address of a point is
 * the nearest one's, at that point.
 */
@Implements(Geocoder.class)
public class FakeGeocoder {
    public static final String[] NAMES = {"Marathahalli", "Malleswaram", "Mysuru"};
    public static final double[][] AT = {{12.956, 77.701}, {13.0035, 77.577}, {12.2958, 76.6394}};

    static Address address(int i, double lat, double lon) {
        Address a = new Address(Locale.ENGLISH);
        a.setSubLocality(NAMES[i]);
        // Index 2 is the only place in the other city. The postal code is "5600" plus the index,
        // so index 1 gives "56001".
        a.setLocality(i == 2 ? "Mysuru" : "Bengaluru");
        a.setCountryName("India");
        a.setPostalCode("5600" + i);
        a.setAddressLine(0, NAMES[i] + ", India");
        a.setLatitude(lat);
        a.setLongitude(lon);
        return a;
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lon, int max) {
        int best = 0;
        for (int i = 1; i < AT.length; i++) {
            // Compares plain distances in degrees. The strict < keeps the lower index on a tie,
            // and a point at 12.96, 77.70 picks index 0.
            if (Math.hypot(AT[i][0] - lat, AT[i][1] - lon) < Math.hypot(AT[best][0] - lat, AT[best][1] - lon)) best = i;
        }
        return Collections.singletonList(address(best, lat, lon));
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int max) {
        for (int i = 0; i < NAMES.length; i++) {
            // A name match returns the place at its own coordinates; any other name gives an empty
            // list.
            if (NAMES[i].equalsIgnoreCase(name)) return Collections.singletonList(address(i, AT[i][0], AT[i][1]));
        }
        return Collections.emptyList();
    }
}
