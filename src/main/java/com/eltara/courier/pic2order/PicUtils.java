/*
 * getLatestPic asks the media store for images added in the last two minutes, newest first, and
 * returns the file path of the first row. It returns null when neither read permission is granted,
 * no row matches or the query fails.
 */
package com.eltara.courier.pic2order;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

/**
 * Finds a picture taken or saved (e.g. a screenshot) just before the recognition page opened.
 */
public class PicUtils {

    /** how recent the newest picture must be, in seconds */
    private static final long RECENT_SECONDS = 120;

    /**
     * The file path of the newest picture in the media store if it was added within the last
     * {@link #RECENT_SECONDS} seconds; null otherwise (or without permission to read pictures).
     */
    public static String getLatestPic(Context context) {
        // Either the storage permission or the image-media permission is enough; only when both
        // are denied is null returned without a query.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        // DATE_ADDED is in seconds, so the current time in milliseconds is divided by 1000: at
        // 1,700,000,000 s the cut-off is 1,699,999,880.
        long since = System.currentTimeMillis() / 1000 - RECENT_SECONDS;
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Images.Media.DATE_ADDED + " >= ?", new String[]{String.valueOf(since)},
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor or no matching row falls through to null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
