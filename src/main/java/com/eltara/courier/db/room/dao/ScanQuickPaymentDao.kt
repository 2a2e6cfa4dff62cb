/*
 * Room access to quick-payment scan rows per courier, shaped like the pickup store. It offers
 * replace-on-conflict insert and update, reads sorted by expressId descending, and deletes for one
 * express id or a whole courier.
 */
package com.eltara.courier.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.eltara.courier.db.room.entity.ScanQuickPaymentData

@Dao
interface ScanQuickPaymentDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(data: ScanQuickPaymentData): Long

  /**
   * Returns how many rows were updated; zero means the primary key was not found.
   */
  @Update(onConflict = OnConflictStrategy.REPLACE)
  fun update(data: ScanQuickPaymentData): Int

  @Query("select * from ScanQuickPaymentData where courierId = :courierId " +
      "order by expressId desc")
  fun selectAll(courierId: String): List<ScanQuickPaymentData>

  @Query("delete from ScanQuickPaymentData where expressId = :expressId and courierId = :courierId")
  fun deleteByExpressId(expressId: String, courierId: String)

  /**
   * Clears only this courier's rows; other couriers' data stays.
   */
  @Query("delete from ScanQuickPaymentData where courierId = :courierId")
  fun deleteAll(courierId: String)
}
