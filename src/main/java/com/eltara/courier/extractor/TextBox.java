/*
 * Wraps one OCR result. At construction it caches the corner points, their average center, the
 * trimmed label text and the axis-aligned bounds. Geometry follows the box's own orientation: the
 * horizontal axis is the normalized vector from corner 0 to corner 1, and the vertical axis comes
 * from it through Vector.vertical(). Width, height and the vertical overlap tests (IOU,
 * intersection, same-row) are measured along these axes, with corner 0 as origin. Extra key-value
 * data can be attached, and equality and hashing use only the id.
 */
package com.eltara.courier.extractor;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.eltara.courier.paddle.OcrResultModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * OCR识别得到的文本块
 */

public class TextBox {
    private final int id;
    private final OcrResultModel ocrModel;
    /**
     * 4个角点，按照左上角开始顺时针排列的
     */
    private List<Point> points;
    private PointF center;
    private String text;
    private final Rect bound;

    private final Map<String, Object> extra = new HashMap<>();

    public TextBox(int id, OcrResultModel ocrModel) {
        this.id = id;
        this.ocrModel = ocrModel;
        // Later code reads corners 0, 1 and 3 by index, so at least four points in the documented
        // clockwise order are expected.
        this.points = ocrModel.getPoints();
        this.center = calculateCenter();
        this.text = ocrModel.getLabel().trim();
        this.bound = calculateBounds();
    }

    public Rect getBound() {
        return bound;
    }

    private Rect calculateBounds() {
        // Starts at the opposite extremes so that the first point sets all four edges.
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int bottom = Integer.MIN_VALUE;

        for (Point point : points) {
            if (point.x < left) {
                left = point.x;
            }
            if (point.x > right) {
                right = point.x;
            }
            if (point.y < top) {
                top = point.y;
            }
            if (point.y > bottom) {
                bottom = point.y;
            }
        }

        return new Rect(left, top, right, bottom);
    }

    public List<Point> getPoints() {
        return points;
    }

    public void setPoints(List<Point> points) {
        this.points = points;
        // The center is recomputed here, but bound keeps the rectangle computed in the
        // constructor.
        center = calculateCenter();
    }

    public void putStringExtra(String key, String value) {
        extra.put(key, value);
    }

    public String getStringExtra(String key) {
        Object value = extra.get(key);
        // Any stored value comes back as its toString, so an int extra returns its decimal text.
        return value == null ? null : value.toString();
    }

    public void putIntExtra(String key, int value) {
        extra.put(key, value);
    }

    public int getIntExtra(String key) {
        return getIntExtra(key, 0);
    }

