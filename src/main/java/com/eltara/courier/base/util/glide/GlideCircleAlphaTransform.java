/*
 * Cuts the centred square out of the source and draws it through a clamped BitmapShader as an
 * anti-aliased circle with paint alpha 0x80. The result goes onto a pooled bitmap the size of that
 * square, with transparent corners. outWidth and outHeight are not used. All instances are equal
 * and share one cache key, since nothing is configurable.
 */
package com.eltara.courier.base.util.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that crops the image into a circle drawn half transparent (a greyed-out
 * avatar or logo).
 */
public class GlideCircleAlphaTransform extends BitmapTransformation {

    private static final String ID = "com.eltara.courier.base.util.glide.GlideCircleAlphaTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    private static final int ALPHA = 0x80;

    public GlideCircleAlphaTransform() {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // The square's side is the shorter edge. For example, a 300x200 source gives size 200 with
        // an x offset of 50 and a y offset of 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as having alpha so that the area outside the circle stays transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // Alpha 0x80, which is 128 of 255, scales every pixel the shader draws, so the whole
        // circle comes out half transparent.
        paint.setAlpha(ALPHA);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleAlphaTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
