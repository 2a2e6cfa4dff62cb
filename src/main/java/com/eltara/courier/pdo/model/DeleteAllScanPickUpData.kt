/*
 * Calls the scan-bill DAO's deleteAll, scoped to the logged-in courier id and the customer.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.pojo.login.LoginData

suspend fun deleteAllScanPickUpData(customerId: String) {
    PDOService.pdoScanBillDao.deleteAll(LoginData.getInstance().loginData.courierId, customerId)
}
