// Stand-in for the Umeng common SDK's UMConfigure (analytics service): the app's calls run, nothing is
// collected or sent. The served com.umeng.umsdk:common no longer has the enable*Collection switches the code calls.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    /**
     * Umeng's own init starts the SDK and its data reporting; this one does nothing with any
     * argument.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void enableImeiCollection(boolean enabled) {
    }

    public static void enableImsiCollection(boolean enabled) {
    }

    public static void enableIccidCollection(boolean enabled) {
    }
}
