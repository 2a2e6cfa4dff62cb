package com.eltara.ai.model

import com.google.gson.annotations.SerializedName

/**
 * 发送消息的请求体
 */
data class AiSseRequest(
    @SerializedName("query")
    val query: String,

    @SerializedName("conversation_id")
    val conversationId: String = "",

    @SerializedName("user")
    val user: String,

    @SerializedName("response_mode")
    val responseMode: String = "streaming"
)
