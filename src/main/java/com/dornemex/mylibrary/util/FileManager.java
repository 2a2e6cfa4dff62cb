/*
 * Manages app storage: a fixed internal image file, deletion of cache and download folders, and
 * folder sizes with a human-readable formatter. clearCache maps each action id to a folder and
 * removes it through the recursive deleteFile. getFolderSize and getFileSize don't depend on each
 * other and can be chained: the size first, then the text.
 */
package com.dornemex.mylibrary.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.Formatter;

public class FileManager {

    /**
     * Action ids for clearCache; 1 selects the "cache" folder and 2 the "download" folder under
     * courier100 on external storage.
     */
    public static final int ACTION_LOGOCACHE = 1;
    public static final int ACTION_DOWNLOAD = 2;

    /**
     * The name is fixed, so every call points at the same file in internal storage; the file isn't
     * created here.
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    public static boolean clearCache(Context ctx) {
        return clearCache(ctx, ACTION_LOGOCACHE, ACTION_DOWNLOAD);
    }

    public static boolean clearCache(Context ctx, int... items) {
        try {
            // 未知类型沿用上一次的目录
            String ak = "cache";
            for (int i : items) {
                switch (i) {
                    case ACTION_LOGOCACHE:
                        ak = "cache";
                        break;
                    case ACTION_DOWNLOAD:
                        ak = "download";
                        break;
                    default:
                        break;
                }
                File cacheDir;

                // Storage state is checked again for every item; when it is not mounted, the whole
                // app cache directory is deleted instead, whatever the action id.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    cacheDir = new File(Environment.getExternalStorageDirectory()
                            + "/courier100", ak);
                } else {
                    cacheDir = ctx.getCacheDir();
                }

                if (cacheDir != null && cacheDir.exists()) {
                    // deleteFile's result is ignored, so true means only that no exception was
                    // thrown, not that every file was removed.
                    deleteFile(cacheDir);
                }
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 递归删除文件
     *
     * @param path
     * @return
     */
    private static boolean deleteFile(File path) {
        if (path == null || !path.exists()) {
            return true;
        }
        if (path.isDirectory()) {
            // Children are removed first because File.delete fails on a non-empty directory.
            for (File child : path.listFiles()) {
                deleteFile(child);
            }
        }
        return path.delete();
    }


    public static long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            // Subfolders are summed recursively; any exception, such as listFiles returning null
            // for a plain file, is swallowed and the total so far is returned.
            for (File fileItem : fileList) {
                size += fileItem.isDirectory() ? getFolderSize(fileItem) : fileItem
                        .length();
            }
        } catch (Exception e) {

        }
        return size;
    }


    /**
     * With an empty unit, the unit is chosen by size: 1536 bytes gives "1.50KB". A given unit is
     * forced: 1536 with "MB" gives "0.00MB". Zero gives "0" plus the upper-cased unit, or "0MB"
     * without a unit. An unrecognized unit with a non-zero size leaves "0MB".
     */
    public static String getFileSize(long fileSize, String sizeUnit) {
        String fileSizeString = "0MB";
        double result;
        Formatter formatter = new Formatter();

        if (fileSize == 0) {
            fileSizeString = !(TextUtils.isEmpty(sizeUnit)) ? "0" + sizeUnit
                    .toUpperCase() : fileSizeString;
        }
        else if ((!TextUtils.isEmpty(sizeUnit)) ? ("B").equalsIgnoreCase(
                sizeUnit) : fileSize < 1024) {
            fileSizeString = formatter.format("%.2f", (double) fileSize) + "B";
        }
        else if ((!TextUtils.isEmpty(sizeUnit)) ? ("KB").equalsIgnoreCase(
                sizeUnit) : fileSize < 1048576) {
            result = (double) fileSize / 1024;
            fileSizeString = formatter.format("%.2f", result).toString() + "KB";

        }
        else if ((!TextUtils.isEmpty(sizeUnit)) ? ("MB").equalsIgnoreCase(
                sizeUnit) : fileSize < 1073741824) {
            result = (double) fileSize / 1048576;

            fileSizeString = formatter.format("%.2f", result).toString() + "MB";

        } else if ((!TextUtils.isEmpty(sizeUnit)) ? ("GB").equalsIgnoreCase(
                sizeUnit) : true) {
            result = (double) fileSize / 1073741824;

            fileSizeString = formatter.format("%.2f", result) + "GB";
        }
        formatter.close();
        return fileSizeString;

    }
}
