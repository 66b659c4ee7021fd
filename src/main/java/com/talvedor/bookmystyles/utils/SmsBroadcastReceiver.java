/*
 * Joins the parts of a received SMS and passes the text to one static listener shared by all
 * instances. A static field is how bindListener reaches receivers the system creates for each
 * broadcast, and a later bind replaces the earlier one.
 */
package com.talvedor.bookmystyles.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * Receives incoming SMS (declared in the manifest for SMS_RECEIVED) and hands each message's
 * text to the listener bound last.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    private static SmsListener2 mListener;

    public static void bindListener(SmsListener2 listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores other actions, and any SMS that arrives before a listener is bound.
        if (mListener == null || !Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0) {
            return;
        }
        // A long SMS arrives in parts; join them into one text.
        StringBuilder body = new StringBuilder();
        // Parts with no body are skipped, so if every part lacks one the listener gets an empty
        // string.
        for (SmsMessage message : messages) {
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        mListener.messageReceived(body.toString());
    }
}
