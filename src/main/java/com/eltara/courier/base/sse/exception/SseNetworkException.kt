package com.eltara.courier.base.sse.exception

/**
 * SSE 网络异常
 */
class SseNetworkException(
    message: String,
    cause: Throwable? = null
) : SseException(message, cause)
