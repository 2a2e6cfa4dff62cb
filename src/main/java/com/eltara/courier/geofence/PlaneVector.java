/*
 * Holds the difference between two points as x and y components, computed once in the constructor;
 * the end point comes first, so end (5, 3) and start (2, 1) give (3, 2).
 */
package com.eltara.courier.geofence;

/**
 * A vector in the plane, from a start point to an end point (end minus start).
 */
public class PlaneVector {
    private final double x;
    private final double y;

    public PlaneVector(PointF end, PointF start) {
        this.x = end.X - start.X;
        this.y = end.Y - start.Y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
