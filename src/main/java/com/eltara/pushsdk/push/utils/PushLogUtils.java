package com.eltara.pushsdk.push.utils;

import android.util.Log;

public class PushLogUtils
{
    private static final String TAG = "PushLogUtils";
    /**
     * Off by default, so e and d write nothing until setEnableLog(true) is called.
     */
    private static boolean isEnableLog;
    
    public static void setEnableLog(boolean enable)
    {
        isEnableLog = enable;
    }

    public static void e(String msg)
    {
        if (!isEnableLog) return;
        Log.e(TAG, msg);
    }

    public static void d(String msg)
    {
        if (!isEnableLog) return;
        Log.d(TAG, msg);
    }
}
