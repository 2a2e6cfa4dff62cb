/*
 * Renders a print page into an in-memory white ARGB_8888 bitmap. init creates the bitmap, canvas
 * and shared Paint; text, lines, images and QR codes are then drawn onto it, and the result is
 * read back whole, rotated 180°, or cut into horizontal strips. Every draw call reuses the one
 * Paint, so settings such as stroke width, style, color and typeface carry over between calls.
 * Text is placed with its top at startY, measured with the bundled songti.TTF font unless system
 * text is chosen, and wrapped or shrunk to fit a box.
 */
package com.eltara.courier.print.sdk;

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
import com.eltara.courier.base.BaseApplication;

/**
 * 自定义位图的工具类，可以画文字和二维码
 *
 */

public class BitmapMaker {
    private String brand;
    private String model;
    private Canvas mCanvas;
    private Bitmap mBitmap;
    private Paint mPaint;
    /**
     * White doubles as the unset value: while it is white, plain text draws black and inverted
     * text draws white; any other color is used as is, so explicitly setting white behaves like
     * setting no color.
     */
    private int textColor = Color.WHITE;
    private boolean useSystemText;//false时使用宋体
    private Typeface songTiTypeFace;

    public BitmapMaker() {
    }

    public BitmapMaker(String brand, String model) {
        this.brand = brand;
        this.model = model;
    }

    /**
     * 初始化画布
     *
     * @param width
     * @param height
     */
    public void init(int width, int height) {
        // init must run before any draw or getter; until then the canvas, bitmap and paint are
        // null and every method that uses them throws NullPointerException.
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mCanvas.drawColor(Color.WHITE); // 背景填充为白色
        mPaint = new Paint();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setUseSystemText(boolean useSystemText) {
        this.useSystemText = useSystemText;
    }

    public void drawText(int fontSize, String text, int startX, int startY, boolean isBold) {
        drawText(fontSize, text, startX, startY, isBold, false);
    }

    /**
     * 绘制文字
     *
     * @param fontSize
     * @param text
     * @param startX
     * @param startY
     * @param isBold
     * @param inversion
     */
    public void drawText(int fontSize, String text, int startX, int startY, boolean isBold, boolean inversion) {
        mPaint.setTextSize(fontSize);
        if (!useSystemText) {
            mPaint.setTypeface(getSongTiTypeFace());
        }
        mPaint.setFakeBoldText(isBold);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // ascent is negative, so the baseline lies below startY and startY becomes the top of the
        // text; e.g. startY 10 and ascent -22.3 give (int)(32.8) = 32.
        int baseline = (int) (startY - fontMetrics.ascent + 0.5);//文字基线（打印）
        if (inversion) { // 反显
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.FILL);
            // The black box spans the measured text width and exactly fontSize pixels down from
            // startY, and is drawn first so the white text lands on top of it.
            mCanvas.drawRect(startX, startY, startX + calcTextLen(text, fontSize), startY + fontSize, mPaint);
        }
        if (textColor == Color.WHITE) {//未设置文字颜色时
            mPaint.setColor(inversion ? Color.WHITE : Color.BLACK);
        } else {
            mPaint.setColor(textColor);//使用设置的颜色
        }
        mCanvas.drawText(text, startX, baseline, mPaint);
    }

    private Typeface getSongTiTypeFace() {
        if (songTiTypeFace == null) {
            songTiTypeFace = Typeface.createFromAsset(BaseApplication.get().getAssets(), "songti.TTF");
        }
        return songTiTypeFace;
    }

