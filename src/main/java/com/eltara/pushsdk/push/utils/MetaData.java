/*
 * Reads the application's manifest meta-data bundle and returns the value stored under the key as
 * text.
 */
package com.eltara.pushsdk.push.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads a value of the application's manifest meta-data. The push factories catch
 * NameNotFoundException to report a missing entry, so an absent package, meta-data block or key
 * all throw it.
 */
public class MetaData {

    public static String getAppMetaData(Context context, String key)
            throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        Bundle meta = info.metaData;
        Object value = meta == null ? null : meta.get(key);
        if (value == null) {
            throw new PackageManager.NameNotFoundException("meta-data " + key + " is not set");
        }
        // String.valueOf turns a non-text value into its text; for example, an integer 12345 gives
        // "12345".
        return String.valueOf(value);
    }
}
