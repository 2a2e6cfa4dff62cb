/*
 * Tells the vendor system from the Build manufacturer and brand, matched case-insensitively by
 * substring. A null property counts as empty text.
 */
package com.eltara.pushsdk.push.utils;

import android.os.Build;

/** Which vendor system the phone runs, from its build properties. */
public class Rom {

    /** Huawei / Honor EMUI (or HarmonyOS) devices. */
    public static boolean isEmui() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        return manufacturer.contains("huawei") || brand.contains("huawei") || brand.contains("honor");
    }
}
