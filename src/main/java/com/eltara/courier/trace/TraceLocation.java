/*
 * Holds one recorded courier position, which is one row of the trace table, along with the table
 * and column names that the DAO's SQL strings repeat.
 */
package com.eltara.courier.trace;

import androidx.room.Ignore;

public class TraceLocation {

    public static final String TABLE_NAME = "trace";

    private static final String COLUMN_ID = "_id";

    public static final String COLUMN_COURIER_ID  ="courier_id";

    public static final String COLUMN_LONGITUDE  ="longitude";

    /**
     * The column name keeps its capital L to match the field Latitude, and the DAO reads and
     * writes the column under exactly that name.
     */
    public static final String COLUMN_LATITUDE  ="Latitude";

    public static final String COLUMN_TIME  ="time";

    public static final String COLUMN_SPEED  ="speed";

    public static final String COLUMN_ACCURACY  ="accuracy";

    /**
     * 表主键自增
     */
    public long id;

    public String courierId;

    /**
     * 经度
     */
    public double longitude;

    /**
     * 纬度
     */
    public double Latitude;

    /**
     * 快递员获取轨迹时的时间戳
     */
    public long time;

    /**
     * 快递员的速度 m/s
     */
    public float speed;

    /**
     * 精度 m
     */
    public float accuracy;

    public TraceLocation() {
    }

    /**
     * Marked ignored so that Room builds rows read from the table through the empty constructor;
     * this constructor is for creating new points in code and leaves id at 0.
     */
    @Ignore
    public TraceLocation(String courierId, double longitude, double latitude, long time, float speed, float accuracy) {
        this.courierId = courierId;
        this.longitude = longitude;
        Latitude = latitude;
        this.time = time;
        this.speed = speed;
        this.accuracy = accuracy;
    }

    @Override
    public String toString() {
        return "TraceLocation{" +
                "courierId='" + courierId + '\'' +
                ", longitude=" + longitude +
                ", Latitude=" + Latitude +
                ", time=" + time +
                ", speed=" + speed +
                ", accuracy=" + accuracy +
                '}';
    }
}
