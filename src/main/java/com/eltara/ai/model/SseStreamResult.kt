package com.eltara.ai.model

/**
 * SSE 流式输出完成后的结果数据
 *
 * @param fullContent SSE 输出的完整内容
 * @param conversationId 会话Id
 * @param messageId 消息Id
 */
data class SseStreamResult(
    val fullContent: String = "",
    val conversationId: String = "",
    val messageId: String = ""
)
