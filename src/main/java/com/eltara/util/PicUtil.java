/*
 * Extends UploadPicUtil so its upload members are inherited, and forwards bitmap work to BMapUtil
 * one call for one. getPath resolves a picked Uri in stages: a file Uri gives its path directly, a
 * document Uri is decoded per provider in documentPath, and any other content Uri is queried for
 * the _data column by dataColumn. Any path found must be readable; otherwise, and on any failure,
 * copyToCache copies the bytes into the cache.
 */
package com.eltara.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picture helpers under the name the screens import: the uploads, {@link UploadingBackCall} and
 * getCompressImage of {@link UploadPicUtil}; saving and black-and-white conversion of
 * {@link BMapUtil}; and the file path of a picked picture's Uri.
 */
public class PicUtil extends UploadPicUtil {

    /** Saves the bitmap as dirPath/name.jpg; the file path, or null when it fails. */
    public static String saveMyBitmap(Bitmap bitmap, String dirPath, String name) {
        return BMapUtil.saveMyBitmap(bitmap, dirPath, name);
    }

    /** As above; toGallery also lists it in the gallery, tellUser shows where it went. */
    public static String saveMyBitmap(Bitmap bitmap, String dirPath, String name, boolean toGallery,
                                      boolean tellUser) {
        return BMapUtil.saveMyBitmap(bitmap, dirPath, name, toGallery, tellUser);
    }

    /** The bitmap scaled to width x height. */
    public static Bitmap getWantedBitmap(Bitmap bitmap, int width, int height) {
        return BMapUtil.getWantedBitmap(bitmap, width, height);
    }

    /** The bitmap scaled to width x height in black and white (gray above threshold is white). */
    public static Bitmap convertToBMW(Bitmap bitmap, int width, int height, int threshold) {
        return BMapUtil.convertToBMW(bitmap, width, height, threshold);
    }

    /**
     * The file path of a picture the user picked: a file Uri's path; a media or document Uri's
     * file when the provider tells it; otherwise a copy in the app's cache. Null when the Uri can't
     * be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) return null;
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        try {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                path = documentPath(context, uri);
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                path = dataColumn(context, uri, null, null);
            }
        } catch (RuntimeException e) {
            path = null;
        }
        // A _data path that is empty or that this app can't read is not returned; the content is
        // copied instead.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) return path;
        return copyToCache(context, uri);
    }

    private static String documentPath(Context context, Uri uri) {
        String authority = uri.getAuthority();
        String docId = DocumentsContract.getDocumentId(uri);
        // Primary storage ids look like "primary:DCIM/a.jpg" and become the external storage
        // directory plus "/DCIM/a.jpg"; ids on other volumes give null.
        if ("com.android.externalstorage.documents".equals(authority)) {
            String[] split = docId.split(":");
            if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            return null;
        }
        if ("com.android.providers.downloads.documents".equals(authority)) {
            // A "raw:" id already carries the file path after the four-character prefix.
            if (docId.startsWith("raw:")) return docId.substring(4);
            // A numeric id is looked up in public_downloads; any other id gives null, which leads
            // to the cache copy.
            try {
                Uri content = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return dataColumn(context, content, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if ("com.android.providers.media.documents".equals(authority)) {
            // Ids look like "image:42": the part before the colon picks the media table and the
            // part after is the _id queried, so "image:42" reads row 42 of the images table.
            String[] split = docId.split(":");
            if (split.length < 2) return null;
            Uri content;
            switch (split[0]) {
                case "image":
                    content = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    break;
                case "video":
                    content = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    break;
                case "audio":
                    content = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    break;
                default:
                    return null;
            }
            return dataColumn(context, content, "_id=?", new String[]{split[1]});
        }
        return null;
    }

    private static String dataColumn(Context context, Uri uri, String selection, String[] args) {
        // Only the _data column is requested; an empty cursor, a missing column or a failed query
        // gives null.
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every path, including the early return.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) return cursor.getString(index);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        // The timestamp keeps the names of separate picks apart; the name always ends in .jpg.
        File out = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // openInputStream may return null, which gives no path.
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) os.write(buffer, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
