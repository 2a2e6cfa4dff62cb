/*
 * Reads and writes Strings in whatever SharedPreferences a subclass returns. putString uses apply,
 * so the value is visible at once and written to disk asynchronously.
 */
package com.kd100.imlib.persist;

import android.content.SharedPreferences;

/**
 * String values kept in the SharedPreferences file a subclass names.
 */
public abstract class BasePref {

    public abstract SharedPreferences getSharedPreferences();

    public String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }
}
