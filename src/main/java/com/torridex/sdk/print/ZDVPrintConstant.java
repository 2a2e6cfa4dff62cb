/*
 * Paper geometry, color depth limits and alignment choices shared by both print helpers.
 */
package com.torridex.sdk.print;

/**
 * constant
 */
public final class ZDVPrintConstant {
    public static final int DEFAULT_COLOR_DEPTH = 3;
    public static final int MIN_COLOR_DEPTH = 2;
    public static final int MAX_COLOR_DEPTH = 8;
    public static final int PAPER_MAX_HEIGHT = 1014;
    public static final int PAPER_MAX_WIDTH = 384;
    /**
     * Two bytes per pixel, matching the RGB_565 rows that ZDVPrintBitmapHelper stores.
     */
    protected static final int BYTES_PER_PIXEL = 2;

    /**
     * 打印的时候居中,左右对齐
     */
    public enum Align {
        ALIGN_RIGHT, ALIGN_CENTER, ALIGN_LEFT
    }
}
