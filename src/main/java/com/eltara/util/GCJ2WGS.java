/*
 * Converts one GCJ-02 point to WGS-84 once, in the constructor, and keeps the result in two final
 * fields that the getters read. The constructor estimates the offset at the given point with the
 * two polynomial-and-sine series. It then turns those offsets into degrees using the ellipsoid
 * radii at that latitude, and subtracts them.
 */
package com.eltara.util;

/**
 * Converts a point of the GCJ-02 coordinate system (the one the map SDK reports) to WGS-84 (GPS)
 * coordinates. Points outside China are not shifted by GCJ-02 and come back unchanged.
 */
public class GCJ2WGS {

    /**
     * Semi-major axis in metres and squared eccentricity of the ellipsoid; they enter only the
     * step that turns the offsets into degrees.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    private final double mGpsLatitude;
    private final double mGpsLongitude;

    public GCJ2WGS(double gcjLatitude, double gcjLongitude) {
        if (outOfChina(gcjLatitude, gcjLongitude)) {
            mGpsLatitude = gcjLatitude;
            mGpsLongitude = gcjLongitude;
            return;
        }
        // Both series take their input as offsets from longitude 105 and latitude 35, not as the
        // raw coordinates.
        double dLat = transformLat(gcjLongitude - 105.0, gcjLatitude - 35.0);
        double dLng = transformLng(gcjLongitude - 105.0, gcjLatitude - 35.0);
        double radLat = gcjLatitude / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // magic * sqrtMagic is (1 - EE sin²φ)^1.5, so this divides by the meridian radius of
        // curvature and turns the north offset into degrees of latitude.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        // A / sqrtMagic is the prime vertical radius; multiplied by cos φ it becomes the radius of
        // the latitude circle, which turns the east offset into degrees of longitude.
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        // The shift at the WGS point is close to the shift at the GCJ point, so subtracting it
        // gives the GPS point to within a few metres.
        mGpsLatitude = gcjLatitude - dLat;
        mGpsLongitude = gcjLongitude - dLng;
    }

    public double getGpsLatitude() {
        return mGpsLatitude;
    }

    public double getGpsLongitude() {
        return mGpsLongitude;
    }

    /**
     * Returns the same values as the two getters above, under a second name.
     */
    public double getmGpsLatitude() {
        return mGpsLatitude;
    }

    public double getmGpsLongitude() {
        return mGpsLongitude;
    }

    private static boolean outOfChina(double lat, double lng) {
        // A plain longitude/latitude rectangle, not a border test: (51.5, -0.1) has a longitude
        // below 72.004, so it comes back unchanged.
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y
                + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
