/*
 * Room access to stamp_record rows per courier; the list read includes rows flagged is_del, while
 * the single lookup skips them.
 */
package com.eltara.courier.receive.scan.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.eltara.courier.db.room.entity.StampRecord

@Dao
interface StampRecordDao {
    @Insert
    fun insert(record: StampRecord): Long

    @Query("SELECT * from stamp_record where courierId = :courierId ")
    fun selectAll(courierId: String): List<StampRecord>

    @Update
    fun update(records: List<StampRecord>):Int

    /**
     * Returns null when no live row matches; if several match, Room hands back the first.
     */
    @Query("SELECT * FROM stamp_record WHERE courierId = :courierId AND expId = :expId AND is_del = 0 ")
    fun selectByExpId(courierId: String, expId: String): StampRecord?

    @Query("delete from stamp_record where courierId = :courierId")
    fun deleteAll(courierId: String)
}
