/*
 * Payment order response that reports its status and message as IApiResult's server code and
 * message, and carries alipayReqStr.
 */
package com.eltara.data.api.pdo

import com.eltara.courier.base.api.IApiResult

data class AliPayOrder(
        val status: String,
        val message: String,
        val alipayReqStr: String
) : IApiResult {

    override fun getServerCode(): String = status

    override fun getServerMessage(): String? = message
}
