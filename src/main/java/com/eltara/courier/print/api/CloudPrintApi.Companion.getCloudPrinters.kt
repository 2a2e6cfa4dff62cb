/*
 * Lists the logged-in account's cloud printers, only online ones when online is true; null entries
 * are dropped and absent data gives an empty list.
 */
package com.eltara.courier.print.api

import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.data.CloudPrinter

suspend fun CloudPrintApi.Companion.getCloudPrinters(online: Boolean): List<CloudPrinter> {
    val accountId = LoginData.getInstance().mktInfo.id
    val status = if (online) "online" else null
    val response = API_CP.getCloudPrinters(accountId, status)
    return response.getDataOrThrow()?.filterNotNull() ?: emptyList()
}
