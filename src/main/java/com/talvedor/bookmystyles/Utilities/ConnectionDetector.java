/*
 * Reports whether a network is usable by asking the system ConnectivityManager for the active
 * network on each call. Nothing is cached, so every call reflects the current state.
 */
package com.talvedor.bookmystyles.Utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class ConnectionDetector {

    private final Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, as in airplane mode, gives null, which also reads as offline.
        return info != null && info.isConnected();
    }
}
