/*
 * Exception carrying a server status code and message, plus a factory that turns a response's
 * status into null, a TokenInvalidError or a generic error.
 */
package com.kd100.imlib.api.base

/**
 * 定义接口响应错误
 */
open class ApiCodeError(
    val code: String,
    val msg: String?,
    val detail: IApiResponse? = null
) :
    Throwable(msg) {
    companion object {

        /**
         * @return ApiCodeError or null when server return success.
         */
        fun check(response: IApiResponse): ApiCodeError? {
            // For "403" the server's own message is not kept.
            return when(response.serverCode) {
                IApiResponse.CODE_SUCCESS -> null
                IApiResponse.CODE_TOKEN_INVALID -> TokenInvalidError()
                else -> ApiCodeError(response.serverCode, response.serverMessage, response)
            }
        }
    }
}
