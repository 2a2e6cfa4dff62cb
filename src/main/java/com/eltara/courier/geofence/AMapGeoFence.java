/*
 * Registers the courier's work-area polygons with the map SDK's geofence client and, when a map is
 * given, draws each one on it. addPolygonGeoFence does both steps for one polygon and keeps each
 * drawn Polygon in polygons. removeAll clears the client's fences and then removes every kept
 * drawing, so the map and the client stay in step.
 */
package com.eltara.courier.geofence;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.fence.GeoFenceClient;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The courier's work-area fences: each polygon is registered with the map SDK's geofence client
 * (entering and leaving are watched) and drawn on the map; removeAll drops both.
 */
public class AMapGeoFence {

    /**
     * Every fence is registered under this one custom id, so the fences are not told apart by id.
     */
    private static final String CUSTOM_ID = "courier_work_area";

    private final GeoFenceClient fenceClient;
    private final AMap aMap;
    private final List<Polygon> polygons = new ArrayList<>();

    public AMapGeoFence(Context context, AMap aMap) {
        this.aMap = aMap;
        this.fenceClient = new GeoFenceClient(context);
        // Both flags are OR-ed into one mask, so the client reports entering the area as well as
        // leaving it.
        fenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN | GeoFenceClient.GEOFENCE_OUT);
    }

    /** Adds a polygon fence through the given points (at least three make an area). */
    public void addPolygonGeoFence(List<DPoint> points) {
        // A null list or one with fewer than three points is ignored: nothing is registered and
        // nothing is drawn.
        if (points == null || points.size() < 3) {
            return;
        }
        // The SDK keeps its own copy; the caller may clear and refill its list afterwards.
        fenceClient.addGeoFence(new ArrayList<>(points), CUSTOM_ID);
        // With no map the fence is still registered with the client; only the drawing is skipped.
        if (aMap != null) {
            List<LatLng> latLngs = new ArrayList<>();
            for (DPoint point : points) {
                latLngs.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
            // Stroke and fill use the same colour; the stroke's alpha is 180 of 255 and the fill's
            // only 60, so the outline stands out over a faint area.
            Polygon polygon = aMap.addPolygon(new PolygonOptions()
                    .addAll(latLngs)
                    .strokeWidth(4f)
                    .strokeColor(Color.argb(180, 63, 145, 252))
                    .fillColor(Color.argb(60, 63, 145, 252)));
            // Only polygons the map actually returned are kept, because removeAll calls remove()
            // on each one.
            if (polygon != null) {
                polygons.add(polygon);
            }
        }
    }

    /** Removes every fence and its drawing. */
    public void removeAll() {
        // The client's fences are dropped first, then each drawing; clearing the list afterwards
        // keeps a second call from removing the same polygons again.
        fenceClient.removeGeoFence();
        for (Polygon polygon : polygons) {
            polygon.remove();
        }
        polygons.clear();
    }
}
