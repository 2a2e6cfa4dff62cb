/*
 * Room access to stamp records per courier. It offers single inserts, batch updates, a list with
 * the latest stamp_time first, a lookup by express id, and a per-courier clear.
 */
package com.eltara.courier.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.eltara.courier.db.room.entity.StampRecord

@Dao
interface StampRecordDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(record: StampRecord): Long

  /**
   * Updates the whole list in one call and returns the total count of rows changed.
   */
  @Update(onConflict = OnConflictStrategy.REPLACE)
  fun update(records: List<StampRecord>): Int

  @Query("SELECT * FROM StampRecord WHERE courierId = :courierId order by stamp_time DESC")
  fun selectAll(courierId: String): List<StampRecord>

  /**
   * Returns null when no row matches. The courier id is the first parameter, while the query tests
   * express_id first.
   */
  @Query("select * from StampRecord where express_id = :expId and courierId = :courierId")
  fun selectByExpId(courierId: String, expId: String): StampRecord?

  @Query("DELETE FROM StampRecord where courierId = :courierId")
  fun deleteAll(courierId: String)
}
