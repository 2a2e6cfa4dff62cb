package com.eltara.courier.base.sse.exception

/**
 * SSE 解析异常
 */
class SseParseException(
    message: String,
    cause: Throwable? = null
) : SseException(message, cause)
