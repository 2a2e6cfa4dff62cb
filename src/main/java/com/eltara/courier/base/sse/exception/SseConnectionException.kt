package com.eltara.courier.base.sse.exception

/**
 * SSE 连接异常
 */
class SseConnectionException(
    message: String,
    cause: Throwable? = null
) : SseException(message, cause)
