// Stand-in for Baidu common logging (Log): forwards to android.util.Log (not the vendor's code).
package com.baidu.android.common.logging;

public final class Log {

    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }
}
