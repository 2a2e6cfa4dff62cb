/*
 * Center-crops the source to the requested size with Glide's TransformationUtils. It then draws
 * that crop through a BitmapShader as an anti-aliased rounded rectangle onto a pooled ARGB bitmap
 * of the same size, leaving the corners transparent. The pixel radius is fixed at construction
 * from the system display density. Equality, hash and disk key use the dp value, so instances with
 * the same dp share cache entries.
 */
package com.eltara.courier.base.util.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crop to the target size, then round the corners by the given
 * radius in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.eltara.courier.base.util.glide.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final float radius;
    private final float dp;

    public GlideRoundTransform() {
        this(4);
    }

    public GlideRoundTransform(float dp) {
        this.dp = dp;
        // Uses the system Resources' density rather than a context; for example, 4 dp at density
        // 3.0 gives a 12 px radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // Marks the bitmap as having alpha so that the cut-off corners stay transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).dp == dp;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(dp);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The dp value, written as text after the ID bytes, gives each radius its own disk cache
        // key.
        messageDigest.update(String.valueOf(dp).getBytes(Charset.forName("UTF-8")));
    }
}
