/*
 * Wraps SharedPreferences in static helpers: each call opens the private preferences file named by
 * the argument and reads, writes, removes or checks one key. Writers use apply and return before
 * the disk write, while remove uses commit and reports whether it succeeded. Each getter fixes its
 * own missing-key default.
 */
package com.eltara.courier.push.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class UpsPreferenceUtils {
    private static SharedPreferences getSharedPreferenceByName(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putStringByKey(Context context, String name, String key, String value) {
        getSharedPreferenceByName(context, name).edit().putString(key, value).apply();
    }

    public static String getStringByKey(Context context, String name, String key) {
       // A missing key reads as an empty string.
       return getSharedPreferenceByName(context, name).getString(key, "");
    }

    public static Set<String> getStringSetByKey(Context context,String name, String key) {
        // A missing key reads as null here, not as an empty set.
        return getSharedPreferenceByName(context, name).getStringSet(key, null);
    }

    public static void putStringSetByKey(Context context, String name, String key, Set<String> valueSet) {
        getSharedPreferenceByName(context, name).edit().putStringSet(key, valueSet).apply();
    }

    public static void putIntByKey(Context context, String name, String key, int value) {
        getSharedPreferenceByName(context, name).edit().putInt(key, value).apply();
    }

    public static int getIntByKey(Context context, String name, String key) {
        // A missing key reads as 0; use the four-argument form to tell absence from a stored 0.
        return getIntByKey(context, name, key, 0);
    }

    public static int getIntByKey(Context context,String name, String key, int def) {
        return getSharedPreferenceByName(context,name).getInt(key, def);
    }

    public static void putBooleanByKey(Context context, String name, String key, boolean value) {
        getSharedPreferenceByName(context, name).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanByKey(Context context,String name, String key) {
        // A missing key reads as true, so a flag never written reads as set.
        return getSharedPreferenceByName(context,name)
                .getBoolean(key, true);
    }

    /**
     * @return true if the deletion was successful
     */
    public static boolean remove(Context context,String name, String key) {
        // commit writes synchronously, unlike the apply used by the setters.
        return getSharedPreferenceByName(context,name).edit().remove(key).commit();
    }

    public static boolean hasKey(Context context, String name, String key) {
        return getSharedPreferenceByName(context, name).contains(key);
    }
}
