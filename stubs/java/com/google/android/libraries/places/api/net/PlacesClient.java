// Stand-in for Google Places' PlacesClient (a remote place service): the client handle; the app makes no calls on it.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
