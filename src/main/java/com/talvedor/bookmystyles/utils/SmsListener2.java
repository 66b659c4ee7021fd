/*
 * Callback that SmsBroadcastReceiver calls with the joined text of each received SMS.
 */
package com.talvedor.bookmystyles.utils;

/**
 * Gets the text of each SMS that SmsBroadcastReceiver receives.
 */
public interface SmsListener2 {
    void messageReceived(String messageText);
}
