/*
 * Turns a logo bitmap into a pure black-and-white picture and fits it to one of two label logo
 * boxes. Every public overload ends in the four-argument convertToBlackWhite. That method first
 * thresholds the whole bitmap in blackWhite and then center-crops and scales the result with
 * ThumbnailUtils, so the crop always works on the two-tone copy.
 */
package com.eltara.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

/**
 * Company logos made printable on the thermal printers: every pixel becomes pure black or white
 * (gray at or below {@code edge} is black; transparent is white), then the picture is cut to the
 * size of the label's logo box.
 */
public class BitmapUtil {

    /** Logo box of the SF / Huitong own label layouts. */
    private static final int WIDE_WIDTH = 167;
    private static final int WIDE_HEIGHT = 60;
    /** Square logo box of the other layouts. */
    private static final int SQUARE = 111;

    /** Black and white, then fitted (center-cropped) to width x height. */
    public static Bitmap convertToBlackWhite(Bitmap bmp, int edge, int width, int height) {
        // The thresholded picture is a new bitmap made in blackWhite; the caller's bitmap is only
        // read.
        return ThumbnailUtils.extractThumbnail(blackWhite(bmp, edge), width, height);
    }

    /** Black and white in the SF logo box (167 x 60) when isSF, else the square box (111 x 111). */
    public static Bitmap convertToBlackWhite(Bitmap bmp, int edge, boolean isSF) {
        return isSF ? convertToBlackWhite(bmp, edge, WIDE_WIDTH, WIDE_HEIGHT)
                : convertToBlackWhite(bmp, edge, SQUARE, SQUARE);
    }

    /**
     * Black and white for a label of the given company and template: SF and Huitong logos on
     * their own (non-KD100 standard) templates use the wide box, everything else the square one.
     */
    public static Bitmap convertToBlackWhite(Bitmap bmp, int edge, boolean isSF, boolean isBS,
                                             boolean isStandard) {
        // isStandard overrides both company flags: with isStandard true the square 111 x 111 box
        // is used even when isSF is true.
        boolean wide = (isSF || isBS) && !isStandard;
        return wide ? convertToBlackWhite(bmp, edge, WIDE_WIDTH, WIDE_HEIGHT)
                : convertToBlackWhite(bmp, edge, SQUARE, SQUARE);
    }

    private static Bitmap blackWhite(Bitmap bmp, int edge) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        // Every output pixel gets full alpha, because the RGB_565 result has no alpha channel to
        // carry transparency.
        int opaque = 0xFF << 24;
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            int alpha = (color >>> 24);
            int red = (color >> 16) & 0xFF;
            int green = (color >> 8) & 0xFF;
            int blue = color & 0xFF;
            // Weighted luminance: pure red (255, 0, 0) gives 76, so with edge 128 it turns black,
            // while pure white gives 255 and stays white.
            int grey = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
            // Only fully transparent pixels (alpha 0) are forced white; half-transparent ones are
            // judged by their colour alone.
            int value = (alpha == 0 || grey > edge) ? 255 : 0;
            pixels[i] = opaque | (value << 16) | (value << 8) | value;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }
}
