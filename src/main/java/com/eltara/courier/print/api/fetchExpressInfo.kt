/*
 * Fetches electronic order info for one express id and carrier code. Authorization error codes
 * become an EleAccountAuthError carrying a numeric kind; otherwise the response JSON is returned
 * or an error is thrown.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.print.api.CloudPrintApi.Companion.API_C
import com.eltara.courier.print.scene.error.EleAccountAuthError

import org.json.JSONObject

@Throws(EleAccountAuthError::class)
suspend fun fetchExpressInfo(serviceType: String?, comCode: String, expId: String): JSONObject {
    // The current time in milliseconds is sent as the random value.
    val randomString = System.currentTimeMillis().toString()
    val cnmBind = serviceType ?: ""
    val response = API_C.elecOrderInfo(cnmBind, randomString, comCode, "true", expId)
    JsonResult(response).apply {
        val code = serverCode
        val message = serverMessage
        val type = optString("type")
        // 授权相关的错误码转为 EleAccountAuthError
        when (code) {
            "610" -> {
                // Code 610 gives kind 0 for cainiao and 1 otherwise. Code 623 likewise gives 4 for
                // pinduoduo and 5 otherwise.
                throw EleAccountAuthError(
                    code, message,
                    if (type == "cainiao") 0 else 1
                )
            }
            "613" -> {
                throw EleAccountAuthError(code, message, 3)
            }
            "623" -> {
                throw EleAccountAuthError(
                    code, message,
                    if (type == "pinduoduo") 4 else 5
                )
            }
            "633" -> {
                throw EleAccountAuthError(code, message, 7)
            }
            "643" -> {
                throw EleAccountAuthError(code, message, 8)
            }
        }
        // Codes not matched above reach this generic extraction.
        return getJsonOrThrow()
    }
}
