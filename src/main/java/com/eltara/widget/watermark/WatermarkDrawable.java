/*
 * Fills the drawable's bounds with a solid colour, then tiles a text over it in rows, rotated
 * about the centre of the bounds. The package-private fields are read afresh on every draw, so a
 * change shows on the next redraw. The text size is converted from sp to px with the screen's
 * scaled density, which is read once at construction. An empty or null text leaves only the
 * background.
 */
package com.eltara.widget.watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Background drawable that fills its bounds with a colour and repeats a text, rotated, across the
 * whole area (a watermark). Size is in sp, rotation in degrees.
 */
public class WatermarkDrawable extends Drawable {

    String mText;
    int mTextColor;
    float mTextSize;
    float mRotation;
    int mBgColor;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float scaledDensity;

    public WatermarkDrawable(Context context) {
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        canvas.drawColor(mBgColor);
        if (mText == null || mText.isEmpty()) return;
        paint.setColor(mTextColor);
        // The size is converted from sp to px on each draw, so a change to mTextSize needs no
        // other call: 14 sp at a scaledDensity of 2 gives 28 px.
        paint.setTextSize(mTextSize * scaledDensity);
        float textWidth = paint.measureText(mText);
        // Each copy in a row is 1.5 times the larger of the text's width and its size: a 100 px
        // wide text at 28 px gives a step of 150 px.
        float step = Math.max(textWidth, paint.getTextSize()) * 1.5f;
        // The diagonal is the longest line inside the bounds. Tiling from minus one diagonal to
        // two diagonals on both axes leaves no bare corner at any angle of rotation. The casts to
        // double keep large sizes from overflowing int.
        int diagonal = (int) Math.sqrt((double) width * width + (double) height * height);
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.rotate(mRotation, width / 2f, height / 2f);
        // Rows are four text heights apart, so 28 px text gives rows 112 px apart.
        for (float y = -diagonal; y < diagonal * 2; y += paint.getTextSize() * 4) {
            for (float x = -diagonal; x < diagonal * 2; x += step) {
                canvas.drawText(mText, x, y, paint);
            }
        }
        // Undoes the translate and the rotate so the canvas is passed on unchanged.
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
