/*
 * Room access to scanned bill rows, each tied to a courier and customer pair. Every read and
 * delete filters on both ids, so rows of another courier or customer stay untouched. Insert and
 * update both replace on a conflict.
 */
package com.eltara.courier.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.eltara.courier.db.room.entity.PDOScanBillData

@Dao
interface PDOScanBillDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(data: PDOScanBillData): Long

  @Update(onConflict = OnConflictStrategy.REPLACE)
  fun update(data: PDOScanBillData): Int

  /**
   * Rows come back with the highest bill_id first; the list is empty when the pair has no rows.
   */
  @Query("select * from PDOScanBillData where courierId = :courierId " +
      "and customerId = :customerId order by bill_id desc")
  fun selectAll(courierId: String, customerId: String): List<PDOScanBillData>

  @Query("delete from PDOScanBillData where expressId = :expressId " +
      "and courierId = :courierId and customerId = :customerId")
  /**
   * Removes all rows with this expressId for the pair, not just the first match.
   */
  fun deleteByExpressId(expressId: String, courierId: String, customerId: String)

  @Query("delete from PDOScanBillData where courierId = :courierId and customerId = :customerId")
  fun deleteAll(courierId: String, customerId: String)
}
