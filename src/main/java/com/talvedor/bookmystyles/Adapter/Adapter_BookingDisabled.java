/*
 * Adds no behaviour of its own: the constructor passes the context and phone list to
 * Adapter_HomeServicePhone_New, which does all binding and dialing.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The shop's phone numbers, shown when the shop takes no online bookings; a tap opens the dialer.
 * The same list as the home-service phone dialog.
 */
public class Adapter_BookingDisabled extends Adapter_HomeServicePhone_New {

    public Adapter_BookingDisabled(Context context, ArrayList<String> phonelist) {
        super(context, phonelist);
    }
}
