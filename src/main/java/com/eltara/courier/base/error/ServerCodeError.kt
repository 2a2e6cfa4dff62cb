/*
 * Turns a parsed API response into an error whenever its serverCode is not "200". check returns
 * null on success, a TokenInvalidError on "403", and otherwise a ServerCodeError holding the code,
 * the message and the response. handle then reacts to a returned error by broadcasting a logout
 * intent, but only for token errors.
 */
package com.eltara.courier.base.error

import android.content.Intent
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.api.IApiResponse

/**
 * 后台code不等于200
 */
open class ServerCodeError(
    val code: String,
    var msg: String?,
    val detail: IApiResponse? = null
) : Exception(msg) {
    companion object {
        fun check(response: IApiResponse): ServerCodeError? {
            return when (response.serverCode) {
                "200" -> null
                "403" -> TokenInvalidError()
                else -> ServerCodeError(
                    response.serverCode,
                    response.serverMessage,
                    response
                )
            }
        }

        fun handle(serverCodeError: ServerCodeError) {
            when (serverCodeError) {
                // token失效时广播退出登录事件
                is TokenInvalidError -> BaseApplication.get()
                    .sendBroadcast(Intent("KUAIDI100_COURIER_LOGOUT_EVENT"))
            }
        }
    }
}
