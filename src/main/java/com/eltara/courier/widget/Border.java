/*
 * Mutable holder for a border's width, color and length as plain ints with getters and setters.
 * Nothing here checks ranges or units, and every field starts at zero.
 */
package com.eltara.courier.widget;

public class Border {
    private int borderWidth;
    private int borderColor;
    private int borderLength;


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
