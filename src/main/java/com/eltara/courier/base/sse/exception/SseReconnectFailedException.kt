package com.eltara.courier.base.sse.exception

/**
 * SSE 重连失败异常
 */
class SseReconnectFailedException(
    message: String = "SSE 重连失败，已达到最大重连次数",
    val attempts: Int
) : SseException(message)
