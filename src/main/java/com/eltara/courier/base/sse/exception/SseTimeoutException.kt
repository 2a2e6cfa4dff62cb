package com.eltara.courier.base.sse.exception

/**
 * SSE 超时异常
 */
class SseTimeoutException(
    message: String = "SSE 连接超时"
) : SseException(message)
