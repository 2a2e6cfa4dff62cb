/*
 * Reads the locally stored scan pickup records from the Room DAO on the IO dispatcher, filtered by
 * customer id.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.db.room.entity.PDOScanBillData
import com.eltara.courier.pojo.login.LoginData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Describe: 获取扫描揽件记录
 */
suspend fun PDOService.Companion.getScanPickUpRecordFromDB(customerId: String): List<PDOScanBillData> {
    return withContext(Dispatchers.IO) {
        // The courier id comes from the LoginData singleton, so login data must be set before this
        // runs.
        pdoScanBillDao.selectAll(LoginData.getInstance().loginData.courierId, customerId)
    }
}
