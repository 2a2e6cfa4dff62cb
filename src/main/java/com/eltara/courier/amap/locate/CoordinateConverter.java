/*
 * Converts GCJ-02 coordinates to WGS-84 by computing the GCJ-02 offset polynomials at the given
 * point and subtracting the offset. Points outside a rough China bounding box are left unchanged.
 * The two private transforms return raw offsets, which gcj02ToWGS84 scales to degrees using the
 * ellipsoid constants.
 */
package com.eltara.courier.amap.locate;

public class CoordinateConverter {

    /**
     * def a:长半径
     */
    private static final double semiMajorAxis = 6378245.0;

    /**
     * def es:偏心率平方
     */
    private static final double eccentricitySquared = 0.00669342162296594323;

    /**
     * def pi:π
     */
    private static final double PI = Math.PI;

    /**
     * 将 GCJ-02 坐标转换成 WGS-84 坐标
     */
    public static double[] gcj02ToWGS84(double lon, double lat) {
        // Arguments and result both put longitude first; outside the box the input values are
        // returned as they are.
        if (out_of_china(lon, lat))
            return new double[]{lon, lat};
        // Both polynomials take the point relative to longitude 105 and latitude 35.
        double dlat = transformLat(lon - 105.0, lat - 35.0);
        double dlon = transformLng(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - eccentricitySquared * magic * magic;
        double sqrtmagic = Math.sqrt(magic);
        // Turns the offsets from metres into degrees. The latitude offset is divided by the
        // meridian radius a(1-e²)/W³, and the longitude offset by the parallel radius
        // a·cos(lat)/W, where W is sqrtmagic.
        dlat = (dlat * 180.0) / ((semiMajorAxis * (1 - eccentricitySquared)) / (magic * sqrtmagic) * PI);
        dlon = (dlon * 180.0) / (semiMajorAxis / sqrtmagic * Math.cos(radLat) * PI);
        // Equals lat - dlat. The offset is taken at the GCJ-02 point instead of the unknown WGS-84
        // point, so the result is a one-step approximation rather than an exact inverse.
        double mglat = lat * 2 - (lat + dlat);
        double mglon = lon * 2 - (lon + dlon);
        return new double[]{mglon, mglat};
    }

    /**
     * 纬度转换
     */
    private static double transformLat(double lon, double lat) {
        double ret = -100.0 + 2.0 * lon + 3.0 * lat + 0.2 * lat * lat + 0.1 * lon * lat + 0.2 * Math.sqrt(Math.abs(lon));
        ret += (20.0 * Math.sin(6.0 * lon * PI) + 20.0 * Math.sin(2.0 * lon * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lat * PI) + 40.0 * Math.sin(lat / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(lat / 12.0 * PI) + 320 * Math.sin(lat * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 经度转换
     */
    private static double transformLng(double lon, double lat) {
        double ret = 300.0 + lon + 2.0 * lat + 0.1 * lon * lon + 0.1 * lon * lat + 0.1 * Math.sqrt(Math.abs(lon));
        ret += (20.0 * Math.sin(6.0 * lon * PI) + 20.0 * Math.sin(2.0 * lon * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lon * PI) + 40.0 * Math.sin(lon / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(lon / 12.0 * PI) + 300.0 * Math.sin(lon / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 判断是否在中国范围外
     */
    private static boolean out_of_china(double lon, double lat) {
        // A plain rectangle, so any point inside these bounds, even near the border, counts as in
        // China.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
