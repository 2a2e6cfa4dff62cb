/*
 * Room access to scanned bill rows in pdo_scan_bill_data, where every read and delete is limited
 * to one courier and customer pair.
 */
package com.eltara.courier.pdo.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.eltara.courier.pdo.model.po.PDOScanBillData

@Dao
interface PDOScanBillDao {
    @Insert
    fun insert(data: PDOScanBillData): Long

    /**
     * Newest rows come first because results sort by id descending; an unknown pair gives an empty
     * list.
     */
    @Query("SELECT * FROM pdo_scan_bill_data WHERE courier_id = :courierId AND customer_id = :customerId ORDER BY id DESC")
    fun selectAll(courierId: String, customerId: String): List<PDOScanBillData>

    @Query("DELETE FROM pdo_scan_bill_data WHERE courier_id = :courierId AND customer_id = :customerId")
    fun deleteAll(courierId: String, customerId: String)

    @Query("DELETE FROM pdo_scan_bill_data WHERE expressId = :expressId AND courier_id = :courierId AND customer_id = :customerId")
    fun deleteByExpressId(expressId: String, courierId: String, customerId: String)

    @Update
    fun update(data: PDOScanBillData): Int
}
