package com.eltara.courier.base.sse.exception

/**
 * SSE 连接已关闭异常
 */
class SseClosedException(
    message: String = "SSE 连接已关闭"
) : SseException(message)
