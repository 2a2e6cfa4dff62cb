/*
 * Saves one scan bill record through the shared DAO and returns the DAO's Long result.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.db.room.entity.PDOScanBillData

internal suspend fun insertScanPickUpData(data: PDOScanBillData): Long {
    return pdoScanBillDao.insert(data)
}
