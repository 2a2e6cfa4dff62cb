/*
 * Mutable holder that pairs a box with a Bitmap. The bitmap is kept by reference, and nothing
 * checks that its pixel size matches width and height.
 */
package com.eltara.courier.print.sdk.element;

import android.graphics.Bitmap;

/**
 * Image element: its box (left, top, width, height) and the bitmap drawn into it.
 */
public class Image {

    public int x;
    public int y;
    public int width;
    public int height;
    public Bitmap bitmap;

    public Image(int x, int y, int width, int height, Bitmap bitmap) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.bitmap = bitmap;
    }

}
