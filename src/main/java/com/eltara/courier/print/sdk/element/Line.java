/*
 * Mutable holder for one segment. Nothing orders the endpoints, so start and end may be either way
 * round, and lineWidth is kept as given even when it is zero or negative.
 */
package com.eltara.courier.print.sdk.element;

/**
 * Straight line element: start point, end point and line width, all in printer dots.
 */
public class Line {

    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public int lineWidth;

    public Line(int startX, int startY, int endX, int endY, int lineWidth) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.lineWidth = lineWidth;
    }

}
