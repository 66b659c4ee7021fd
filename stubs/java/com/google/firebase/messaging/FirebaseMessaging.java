// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (a push service): a topic subscription is logged and succeeds; no message is received.
package com.google.firebase.messaging;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(@NonNull String topic) {
        Log.i("FirebaseMessagingStandIn", "subscribed to topic " + topic);
        return new Task<>(null, null);
    }
}
