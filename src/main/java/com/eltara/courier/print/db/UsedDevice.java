package com.eltara.courier.print.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 记录已使用过的打印机
 */
@Entity(tableName = UsedDevice.TABLE_NAME)
public class UsedDevice {
    public static final String TABLE_NAME = "used_devices";

    public static final String COLUMN_ID = "_id";
    /**
     * Both constructors leave this at 0, and the DAO insert turns 0 into NULL so SQLite assigns
     * the next key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    public long id;

    public static final String COLUMN_ADDRESS = "address";
    @ColumnInfo(name = COLUMN_ADDRESS)
    public String address;

    public static final String COLUMN_NAME = "name";
    @ColumnInfo(name = COLUMN_NAME)
    public String name;

    public static final String COLUMN_BRAND = "brand";
    @ColumnInfo(name = COLUMN_BRAND)
    public String brand;

    public static final String COLUMN_MODEL = "model";
    @ColumnInfo(name = COLUMN_MODEL)
    public String model;

    /**
     * Used when rows are read back; the DAO then assigns each field from the cursor.
     */
    public UsedDevice(){

    }

    /**
     * Excluded from row construction, so it serves only callers that create new entries, whose id
     * stays 0.
     */
    @Ignore
    public UsedDevice(String address, String name, String brand, String model) {
        this.address = address;
        this.name = name;
        this.brand = brand;
        this.model = model;
    }
}
