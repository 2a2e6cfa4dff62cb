/*
 * A single static helper: it returns null for a null bitmap and otherwise hands the bitmap and
 * name to FileSystem.saveToGallery, returning that result unchanged.
 */
package com.eltara.courier.newcourier.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.eltara.courier.base.cache.FileSystem;

/**
 * Saving pictures of the coupon screens.
 */
public class ImageUtils {

    /**
     * Saves the QR-code picture to the gallery under name; the path written, or null when it
     * failed.
     */
    public static String saveQrcode(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        return FileSystem.saveToGallery(bitmap, name);
    }
}
