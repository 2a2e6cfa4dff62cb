/*
 * Room generates the implementation of this data access interface for the regions table.
 */
package com.eltara.courier.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

@Dao
public interface RegionDao {

    /**
     * A region whose id already exists is skipped, not replaced.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(Region region);
}
