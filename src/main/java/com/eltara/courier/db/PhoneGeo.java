/*
 * Room entity mapping one row of the phones table: a number string as its key and the id of the
 * region it belongs to, exposed through read-only getters.
 */
package com.eltara.courier.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A mobile number prefix (first 7 digits) and the id of its region (table phones of the phone
 * database).
 */
@Entity(tableName = "phones")
public class PhoneGeo {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "number")
    private String number;

    @ColumnInfo(name = "region_id")
    private long regionId;

    public PhoneGeo(@NonNull String number, long regionId) {
        this.number = number;
        this.regionId = regionId;
    }

    @NonNull
    public String getNumber() {
        return number;
    }

    public long getRegionId() {
        return regionId;
    }
}