    /**
     * 绘制文字
     *
     * @param fontSize
     * @param text
     * @param startX
     * @param startY
     * @param isBold
     * @param width    区域宽度
     * @param height   区域高度
     * @param center   区域居中
     */
    public void drawText(int fontSize, String text, int startX, int startY, boolean isBold, int width, int height,
                         boolean center) {
        // Single-line text here is always black, ignoring textColor; wrapped lines go through the
        // six-argument drawText, which applies the textColor rule.
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(fontSize);
        mPaint.setFakeBoldText(isBold);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Text that fits is drawn once; e.g. width 200, measured length 120 and startX 10 center
        // to x = 10 + (200 - 120) / 2 = 50.
        if (calcTextLen(text, fontSize) <= width) { //单行，要居中就重新计算
            if (center) {
                int[] ints = center(text, fontSize, width, startX, startY);
                startX = ints[1];
                startY = ints[2];
            }
            int baseline = (int) (startY - fontMetrics.ascent + 0.5);//文字基线
            mCanvas.drawText(text, startX, baseline, mPaint);
        } else { // 多行需要绘制
            String oldText = text;
            // Each pass takes the longest prefix whose measured width fits, draws it, then moves
            // down fontSize pixels; e.g. a 12-character string where 5 characters fit gives lines
            // of 5, 5 and 2.
            while (!TextUtils.isEmpty(oldText)) {
                String newText;
                boolean isMore = false;
                //如果宽度小于第一个字符
                if (calcTextLen(oldText.substring(0, 1), fontSize) > width) {
                    isMore = true;
                }
                // The prefix grows one character at a time; if the whole remainder fits, the loop
                // ends with isMore false and len equal to its length.
                int len = 1;
                //根据宽度计算这一行能放下的字符
                while (!isMore && len < oldText.length()) {
                    len++;
                    if (calcTextLen(oldText.substring(0, len), fontSize) > width) {
                        isMore = true;
                    } else {
                        isMore = false;
                    }
                }
                // The last prefix tried overflowed, so step back to the longest one that fit.
                if (isMore) {
                    len--;
                }
                newText = oldText.substring(0, len);
                if (center) {
                    int[] ints = center(newText, fontSize, width, startX, startY);
                    drawText(ints[0], newText, ints[1], ints[2], isBold, false);
                } else {
                    drawText(fontSize, newText, startX, startY, isBold, false);
                }
                oldText = oldText.substring(len);
                // Line spacing is the font size itself, not the height from the font metrics.
                startY += fontSize;
            }
        }
    }

    /**
     * 根据宽度居中文字方法，如果宽度不够，就减少字号后再算
     *
     * @param text
     * @param fontSize
     * @param widthInt
     * @param startX
     * @param startY
     * @return
     */
    private int[] center(String text, int fontSize, int widthInt, int startX, int startY) {
        // Returns {fontSize, x, y}: the possibly reduced size, the left edge that centers the text
        // in widthInt, and startY pushed down to keep the shrunk text vertically centered.
        int[] ints = new int[3];
        int length = calcTextLen(text, fontSize);
        int offset = 0;
        // Stops once the text fits or its measured width reaches 0.
        while (length > widthInt && length > 0) {//文字过长，逐步减小字号
            int beSmall = beSmall(fontSize);
            length = calcTextLen(text, beSmall);
            // Half of each size drop is added to y; e.g. for most brands 48 → 32 adds 8, and if
            // still too wide 32 → 24 adds 4, for an offset of 12.
            offset += (fontSize - beSmall) / 2;
            fontSize = beSmall;
        }
        int x = startX + (widthInt - length) / 2;//居中计算开始的位置
        ints[0] = fontSize;
        ints[1] = x;
        ints[2] = startY + offset;
        return ints;
    }

    /**
     * 设置字体小一点
     *
     * @param fontSize
     * @return
     */
    private int beSmall(int fontSize) {
        switch (fontSize) {
            case 24:
                return 16;
            case 32:
                return 24;
            case 48:
                // The brand string equal to Brand.ZK.NAME drops straight from 48 to 24; every
                // other brand steps to 32.
                if ("芝柯".equals(brand)) {
                    return 24;
                } else {
                    return 32;
                }
            case 64:
                return 48;
            case 72:
                return 64;
            case 96:
                return 72;
            default:
                return fontSize - 8;
        }
    }

    /**
     * 绘制一条线
     */
    public void drawLine(int startX, int startY, int endX, int endY, int width) {
        mPaint.setStrokeWidth(width);
        mPaint.setColor(Color.BLACK);
        mCanvas.drawLine(startX, startY, endX, endY, mPaint);
    }

