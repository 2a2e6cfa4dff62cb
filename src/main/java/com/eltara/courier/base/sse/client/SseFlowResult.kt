package com.eltara.courier.base.sse.client

/**
 * What a Flow of an SSE stream emits: the connection states (Connecting, Connected, Reconnecting
 * with its attempt number), each event's data (Data) and failures (Error).
 */
sealed class SseFlowResult<out T> {
    object Connecting : SseFlowResult<Nothing>()
    object Connected : SseFlowResult<Nothing>()
    data class Reconnecting(val attempt: Int) : SseFlowResult<Nothing>()
    data class Data<out T>(val data: T) : SseFlowResult<T>()
    data class Error(val error: Throwable, val message: String?) : SseFlowResult<Nothing>()
}
