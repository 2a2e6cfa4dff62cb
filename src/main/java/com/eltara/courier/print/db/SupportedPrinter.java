/*
 * Room entity for one row of the printer table. Room fills the public fields by their @ColumnInfo
 * names through the no-argument constructor.
 */
package com.eltara.courier.print.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 机型库中的一台打印机（表 printer），列与 SupportedPrinterDao_Impl 的读写一致。
 */
@Entity(tableName = SupportedPrinter.TABLE_NAME)
public class SupportedPrinter {
    public static final String TABLE_NAME = "printer";

    /**
     * _id is not generated, so each row keeps the id set on the object. With insertAll's REPLACE,
     * a new row with an existing id overwrites the old one.
     */
    @PrimaryKey
    @ColumnInfo(name = "_id")
    public long id;

    @ColumnInfo(name = "brand")
    public String brand;

    @ColumnInfo(name = "model")
    public String model;

    @ColumnInfo(name = "uuid")
    public String uuid;

    @ColumnInfo(name = "logo_url")
    public String logoUrl;

    /** 1：新打印方式 */
    @ColumnInfo(name = "use_new_way")
    public int useNewWay;

    @ColumnInfo(name = "instructionSet")
    public String instructionSet;

    @ColumnInfo(name = "dpi")
    public String dpi;

    /**
     * A primitive field, so an unset width is stored as 0.0 rather than NULL, which fits the
     * column's NOT NULL constraint; sort and useNewWay behave the same way.
     */
    @ColumnInfo(name = "width")
    public double width;

    @ColumnInfo(name = "sort")
    public int sort;

    @ColumnInfo(name = "cnName")
    public String cnName;

    @ColumnInfo(name = "pddName")
    public String pddName;

    @ColumnInfo(name = "otherAttribute")
    public String otherAttribute;

    /**
     * Room needs this constructor to create an instance before it assigns the fields from a row.
     */
    public SupportedPrinter() {
    }
}
