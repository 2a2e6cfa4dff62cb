/*
 * Runs the reset-password API calls on the IO dispatcher and turns failed results into exceptions
 * through checkOrThrow. Callers request an SMS code, verify it, and then reset the password with a
 * session id.
 */
package com.eltara.courier.user.setting.reset.model

import android.annotation.SuppressLint
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.checkOrThrow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetPwdService {

    companion object {
        private val API = ApiService.create("https://sso.courier.example", ResetPwdApi::class.java)

        @SuppressLint("CheckResult")
        suspend fun getCodeForResetPwd(mobile: String, validCode: String? = null) {
            withContext(Dispatchers.IO) {
                API.getCodeForResetPwd(mobile, validCode).checkOrThrow()
            }
        }

        @SuppressLint("CheckResult")
        suspend fun checkValidCodeForResetPwd(mobile: String, code: String? = null) : String {
            return withContext(Dispatchers.IO) {
                // Yields the server message on success, or an empty string when it is null.
                API.checkValidCodeForResetPwd(mobile, code).checkOrThrow().message.orEmpty()
            }
        }

        @SuppressLint("CheckResult")
        suspend fun resetPassword(
            mobile: String,
            pwd: String,
            sessionId: String
        ) {
            withContext(Dispatchers.IO) {
                // The password is sent twice, as password and repassword, and the session id goes
                // in as an SSOID cookie.
                API.resetPassword(mobile, pwd, pwd, "SSOID=$sessionId").checkOrThrow()
            }
        }
    }
}
