/*
 * Computes the pixel rectangle of a scan window from optional size, percentage, aspect-ratio,
 * margin and alignment settings held in plain mutable fields. Callers set the fields through the
 * setters, then call getScanArea with the view's current size; nothing is cached, so each call
 * recomputes from the fields. A size setting counts as given only when it is above zero, so zero,
 * the default, falls through to the next rule. The private place helper positions one axis at a
 * time, and the result is then clamped to the view.
 */
package com.eltara.courier.widget;

import android.graphics.Rect;

/**
 * Where the scan window sits in a scan view. Width: scanAreaWidth, else a percentage of the view
 * (scanAreaWidthPercent), else the view less the left/right margins. Height: scanAreaHeight, else a
 * percentage, else width / aspect ratio, else the view less the top/bottom margins. Alignment per
 * axis: {@link #ALIGN_CENTER} (centred, shifted by margin start - margin end), {@link #ALIGN_START}
 * (at the start margin) or {@link #ALIGN_END} (at the end margin).
 */
public class ScanArea {

    /**
     * Alignment values. The default 0 is centre, and place also treats any value other than start
     * or end as centre.
     */
    public static final int ALIGN_CENTER = 0;
    public static final int ALIGN_START = 1;
    public static final int ALIGN_END = 2;

    private int scanAreaMarginTop;
    private int scanAreaMarginBottom;
    private int scanAreaMarginLeft;
    private int scanAreaMarginRight;
    private int scanAreaWidth;
    private int scanAreaHeight;
    private float scanAreaAspectRatio;
    private float scanAreaWidthPercent;
    private float scanAreaHeightPercent;
    private int scanAreaHAlign;
    private int scanAreaVAlign;

    /**
     * The scan window in a width x height view, clamped to the view.
     */
    public Rect getScanArea(int width, int height) {
        int w;
        if (scanAreaWidth > 0) {
            w = scanAreaWidth;
        } else if (scanAreaWidthPercent > 0) {
            w = (int) (width * scanAreaWidthPercent);
        } else {
            w = width - scanAreaMarginLeft - scanAreaMarginRight;
        }
        int h;
        if (scanAreaHeight > 0) {
            h = scanAreaHeight;
        } else if (scanAreaHeightPercent > 0) {
            h = (int) (height * scanAreaHeightPercent);
        } else if (scanAreaAspectRatio > 0) {
            // Height follows from width: with w = 540 and ratio 1.5, h = (int) (540 / 1.5) = 360.
            // This uses w before it is clamped.
            h = (int) (w / scanAreaAspectRatio);
        } else {
            h = height - scanAreaMarginTop - scanAreaMarginBottom;
        }
        // Size is clamped before positioning, so width - w and height - h below are never negative
        // and the later clamps always have a valid range.
        w = Math.max(0, Math.min(w, width));
        h = Math.max(0, Math.min(h, height));
        int left = place(scanAreaHAlign, width, w, scanAreaMarginLeft, scanAreaMarginRight);
        int top = place(scanAreaVAlign, height, h, scanAreaMarginTop, scanAreaMarginBottom);
        // Keeps the window inside the view even when margins push it past an edge. For example,
        // ALIGN_END with marginEnd 600 and w 540 in a 1080-wide view gives -60, which is clamped
        // to 0.
        left = Math.max(0, Math.min(left, width - w));
        top = Math.max(0, Math.min(top, height - h));
        return new Rect(left, top, left + w, top + h);
    }

    /**
     * Start offset along one axis. Centre example: total 1920, size 540, marginStart 200 and
     * marginEnd 0 give (1920 - 540) / 2 + 200 / 2 = 690 + 100 = 790. Both halves use integer
     * division.
     */
    private static int place(int align, int total, int size, int marginStart, int marginEnd) {
        switch (align) {
            case ALIGN_START:
                return marginStart;
            case ALIGN_END:
                return total - marginEnd - size;
            default:
                return (total - size) / 2 + (marginStart - marginEnd) / 2;
        }
    }

    public int getScanAreaMarginTop() {
        return scanAreaMarginTop;
    }

    public void setScanAreaMarginTop(int scanAreaMarginTop) {
        this.scanAreaMarginTop = scanAreaMarginTop;
    }

    public int getScanAreaMarginBottom() {
        return scanAreaMarginBottom;
    }

    public void setScanAreaMarginBottom(int scanAreaMarginBottom) {
        this.scanAreaMarginBottom = scanAreaMarginBottom;
    }

    public int getScanAreaMarginLeft() {
        return scanAreaMarginLeft;
    }

    public void setScanAreaMarginLeft(int scanAreaMarginLeft) {
        this.scanAreaMarginLeft = scanAreaMarginLeft;
    }

    public int getScanAreaMarginRight() {
        return scanAreaMarginRight;
    }

    public void setScanAreaMarginRight(int scanAreaMarginRight) {
        this.scanAreaMarginRight = scanAreaMarginRight;
    }

    public int getScanAreaWidth() {
        return scanAreaWidth;
    }

    public void setScanAreaWidth(int scanAreaWidth) {
        this.scanAreaWidth = scanAreaWidth;
    }

    public int getScanAreaHeight() {
        return scanAreaHeight;
    }

    public void setScanAreaHeight(int scanAreaHeight) {
        this.scanAreaHeight = scanAreaHeight;
    }

    public float getScanAreaAspectRatio() {
        return scanAreaAspectRatio;
    }

    public void setScanAreaAspectRatio(float scanAreaAspectRatio) {
        this.scanAreaAspectRatio = scanAreaAspectRatio;
    }

    public float getScanAreaWidthPercent() {
        return scanAreaWidthPercent;
    }

    public void setScanAreaWidthPercent(float scanAreaWidthPercent) {
        this.scanAreaWidthPercent = scanAreaWidthPercent;
    }

    public float getScanAreaHeightPercent() {
        return scanAreaHeightPercent;
    }

    public void setScanAreaHeightPercent(float scanAreaHeightPercent) {
        this.scanAreaHeightPercent = scanAreaHeightPercent;
    }

    public int getScanAreaHAlign() {
        return scanAreaHAlign;
    }

    public void setScanAreaHAlign(int scanAreaHAlign) {
        this.scanAreaHAlign = scanAreaHAlign;
    }

    public int getScanAreaVAlign() {
        return scanAreaVAlign;
    }

    public void setScanAreaVAlign(int scanAreaVAlign) {
        this.scanAreaVAlign = scanAreaVAlign;
    }
}
