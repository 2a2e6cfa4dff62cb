/*
 * Loads waybill data on the IO dispatcher and returns the response JSON. It works like the older
 * request, but it also sends an electronic waybill account id and a share id. A fixed set of
 * server codes is thrown as EleAccountAuthError with a numeric kind, and everything else is passed
 * to getJsonOrThrow.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.print.scene.error.EleAccountAuthError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 获取蓝牙电子面单快递单数据（新接口）
 * @param serviceType
 * @param comCode       快递公司编码
 * @param elecAccountId 电子面单账号 id
 * @param shareId
 * @param expId
 */
internal suspend fun BluePrintApi.Companion.fetchExpressInfoNew(serviceType: String?, comCode: String, elecAccountId: String, shareId: String, expId: String): JSONObject = withContext(Dispatchers.IO) {
    // Each call stamps the request with the current milliseconds since the epoch, as a string.
    val timeStamp = System.currentTimeMillis().toString()
    // Passing null for serviceType sends an empty string.
    val service = serviceType ?: ""
    val response = API.elecOrderInfoNew(service, timeStamp, comCode, "true", elecAccountId, shareId, expId)
    val jsonResult = JsonResult(response)
    val serverCode = jsonResult.serverCode
    val serverMessage = jsonResult.serverMessage
    // The type field affects only codes 610 and 623. For example, 623 yields kind 4 when type is
    // "pinduoduo" and 5 for any other value. Codes 613, 633 and 643 always map to one fixed kind.
    val type = jsonResult.optString("type")
    // 鉴权相关错误码，按错误码和 type 区分错误类型
    when (serverCode) {
        "610"
        -> throw EleAccountAuthError(
            serverCode,
            serverMessage,
            if (type == "cainiao")
                0
            else
                1,
        )

        "613"
        -> throw EleAccountAuthError(
            serverCode,
            serverMessage,
            3
        )

        "623"
        -> throw EleAccountAuthError(
            serverCode,
            serverMessage,
            if (type == "pinduoduo")
                4
            else
                5
        )

        "633"
        -> throw EleAccountAuthError(
            serverCode,
            serverMessage,
            7
        )

        "643"
        -> throw EleAccountAuthError(
            serverCode,
            serverMessage,
            8
        )

    }

    // Codes outside the list above, such as success codes, fall through to getJsonOrThrow, which
    // returns the JSON or throws.
    return@withContext jsonResult.getJsonOrThrow()
}
