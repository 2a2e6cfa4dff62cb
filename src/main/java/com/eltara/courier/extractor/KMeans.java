/*
 * Splits text boxes into two groups by vertical position, using one-dimensional k-means on the y
 * of each box center. cluster() copies the list and seeds the two centroids with the topmost and
 * bottommost centers. It then alternates classify, which rebuilds both clusters by nearest y
 * distance and records each box's group in boxCidMap, with calNewCentroid, which moves each
 * centroid to its cluster mean. The loop stops once a pass changes no box's group. A result is
 * returned only when both groups are non-empty; otherwise the caller gets null.
 */
package com.eltara.courier.extractor;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * K均值聚类算法实现类
 */
public class KMeans {
    /**
     * 切割的份数，这表示我们期望将输入数据聚类成多少个簇
     */
    private static final int K = 2;
    /**
     * 每个块属于哪一堆，增量维护
     */
    private final Map<TextBox, Integer> boxCidMap = new HashMap<>();
    /**
     * 所有的中心点坐标
     */
    private final PointF[] centroids = new PointF[K];
    /**
     * 所有的堆
     */
    private final Cluster[] clusters = new Cluster[K];


    /**
     * Private so that each cluster() call gets a fresh instance, which keeps boxCidMap and the
     * centroids from carrying over between runs.
     */
    private KMeans() {
        for (int i = 0; i < K; i++) {
            centroids[i] = new PointF();
            clusters[i] = new Cluster();
        }
    }

    /**
     * 初始的中心点
     */
    private void initCentroids(List<TextBox> dataSet) {
        // Sorts ascending by center y; run passes a copy, so the caller's list order stays as it
        // was.
        Collections.sort(dataSet, (o1, o2) -> {
            float delta = o1.getCenter().y - o2.getCenter().y;
            if (delta < 0) {
                return -1;
            } else if (delta > 0) {
                return 1;
            } else {
                return 0;
            }
        });

        // If the first and last boxes share a y, every box does, because the list is sorted. Every
        // box then ties, ties go to index 0, cluster 1 stays empty and cluster() returns null.
        centroids[0] = dataSet.get(0).getCenter();
        centroids[1] = dataSet.get(dataSet.size() - 1).getCenter();
    }

    /**
     * 将一组测量数据分割成K个簇。分割后的簇可在返回的Cluster对象中获得。
     *
     * @param dataSet 要聚类的数据集
     * @return 聚类对象
     */
    public static Cluster[] cluster(List<TextBox> dataSet) {
        // Fewer than two boxes cannot fill two groups, so null is returned at once.
        if (dataSet.size() < K) {
            return null;
        }

        Cluster[] clusters = new KMeans().run(dataSet);

        for (Cluster cluster : clusters) {
            if (cluster.isEmpty()) {
                return null;
            }
        }

        return clusters;
    }

    /**
     * 运行算法逻辑
     */
    private Cluster[] run(List<TextBox> rawDataSet) {
        List<TextBox> dataSet = new ArrayList<>(rawDataSet);

        initCentroids(dataSet);

        // 分堆
        while (classify(dataSet)) {
            // The first classify always reports a change because boxCidMap starts empty, so
            // centroids are updated at least once.
            calNewCentroid();
        }

        return clusters;
    }

    /**
     * 竖直方向距离
     *
     * @param a 第一个点
     * @param b 第二个点
     * @return 距离
     */
    private static float distance(PointF a, PointF b) {
        // Only the y difference counts, so boxes are grouped into upper and lower bands regardless
        // of x.
        return Math.abs(a.y - b.y);
    }

    private Integer getCid(TextBox line) {
        return boxCidMap.get(line);
    }

    private void putCid(TextBox line, int clusterNum) {
        boxCidMap.put(line, clusterNum);

    }

    /**
     * 分类至最近的中心点
     *
     * @param dataSet 数据集
     * @return 本次是否有改动分类
     */
    public boolean classify(List<TextBox> dataSet) {
        // 重置簇
        for (Cluster cluster : clusters) {
            cluster.clear();
        }

        boolean changed = false;

        for (TextBox box : dataSet) {
            PointF center = box.getCenter();
            int closestCenterIndex = 0;
            // Any real distance beats this start value, so every box gets some index; on equal
            // distances the strict < keeps the lower index.
            float minDistance = Integer.MAX_VALUE;

            for (int i = 0; i < K; i++) {
                float distance = distance(center, centroids[i]);
                if (distance < minDistance) {
                    minDistance = distance;
                    closestCenterIndex = i;
                }
            }

            // 分配到对应的簇
            clusters[closestCenterIndex].add(box);

            // The null check must come first, because comparing a null Integer with the int would
            // unbox and throw.
            if (getCid(box) == null || getCid(box) != closestCenterIndex) {
                putCid(box, closestCenterIndex);
                changed = true;
            }
        }

        return changed;
    }

    /**
     * 计算新的中心点
     */
    private void calNewCentroid() {
        for (int i = 0; i < K; i++) {
            if (!clusters[i].isEmpty()) {
                // An empty cluster keeps its previous centroid instead of moving to (0,0).
                centroids[i] = clusters[i].getCentroid();
            }
        }
    }
}
