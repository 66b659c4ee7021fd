/*
 * Stateless static helpers used while building payment requests.
 */
package com.talvedor.bookmystyles.Utilities;

import java.util.Random;

/**
 * Small helpers for the payment gateway requests.
 */
public class ServiceUtility {

    /** One "key=value&" pair; callers strip the last '&'. */
    public static String addToPostParams(String key, String value) {
        // The key and value are inserted as given, with no URL encoding.
        return key + "=" + value + "&";
    }

    /** The value itself, or "" for null. */
    public static Object chkNull(Object value) {
        return value == null ? "" : value;
    }

    /** A random number in [min, max]. */
    public static int randInt(int min, int max) {
        // Example: randInt(1, 6) is nextInt(6) + 1, which gives 1 to 6. max must be at least min.
        return new Random().nextInt(max - min + 1) + min;
    }
}
