/*
 * Resolves the app's cache directory, or a named sub-directory of it, and creates it when it is
 * missing.
 */
package com.eltara.util;

import android.content.Context;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * A named sub-directory of the app's cache (the external cache when it is available, else the
     * internal one); created when missing.
     */
    public static File getCacheDirectory(Context context, String name) {
        // The external cache is null when shared storage is unavailable, hence the fallback to the
        // internal cache.
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        // A null or empty name returns the cache root itself.
        File dir = name == null || name.isEmpty() ? base : new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
