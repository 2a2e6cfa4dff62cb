/*
 * Room entity for one row of the regions table, built through its constructor and exposed only
 * through getters, with toString giving every field for logging.
 */
package com.eltara.courier.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A phone number region (table regions of the phone database): province, city and area code.
 */
@Entity(tableName = "regions")
public class Region {

    @PrimaryKey
    @ColumnInfo(name = "id")
    private long id;

    @ColumnInfo(name = "province")
    private String province;

    @ColumnInfo(name = "city")
    private String city;

    @NonNull
    @ColumnInfo(name = "area_code")
    private String areaCode = "";

    public Region(long id, String province, String city, String areaCode) {
        this.id = id;
        this.province = province;
        this.city = city;
        // A null argument becomes the empty string, so the NOT NULL column always gets a value.
        this.areaCode = areaCode == null ? "" : areaCode;
    }

    public long getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAreaCode() {
        return areaCode;
    }

    @Override
    public String toString() {
        return "Region{id=" + id + ", province=" + province + ", city=" + city + ", areaCode=" + areaCode + "}";
    }
}
