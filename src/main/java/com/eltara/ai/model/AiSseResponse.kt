/*
 * Gson maps one SSE stream event onto this model. The event string decides which flag property is
 * true: message, end, thought or error. Error events also carry a code, a status and a message,
 * which getErrorDetail joins into one readable line.
 */
package com.eltara.ai.model

import com.google.gson.annotations.SerializedName

/**
 * SSE流式响应数据模型
 */
data class AiSseResponse(
    @SerializedName("event")
    val event: String = "",

    @SerializedName("conversation_id")
    val conversationId: String = "",

    @SerializedName("message_id")
    val messageId: String = "",

    @SerializedName("created_at")
    val createdAt: Long = 0L,

    @SerializedName("task_id")
    val taskId: String = "",

    @SerializedName("id")
    val id: String = "",

    @SerializedName("answer")
    val answer: String? = "",  // 有些事件可能不带answer字段

    // 错误信息
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("message")
    val message: String? = null
) {
    /**
     * Each flag compares event with one companion constant, so an empty or unknown event leaves
     * all four false.
     */
    val isMessageEvent: Boolean
        get() = event == EVENT_AGENT_MESSAGE
    val isEndEvent: Boolean
        get() = event == EVENT_MESSAGE_END
    val isThoughtEvent: Boolean
        get() = event == EVENT_AGENT_THOUGHT
    val isErrorEvent: Boolean
        get() = event == EVENT_ERROR
    fun getErrorDetail(): String {
        // Events that are not errors return an empty string, even when code or message is set.
        if (!isErrorEvent) return ""
        return buildString {
            // The code part always appears, as 未知 when code is null. For example, code "x", status
            // 500 and an empty message give "错误码: x, HTTP状态: 500".
            append("错误码: ${code ?: "未知"}")
            if (status != null) append(", HTTP状态: $status")
            if (message?.isNotEmpty() == true) append(", 详情: $message")
        }
    }

    companion object {
        const val EVENT_AGENT_MESSAGE = "agent_message"
        const val EVENT_MESSAGE_END = "message_end"
        const val EVENT_AGENT_THOUGHT = "agent_thought"
        const val EVENT_ERROR = "error"
    }
}
