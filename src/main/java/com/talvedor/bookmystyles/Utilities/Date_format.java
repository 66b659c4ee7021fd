/*
 * Reformats one server timestamp for display. Parsing with an English locale keeps the input
 * pattern fixed, while the output follows the device language.
 */
package com.talvedor.bookmystyles.Utilities;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Turns a server date-time "yyyy-MM-dd HH:mm:ss" into display text such as
 * "05 Mar 2021, 02:30 PM"; any other input is returned unchanged.
 */
public class Date_format {

    public static String datewithtime_datewithtime(String date) {
        try {
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date));
        } catch (Exception e) {
            // Null, empty or differently shaped input all end up here.
            return date;
        }
    }
}
