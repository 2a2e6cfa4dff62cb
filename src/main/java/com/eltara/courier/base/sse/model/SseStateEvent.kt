package com.eltara.courier.base.sse.model

/**
 * SSE 状态变化事件
 *
 * @param state 新的连接状态
 * @param message 状态描述（可选）
 * @param error 错误信息（如果有）
 */
data class SseStateEvent(
    val state: SseState,
    val message: String? = null,
    val error: Throwable? = null
) {
    override fun toString(): String {
        return buildString {
            append("SseStateEvent(state=$state")
            message?.let { append(", message=$it") }
            // Only the throwable's message is printed. When it has none, this shows "null".
            error?.let { append(", error=${it.message}") }
            append(")")
        }
    }
}
