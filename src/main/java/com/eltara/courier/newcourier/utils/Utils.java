/*
 * Debounces taps with one static time stamp shared by every caller and guarded by synchronized, so
 * a tap on any button counts against the last accepted tap on any other.
 */
package com.eltara.courier.newcourier.utils;

import android.os.SystemClock;

/**
 * Small helpers of the shelf screens.
 */
public class Utils {

    private static final long FAST_CLICK_INTERVAL = 800;
    private static long lastClickTime;

    /** True when called again within 800 ms of the last accepted call: the tap is ignored. */
    public static synchronized boolean isSpuerFastClick() {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime is monotonic, so changing the device clock neither opens nor closes the
        // window.
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