    /**
     * 计算文字宽度
     *
     * @param text
     * @param fontSize
     * @return
     */
    private int calcTextLen(String text, int fontSize) {
        // A fresh Paint keeps measuring from disturbing the shared paint's color, bold and style,
        // so widths are measured without fake bold.
        Paint mPaint = new Paint();
        if (!useSystemText) {
            mPaint.setTypeface(getSongTiTypeFace());
        }
        mPaint.setTextSize(fontSize);
        return (int) mPaint.measureText(text);
    }

    /**
     * 返回绘制后的位图
     *
     * @return
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    public Bitmap[] getBitmapArray(int yNum) {
        Bitmap[] bitmaps = new Bitmap[yNum];
        // Strips have equal height and the last one takes the remainder; e.g. height 1003 and yNum
        // 4 give 250, 250, 250 and 253. yNum must be at least 1, since 0 divides by zero.
        int height = mBitmap.getHeight() / yNum;
        int startY = 0;
        for (int i = 0; i < yNum; i++) {
            if (i == yNum - 1) {
                height = mBitmap.getHeight() - height * (yNum - 1);
            }
            bitmaps[i] = Bitmap.createBitmap(mBitmap, 0, startY, mBitmap.getWidth(), height);
            startY += height;
        }
        return bitmaps;
    }

    /**
     * 返回180°旋转后的位图
     *
     * @return
     */
    public Bitmap getRotateBitmap() {
        Matrix matrix = new Matrix();
        matrix.postRotate(180);
        return Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
    }

    /**
     * Same strip split as getBitmapArray, applied to the 180°-rotated image, so strip 0 comes from
     * the bottom of the original.
     */
    public Bitmap[] getRotateBitmapArray(int yNum) {
        Bitmap rotateBitmap = getRotateBitmap();
        Bitmap[] bitmaps = new Bitmap[yNum];
        int height = rotateBitmap.getHeight() / yNum;
        int startY = 0;
        for (int i = 0; i < yNum; i++) {
            if (i == yNum - 1) {
                height = rotateBitmap.getHeight() - height * (yNum - 1);
            }
            bitmaps[i] = Bitmap.createBitmap(rotateBitmap, 0, startY, rotateBitmap.getWidth(), height);
            startY += height;
        }
        return bitmaps;
    }

    /**
     * 绘制一张位图
     *
     * @param bitmap
     * @param left
     * @param top
     */
    public void drawBitmap(Bitmap bitmap, int left, int top) {
        mCanvas.drawBitmap(bitmap, left, top, mPaint);
    }

    /**
     * 用颜色填充画布
     *
     * @param color
     */
    public void drawColor(int color) {
        mCanvas.drawColor(color);
    }


    /**
     * 画二维码
     *
     * @param logParam
     * @param size
     * @param pX
     * @param pY
     */
    public void drawQRCode(String logParam, int size, int pX, int pY) {
        // The transforms map the unit square onto the size × size box at (pX, pY), so module
        // coordinates are fractions of 1; save and restore keep the transform from affecting later
        // draws.
        mCanvas.save();
        mCanvas.translate(pX + size / 2, pY + size / 2);
        mCanvas.scale(size, size);
        mCanvas.translate(-0.5f, -0.5f);
        QRCode qrCode = QRCode.getMinimumQRCode2(logParam, 1);

        Path area = new Path();
        RectF rect = new RectF();
        int count = qrCode.getModuleCount();
        // Each module is 1/count of the unit square; e.g. 21 modules in a 210-pixel box give
        // 10-pixel squares.
        float block = 1.0f / count;
        for (int r = 0; r < count; r++) {
            for (int c = 0; c < count; c++) {
                if (qrCode.isDark(r, c)) {
                    rect.left = c * block;
                    rect.top = r * block;
                    rect.right = rect.left + block;
                    rect.bottom = rect.top + block;
                    area.addRoundRect(rect, 0, 0, Path.Direction.CW);
                }
            }
        }
        area.close();
        mPaint.setColor(Color.BLACK);//画笔颜色为黑色
        mCanvas.drawPath(area, mPaint);
        mCanvas.restore();
    }
}
