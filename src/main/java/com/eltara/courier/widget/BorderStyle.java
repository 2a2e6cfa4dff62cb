/*
 * Mutable holder for the scan-area border's colour, length and width, which CameraScanView2 passes
 * to the mask layer. Length and width come from pixel-sized XML attributes, and every value is 0
 * until set.
 */
package com.eltara.courier.widget;

public class BorderStyle {

    private int borderColor = 0;
    private int borderLength = 0;
    private int borderWidth = 0;

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public int getBorderLength() {
        return borderLength;
    }

    public void setBorderLength(int borderLength) {
        this.borderLength = borderLength;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

}
