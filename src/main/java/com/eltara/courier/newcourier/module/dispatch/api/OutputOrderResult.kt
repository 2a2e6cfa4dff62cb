/*
 * Holds the counts and status returned by the external-order template call, and reports status and
 * message as the server code and message through IApiResponse.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import com.eltara.courier.base.api.IApiResponse

/**
 * description 外单模板接口返回实体类
 **/
data class OutputOrderResult(
    val total: Int,
    val failCount: Int,
    val succCount: Int,
    val status: String,
    val message: String? = null,//返回的提示文案
    ) : IApiResponse {
    override val serverCode: String get() = status
    override val serverMessage: String? get() = message
}
