/*
 * Fetches waybill content from the new endpoint and turns a few server codes into
 * EleAccountAuthError before the normal result check; otherwise returns the response JSON.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.print.scene.error.EleAccountAuthError
import org.json.JSONObject

/** 查询快递面单的内容(新接口) */
suspend fun CloudPrintApi.Companion.fetchExpressInfoNew(
    serviceType: String?, comCode: String, elecAccountId: String, shareId: String, expId: String
): JSONObject {
    // Current epoch milliseconds, sent as uti; a null serviceType is sent as an empty string.
    val uti = System.currentTimeMillis().toString()
    val body = API_C.elecOrderInfoNew(serviceType ?: "", uti, comCode, "true", elecAccountId, shareId, expId)
    // 服务器返回码
    val rs = JsonResult(body)
    val serverCode = rs.serverCode
    val serverMessage = rs.serverMessage
    val type = rs.optString("type")
    // These codes are checked before getJsonOrThrow, so they raise EleAccountAuthError instead;
    // for 610 and 623 the kind also depends on type, e.g. 623 with pinduoduo gives 4, otherwise 5.
    when (serverCode) {
        "610" -> throw EleAccountAuthError(serverCode, serverMessage, if (type == "cainiao") 0 else 1)
        "613" -> throw EleAccountAuthError(serverCode, serverMessage, 3)
        "623" -> {
            throw EleAccountAuthError(serverCode, serverMessage, if (type == "pinduoduo") 4 else 5)
        }
        "633" -> throw EleAccountAuthError(serverCode, serverMessage, 7)
        "643" -> throw EleAccountAuthError(serverCode, serverMessage, 8)
    }
    return rs.getJsonOrThrow()
}
