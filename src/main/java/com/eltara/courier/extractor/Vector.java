/*
 * An immutable 2-D vector: every operation returns a new Vector, and the constructors take either
 * components or the difference of two points.
 */
package com.eltara.courier.extractor;

import android.graphics.Point;
import android.graphics.PointF;

/**
 * A 2-D vector in screen coordinates (y grows downwards), used to measure text boxes along their
 * own axes.
 */
public class Vector {

    public final float x;
    public final float y;

    public Vector(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The vector from {@code from} to {@code to}. */
    public Vector(Point from, Point to) {
        // The integer differences are taken before widening to float; for example, from (1, 2) to
        // (4, 6) gives (3, 4).
        this(to.x - from.x, to.y - from.y);
    }

    /** The vector from {@code from} to {@code to}. */
    public Vector(PointF from, PointF to) {
        this(to.x - from.x, to.y - from.y);
    }

    public float length() {
        // Math.hypot avoids overflow in the squares; (3, 4) gives 5.
        return (float) Math.hypot(x, y);
    }

    /** This vector scaled to length 1 (a zero vector stays zero). */
    public Vector normalize() {
        float length = length();
        if (length == 0) {
            // Returning zero avoids dividing by zero, which would give NaN components; (3, 4)
            // becomes (0.6, 0.8).
            return new Vector(0, 0);
        }
        return new Vector(x / length, y / length);
    }

    /** This vector turned a quarter turn, so that the horizontal (1, 0) gives the downward (0, 1). */
    public Vector vertical() {
        return new Vector(-y, x);
    }

    public float dot(Vector other) {
        // With a unit vector as other, the result is this vector's length along that axis.
        return x * other.x + y * other.y;
    }

    @Override
    public String toString() {
        return "Vector(" + x + ", " + y + ")";
    }
}
