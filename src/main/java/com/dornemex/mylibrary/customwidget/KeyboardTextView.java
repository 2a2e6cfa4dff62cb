/*
 * A TextView that can paint a framed, shaded backdrop behind its text. On each draw, if the view
 * is not pressed, it first paints the 16-step shade (only when the shandow flag is set) and then
 * lets TextView draw the text on top. The shade colours come from getColor, which turns a step
 * number into a six-digit grey.
 */
package com.dornemex.mylibrary.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class KeyboardTextView extends TextView {

    /**
     * Gates both the shade and the inset of the black border lines; false by default.
     */
    private boolean shandow = false;
    private final int STORKE_WIDTH = 4;

    /**
     * Thickness in pixels of each of the four black border bars drawn by drawLines.
     */
    private int leftWidth = STORKE_WIDTH;
    private int rightWidth = STORKE_WIDTH;
    private int topWidth = STORKE_WIDTH;
    private int bottomWidth = STORKE_WIDTH;

    public KeyboardTextView(Context context) {
        super(context);
    }

    public KeyboardTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing before super.onDraw keeps the text above the shade; skipping it while pressed
        // makes the key look pushed in.
        if (!isPressed()) {
            drawShandow(canvas);
        }
        super.onDraw(canvas);

    }

    /**
     * Draws four filled black bars along the edges. With shandow set they are inset by
     * STORKE_WIDTH + 7 = 11 px; e.g. w=100, h=50 gives a left bar of (11, 11, 15, 39).
     */
    private void drawLines(Canvas canvas) {
        int paddingLeft = 0;
        if (shandow) {
            paddingLeft = STORKE_WIDTH + 7;
        }
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        Paint p = getPaint();
        p.setColor(Color.BLACK);
        //left
        Rect leftRect = new Rect(paddingLeft, paddingLeft, leftWidth + paddingLeft, h - paddingLeft);
        canvas.drawRect(leftRect, p);

        //top
        Rect topRect = new Rect(paddingLeft, paddingLeft, w - paddingLeft, topWidth + paddingLeft);
        canvas.drawRect(topRect, p);

        // right
        Rect rightRect = new Rect(w - rightWidth - paddingLeft, paddingLeft, w - paddingLeft, h - paddingLeft);
        canvas.drawRect(rightRect, p);

        // bottom
        Rect bottomRect = new Rect(paddingLeft, h - bottomWidth - paddingLeft, w - paddingLeft, h - paddingLeft);
        canvas.drawRect(bottomRect, p);
    }

    private void drawShandow(Canvas canvas) {
        if (shandow) {

            int w = canvas.getWidth();
            int h = canvas.getHeight();
            Paint paint = getPaint();
            // Each pass fills a rectangle inset by i px, so later passes cover the inside of
            // earlier ones and only a 1 px ring of each grey stays visible. Step i=0 uses
            // getColor(15) = #ffffff, step 14 uses getColor(1) = #111111, and step 15 is forced to
            // white to fill the middle.
            for (int i = 0; i < 16; i++) {
                int grey = getColor(15 - i);
                if (i == 15) {
                    grey = Color.WHITE;
                }
                paint.setColor(grey);
                Rect rect = new Rect(i, i, w - i, h - i);
                canvas.drawRect(rect, paint);
            }

        }
    }

    /**
     * Expects 0..15: 10-15 map to the letters a-f and 0-9 to their own digit, repeated six times,
     * so 12 gives "#cccccc".
     */
    private int getColor(int i) {
        String s;
        switch (i) {
            case 15:
                s = "f";
                break;

            case 14:
                s = "e";
                break;

            case 13:
                s = "d";
                break;

            case 12:
                s = "c";
                break;

            case 11:
                s = "b";
                break;

            case 10:
                s = "a";
                break;

            default:
                s = i + "";
                break;
        }
        String color = "#" + s + s + s + s + s + s;
        return Color.parseColor(color);
    }
}
