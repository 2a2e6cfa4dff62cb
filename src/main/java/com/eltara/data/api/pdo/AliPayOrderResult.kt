/*
 * Wraps an Alipay order reply, exposing status and message as the shared response code and
 * message.
 */
package com.eltara.data.api.pdo

import com.eltara.courier.base.api.IApiResponse

data class AliPayOrderResult(
    val status: String,
    val message: String,
    val alipayReqStr: String
) : IApiResponse {
    override val serverCode: String
        get() = status

    override val serverMessage: String?
        get() = message
}
