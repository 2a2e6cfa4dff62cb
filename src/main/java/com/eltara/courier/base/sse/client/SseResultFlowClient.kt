/*
 * Turns an SSE connection into a cold Flow of SseFlowResult values. Each collection builds its own
 * SseConnection inside callbackFlow, and its callbacks translate events and connection states into
 * Data, Connecting, Connected, Reconnecting and Error items on the channel. The flow ends normally
 * on CLOSED, and ends with an exception on a reconnect-failed or closed error or when connect()
 * throws. However it ends, including when the collector cancels, awaitClose closes the connection.
 */
package com.eltara.courier.base.sse.client

import com.eltara.courier.base.sse.connection.SseConnection
import com.eltara.courier.base.sse.exception.SseClosedException
import com.eltara.courier.base.sse.exception.SseReconnectFailedException
import com.eltara.courier.base.sse.model.SseConfig
import com.eltara.courier.base.sse.model.SseEvent
import com.eltara.courier.base.sse.model.SseState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * SSE 结果 Flow 客户端
 *
 * 使用 Flow 实现 SSE 数据流订阅，包装到 SseFlowResult 中
 *
 * @property config SSE 配置
 * @property okHttpClient 可选的自定义 OkHttpClient
 */
class SseResultFlowClient(
    private val config: SseConfig,
    private val okHttpClient: OkHttpClient? = null
) {
    companion object {
        private const val TAG = "SseResultFlowClient"
    }

    /**
     * 获取事件 Flow（结果封装模式）
     *
     * @return SSE 结果流
     */
    fun eventResults(): Flow<SseFlowResult<SseEvent>> = callbackFlow {
        Timber.tag(TAG).d("Creating SSE event result flow")

        // Counts reconnects since the last successful connection: CONNECTED resets it to 0, so the
        // next RECONNECTING emits Reconnecting(1) and a second one emits Reconnecting(2).
        var reconnectAttempt = 0

        val connection = SseConnection(
            config = config,
            okHttpClient = okHttpClient,
            onEvent = { event ->
                trySend(SseFlowResult.Data(event)).isSuccess
            },
            onStateChange = { stateEvent ->
                when (stateEvent.state) {
                    SseState.CONNECTING -> {
                        trySend(SseFlowResult.Connecting).isSuccess
                    }

                    SseState.CONNECTED -> {
                        reconnectAttempt = 0
                        trySend(SseFlowResult.Connected).isSuccess
                    }

                    SseState.RECONNECTING -> {
                        reconnectAttempt++
                        trySend(SseFlowResult.Reconnecting(reconnectAttempt)).isSuccess
                    }

                    // A FAILED state without an error emits nothing. Other errors are reported but
                    // leave the flow open, so only the two exception types below end collection.
                    SseState.FAILED -> {
                        stateEvent.error?.let { error ->
                            trySend(SseFlowResult.Error(error, stateEvent.message)).isSuccess

                            if (error is SseReconnectFailedException || error is SseClosedException) {
                                close(error)
                            }
                        }
                    }

                    SseState.CLOSED -> {
                        close()
                    }

                    else -> { /* 不处理其他状态 */
                    }
                }
            }
        )

        try {
            connection.connect()
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to connect")
            close(e)
        }

        // Suspends the producer until the channel closes or the collector cancels, and only then
        // tears down the connection.
        awaitClose {
            Timber.tag(TAG).d("Closing SSE connection")
            connection.close()
        }
    }
}
