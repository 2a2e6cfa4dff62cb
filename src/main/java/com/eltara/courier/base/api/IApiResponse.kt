/*
 * Common contract for server replies: a status code string and an optional message.
 */
package com.eltara.courier.base.api

interface IApiResponse {
    companion object {
        const val CODE_SUCCESS = "200"

        /**
         * 授权过期下线--登录
         */
        const val CODE_TOKEN_INVALID = "403"
    }

    val serverCode: String
    val serverMessage: String?

}
