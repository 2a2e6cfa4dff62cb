/*
 * Has the same box fields as Image. The bitmap is kept by reference and is not scaled here, so how
 * it fits into width and height is up to the drawing code.
 */
package com.eltara.courier.print.sdk.element;

import android.graphics.Bitmap;

/**
 * QR code element: its box (left, top, width, height) and the already rendered code bitmap.
 */
public class QRCode {

    public int x;
    public int y;
    public int width;
    public int height;
    public Bitmap bitmap;

    public QRCode(int x, int y, int width, int height, Bitmap bitmap) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.bitmap = bitmap;
    }

}
