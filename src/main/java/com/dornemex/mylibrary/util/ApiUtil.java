/*
 * Reports whether the running device's SDK level is at least the given API level.
 */
package com.dornemex.mylibrary.util;

import android.os.Build;

public class ApiUtil {

    public static boolean isSupportApi(int api){
        return Build.VERSION.SDK_INT >= api;
    }

}
