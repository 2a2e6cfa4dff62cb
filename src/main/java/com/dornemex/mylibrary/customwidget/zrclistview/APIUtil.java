/*
 * Reports whether the running Android API level is at least the given value.
 */
package com.dornemex.mylibrary.customwidget.zrclistview;

import android.os.Build;

public class APIUtil {
    public static boolean isSupport(int v) {
        return Build.VERSION.SDK_INT >= v;
    }
}
