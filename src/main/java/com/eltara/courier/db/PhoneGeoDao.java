/*
 * Room DAO that inserts PhoneGeo rows, skipping any that conflict with an existing row.
 */
package com.eltara.courier.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

@Dao
public interface PhoneGeoDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(PhoneGeo geo);
}
