/*
 * Fetches message data from a remote API and reports message statistics back. Each call sends the
 * current login token with fixed client values and wraps the raw response in JsonResult. It then
 * reads either a flag or a "list" array, which Gson turns into typed beans. All calls are suspend
 * functions that share one companion API client, and no call order is required.
 */
package com.eltara.courier.message.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.message.model.bean.MessageCenterData
import com.eltara.courier.message.model.bean.MessageListDetailData
import com.eltara.courier.pojo.login.LoginData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessageService {

    companion object {

        /**
         * Built once, when the companion is first used, and reused by every call below.
         */
        private val API_P = ApiService.create(
            ApiService.HTTP_BASE_URL_P,
            MessageApi::class.java
        )

        suspend fun checkNewMessage() = withContext(Dispatchers.IO) {
            // The token is null when no login data exists, and it is passed on unchanged.
            val result = JsonResult(
                API_P.checkNewMessage(
                    LoginData.getInstance()?.loginData?.token,
                    "MARKET",
                    "Android",
                    1,
                )
            )
            // True only when "newestflag" equals 1; any other integer gives false.
            result.optIntOrThrow("newestflag") == 1
        }

        suspend fun getMessageCenterData(): List<MessageCenterData> {
            return withContext(Dispatchers.IO) {
                val result = JsonResult(
                    API_P.getMessageCenterData(
                        LoginData.getInstance()?.loginData?.token,
                        "MARKET",
                        "Android",
                        1,
                    )
                )
                val jsonArray = result.optJSONArrayOrThrow("list")
                // The TypeToken keeps the generic element type so Gson can build typed beans. The
                // elvis returns an empty list when Gson yields null.
                return@withContext Gson().fromJson<List<MessageCenterData>>(
                    jsonArray.toString(),
                    object : TypeToken<List<MessageCenterData>>() {}.type,
                ) ?: emptyList()
            }
        }

        suspend fun getMessageListData(tagId: Long): List<MessageListDetailData> {
            // The request runs in the caller's coroutine context; only the Gson conversion below
            // is moved to the IO dispatcher.
            val result = JsonResult(
                API_P.getMessageListData(
                    LoginData.getInstance()?.loginData?.token,
                    "MARKET",
                    "Android",
                    1,
                    1,
                    30,
                    tagId
                )
            )
            val jsonArray = result.optJSONArrayOrThrow("list")
            return withContext(Dispatchers.IO) {
                Gson().fromJson<List<MessageListDetailData>>(
                    jsonArray.toString(),
                    object : TypeToken<List<MessageListDetailData>>() {}.type,
                ) ?: emptyList()
            }
        }

        suspend fun messageStatistics(
            messageId: Long?,
            title: String?,
            busType: String?,
            tagId: Long?,
            tag: String?
        ) = withContext(Dispatchers.IO) {
            // Returns the raw API result without wrapping it in JsonResult or checking it.
            API_P.messageStatistics(
                LoginData.getInstance()?.loginData?.token,
                "MARKET",
                "Android",
                1,
                messageId,
                title,
                busType,
                tagId,
                tag
            )
        }
    }
}
