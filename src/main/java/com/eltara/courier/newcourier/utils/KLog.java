/*
 * Every line goes out at debug level under the one tag "KLog".
 */
package com.eltara.courier.newcourier.utils;

import android.util.Log;

/**
 * Debug log lines of the coupon screens.
 */
public class KLog {

    private static final String TAG = "KLog";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg, Throwable e) {
        Log.d(TAG, String.valueOf(msg), e);
    }
}
