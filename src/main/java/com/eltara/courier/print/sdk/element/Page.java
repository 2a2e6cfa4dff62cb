/*
 * Plain mutable holder for a label page's width, height, reverse flag and height offset.
 */
package com.eltara.courier.print.sdk.element;

public class Page {

    public int width;
    public int height;
    public boolean reverse;
    public int heightOffset;

    public Page(int width, int height, boolean reverse, int heightOffset) {
        this.width = width;
        this.height = height;
        this.reverse = reverse;
        this.heightOffset = heightOffset;
    }

}
