/*
 * Static polygon and point-set helpers that delegate the geometry to a native library loaded when
 * the class is initialized. Each two-polygon operation builds a native Polygon for both inputs and
 * runs one operation. It then copies the result back into Java lists of [x, y] float arrays and
 * releases both native objects before returning. Hull calculations go straight to the package's
 * Hull class.
 */
package com.eltara.widget.geometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 提供一些几何计算工具
 */
public class Geometry {
    private static final String TAG = "Geometry";

    static {
        // Runs once, on first use of the class; Polygon and Hull declare native methods but load
        // no library themselves, so their natives resolve through this load.
        System.loadLibrary("geometry");
    }

    /**
     * 计算两个多边形的交集
     *
     * @param pts1 pts1
     * @param pts2 pts2
     * @return list
     */
    public static List<List<float[]>> intersection(List<float[]> pts1
            , List<float[]> pts2) {
        List<List<float[]>> result = new ArrayList<>();
        Polygon polygon = new Polygon();
        polygon.setPoints(pts1);
        Polygon other = new Polygon();
        other.setPoints(pts2);
        // The results are held by the native object of polygon, the first operand, which is why
        // counts, sizes and points are read from it and not from other.
        polygon.op(other, Polygon.OP.INTERSECTION);
        int count = polygon.getOpPolyCount();
        for (int i = 0; i < count; i++) {
            // Each result's point count is needed first because getOpResult sizes its transfer
            // array from it, at two floats per point.
            int size = polygon.getOpResultSize(i);
            List<float[]> ps = polygon.getOpResult(i, size);
            result.add(ps);
        }
        // Both native objects are released only after every result has been copied into Java
        // lists, and the returned lists hold no reference to them.
        polygon.release();
        other.release();
        return result;
    }

    /**
     * 计算两个多边形的差集
     *
     * @param pts1 pts1
     * @param pts2 pts2
     * @return list
     */
    public static List<List<float[]>> difference(List<float[]> pts1
            , List<float[]> pts2) {
        List<List<float[]>> result = new ArrayList<>();
        Polygon polygon = new Polygon();
        polygon.setPoints(pts1);
        Polygon other = new Polygon();
        other.setPoints(pts2);
        // Same flow as intersection but with the DIFFERENCE operation, so operand order matters:
        // pts1 is the base and pts2 is taken away from it.
        polygon.op(other, Polygon.OP.DIFFERENCE);
        int count = polygon.getOpPolyCount();
        for (int i = 0; i < count; i++) {
            int size = polygon.getOpResultSize(i);
            List<float[]> ps = polygon.getOpResult(i, size);
            result.add(ps);
        }
        polygon.release();
        other.release();
        return result;
    }

    /**
     * 两个多边形是否有交集
     *
     * @param pts1 pts1
     * @param pts2 pts2
     * @return boolean
     */
    public static boolean intersect(List<float[]> pts1
            , List<float[]> pts2) {
        List<List<float[]>> result = new ArrayList<>();
        Polygon polygon = new Polygon();
        polygon.setPoints(pts1);
        Polygon other = new Polygon();
        other.setPoints(pts2);
        // Only a yes/no answer is needed, so no operation results are read before releasing.
        boolean intersects = polygon.intersect(other);
        polygon.release();
        other.release();
        return intersects;
    }

    /**
     * 计算两个多边形的差集，取其中面积最大的一个
     *
     * @param pts1 pts1
     * @param pts2 pts2
     * @return list
     */
    public static List<float[]> differenceForMaxArea(List<float[]> pts1, List<float[]> pts2) {
        Polygon polygon = new Polygon();
        polygon.setPointsFloat(pts1);
        Polygon other = new Polygon();
        other.setPointsFloat(pts2);
        polygon.op(other, Polygon.OP.DIFFERENCE);
        int count = polygon.getOpPolyCount();
        // Starting at 0 with a strict > means zero-area results are never picked and ties keep the
        // earlier index; for example, areas 4, 9, 9 select index 1.
        double maxArea = 0;
        List<float[]> maxList = null;
        for (int i = 0; i < count; i++) {
            int size = polygon.getOpResultSize(i);
            double area = polygon.getOpPolyArea(i);
            if (area > maxArea) {
                maxArea = area;
                // Points are fetched only when a new maximum is found, so smaller results are
                // never copied out of native memory.
                maxList = polygon.getOpResult(i, size);
            }
        }
        polygon.release();
        other.release();
        // With no result, or none of positive area, this returns Collections.emptyList(), which
        // cannot be modified.
        return maxList == null ? Collections.emptyList() : maxList;
    }

    /**
     * 计算两个多边形的交集，取其中面积最大的一个
     *
     * @param pts1 pts1
     * @param pts2 pts2
     * @return list
     */
    public static List<float[]> intersectionForMaxArea(List<float[]> pts1, List<float[]> pts2) {
        Polygon polygon = new Polygon();
        polygon.setPointsFloat(pts1);
        Polygon other = new Polygon();
        other.setPointsFloat(pts2);
        // Same largest-area selection as differenceForMaxArea, applied to the INTERSECTION
        // results.
        polygon.op(other, Polygon.OP.INTERSECTION);
        int count = polygon.getOpPolyCount();
        double maxArea = 0;
        List<float[]> maxList = null;
        for (int i = 0; i < count; i++) {
            int size = polygon.getOpResultSize(i);
            double area = polygon.getOpPolyArea(i);
            if (area > maxArea) {
                maxArea = area;
                maxList = polygon.getOpResult(i, size);
            }
        }
        polygon.release();
        other.release();
        return maxList == null ? Collections.emptyList() : maxList;
    }

    /**
     * 根据当前所有点获取到凸包
     *
     * @param pts pts
     * @return list
     */
    public static List<float[]> convexHull(List<float[]> pts) {
        return Hull.convexHullFloat(pts);
    }

    /**
     * 根据当前所有点获取到凹包
     *
     * @param pts pts
     * @return list
     */
    public static List<float[]> concaveHull(List<float[]> pts) {
        return Hull.concaveHullFloat(pts);
    }
}
