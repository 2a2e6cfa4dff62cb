/*
 * Checks whether any location provider is on and opens system settings pages. Each opener tries
 * its specific page first. When the device has no activity for that page, it falls back to the
 * general settings screen. Only the location page is opened for a result.
 */
package com.eltara.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Location switches of the device: whether positioning is on, and the system settings pages for
 * location, mobile data and Wi-Fi.
 */
public final class GpsUtil {

    private GpsUtil() {
    }

    /**
     * True when satellite or network positioning is switched on.
     */
    public static boolean isGpsOpen(Context context) {
        // A null context and a missing location service both answer false.
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        // Either provider counts, so a device with only network positioning switched on reports
        // true.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Opens the location settings; the result comes back to the activity with {@code requestCode}.
     */
    public static void go2GpsSetting(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // The general screen is started with the same requestCode, so the caller gets one
            // result code whichever page was shown.
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), requestCode);
        }
    }

    /**
     * Opens the mobile-data (roaming) settings.
     */
    public static void openDataRomanSetting(Activity activity) {
        startOrGeneral(activity, new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
    }

    /**
     * Opens the Wi-Fi settings.
     */
    public static void openWifiSetting(Activity activity) {
        startOrGeneral(activity, new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * Used by the openers that need no result; the general screen replaces the specific one when
     * the specific one cannot be resolved.
     */
    private static void startOrGeneral(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
