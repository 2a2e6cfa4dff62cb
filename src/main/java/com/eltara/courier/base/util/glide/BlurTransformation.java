/*
 * Blurs a bitmap cheaply. It first draws the source at 1/sampling scale into a pooled ARGB bitmap,
 * then copies the pixels into an int array, runs boxBlur over it three times, and writes the array
 * back. boxBlur runs a horizontal pass into a scratch array and a vertical pass back into the
 * original. Each pass uses a sliding running sum per channel. equals, hashCode and the disk cache
 * key all include radius and sampling.
 */
package com.eltara.courier.base.util.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the image: it is scaled down by {@code sampling} and blurred
 * with a box blur of the given {@code radius} (run three times, close to a gaussian).
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.eltara.courier.base.util.glide.BlurTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radius;
    private final int sampling;

    public BlurTransformation() {
        this(25, 1);
    }

    public BlurTransformation(int radius) {
        this(radius, 1);
    }

    public BlurTransformation(int radius, int sampling) {
        // Both values are clamped to at least 1, so zero or negative input gives a 1-pixel radius
        // and no downscaling, and the division by sampling never divides by zero.
        this.radius = Math.max(1, radius);
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // For example, a 400x300 source with sampling 4 becomes a 100x75 bitmap. Math.max keeps
        // each side at least 1 pixel, and the canvas scale below shrinks the drawing to match.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / sampling, 1f / sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        // The blur works on this array, and the same pooled bitmap is returned after the blurred
        // pixels are written back.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < 3; i++) {
            boxBlur(pixels, width, height, radius);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** One horizontal and one vertical running-sum box blur pass over ARGB pixels. */
    static void boxBlur(int[] pixels, int w, int h, int r) {
        // tmp receives the horizontal result, and the vertical pass writes into pixels, so the
        // caller's array holds the output.
        int[] tmp = new int[pixels.length];
        pass(pixels, tmp, w, h, r, true);
        pass(tmp, pixels, w, h, r, false);
    }

    private static void pass(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, g = 0, b = 0;
            int count = 0;
            // Seeds the window of 2r+1 samples for position 0, clamping positions below 0 to the
            // first pixel. Edge pixels therefore repeat, and count is always 2r+1.
            for (int i = -r; i <= r; i++) {
                int idx = index(line, Math.min(Math.max(i, 0), len - 1), w, horizontal);
                int c = src[idx];
                // Alpha uses an unsigned shift because it sits in the sign bit. The other channels
                // are masked to 0..255.
                a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                count++;
            }
            for (int i = 0; i < len; i++) {
                // Writes the window average, then slides the window by removing the sample at i-r
                // and adding the one at i+r+1, both clamped to the line. For example, with r=1 on
                // [10,20,30], the seed 10+10+20 gives 13, and swapping 10 for 30 gives 20 next.
                dst[index(line, i, w, horizontal)] = (int) ((a / count) << 24 | (red / count) << 16 | (g / count) << 8 | (b / count));
                int out = src[index(line, Math.max(i - r, 0), w, horizontal)];
                int in = src[index(line, Math.min(i + r + 1, len - 1), w, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    /**
     * Maps a position along a line to the row-major index: the line is a row in horizontal passes
     * and a column in vertical ones.
     */
    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Radius and sampling are appended to ID as text, so each configuration gets its own disk
        // cache key.
        messageDigest.update((ID + radius + sampling).getBytes(Charset.forName("UTF-8")));
    }
}
