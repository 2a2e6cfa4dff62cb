/*
 * Writes a changed scan bill record back through the local Room DAO on the IO dispatcher,
 * returning the number of rows updated.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.db.room.entity.PDOScanBillData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @description 更新本地保存的扫描揽件数据
 */
internal suspend fun updateScanPickUpData(data: PDOScanBillData): Int {
    return withContext(Dispatchers.IO) {
        PDOService.pdoScanBillDao.update(data)
    }
}
