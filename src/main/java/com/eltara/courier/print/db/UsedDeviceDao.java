/*
 * Declares the used_devices operations: insert or replace one row and return its id, delete all
 * rows, and read all rows.
 */
package com.eltara.courier.print.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface UsedDeviceDao {
    /**
     * Only a clashing _id triggers the replace.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOrReplace(UsedDevice printer);

    @Query("DELETE FROM " + UsedDevice.TABLE_NAME )
    void deleteAll();

    @Query("SELECT * FROM " + UsedDevice.TABLE_NAME )
    List<UsedDevice> selectAll();
}
