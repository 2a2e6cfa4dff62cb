/*
 * Process-wide storage root held in a static field; getRootPath returns null until init succeeds
 * with a usable directory.
 */
package com.kd100.imlib.util.storage;

import android.text.TextUtils;

import java.io.File;

/**
 * Root directory of the SDK's files, set once at SDK start.
 */
public class StorageUtil {
    private static String rootPath;

    /**
     * Remembers the root and creates it; a null or empty path leaves the app's own storage in use.
     */
    public static void init(String sdkStorageRootPath) {
        if (TextUtils.isEmpty(sdkStorageRootPath)) {
            return;
        }
        File root = new File(sdkStorageRootPath);
        // isDirectory is tried first because mkdirs returns false for a folder that already
        // exists; if both fail, rootPath keeps its earlier value.
        if (root.isDirectory() || root.mkdirs()) {
            rootPath = root.getAbsolutePath();
        }
    }

    public static String getRootPath() {
        return rootPath;
    }
}
