/*
 * Runs the chat-message API calls on the IO dispatcher so they can be awaited from any coroutine.
 * getMsgList turns a response carrying an error status into a ServerCodeError, and submitRating
 * adds the logged-in user's id to each rating.
 */
package com.eltara.ai.api

import android.text.TextUtils
import com.eltara.ai.model.MsgResponse
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.pojo.login.LoginData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface AiService {
    companion object {
        private val API: IAiApi =
            ApiService.create(ApiService.HTTP_BASE_URL_C, IAiApi::class.java)

        suspend fun getMsgList(conversationId: String? = "", firstId: String? = ""): MsgResponse {
            return withContext(Dispatchers.IO) {
                val resp = API.getMsgList(conversationId, firstId)
                // Throws only when status and message are both non-empty; if either is null or
                // empty, resp is returned as is.
                if (!TextUtils.isEmpty(resp.status) && !TextUtils.isEmpty(resp.message)) throw ServerCodeError(
                    resp.status ?: "", resp.message ?: ""
                )
                resp
            }
        }

        suspend fun submitRating(messageId: String?, rating: String?) {
            withContext(Dispatchers.IO) {
                API.submitRating(LoginData.getInstance().loginData.userId.toString(),messageId,rating)
            }
        }


    }

}
