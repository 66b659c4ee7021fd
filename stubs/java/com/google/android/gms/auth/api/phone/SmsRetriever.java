// Stand-in for Google Play services' SmsRetriever (a host service): the retriever starts at once; only an SMS_RETRIEVED broadcast that arrives delivers a code.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

public final class SmsRetriever {

    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";

    private SmsRetriever() {
    }

    /**
     * The context is ignored here, unlike the real client.
     */
    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient();
    }
}
