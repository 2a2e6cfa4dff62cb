/*
 * Stateless NV21 decoding. convertNV21ToARGB fills a caller-sized int array pixel by pixel, and
 * convertNV21ToBitmap sizes that array from the clipped region and wraps it in a Bitmap. The input
 * holds width * height luma bytes, followed by interleaved V/U rows.
 */
package com.eltara.courier.widget;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * NV21 (camera preview) to ARGB conversion of a region of a frame.
 */
public final class YUVImage {

    private YUVImage() {
    }

    /**
     * Writes the pixels of region (in frame coordinates; null = whole frame) of a width x height
     * NV21 frame into out as ARGB_8888 ints, row by row (out must hold region.width() *
     * region.height() values).
     */
    public static void convertNV21ToARGB(byte[] nv21, int width, int height, Rect region, int[] out) {
        // Because the region is clipped to the frame, a region lying partly outside yields fewer
        // pixels than its own size.
        int left = region == null ? 0 : Math.max(0, region.left);
        int top = region == null ? 0 : Math.max(0, region.top);
        int right = region == null ? width : Math.min(width, region.right);
        int bottom = region == null ? height : Math.min(height, region.bottom);
        int frameSize = width * height;
        int index = 0;
        for (int y = top; y < bottom; y++) {
            // Rows y and y+1 share one chroma row after the luma plane; for example, y = 5 reads
            // chroma row 2.
            int uvRow = frameSize + (y >> 1) * width;
            for (int x = left; x < right; x++) {
                int yValue = (nv21[y * width + x] & 0xff) - 16;
                if (yValue < 0) {
                    yValue = 0;
                }
                // Rounding x down to even makes each pixel pair share one V-then-U byte pair.
                int uvIndex = uvRow + (x & ~1);
                int v = (nv21[uvIndex] & 0xff) - 128;
                int u = (nv21[uvIndex + 1] & 0xff) - 128;
                int y1192 = 1192 * yValue;
                int r = y1192 + 1634 * v;
                int g = y1192 - 833 * v - 400 * u;
                int b = y1192 + 2066 * u;
                r = clamp(r);
                g = clamp(g);
                b = clamp(b);
                // Channels are fixed-point values times 1024; clamping to 18 bits and then
                // shifting by 10 leaves each in 0..255.
                out[index++] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 262143 ? 262143 : value);
    }

    /**
     * The region (null = whole frame) of a width x height NV21 frame as a bitmap.
     */
    public static Bitmap convertNV21ToBitmap(byte[] nv21, int width, int height, Rect region) {
        Rect clip = region == null ? new Rect(0, 0, width, height) : region;
        // An empty clipped region still yields a 1x1 bitmap, and its unwritten pixel stays 0.
        int w = Math.max(1, Math.min(width, clip.right) - Math.max(0, clip.left));
        int h = Math.max(1, Math.min(height, clip.bottom) - Math.max(0, clip.top));
        int[] pixels = new int[w * h];
        convertNV21ToARGB(nv21, width, height, clip, pixels);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
