/*
 * Draws its drawable centred on the middle of the text line and can write text or a hint centred
 * inside the image. getSize widens the line's font metrics so the image fits, and draw positions
 * the image and text relative to the baseline. The text fields are read at each draw, so changes
 * appear on the next redraw.
 */
package com.eltara.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;

/**
 * An image span drawn centred on its text line, with an optional text (or, when the text is
 * empty, a hint in grey) written centred over the image. The text can be hidden while an editor
 * covers the span and shown again afterwards.
 */
public class AlignCenterImageSpan extends ImageSpan {

    private String text;
    private String hint;
    private int textColor = Color.BLACK;
    private float textSize;
    private boolean textVisible = true;
    private final Paint textPaint;

    public AlignCenterImageSpan(Drawable drawable) {
        this(drawable, null);
    }

    public AlignCenterImageSpan(Drawable drawable, Paint paint) {
        super(drawable);
        // A copy of the given paint is kept, so drawing the text does not change the caller's
        // paint. Size and colour start from that paint.
        textPaint = paint != null ? new TextPaint(paint) : new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textSize = textPaint.getTextSize();
        if (paint != null) {
            textColor = paint.getColor();
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        // Sizes of zero or below are ignored, and the previous size stays.
        if (textSize > 0) {
            this.textSize = textSize;
        }
    }

    public void showText() {
        textVisible = true;
    }

    public void hideText() {
        textVisible = false;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = rect.height();
            // Widens ascent and descent so the drawable, centred on the font's middle, fits.
            // Example: ascent -40, descent 10 and an image 80 high give a centre of -15, ascent
            // -55 and descent 25.
            int centerY = pfm.ascent + fontHeight / 2;
            fm.ascent = Math.min(pfm.ascent, centerY - drHeight / 2);
            fm.descent = Math.max(pfm.descent, centerY + drHeight / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The width is the right edge of the bounds, which equals the width when the bounds start
        // at zero.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Puts the image's middle on the text's middle. Example: baseline 100, ascent -40, descent
        // 10 and an image 80 high give 100 - 15 - 40 = 45.
        float transY = y + (fm.descent + fm.ascent) / 2f - rect.height() / 2f;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        if (textVisible) {
            // Empty text falls back to the hint, which is drawn grey. When both are empty, nothing
            // is written.
            String shown = TextUtils.isEmpty(this.text) ? hint : this.text;
            if (!TextUtils.isEmpty(shown)) {
                textPaint.setTextSize(textSize);
                textPaint.setColor(TextUtils.isEmpty(this.text) ? Color.GRAY : textColor);
                textPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics tfm = textPaint.getFontMetrics();
                // Centres the text vertically in the image by offsetting half of its ascent plus
                // descent from the image's middle.
                float baseline = rect.height() / 2f - (tfm.ascent + tfm.descent) / 2f;
                canvas.drawText(shown, rect.width() / 2f, baseline, textPaint);
            }
        }
        // restore undoes the translate, so later drawing on the canvas is not shifted.
        canvas.restore();
    }
}
