/*
 * Works out per-key data and cache directory paths from the application context and publishes them
 * in static fields. It recomputes them only when a different non-null key arrives.
 */
package com.kd100.imlib;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class AppDirs {

    public static String dataDir;
    public static String cacheDir;

    private static String appKey;

    public static void make(Context context, String appKey) {
        if (context == null || appKey == null) {
            return;
        }
        // Repeating the last key changes nothing. A new key rebuilds both paths from the context
        // before the suffix is added, so suffixes never stack.
        if (AppDirs.appKey != null && AppDirs.appKey.equals(appKey)) {
            return;
        }

        try {
            dataDir = context.getApplicationInfo().dataDir;
            if (TextUtils.isEmpty(dataDir)) {
                dataDir = "/data/data/" + context.getPackageName();
            }
            if (context.getCacheDir() == null) {
                cacheDir = "/data/data/" + context.getPackageName() + "/cache";
                File cache = new File(cacheDir);
                if (!cache.exists()) {
                    cache.mkdir();
                }
            } else {
                cacheDir = context.getCacheDir().getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: key "k1" with cache dir /data/data/pkg/cache gives /data/data/pkg/cache/k1. The
        // keyed subdirectories are not created here.
        dataDir = dataDir + "/" + appKey;
        cacheDir = cacheDir + "/" + appKey;
        AppDirs.appKey = appKey;
    }

}
