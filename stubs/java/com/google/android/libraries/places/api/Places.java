// Stand-in for Google Places' Places (a remote place service): needs no key, since the stand-in autocomplete looks names up with Android's Geocoder.
package com.google.android.libraries.places.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private Places() {
    }

    public static void initialize(@NonNull Context context, @NonNull String apiKey) {
    }

    public static PlacesClient createClient(@NonNull Context context) {
        // Works without initialize, where the real call throws IllegalStateException.
        return new PlacesClient() {
        };
    }
}
