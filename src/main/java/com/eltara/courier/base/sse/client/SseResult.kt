package com.eltara.courier.base.sse.client

/**
 * One step of an SSE stream as LiveData reports it: connecting (Loading), an event (Success) or a
 * failure with its error and message (Error).
 */
sealed class SseResult<out T> {
    object Loading : SseResult<Nothing>()
    data class Success<out T>(val data: T) : SseResult<T>()
    data class Error(val error: Throwable, val message: String?) : SseResult<Nothing>()
}
