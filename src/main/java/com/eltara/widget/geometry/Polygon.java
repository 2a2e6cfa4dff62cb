package com.eltara.widget.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * Polygon 多边形对象
 */
class Polygon {
    /**
     * value() is the code passed to native op(). It is set explicitly rather than by ordinal, so
     * the constants may be reordered, but the numbers must match the native side.
     */
    enum OP {
        DIFFERENCE, INTERSECTION;

        int value() {
            switch (this) {
                case DIFFERENCE:
                    return 0;
                case INTERSECTION:
                    return 1;
                default:
                    return -1;
            }
        }
    }

    /**
     * Native handle created in the constructor. release() must be called when done, since nothing
     * else in this class frees it.
     */
    private final long ptr;


    Polygon() {
        this.ptr = init();
    }

    /**
     * 获取当前polygon0和polygon1操作之后的多边形个数
     */
    int getOpPolyCount() {
        return getOpPolyCount(ptr);
    }


    /**
     * 获取操作后的某一个多边形的点数
     *
     * @param polyIndex 多边形index
     */
    int getOpResultSize(int polyIndex) {
        return getOpPolySize(ptr, polyIndex);
    }

    /**
     * 获取操作后的某一个多边形的面积
     *
     * @param polyIndex 多边形index
     */
    double getOpPolyArea(int polyIndex) {
        return getOpPolyArea(ptr, polyIndex);
    }


    /**
     * 获取操作后的某一个多边形的所有点
     *
     * @param polyIndex 多边形index
     * @param size      某个多边形的点的总数
     */
    List<float[]> getOpResult(int polyIndex, int size) {
        // The buffer holds size interleaved x,y pairs. size should come from getOpResultSize for
        // the same index so that the native call and the loop agree.
        float[] coordinate = new float[size * 2];
        getOpResult(ptr, polyIndex, coordinate, coordinate.length);

        List<float[]> pts = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            float[] coord = new float[2];
            coord[0] = coordinate[2 * i];
            coord[1] = coordinate[2 * i + 1];
            pts.add(coord);
        }
        return pts;
    }

    /**
     * 判断当前多边形和另一个多边形是否有交集
     *
     * @param polygon 另一个多边形
     */
    boolean intersect(Polygon polygon) {
        return intersect(this.ptr, polygon.ptr);
    }

    /**
     * 对当前多边形和另一个多边形进行一个操作，操作结果是一个或者多个多边形
     *
     * @param polygon 另一个多边形
     * @param op      操作方式
     */
    void op(Polygon polygon, OP op) {
        // The results of this call are what getOpPolyCount, getOpResultSize, getOpPolyArea and
        // getOpResult read.
        op(ptr, polygon.ptr, op.value());
    }

    /**
     * 将数据传递到c++
     *
     * @param points points
     */
    void setPoints(List<float[]> points) {
        // Each entry needs at least two elements, and extra elements are ignored. For example,
        // (1,2),(3,4) is sent as [1,2,3,4] with length 4.
        float[] coordinate = new float[points.size() * 2];
        for (int i = 0; i < points.size(); i++) {
            float[] coord = points.get(i);
            coordinate[2 * i] = coord[0];
            coordinate[2 * i + 1] = coord[1];
        }

        setPoints(ptr, coordinate, coordinate.length);
    }

    void setPointsFloat(List<float[]> points) {
        float[] coordinate = new float[points.size() * 2];
        for (int i = 0; i < points.size(); i++) {
            float[] coord = points.get(i);
            coordinate[2 * i] = coord[0];
            coordinate[2 * i + 1] = coord[1];
        }

        setPoints(ptr, coordinate, coordinate.length);
    }

    void release() {
        release(ptr);
    }

    /**
     * 初始化ptr
     */
    private native long init();

    /**
     * 判断两个多边形是否有交集
     *
     * @param ptr0 多边形0指针
     * @param ptr1 多边形1指针
     */
    private native boolean intersect(long ptr0, long ptr1);

    /**
     * 对两个多边形进行运算，并获取结果
     *
     * @param ptr0 多边形0对象
     * @param ptr1 多边形1对象
     * @param op   运算方式 值为OP对象下的值
     */
    private native void op(long ptr0, long ptr1, int op);

    /**
     * 获取当前polygon0和polygon1操作之后的多边形个数
     *
     * @param ptr polygon指针
     */
    private native int getOpPolyCount(long ptr);

    /**
     * 获取操作后的某一个多边形的点的总数
     *
     * @param ptr       polygon指针
     * @param polyIndex 多边形index
     */
    private native int getOpPolySize(long ptr, int polyIndex);

    /**
     * 获取操作后的某一个多边形的面积
     *
     * @param ptr       polygon指针
     * @param polyIndex 多边形index
     */
    private native double getOpPolyArea(long ptr, int polyIndex);

    /**
     * 获取操作后的某一个多边形的所有点
     *
     * @param ptr        polygon指针
     * @param polyIndex  多边形index
     * @param coordinate 传递数据中转站
     */
    private native void getOpResult(long ptr, int polyIndex, float[] coordinate, int length);

    /**
     * 将数据传递到c++
     *
     * @param ptr        polygon指针
     * @param coordinate 传递数据中转站
     */
    private native void setPoints(long ptr, float[] coordinate, int length);

    /**
     * 释放内存
     *
     * @param ptr polygon指针
     */
    private native void release(long ptr);


}
