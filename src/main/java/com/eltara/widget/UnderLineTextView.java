/*
 * Draws a filled bar under the text of a TextView, but only while the view is selected. The bar's
 * colour and height live in linePaint and lineHeight. setUnderLineColor and signSticker change
 * those fields and invalidate, so the next onDraw uses them. setSelected also invalidates, because
 * onDraw checks the selected state on every pass.
 */
package com.eltara.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that, while selected, draws a line under its text (a tab marker) in the underline
 * colour. {@link #signSticker()} switches to the thin line drawn right under the text used on the
 * sticker pages.
 */
public class UnderLineTextView extends AppCompatTextView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineHeight;
    private boolean stickerStyle;

    public UnderLineTextView(Context context) {
        this(context, null);
    }

    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2dp in pixels: at density 3 the bar is 6 px tall.
        lineHeight = 2 * getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#317EE7"));
    }

    public void setUnderLineColor(String color) {
        try {
            linePaint.setColor(Color.parseColor(color));
        } catch (IllegalArgumentException ignored) {
            // an unreadable colour keeps the current one
        }
        invalidate();
    }

    /** Thin (1dp) line directly under the text instead of the tab marker at the bottom edge. */
    public void signSticker() {
        stickerStyle = true;
        // From here on the bar is 1dp, and stickerStyle moves it from the bottom edge to just
        // under the first text line.
        lineHeight = getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Invalidates so the bar appears or disappears at once, since onDraw decides by
        // isSelected.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isSelected()) return;
        // Null text measures as an empty string, which gives a zero-width bar.
        float textWidth = getPaint().measureText(getText() == null ? "" : getText().toString());
        // Centres the bar on the view: a 200 px view with 80 px of text gives left 60 and right
        // 140.
        float left = (getWidth() - textWidth) / 2f;
        float top;
        if (stickerStyle && getLayout() != null) {
            // The bar starts one bar-height below the bottom of the first line, which leaves a gap
            // as tall as the bar itself.
            top = getTotalPaddingTop() + getLayout().getLineBottom(0) + lineHeight;
        } else {
            // Without sticker style, or before a layout exists, the bar sits flush with the bottom
            // edge: a height of 100 with a 6 px bar gives 94 to 100.
            top = getHeight() - lineHeight;
        }
        canvas.drawRect(left, top, left + textWidth, top + lineHeight, linePaint);
    }
}
