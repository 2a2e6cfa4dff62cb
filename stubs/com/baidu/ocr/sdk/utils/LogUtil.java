// Stand-in for Baidu OCR SDK (LogUtil): writes the line to the error log (not the vendor's code).
package com.baidu.ocr.sdk.utils;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
