/*
 * Holds one process-wide Context that every push factory reads. init must run before any factory
 * is constructed or used, because getContext throws until a context is set.
 */
package com.eltara.pushsdk.push.utils;

import android.content.Context;

public class PushContext
{
    private static Context context;

    public static void init(Context context)
    {
        PushContext.context = context;
    }

    public static Context getContext()
    {
        if (context == null) throw new NullPointerException("you should init in Application");
        return context;
    }
}
