/*
 * Wraps the SSO password-reset API in suspend functions that run each request on the IO dispatcher
 * and throw through checkOrThrow when a response fails. All four share one API client, built once
 * when the companion is first used, and keep no other state between calls.
 */
package com.eltara.module_login_api.api

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.checkOrThrow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetPwdService {
    companion object {
        private val API = ApiService.create(ApiService.HTTP_BASE_URL_SSO, ResetPwdApi::class.java)

        suspend fun getCodeForResetPwd(mobile: String, validCode: String? = null) {
            withContext(Dispatchers.IO) {
                API.getCodeForResetPwd(mobile, validCode).checkOrThrow()
            }
        }

        suspend fun getValidCodeForResetPwd(mobile: String, ticket: String? = null, randstr: String? = null) {
            withContext(Dispatchers.IO) {
                API.getValidCodeForResetPwd(mobile, 1, ticket, randstr).checkOrThrow()
            }
        }

        suspend fun checkValidCodeForResetPwd(mobile: String, code: String? = null): String {
            return withContext(Dispatchers.IO) {
                // Returns the response message after the check passes, or an empty string when the
                // message is null.
                API.checkValidCodeForResetPwd(mobile, code).checkOrThrow().message ?: ""
            }
        }

        suspend fun resetPassword(mobile: String, pwd: String, sessionId: String) {
            withContext(Dispatchers.IO) {
                // The same password fills both password arguments, and the session id is sent
                // prefixed, so "abc" becomes "SSOID=abc".
                API.resetPassword(mobile, pwd, pwd, "SSOID=$sessionId").checkOrThrow()
            }
        }
    }
}
