/*
 * Room access to scan_pick_up_data rows, where the queries filter by courier_id alone.
 */
package com.eltara.courier.receive.scan.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.eltara.courier.db.room.entity.ScanPickUpBillData

@Dao
interface ScanPickUpDao {
    @Insert
    fun insert(data: ScanPickUpBillData): Long

    @Query("SELECT * FROM scan_pick_up_data WHERE courier_id = :courierId ORDER BY id DESC")
    fun selectAll(courierId: String): List<ScanPickUpBillData>

    @Query("DELETE FROM scan_pick_up_data WHERE courier_id = :courierId")
    fun deleteAll(courierId: String)

    /**
     * Removes every row of this courier with the given expressId, so duplicate scans of one
     * express all go at once.
     */
    @Query("DELETE FROM scan_pick_up_data WHERE expressId = :expressId AND courier_id = :courierId")
    fun deleteByExpressId(expressId: String, courierId: String)

    @Update
    fun update(data: ScanPickUpBillData): Int
}
