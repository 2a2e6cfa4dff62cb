/*
 * Fetches the scan info for one order on the IO dispatcher, sending the courier number and
 * customer id together as one JSON string; the result may be null.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.base.ext.toJson
import com.eltara.courier.receive.scan.model.vo.ScanOrderInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Describe:通过kuaidiNum获取订单信息
 */
suspend fun PDOService.Companion.getOrderInfo(kuaidiNum: String, cusId: String): ScanOrderInfo? {
    return withContext(Dispatchers.IO) {
        // If toJson returns null, an empty string is sent instead.
        val queryMap = mapOf(
            "kuaidiNum" to kuaidiNum,
            "cusId" to cusId
        ).toJson() ?: ""
        API.getOrderInfo(queryMap).getDataOrThrow()
    }
}
