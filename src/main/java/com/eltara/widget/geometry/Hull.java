/*
 * Converts lists of [x, y] points into one flat double array and lets a native routine compute a
 * convex or concave hull in place. It then reads the leading part of that array back as the hull's
 * points. The double and float variants differ only in element type; float input is widened to
 * double for the native call and narrowed back on output.
 */
package com.eltara.widget.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * Hull实现算法提供器
 */
class Hull {
    /**
     * 计算凸包，结果写回points
     *
     * @param points 所有点的集合
     * @return 结果坐标数组的长度
     */
    private native static int convexHull(double[] points, int length);

    static List<double[]> convexHullDouble(List<double[]> points) {

        List<double[]> result = new ArrayList<>();

        // Coordinates are interleaved as x0, y0, x1, y1, ..., so n points need 2n slots, and only
        // the first two entries of each input array are read.
        double[] src = new double[points.size() * 2];

        for (int i = 0; i < points.size(); i++) {
            src[i * 2] = points.get(i)[0];
            src[i * 2 + 1] = points.get(i)[1];
        }

        // The native call overwrites src with the hull and returns its used length in doubles,
        // which is halved here to a point count; for example, 5 input points give length 10, and a
        // returned 8 means the first 4 pairs form the hull.
        int size = convexHull(src, src.length) / 2;
        for (int i = 0; i < size; i++) {
            double[] coord = new double[2];
            coord[0] = src[i * 2];
            coord[1] = src[i * 2 + 1];

            result.add(coord);
        }
        return result;
    }

    static List<float[]> convexHullFloat(List<float[]> points) {

        List<float[]> result = new ArrayList<>();

        double[] src = new double[points.size() * 2];

        for (int i = 0; i < points.size(); i++) {
            src[i * 2] = points.get(i)[0];
            src[i * 2 + 1] = points.get(i)[1];
        }

        int size = convexHull(src, src.length) / 2;
        for (int i = 0; i < size; i++) {
            float[] coord = new float[2];
            // Narrowing back to float can drop precision that the double computation carried.
            coord[0] = (float) (src[i * 2]);
            coord[1] = (float) (src[i * 2 + 1]);

            result.add(coord);
        }
        return result;
    }

    /**
     * 计算凹包，结果写回points
     *
     * @param points 所有点的集合
     * @return 结果坐标数组的长度
     */
    private native static int concaveHull(double[] points, int length);

    static List<double[]> concaveHullDouble(List<double[]> points) {

        List<double[]> result = new ArrayList<>();

        double[] src = new double[points.size() * 2];

        for (int i = 0; i < points.size(); i++) {
            src[i * 2] = points.get(i)[0];
            src[i * 2 + 1] = points.get(i)[1];
        }

        // Same in-place contract as convexHull: the returned length counts doubles, so it is
        // halved to get the number of points to read.
        int size = concaveHull(src, src.length) / 2;
        for (int i = 0; i < size; i++) {
            double[] coord = new double[2];
            coord[0] = src[i * 2];
            coord[1] = src[i * 2 + 1];

            result.add(coord);
        }
        return result;
    }

    static List<float[]> concaveHullFloat(List<float[]> points) {

        List<float[]> result = new ArrayList<>();

        double[] src = new double[points.size() * 2];

        for (int i = 0; i < points.size(); i++) {
            src[i * 2] = points.get(i)[0];
            src[i * 2 + 1] = points.get(i)[1];
        }

        // An empty input list passes a zero-length array and length 0 to the native routine.
        int size = concaveHull(src, src.length) / 2;
        for (int i = 0; i < size; i++) {
            float[] coord = new float[2];
            coord[0] = (float) src[i * 2];
            coord[1] = (float) src[i * 2 + 1];

            result.add(coord);
        }
        return result;
    }

}