    public int getIntExtra(String key, int defaultValue) {
        Object value = extra.get(key);
        // The cast unboxes an Integer; a String stored under the same key makes it throw
        // ClassCastException.
        return value == null ? defaultValue : (int) value;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Vector getHorizontal() {
        // Direction of the top edge; a rotated box gives a tilted axis.
        Point p0 = points.get(0);
        Point p1 = points.get(1);

        return new Vector(p0, p1).normalize();
    }

    public Vector getVertical() {
        return getHorizontal().vertical();
    }

    /**
     * 是否是竖排
     *
     * @return 是否是竖排
     */
    public boolean isVertical() {
        // A square box (width equal to height) counts as vertical; isHorizontal is the exact
        // complement.
        return getWidth() <= getHeight();
    }

    /**
     * 是否是横排
     *
     * @return 是否是横排
     */
    public boolean isHorizontal() {
        return getWidth() > getHeight();
    }

    /**
     * 相当于文字高度
     *
     * @return 这个框竖直方向的长度
     */
    public float getHeight() {
        Point p0 = points.get(0);
        Point p3 = points.get(3);
        Vector vertical = getVertical();
        // Projects the left edge 0→3 onto the vertical axis, so skew along the text direction does
        // not add to the height.
        return vertical.dot(new Vector(p0, p3));
    }

    public float getWidth() {
        Point p0 = points.get(0);
        Point p1 = points.get(1);

        // Width is simply the length of the top edge 0→1.
        return new Vector(p0, p1).length();
    }

    /**
     * 求两个上下排列的块在竖直方向上的长度和重叠长度
     * 前两个分别是本块和另一块的竖直长度，最后一个是重叠长度
     */
    private float[] calcInVertical(TextBox seg) {
        float[] result = new float[3];

        Point p0 = points.get(0);
        Point p3 = points.get(3);
        Vector vertical = getVertical();

        // Along this box's vertical axis, with p0 as origin, this box spans [0, length0].
        float length0 = vertical.dot(new Vector(p0, p3));

        // The other box's span [min, max] is the range of its four corners projected onto the same
        // axis.
        float min = Integer.MAX_VALUE;
        float max = -Integer.MAX_VALUE;
        for (Point point : seg.getPoints()) {
            float distance = vertical.dot(new Vector(p0, point));
            if (distance < min) {
                min = distance;
            }

            if (distance > max) {
                max = distance;
            }
        }

        result[0] = length0;
        result[1] = max - min;

        // Example: length0 10 and the other box spanning 6..20 give min(10,20) − max(0,6) = 4;
        // disjoint spans give a negative value, which is stored as 0.
        float intersectLength = Math.min(length0, max) - Math.max(0.0f, min);
        if (intersectLength > 0) {
            result[2] = intersectLength;
        } else {
            result[2] = 0f;
        }

        return result;
    }

    /**
     * 和另一个块框的竖直方向重叠度，上下IOU
     *
     * @param seg 另一个块框
     */
    public float verticalIOU(TextBox seg) {
        // IOU = overlap / (len0 + len1 − overlap); lengths 10 and 14 with overlap 4 give 4/20 =
        // 0.2.
        float[] datas = calcInVertical(seg);
        // 重叠长度
        float intersectLength = datas[2];

        if (intersectLength == 0) {
            return 0;
        }

        // IOU重合度
        return intersectLength / ((datas[0] + datas[1]) - intersectLength);
    }

    /**
     * 和另一个块在竖直方向上是否有重叠
     *
     * @param seg 另一个块
     * @return 是否有重叠
     */
    public boolean isIntersect(TextBox seg) {
        float[] datas = calcInVertical(seg);
        // 重叠长度
        float intersectLength = datas[2];

        return intersectLength > 0;
    }

    /**
     * 是否与另一个框在同一行：重叠长度占较短一方的比例超过阈值
     *
     * @param seg 另一个框
     * @return 检测结果
     */
    public boolean isInSameRow(TextBox seg) {
        float[] datas = calcInVertical(seg);
        float distance = datas[0];
        float distance2 = datas[1];
        float intersectLength = datas[2];

        float thr = 0.6f;
        // Overlap over the shorter length must exceed 0.6: with lengths 10 and 14, overlap 7 gives
        // 0.7 (same row), while overlap 6 gives exactly 0.6 (not the same row).
        return intersectLength / Math.min(distance, distance2) > thr;
    }

    /**
     * 矩形中心点
     *
     * @return 中心点坐标
     */
    public PointF getCenter() {
        return center;
    }

    private PointF calculateCenter() {
        float sumx = 0.0f;
        float sumy = 0.0f;

        for (Point point : points) {
            sumx += point.x;
            sumy += point.y;
        }

        // Mean of the corner points, not the center of the bounding rectangle.
        return new PointF(sumx / points.size(), sumy / points.size());
    }

    /**
     * 返回在指定坐标系下的中心点坐标
     *
     * @param axis 作为坐标系的Y轴
     * @return 指定坐标系下的坐标
     */
    public PointF getCenter(Vector axis) {
        // y is the center's projection on the normalized axis; x is the negated projection on that
        // axis's vertical().
        Vector yAxis = axis.normalize();

        PointF zero = new PointF(0, 0);

        // 中心点在坐标系上的向量
        Vector cv = new Vector(zero, center);
        // 中心点在y轴的投影
        float yDistance = yAxis.dot(cv);
        // 中心点在x轴的投影
        float xDistance = -yAxis.vertical().dot(cv);

        return new PointF(xDistance, yDistance);
    }

    @Override
    public String toString() {
        return "OCRLine{" +
                "points=" + points +
                ", ocrModel=" + ocrModel.getLabel() +
                ", center=" + center +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TextBox ocrLine = (TextBox) o;
        // Only ids are compared, so two boxes with equal ids but different points or text are
        // equal and share a hash slot.
        return id == ocrLine.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
