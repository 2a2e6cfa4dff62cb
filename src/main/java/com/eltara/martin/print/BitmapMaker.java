/*
 * Off-screen drawing surface for print images. init creates a white ARGB bitmap, along with the
 * canvas and paint that every draw method uses, so it must be called before anything else. Text,
 * wrapped text, lines, QR codes and other bitmaps are all drawn onto that one canvas. Because the
 * paint is shared, its size, color and typeface carry over from one call to the next. The finished
 * image can be taken whole, rotated 180 degrees, or cut into horizontal strips.
 */
package com.eltara.martin.print;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.pellato.qrcode.QRCode;
import com.eltara.application.CourierApplication;

public class BitmapMaker {
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Paint mPaint;

    private Typeface songTiTypeFace;

    public void init(int bitmapWidth, int bitmapHeight) {

        mBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        mCanvas = new Canvas(mBitmap);
        mCanvas.drawColor(Color.WHITE);

        mPaint = new Paint();
    }

    /**
     * White works as a default marker rather than a real text color: while it stays white, text is
     * drawn black, or white on a reversed box.
     */
    private int textColor = Color.WHITE;

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    private boolean useSystemText;

    public void setUseSystemText(boolean useSystemText) {
        this.useSystemText = useSystemText;
    }

    public void drawText(int textHeight, String text, int x, int y, int isBold) {
        drawText(textHeight, text, x, y, isBold, false);
    }

    public void drawText(int textHeight, String text, int x, int y, int isBold, boolean reverse) {
        mPaint.setTextSize(textHeight);
        if (!useSystemText)
            mPaint.setTypeface(getSongTiTypeFace());
        mPaint.setFakeBoldText(isBold == 1);

        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // y is taken as the top of the text, and ascent is negative, so the baseline is pushed
        // down by the ascent. For example, y=10 with ascent -20.3 gives (int)(30.8) = 30.
        int drawY = (int) (y - fm.ascent + .5);

        if (reverse) {// 实现反白文字
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.FILL);
            // The black box is as wide as the measured text and exactly textHeight tall, starting
            // at y.
            mCanvas.drawRect(x, y, x + calcTextLen(text, textHeight), y + textHeight, mPaint);
        }

        if (textColor == Color.WHITE) {
            mPaint.setColor(reverse ? Color.WHITE : Color.BLACK);
        } else {
            // A custom color is used as is, even on a reversed black box.
            mPaint.setColor(textColor);
        }

