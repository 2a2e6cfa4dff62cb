/*
 * Holds one recognised text line as a mutable record. The corner points grow one at a time through
 * addPoints, while label and confidence are plain setters and getters.
 */
package com.eltara.courier.paddle;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * One text line found by the OCR engine: its text (label), the corners of its box (clockwise from
 * top-left) and the recognition confidence.
 */
public class OcrResultModel {

    private final List<Point> points = new ArrayList<>();
    private String label;
    private float confidence;

    /**
     * Returns the field itself, not a copy, so any change a caller makes to the list shows up in
     * this model.
     */
    public List<Point> getPoints() {
        return points;
    }

    public void addPoints(int x, int y) {
        points.add(new Point(x, y));
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getConfidence() {
        return confidence;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }
}
