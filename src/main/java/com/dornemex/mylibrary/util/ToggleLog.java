/*
 * Sends debug messages to Log.d only while the public static toggle is true, and toggle starts as
 * false; the one-argument form uses the tag "ooo".
 */
package com.dornemex.mylibrary.util;

import android.util.Log;

@Deprecated
public class ToggleLog {

    public static boolean toggle = false;

    public static void d(String msg) {
        if (toggle) {
            Log.d("ooo", msg);
        }
    }

    public static void d(String tag, String msg) {
        if (toggle) {
            Log.d(tag, msg);
        }
    }

}
