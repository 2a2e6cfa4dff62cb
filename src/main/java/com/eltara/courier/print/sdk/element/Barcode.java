/*
 * Mutable holder for one barcode. All five public fields are set by the constructor and can change
 * later, and none is checked, so a negative size or null content is kept as given.
 */
package com.eltara.courier.print.sdk.element;

/**
 * One-dimensional barcode element: its box (left, top, width, height) and the encoded content.
 */
public class Barcode {

    public int x;
    public int y;
    public int width;
    public int height;
    public String content;

    public Barcode(int x, int y, int width, int height, String content) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.content = content;
    }

}
