/*
 * Checks before printing whether enough stamps remain for printCount, and throws
 * StampNotEnoughError when they don't.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.print.scene.error.StampNotEnoughError

/**
 * 邮票数量是否足够，不足时抛出StampNotEnoughError
 */
suspend fun checkStampIsEnough(printCount: Int): Any {
    val res = BluePrintApi.API.checkStampRest(printCount)
    val j = JsonResult(res)
    val serverMsg = j.serverMessage
    // Only a server message containing this text is treated as a possible shortage. Both numbers
    // default to 0, so printCount 3 with count 2 throws, while printCount 2 returns Unit.
    return if (serverMsg != null && serverMsg.contains("邮票数量超出范围")) {// 邮票数量超出范围
        val total = j.optInt("total", 0)
        val count = j.optInt("count", 0)
        if (printCount > count) throw StampNotEnoughError(total, count)
        Unit
    } else {
        // Any other response is handed to checkOrThrow, and its result is returned.
        j.checkOrThrow()
    }
}
