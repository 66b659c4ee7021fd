/*
 * Passes the full text of a retrieved SMS to the listener set through setOTPListener; the
 * listener, not this class, extracts the code. A broadcast with no message, or arriving before any
 * listener is set, is dropped.
 */
package com.talvedor.bookmystyles.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for the SMS Retriever broadcast (registered by the OTP screens). It hands the text of
 * the retrieved message to the listener, which picks the code out of it.
 */
public class SmsReceiver extends BroadcastReceiver {

    /**
     * Key of the extra in which the retriever broadcast carries the message text.
     */
    private static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";

    public interface OTPReceiveListener {
        void onOTPReceived(String otp);
    }

    /**
     * Only the last listener set is kept; setting null makes later messages go nowhere.
     */
    private OTPReceiveListener otpListener;

    public void setOTPListener(OTPReceiveListener otpListener) {
        this.otpListener = otpListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A retrieved message means success; a timeout comes without one.
        String message = intent.getStringExtra(EXTRA_SMS_MESSAGE);
        if (message != null && otpListener != null) {
            otpListener.onOTPReceived(message);
        }
    }
}
