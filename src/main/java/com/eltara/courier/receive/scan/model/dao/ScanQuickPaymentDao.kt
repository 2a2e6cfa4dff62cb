/*
 * Room access to scan_quick_payment_data rows, with reads and deletes scoped to one courier_id.
 */
package com.eltara.courier.receive.scan.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.eltara.courier.db.room.entity.ScanQuickPaymentData

@Dao
interface ScanQuickPaymentDao {
    @Insert
    fun insert(data: ScanQuickPaymentData): Long

    @Query("SELECT * FROM scan_quick_payment_data WHERE courier_id = :courierId ORDER BY id DESC")
    fun selectAll(courierId: String): List<ScanQuickPaymentData>

    @Query("DELETE FROM scan_quick_payment_data WHERE courier_id = :courierId")
    fun deleteAll(courierId: String)

    @Query("DELETE FROM scan_quick_payment_data WHERE expressId = :expressId AND courier_id = :courierId")
    fun deleteByExpressId(expressId: String, courierId: String)

    /**
     * Room matches the row by the entity's primary key, not by courier, and returns how many rows
     * changed, zero when none matched.
     */
    @Update
    fun update(data: ScanQuickPaymentData): Int
}
