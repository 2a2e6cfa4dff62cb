/*
 * Encodes a bitmap's pixels as an NV21 byte array. getYUV420sp reads the ARGB pixels and sizes the
 * buffer, and encodeYUV420SP fills the Y plane in pixel order while writing one V/U pair for the
 * top-left pixel of each 2x2 block.
 */
package com.eltara.util;

import android.graphics.Bitmap;

/**
 * Converts a bitmap to YUV420SP (NV21): the luminance plane of width x height bytes, then the
 * interleaved V and U samples of each 2x2 block.
 */
public class Bmp2YUV {

    public static byte[] getYUV420sp(int width, int height, Bitmap bitmap) {
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        // Chroma rows and columns are rounded up: 4 x 2 gives 8 luminance bytes plus 2 * 2 * 1 = 4
        // chroma bytes, 12 in all. width and height must fit inside the bitmap, or getPixels
        // throws.
        byte[] yuv = new byte[width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2)];
        encodeYUV420SP(yuv, argb, width, height);
        return yuv;
    }

    private static void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width, int height) {
        int yIndex = 0;
        int uvIndex = width * height;
        int index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int r = (argb[index] >> 16) & 0xff;
                int g = (argb[index] >> 8) & 0xff;
                int b = argb[index] & 0xff;
                index++;
                // Integer BT.601 studio-range formulas: white (255, 255, 255) gives y 235 and u =
                // v = 128; alpha is ignored.
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                yuv420sp[yIndex++] = (byte) clamp(y);
                // Chroma is sampled from one pixel rather than averaged over the block; the length
                // check keeps each pair write inside the array.
                if (j % 2 == 0 && i % 2 == 0 && uvIndex + 1 < yuv420sp.length) {
                    yuv420sp[uvIndex++] = (byte) clamp(v);
                    yuv420sp[uvIndex++] = (byte) clamp(u);
                }
            }
        }
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(255, value);
    }
}
