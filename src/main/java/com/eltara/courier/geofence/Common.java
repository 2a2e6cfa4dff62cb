/*
 * Geometry helpers for tracing a fence outline from a list of points. getBorderPointFs starts at
 * the point farthest from the first input point, using getFarthestPointF. It then repeatedly
 * measures, with getAngle, every point against the previous edge and appends the point giving the
 * widest angle. It stops once the chosen point equals the start point by coordinates.
 */
package com.eltara.courier.geofence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Common
{
    // 计算两个平面向量的夹角（弧度），取值范围是0到π
    public static double getAngle(PlaneVector sourcePlaneVetor, PlaneVector destPlaneVetor)
    {
        double angle = 0.0D;
        double sourceNorm = Math.sqrt(sourcePlaneVetor.getX() * sourcePlaneVetor.getX() + sourcePlaneVetor.getY() * sourcePlaneVetor.getY());
        double destNorm = Math.sqrt(destPlaneVetor.getX() * destPlaneVetor.getX() + destPlaneVetor.getY() * destPlaneVetor.getY());
        double temp = sourcePlaneVetor.getX() * destPlaneVetor.getX() + sourcePlaneVetor.getY() * destPlaneVetor.getY();
        // A zero-length vector on either side has no direction, so the method returns 0 rather
        // than dividing by zero.
        if(sourceNorm != 0.0D && destNorm != 0.0D)
        {
            // Dividing the dot product by both lengths gives the cosine. For example, (1,0) and
            // (0,1) give 0/(1*1)=0, and acos(0) is π/2.
            temp = temp / (sourceNorm * destNorm);
            // Rounding can push the cosine slightly past ±1, and acos would then return NaN, so
            // the value is clamped into [-1,1].
            temp = temp > 1.0D ? 1.0D : temp;
            temp = temp < -1.0D ? -1.0D : temp;
            angle = Math.acos(temp);
        }
        return angle;
    }

    // 返回aPointFs中距离aPointF最远的点
    public static PointF getFarthestPointF(PointF aPointF, List<PointF> aPointFs)
    {
        if(aPointF == null)
            throw new IllegalArgumentException("aPointF is null");
        if(aPointFs == null)
            throw new IllegalArgumentException("aPointFs is null");
        PointF farthestPointF = null;
        double maxLength = 0.0D;
        double tempLength;
        for(Iterator iterator = aPointFs.iterator(); iterator.hasNext();)
        {
            PointF pointF = (PointF)iterator.next();
            double x = pointF.X - aPointF.X;
            double y = pointF.Y - aPointF.Y;
            tempLength = Math.sqrt(x * x + y * y);
            // Only a strictly greater distance replaces the current best, so the first of equally
            // distant points wins. If every point lies on aPointF, the result stays null.
            if(maxLength >= tempLength)
                continue;
            maxLength = tempLength;
            farthestPointF = pointF;
        }

        return farthestPointF;
    }

    // 求围栏的边界点：从最远点出发，每次取与上一条边夹角最大的点，直到回到起点
    public static List<PointF> getBorderPointFs(List<PointF> aPoints)
    {
        List<PointF> aBorderPoints;
        aBorderPoints = new ArrayList<>();
        if(aPoints == null)
            throw new IllegalArgumentException("aPoints");
        // Fewer than three points cannot be traced, so they are returned unchanged in their
        // original order.
        if(aPoints.size() < 3)
        {
            aBorderPoints.addAll(aPoints);
        }
        else
        {
            PointF farthestPointF = getFarthestPointF((PointF)aPoints.get(0), aPoints);
            // Covers the null case from getFarthestPointF, which happens when all points share the
            // first point's coordinates.
            if(farthestPointF == null)
                farthestPointF = (PointF)aPoints.get(0);
            PointF sourcePointF = farthestPointF;
            // For the first step, the first input point serves as the previous point of the edge
            // leading into the start point.
            PointF destPointF = (PointF)aPoints.get(0);
            PointF maxAnglePoint = null;
            // The loop ends when the appended point equals the start point, so the start point is
            // added last and closes the outline.
            for(; !farthestPointF.equals(maxAnglePoint); sourcePointF = maxAnglePoint)
            {
                PlaneVector sourcePlaneVector = new PlaneVector(destPointF, sourcePointF);
                double maxAngle = 0.0D;
                for(Iterator iterator = aPoints.iterator(); iterator.hasNext();)
                {
                    PointF pointF = (PointF)iterator.next();
                    PlaneVector destPlaneVector = new PlaneVector(pointF, sourcePointF);
                    double tempAngle = getAngle(sourcePlaneVector, destPlaneVector);
                    // Uses <=, so among equal angles the later point in the list replaces the
                    // earlier one.
                    if(maxAngle <= tempAngle)
                    {
                        maxAngle = tempAngle;
                        maxAnglePoint = pointF;
                    }
                }

                aBorderPoints.add(maxAnglePoint);
                // The current point becomes the previous point, and the for-update moves the
                // current point to the one just chosen.
                destPointF = sourcePointF;
            }

        }
        return aBorderPoints;
    }
}
