/*
 * Asks the server whether enough stamps remain for a print count, throwing StampNotEnoughError
 * when they don't.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.print.api.CloudPrintApi.Companion.API_C
import com.eltara.courier.print.scene.error.StampNotEnoughError

@Throws(StampNotEnoughError::class)
suspend fun checkStampIsEnough(printCount: Int) {
    val jsonResult = JsonResult(API_C.checkStampRest(printCount))

    val serverMessage = jsonResult.serverMessage
    // Only the out-of-range stamp message is inspected. For example, printCount 5 with count 3
    // throws, while count 5 returns. Any other reply goes through the generic check.
    if (serverMessage?.contains("邮票数量超出范围") == true) {
        val total = jsonResult.optInt("total", 0)
        val count = jsonResult.optInt("count", 0)// 还剩多少张
        if (printCount > count) {// 剩余的不够打印
            throw StampNotEnoughError(total, count)
        }
    } else {
        jsonResult.checkOrThrow()
    }
}
