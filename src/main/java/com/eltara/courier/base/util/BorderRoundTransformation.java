/*
 * Glide bitmap transformation that paints the source into a same-sized ARGB_8888 bitmap, clipped
 * to a rectangle whose corners are rounded selectively, with a stroked border drawn over the edge.
 * The constructor fixes radius, border width, color and a corner bitmask. transform delegates to
 * borderRound, which sets up the fill and border paints and lets drawRoundRect build the path.
 * equals, hashCode and updateDiskCacheKey all use the same four values, so Glide treats instances
 * with equal settings as one cached transformation.
 */
package com.eltara.courier.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BorderRoundTransformation extends BitmapTransformation {
    private final float mRadius;
    private final int mBorderColor;
    private final int mBorderWidth;
    /**
     * Bitmask of rounded corners: bit 3 is top-left, bit 2 top-right, bit 1 bottom-right, bit 0
     * bottom-left, so 0b1100 (12) rounds only the two top corners and 15 rounds all four.
     */
    private final int mCornerPos;

    public BorderRoundTransformation(float radius, int borderWidth, int strokeColor, int cornerPos) {
        mRadius = radius;
        mBorderColor = strokeColor;
        mBorderWidth = borderWidth;
        mCornerPos = cornerPos;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result always has the source's own
        // dimensions.
        return borderRound(pool, toTransform);
    }

    public Bitmap borderRound(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        final int width = source.getWidth();
        final int height = source.getHeight();
        // A recycled bitmap of the exact size and config is reused when the pool has one;
        // otherwise a new one is allocated.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        final Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        // With CLAMP on both axes and no matrix, the shader maps each canvas pixel to the same
        // source pixel, so filling the path copies the image clipped to its shape.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(mBorderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth((float) mBorderWidth);
        drawRoundRect(canvas, paint, width, height, borderPaint);

        return bitmap;
    }

    /**
     * 根据属性
     * 画一个内切圆角矩形
     *
     * @param canvas      画布
     * @param paint       画笔
     * @param width       宽度
     * @param height      高度
     * @param borderPaint 边框画笔
     */
    private void drawRoundRect(Canvas canvas, Paint paint, float width, float height, Paint borderPaint) {
        // Insetting the rectangle by half the stroke width keeps the whole border inside the
        // bitmap: a 4 px border gives a rectangle from 2 to width-2, and the stroke then spans 0
        // to width.
        final float borderOffset = mBorderWidth / 2f;
        final float left = borderOffset;
        final float top = borderOffset;
        final float right = width - borderOffset;
        final float bottom = height - borderOffset;
        Path roundPath = new Path();
        float[] radii = new float[8];
        final int flags = mCornerPos;
        int tempFlags = flags;
        int position = 0;
        // addRoundRect reads radii as x/y pairs for top-left, top-right, bottom-right,
        // bottom-left. The loop fills those pairs from last to first while shifting the mask
        // right, so the lowest bit lands in the bottom-left pair.
        for (int i = 3; i >= 0; i--) {
            position = i * 2;
            radii[position + 1] = (tempFlags & 0x1) > 0 ? mRadius : 0;
            radii[position] = (tempFlags & 0x1) > 0 ? mRadius : 0;
            tempFlags = tempFlags >> 1;
        }
        roundPath.addRoundRect(new RectF(left, top, right, bottom), radii, Path.Direction.CW);
        canvas.drawPath(roundPath, paint);
        // The border is drawn after the image fill so that the stroke lies on top of the image
        // edge.
        canvas.drawPath(roundPath, borderPaint);
    }

    @Override public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BorderRoundTransformation that = (BorderRoundTransformation) o;
        return Float.compare(that.mRadius, mRadius) == 0
                && mBorderWidth == that.mBorderWidth
                && mBorderColor == that.mBorderColor
                && mCornerPos == that.mCornerPos;
    }

    @Override public int hashCode() {
        // Both +0.0f and -0.0f compare equal to +0.0f here, so either zero radius hashes to 0
        // instead of to its raw float bits.
        int result = mRadius != +0.0f ? Float.floatToIntBits(mRadius) : 0;
        result = 31 * result + mBorderWidth;
        result = 31 * result + mBorderColor;
        result = 31 * result + mCornerPos;
        result = 31 * result - 302323971;
        return result;
    }

    private static final String ID = "com.eltara.courier.base.util.BorderRoundTransformation.1";
    private static final int VERSION = 1;

    @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key concatenates the ID with all four settings as text, so any change in radius,
        // width, color or corners yields a different disk cache entry.
        messageDigest.update((ID + mRadius + mBorderWidth + mBorderColor + mCornerPos).getBytes(CHARSET));
    }

}
