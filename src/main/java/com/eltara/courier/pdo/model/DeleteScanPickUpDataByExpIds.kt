/*
 * Deletes stored scan bills one express id at a time for the current courier and customer; an
 * empty list deletes nothing.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.pojo.login.LoginData

suspend fun deleteScanPickUpDataByExpIds(expressId: List<String>, customerId: String) =
    expressId.forEach {
        PDOService.pdoScanBillDao.deleteByExpressId(it, LoginData.getInstance().loginData.courierId, customerId)
    }