        mCanvas.drawText(text, x, drawY, mPaint);
    }

    private Typeface getSongTiTypeFace() {
        // The font is loaded from assets on first use and reused after that.
        if (songTiTypeFace == null)
            songTiTypeFace = Typeface.createFromAsset(CourierApplication.getInstance().getAssets(), "songti.TTF");
        return songTiTypeFace;
    }

    /**
     * This overload sets no typeface. The single-line path therefore draws with whatever typeface
     * mPaint last had, in black. Wrapped lines go through the five-argument drawText instead, so
     * they follow textColor and the bundled font.
     */
    public void drawText(int textHeight, String text, int x, int y, int isBold, int len, int blankNum) {
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(textHeight);
        mPaint.setFakeBoldText(isBold == 1);

        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int drawY = (int) (y - fm.ascent + .5);

        // 物品超出指定长度，自动换行
        if (calcTextLen(text, textHeight) <= len) {
            mCanvas.drawText(text, x, drawY, mPaint);
        } else {
            String curLineStr;  // 当前行文字
            int curLineLen;     // 所写的文字的长度
            boolean ever;       // 是否已经溢出了
            while (!TextUtils.isEmpty(text)) {
                // 第一行在屏幕外家行
                ever = calcTextLen(text.substring(0, 1), textHeight) > len;

                // The loop grows the prefix one character at a time until the next longer prefix
                // would exceed len. For example, with len=100, 30-pixel characters and the text
                // "ABCDEF", "ABCD" (120) stops it, the line becomes "ABC", and "DEF" (90) fits on
                // the next pass.
                for (curLineLen = 1; !ever && curLineLen < text.length(); curLineLen++) {
                    ever = calcTextLen(text.substring(0, curLineLen + 1), textHeight) > len;
                }

                // 超一个字就-1
                if (ever)
                    curLineLen--;

                curLineStr = text.substring(0, curLineLen);

                // 画字
                drawText(textHeight, curLineStr, x, y, isBold);

                text = text.substring(curLineLen);

                // Each wrapped line sits exactly textHeight below the previous one, with no extra
                // spacing.
                y += textHeight;
            }
        }
    }

    public void drawLine(int sx, int sy, int ex, int ey, int width) {
        mPaint.setStrokeWidth(width);
        mPaint.setColor(Color.BLACK);
        mCanvas.drawLine(sx, sy, ex, ey, mPaint);
    }

    /**
     * 计算字符串中文和英文合并后的长度
     */
    private int calcTextLen(String text, int textHeight) {
        Paint paint = new Paint();
        if (!useSystemText)
            paint.setTypeface(getSongTiTypeFace());
        paint.setTextSize(textHeight);
        return (int) paint.measureText(text);
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public Bitmap[] getBitmapArray(int segment) {
        Bitmap[] bmps = new Bitmap[segment];
        // segment must be at least 1. The last strip takes the remainder: height 1000 with 3
        // segments gives strips of 333, 333 and 334.
        int segmentHeight = mBitmap.getHeight() / segment;
        int lastY = 0;
        for (int i = 0; i < segment; i++) {
            if (i == segment - 1)
                segmentHeight = mBitmap.getHeight() - segmentHeight * (segment - 1);
            bmps[i] = Bitmap.createBitmap(mBitmap, 0, lastY, mBitmap.getWidth(), segmentHeight);
            lastY += segmentHeight;
        }
        return bmps;
    }

    public Bitmap getRotateBitmap() {
        Matrix matrix = new Matrix();
        matrix.postRotate(180);

        // Returns a new bitmap; mBitmap itself is left unrotated. Filtering is on for the
        // rotation.
        return Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
    }

    /**
     * Splits the rotated copy into strips the same way getBitmapArray does.
     */
    public Bitmap[] getRotateBitmapArray(int segment) {
        Bitmap rotateBitmap = getRotateBitmap();

        Bitmap[] bmps = new Bitmap[segment];
        int segmentHeight = rotateBitmap.getHeight() / segment;
        int lastY = 0;
        for (int i = 0; i < segment; i++) {
            if (i == segment - 1)
                segmentHeight = rotateBitmap.getHeight() - segmentHeight * (segment - 1);
            bmps[i] = Bitmap.createBitmap(rotateBitmap, 0, lastY, rotateBitmap.getWidth(), segmentHeight);
            lastY += segmentHeight;
        }

        return bmps;
    }

    public void drawBitmap(Bitmap bitmap, int sx, int sy) {
        mCanvas.drawBitmap(bitmap, sx, sy, mPaint);
    }

    public void drawColor(int color) {
        mCanvas.drawColor(color);
    }

    public void drawQRCode(String str, int contentSize, int sx, int sy) {
        mCanvas.save();

        // The three transforms map a unit square onto the contentSize square at (sx, sy): move to
        // the center, scale, then shift back by half a unit.
        mCanvas.translate(sx + contentSize / 2, sy + contentSize / 2);
        mCanvas.scale(contentSize, contentSize);
        mCanvas.translate(-.5f, -.5f);

        QRCode qr = QRCode.getMinimumQRCode2(str, 1);

        Path path = new Path();
        RectF rect = new RectF();

        int count = qr.getModuleCount();
        // Each module is 1/count of the unit square, so the whole code fills exactly contentSize
        // pixels.
        float size = 1f / count;

        for (int i = 0; i < count; i++) {
            for (int j = 0; j < count; j++) {
                if (qr.isDark(i, j)) {
                    rect.left = j * size;
                    rect.top = i * size;
                    rect.right = rect.left + size;
                    rect.bottom = rect.top + size;
                    // All dark modules are gathered into one path, so the code is filled with a
                    // single draw call.
                    path.addRoundRect(rect, 0, 0, Path.Direction.CW);
                }
            }
        }

        path.close();

        mPaint.setColor(Color.BLACK);

        mCanvas.drawPath(path, mPaint);

        // Restoring drops the transforms, so later draws use plain pixel coordinates again.
        mCanvas.restore();
    }
}
