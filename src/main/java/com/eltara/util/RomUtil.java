/*
 * Each check is true when the vendor's build property is set or when Build.MANUFACTURER matches
 * case-insensitively, so either sign alone is enough.
 */
package com.eltara.util;

import android.os.Build;
import android.text.TextUtils;

/**
 * Tells the phone's system flavour apart, for features that the vendors' systems offer in their
 * own screens (for example setting the wallpaper).
 */
public class RomUtil {

    /** Xiaomi's MIUI. */
    public static boolean isMiuiRom() {
        return !TextUtils.isEmpty(systemProperty("ro.miui.ui.version.name"))
                || "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Huawei's EMUI (and Honor phones running it). */
    public static boolean isHuaweiRom() {
        return !TextUtils.isEmpty(systemProperty("ro.build.version.emui"))
                || "huawei".equalsIgnoreCase(Build.MANUFACTURER)
                || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * SystemProperties is a hidden platform class, so it is reached by reflection. Its get returns
     * "" for an unset key, and any failure to find or call it also yields "", so the property test
     * simply fails.
     */
    private static String systemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Object value = properties.getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
