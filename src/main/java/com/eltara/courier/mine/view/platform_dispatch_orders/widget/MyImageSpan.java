/*
 * Lets a drawable sit inside text with its middle lined up with the middle of the line. getSize
 * reserves the drawable's width and rewrites the line metrics around its height, and draw shifts
 * the canvas by half the spare line height before painting. Both methods read the drawable's
 * current bounds.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * ImageSpan that centres its drawable vertically on the text line instead of sitting on the
 * baseline.
 */
public class MyImageSpan extends ImageSpan {
    public MyImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    /**
     * verticalAlignment is passed on to ImageSpan, but getSize and draw never read it, so the span
     * always centres.
     */
    public MyImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public MyImageSpan(Drawable d) {
        super(d);
    }


    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        try {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            // fm is null when only the width is wanted, and then the line metrics stay unchanged.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;


                // For a 40px drawable and 32px font height: top = 20 - 8 = 12 and bottom = 28. The
                // line then spans 28 above the baseline and 12 below, 40px in total.
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;

                // Negative values lie above the baseline. The box is always twice drHeight/2 tall,
                // whatever the font: a 10px drawable with a 32px font gives top -3 and bottom 13,
                // which is a 10px box centred fontHeight/4 above the baseline.
                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            // The bounds' right edge is the advance width, so bounds should start at left 0.
            return rect.right;
        } catch (Exception e) {
            // Falls back to a 20px width if measuring fails.
            return 20;
        }

    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {

        try {
            Drawable drawable = getDrawable();
            canvas.save();

            // Centres the drawable in the line box: top 0, bottom 40 and drawable bottom 30 give
            // transY 5.
            int transY = top + (bottom - top - drawable.getBounds().bottom) / 2;

            canvas.translate(x, transY);//绘制图片位置
            drawable.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
        }
    }
}
