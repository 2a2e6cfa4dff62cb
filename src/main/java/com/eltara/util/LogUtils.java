/*
 * Only rd and re write to Logcat, at debug and error level. The d and e overloads that take
 * strings have empty bodies, so they produce no output.
 */
package com.eltara.util;

import android.util.Log;

public class LogUtils {

    public static final String TAG = "LogUtils";

    public static void d(String content) {
    }

    public static void rd(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void re(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String content) {
    }

    public static void e(String content) {
    }

    public static void e(String tag, String content) {
    }

    /**
     * A null object is skipped. Otherwise toString() is passed to the String overload of d, which
     * does nothing.
     */
    public static void d(String tag, Object obj) {
        if (obj == null) {
            return;
        }
        d(tag, obj.toString());
    }
}
