/*
 * Serializes each InputOrder into one JSON array and submits it in a single batchCommitOrder call.
 * It then maps each element of the response's "data" array into an InboundPackage, in response
 * order. A null array ends in EmptyDataError.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.newcourier.module.dispatch.entity.InboundPackage
import org.json.JSONArray

internal suspend fun batchCommitOrderBody(paramsList: List<InputOrder>): ArrayList<InboundPackage> {
    val arr = JSONArray()
    for (order in paramsList) {
        arr.put(order.prepareJson())
    }
    val reqParams = DispatchService.API.batchCommitOrder(arr.toString())
    // A null result becomes EmptyDataError rather than an empty list, so callers never see an
    // empty success from a missing array.
    val jsonArr = JsonResult(reqParams).optJSONArrayOrThrow("data") ?: throw EmptyDataError()
    val ret = arrayListOf<InboundPackage>()
    for (i in 0 until jsonArr.length()) {
        val obj = jsonArr.optJSONObject(i)
        // The opt getters give "" or 0 for absent keys instead of throwing.
        val waybillNo = obj.optString("kuaidiNum")
        val expressCompanyCode = obj.optString("kuaidiCom")
        val orderId = obj.optString("id")
        val smsType = obj.optInt("smsType")
        val receiverMobile = obj.optString("recMobile")
        val pickupCode = obj.optString("pickupCode")
        ret.add(InboundPackage(orderId, expressCompanyCode, smsType, waybillNo, receiverMobile, pickupCode))
    }
    return ret
}
