/*
 * Room access to recorded trace locations per courier. Rows are returned oldest create_time first,
 * and deletion works on a given batch or on all of a courier's rows.
 */
package com.eltara.courier.db.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.eltara.courier.db.room.entity.TraceLocation

@Dao
interface TraceLocationDao {

  /**
   * With no conflict strategy, Room's default ABORT makes an insert with a clashing key fail.
   */
  @Insert
  fun insert(location: TraceLocation): Long

  @Query("SELECT * FROM TRACE_LOCATION where courierId= :courierId " +
      "ORDER BY create_time ASC")
  fun selectAll(courierId: String): List<TraceLocation>

  /**
   * Rows are matched by the entities' primary keys, so the list should hold rows loaded from the
   * table.
   */
  @Delete
  fun delete(locations: List<TraceLocation>)

  @Query("DELETE FROM TRACE_LOCATION where courierId= :courierId")
  fun deleteAll(courierId: String)
}
