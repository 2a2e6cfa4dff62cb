/*
 * Group of text boxes whose centroid is the mean of their centers. The centroid is computed lazily
 * on request and cached; add and clear set the changed flag so the next call recomputes it.
 */
package com.eltara.courier.extractor;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * 簇
 */
public class Cluster {

    private final List<TextBox> boxes = new ArrayList<>();
    private boolean changed = false;
    private PointF centroid;

    public void add(TextBox box) {
        boxes.add(box);
        changed = true;
    }

    public List<TextBox> getBoxes() {
        return boxes;
    }

    /**
     * 中心点
     *
     * @return 中心点坐标
     */
    public PointF getCentroid() {
        // Recomputes only after an add or clear, or on first use; an empty cluster yields a (0,0)
        // point, not null.
        if (changed || centroid == null) {
            PointF p = new PointF();
            if (!boxes.isEmpty()) {
                // 所有块中心点的平均值
                float sumX = 0f;
                float sumY = 0f;
                for (TextBox line : boxes) {
                    PointF center = line.getCenter();
                    sumX += center.x;
                    sumY += center.y;
                }

                // Example: centers (0,10) and (4,30) give the centroid (2,20).
                p.set(sumX / boxes.size(), sumY / boxes.size());
            }

            centroid = p;
            changed = false;
        }

        return centroid;
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    public void clear() {
        boxes.clear();
        centroid = null;
        changed = true;
    }
}
