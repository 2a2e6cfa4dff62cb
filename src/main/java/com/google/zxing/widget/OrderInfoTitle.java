/*
 * Draws a short label with its characters spaced evenly from the left to the right edge of the
 * content area. onDraw spreads the leftover width into equal gaps. verticalOffset places the
 * baseline where TextView's own layout would put it for the vertical gravity.
 */
package com.google.zxing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The label column of an order-info row ("收件人：", "寄件地址："): setContent shows the label
 * with its characters spread over the view's width, so labels of different lengths line up at
 * both edges when the rows share one width. A label that doesn't fit, or a wrap_content width,
 * is drawn as plain text.
 */
public class OrderInfoTitle extends TextView {

    /**
     * This is the text the spread path draws. setContent keeps it in step with the TextView text,
     * while setText alone changes only the fallback drawing.
     */
    private CharSequence content = "";

    public OrderInfoTitle(Context context) {
        super(context);
    }

    public OrderInfoTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderInfoTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(CharSequence text) {
        content = text == null ? "" : text;
        setText(content);
    }

    public CharSequence getContent() {
        return content;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = content.toString();
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        TextPaint paint = getPaint();
        int count = text.codePointCount(0, text.length());
        float textWidth = paint.measureText(text);
        // Fewer than two characters leave no gap to divide by. Too-wide text, a zero width or a
        // wrapped line fall back to TextView's own drawing.
        if (count < 2 || available <= 0 || textWidth >= available || getLineCount() > 1) {
            super.onDraw(canvas);
            return;
        }
        // Drawing straight on the canvas skips TextView's paint setup, so the current colour and
        // drawable state are applied here.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        // Example: 4 characters measuring 40 px in a 100 px area give three gaps of 20 px, so the
        // last character ends at the right edge.
        float gap = (available - textWidth) / (count - 1);
        float baseline = getLayout() != null
                ? getExtendedPaddingTop() + verticalOffset() + getLayout().getLineBaseline(0)
                : getBaseline();
        float x = getCompoundPaddingLeft();
        // Stepping by code points keeps a surrogate pair together as one character.
        for (int i = 0; i < text.length(); ) {
            int end = text.offsetByCodePoints(i, 1);
            String ch = text.substring(i, end);
            canvas.drawText(ch, x, baseline, paint);
            x += paint.measureText(ch) + gap;
            i = end;
        }
    }

    /** Where the text block starts below the top padding, by the vertical gravity. */
    private int verticalOffset() {
        int box = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int textHeight = getLayout().getHeight();
        // Text taller than the box starts at the top padding.
        if (textHeight >= box) {
            return 0;
        }
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity == Gravity.BOTTOM) {
            return box - textHeight;
        }
        // Example: 20 px of text centred in a 40 px box starts 10 px down.
        if (gravity == Gravity.CENTER_VERTICAL) {
            return (box - textHeight) / 2;
        }
        return 0;
    }
}
