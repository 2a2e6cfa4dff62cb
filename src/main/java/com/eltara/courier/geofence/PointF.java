/*
 * Named plane point whose equals and hashCode compare only X and Y, so the name is ignored.
 */
package com.eltara.courier.geofence;

import java.util.Objects;

public class PointF
{
    public String name;
    public double X;
    public double Y;

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PointF && ((PointF)obj).X == X && ((PointF)obj).Y == Y;
    }

    @Override
    public int hashCode() {
        return Objects.hash(X, Y);
    }
}
