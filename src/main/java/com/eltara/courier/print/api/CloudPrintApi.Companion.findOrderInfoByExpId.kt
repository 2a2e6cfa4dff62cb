/*
 * Fetches order details by expId, sent as a JSON body keyed expid, and returns the first item of
 * data.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.ext.toJson
import org.json.JSONObject

/** 查询订单信息 */
suspend fun CloudPrintApi.Companion.findOrderInfoByExpId(expId: String): JSONObject {
    val body = mapOf("expid" to expId).let { it.toJson() ?: "" }
    val json = API_C.findById(body)
    val jsonResult = JsonResult(json)
    val data = jsonResult.optJSONArrayOrThrow("data")
    val orderInfo = data?.optJSONObject(0)
    // A missing or empty array throws EmptyDataError.
    return orderInfo ?: throw EmptyDataError("找不到该订单")
}
