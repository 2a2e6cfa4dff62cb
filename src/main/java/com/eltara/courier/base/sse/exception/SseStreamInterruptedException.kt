package com.eltara.courier.base.sse.exception

/**
 * SSE 流中断异常
 */
class SseStreamInterruptedException(
    message: String,
    val partialContent: String = "",
    cause: Throwable? = null
) : SseException(message, cause)
