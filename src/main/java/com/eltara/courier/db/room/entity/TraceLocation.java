package com.eltara.courier.db.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 轨迹-定位 表
 */
@Entity(tableName = TraceLocation.TABLE_NAME)
public class TraceLocation {

    public static final String TABLE_NAME = "trace";

    public static final String COLUMN_COURIER_ID = "courier_id";

    public static final String COLUMN_LONGITUDE = "longitude";

    public static final String COLUMN_LATITUDE = "Latitude";

    public static final String COLUMN_TIME = "time";

    public static final String COLUMN_SPEED = "speed";

    public static final String COLUMN_ACCURACY = "accuracy";

    /**
     * COLUMN_ID is a compile-time constant, so this annotation can use it even though it is
     * declared below.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    public long id;

    private static final String COLUMN_ID = "_id";

    @ColumnInfo(name = COLUMN_COURIER_ID)
    public String courierId;

    @ColumnInfo(name = COLUMN_LONGITUDE)
    public double longitude;

    /**
     * Field and column are both named Latitude with a capital L. The constructor assigns it
     * without this because the parameter latitude differs in case.
     */
    @ColumnInfo(name = COLUMN_LATITUDE)
    public double Latitude;

    @ColumnInfo(name = COLUMN_TIME)
    public long time;

    @ColumnInfo(name = COLUMN_SPEED)
    public float speed;

    @ColumnInfo(name = COLUMN_ACCURACY)
    public float accuracy;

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

    public TraceLocation() {
    }

    public TraceLocation(String courierId, double longitude, double latitude, long time, float speed, float accuracy) {
        this.courierId = courierId;
        this.longitude = longitude;
        Latitude = latitude;
        this.time = time;
        this.speed = speed;
        this.accuracy = accuracy;
    }

}
