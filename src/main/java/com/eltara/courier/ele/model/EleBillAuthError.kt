package com.eltara.courier.ele.model

import com.eltara.courier.base.error.ServerCodeError

import org.json.JSONObject

/**
 * 电子面单授权错误
 * @param code 错误码
 * @param msg 错误信息
 * @param type 电子面单类型
 * @param responseJson 响应体
 */
class EleBillAuthError(code: String, msg: String?,val type: String?,val responseJson: JSONObject?): ServerCodeError(code,msg) {
    /**
     * Maps code and type to an account type number. Unknown codes give -1, and type matters only
     * for 610 and 623.
     */
    val accountType: Int
        get() = when (this.code) {
            "610" -> if (this.type == "cainiao") 0 else 1
            "613" -> 3
            "623" -> if (this.type == "pinduoduo") 4 else 5
            "633" -> 7
            "643" -> 8
            else -> -1
        }
}
