package com.eltara.courier.base.sse.exception

/**
 * SSE 基类异常
 */
open class SseException(
    message: String,
    cause: Throwable? = null
) : Exception(message, cause)
