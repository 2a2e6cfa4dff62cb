/*
 * Room access to pickup scan rows kept per courier. Insert and update replace on a conflict, and
 * reads sort by expressId descending. Deletes run either for one express id or for all of a
 * courier's rows.
 */
package com.eltara.courier.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.eltara.courier.db.room.entity.ScanPickUpBillData

@Dao
interface ScanPickUpDao {
  /**
   * Returns the SQLite row id of the inserted or replacing row.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(data: ScanPickUpBillData): Long

  /**
   * Returns the number of rows changed; zero means no stored row has this entity's primary key.
   */
  @Update(onConflict = OnConflictStrategy.REPLACE)
  fun update(data: ScanPickUpBillData): Int

  @Query("select * from ScanPickUpBillData where courierId = :courierId order by expressId desc")
  fun selectAll(courierId: String): List<ScanPickUpBillData>

  @Query("delete from ScanPickUpBillData " +
      "where expressId = :expressId " +
      "and courierId = :courierId")
  /**
   * A row is removed only when both the express id and the courier id match.
   */
  fun deleteByExpressId(expressId: String, courierId: String)

  @Query("delete from ScanPickUpBillData where courierId = :courierId")
  fun deleteAll(courierId: String)
}
