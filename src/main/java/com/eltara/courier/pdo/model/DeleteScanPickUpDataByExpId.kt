/*
 * Calls the DAO's deleteByExpressId with the express id, the logged-in courier id and the customer
 * id.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.pojo.login.LoginData

suspend fun deleteScanPickUpDataByExpId(expressId: String, customerId: String) {
    PDOService.pdoScanBillDao.deleteByExpressId(expressId, LoginData.getInstance().loginData.courierId, customerId)
}
