// Stand-in for Google Play services' SmsRetrieverClient (a host service): starting the retriever always succeeds.
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;

public class SmsRetrieverClient {

    SmsRetrieverClient() {
    }

    public Task<Void> startSmsRetriever() {
        return new Task<>(null, null);
    }
}
