/*
 * Groups static bitmap conversions, most of which go through the private jpeg helper that encodes
 * into memory at a given quality. Decoding samples large files down by powers of two, and
 * compression lowers quality in steps. Saving writes a JPEG file and may add a copy to the gallery
 * through MediaStore.
 */
package com.eltara.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.util.BitmapUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap helpers of the older pages: decoding at screen size, Base64 and stream conversion, size
 * limits, scaling, black-and-white for printing, and saving to a folder (and the gallery).
 */
public class BMapUtil {

    /** Decodes the file sampled down to about the screen size. */
    public static Bitmap loadSampleBitmapFromFile(String path, DisplayMetrics dm) {
        // Without metrics, a 1080 x 1920 screen is assumed.
        int w = dm == null ? 1080 : dm.widthPixels;
        int h = dm == null ? 1920 : dm.heightPixels;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the image size, without allocating pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // Doubles the sample while the halved image still covers the screen in both directions.
        // Example: 4320 x 7680 on a 1080 x 1920 screen gives 2, then 4, and stops before 8.
        while (bounds.outWidth / (sample * 2) >= w && bounds.outHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // A file that cannot be decoded makes this return null.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Encodes the whole bitmap into a byte array; quality runs from 0 to 100.
     */
    private static byte[] jpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    public static InputStream Bitmap2IS(Bitmap bitmap) {
        return new ByteArrayInputStream(jpeg(bitmap, 100));
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) return null;
        // NO_WRAP keeps the Base64 text on one line.
        return Base64.encodeToString(jpeg(bitmap, 100), Base64.NO_WRAP);
    }

    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null) return null;
        String data = base64;
        // Only the text after a "base64," marker is kept, so a data URI prefix is dropped.
        int comma = data.indexOf("base64,");
        if (comma >= 0) data = data.substring(comma + "base64,".length());
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The bitmap re-encoded as JPEG with falling quality until it is at most {@code maxKb} KB. */
    public static Bitmap compressBitmap(Bitmap bitmap, int maxKb) {
        if (bitmap == null) return null;
        int quality = 100;
        byte[] bytes = jpeg(bitmap, quality);
        // Quality steps from 100 through 90 down to 10 and stops there even if the result is still
        // too big. Sizes count whole KB, so 100.9 KB passes a 100 KB limit.
        while (bytes.length / 1024 > maxKb && quality > 10) {
            quality -= 10;
            bytes = jpeg(bitmap, quality);
        }
        // The result keeps the same pixel size; only its JPEG quality has dropped, and any
        // transparency is gone.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The bitmap scaled to width x height. */
    public static Bitmap getWantedBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) return null;
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Scaled to width x height and made pure black and white at the threshold (0..255), for printing. */
    public static Bitmap convertToBMW(Bitmap bitmap, int width, int height, int threshold) {
        // The helper takes the threshold before width and height.
        return BitmapUtil.convertToBinary(bitmap, threshold, width, height);
    }

    /** Shows the bitmap across the screen width, its height following the aspect ratio. */
    public static void setImageViewScale(int screenWidth, int screenHeight, ImageView imageView, Bitmap bitmap) {
        if (imageView == null || bitmap == null) return;
        // Long arithmetic avoids int overflow, and max(1, ...) avoids dividing by zero. Example:
        // width 1080 for a 500 x 1000 bitmap gives a height of 2160.
        int height = (int) ((long) screenWidth * bitmap.getHeight() / Math.max(1, bitmap.getWidth()));
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Without layout params, only the scale type and bitmap are set.
        if (lp != null) {
            lp.width = screenWidth;
            lp.height = Math.min(height, Math.max(screenHeight, height));
            imageView.setLayoutParams(lp);
        }
        // FIT_XY stretches the bitmap to the view's bounds.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(bitmap);
    }

    public static String saveMyBitmap(Bitmap bitmap, String dirPath, String name) {
        // Saves to the folder only, with no gallery copy and no toast.
        return saveMyBitmap(bitmap, dirPath, name, false, false);
    }

    /**
     * Saves the bitmap as dirPath/name.jpg; with {@code toGallery} it is also put in the
     * pictures of the gallery, with {@code tellUser} the user is told where it went.
     * The saved file's path, or null when it could not be written.
     */
    public static String saveMyBitmap(Bitmap bitmap, String dirPath, String name, boolean toGallery, boolean tellUser) {
        if (bitmap == null || dirPath == null) return null;
        File dir = new File(dirPath);
        // A missing folder is created; when that fails, the save returns null.
        if (!dir.exists() && !dir.mkdirs()) {
            if (tellUser) ToastExtKt.toast("保存失败");
            return null;
        }
        // An existing file with this name is overwritten.
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            if (tellUser) ToastExtKt.toast("保存失败");
            return null;
        }
        // The gallery copy is written after the file, and its failures are only logged, so the
        // path is still returned.
        if (toGallery) {
            insertToGallery(bitmap, name);
        }
        if (tellUser) ToastExtKt.toast(toGallery ? "已保存到相册" : "已保存");
        return file.getAbsolutePath();
    }

    private static void insertToGallery(Bitmap bitmap, String name) {
        // Without an available context, the gallery copy is skipped.
        Context context = ContextUtils.getContext();
        if (context == null) return;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android 10, so older versions leave the folder choice to
        // MediaStore.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures");
        }
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) return;
            // The bitmap is encoded again for the gallery rather than copied from the saved file.
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                if (out != null) bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
