/*
 * Fetches a waybill's raw JSON object by expid, throwing EmptyDataError when the data array has no
 * first entry.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.ext.toJson
import org.json.JSONObject

// 根据expid查询运单
suspend fun findOrderInfoByExpId(expId: String): JSONObject {
    // If JSON serialisation returns null, an empty body is sent.
    val data = mapOf("expid" to expId).toJson() ?: ""
    val object1 =
        JsonResult(BluePrintApi.API.findById(data)).optJSONArrayOrThrow("data")?.optJSONObject(0)
    return if (object1 != null) {
        object1
    } else {
        throw EmptyDataError("找不到该订单")
    }
}
