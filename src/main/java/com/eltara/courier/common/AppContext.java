/*
 * Holds one static application Context; set must be called before get, which returns null until
 * then.
 */
package com.eltara.courier.common;

import android.content.Context;

/**
 * 缓存application Context
 */
public class AppContext {
    private static Context sAppContext;

    private AppContext() {

    }

    public static void set(Context context) {
        sAppContext = context.getApplicationContext();
    }

    public static Context get() {
        return sAppContext;
    }
}
