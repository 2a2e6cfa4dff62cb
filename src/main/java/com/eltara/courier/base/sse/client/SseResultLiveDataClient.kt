/*
 * Exposes an SSE connection to ViewModel observers through two LiveData streams. One carries
 * Loading, each event as Success, and FAILED errors as Error; the other mirrors every connection
 * state. connect() builds an SseConnection whose callbacks write into both streams, disconnect()
 * closes it and drops the reference, and reconnect() chains the two.
 */
package com.eltara.courier.base.sse.client

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.sse.connection.SseConnection
import com.eltara.courier.base.sse.model.SseConfig
import com.eltara.courier.base.sse.model.SseEvent
import com.eltara.courier.base.sse.model.SseState
import com.eltara.courier.base.sse.model.SseStateEvent
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * SSE LiveData 客户端
 *
 * 使用 LiveData 消费 SSE 流数据，适用于 ViewModel 场景
 */
class SseResultLiveDataClient(
    private val config: SseConfig,
    private val okHttpClient: OkHttpClient? = null
) {
    /**
     * Null before the first connect and after every disconnect. connect() treats a non-null,
     * unclosed value as an active session and returns early.
     */
    private var connection: SseConnection? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    // 事件主流 LiveData：用于接收所有 SSE 事件
    private val _eventResult = MutableLiveData<SseResult<SseEvent>>()
    fun eventResult(): LiveData<SseResult<SseEvent>> = _eventResult

    // 状态流 LiveData：用于监听连接状态
    private val _state =
        MutableLiveData<SseStateEvent>()
            .apply { value = SseStateEvent(SseState.DISCONNECTED) }
    fun state(): LiveData<SseStateEvent> = _state

    /**
     * 建立连接
     */
    fun connect() {
        // 已存在有效连接，直接返回，防止重复建立
        if (connection != null && !connection!!.isClosed()) {
            Timber.tag(TAG).w("连接已存在，忽略重复请求")
            return
        }

        // 建立新连接前，清理旧连接引用
        disconnect()

        // postValue lets this run off the main thread. If several values are posted before the
        // main thread runs, only the last is delivered, so an Error can replace Loading.
        _eventResult.postValue(SseResult.Loading)

        // Events are set through mainHandler rather than postValue so each one reaches observers
        // in order. postValue would keep only the latest of several events that arrive before the
        // main thread runs.
        connection =
            SseConnection(
                config = config,
                okHttpClient = okHttpClient,
                onEvent = { event: SseEvent ->
                    // 核心分发逻辑：收到数据直接推送给监听者
                    mainHandler.post { _eventResult.value = SseResult.Success(event) }
                },
                onStateChange = { stateEvent: SseStateEvent ->
                    // 状态变更同步更新至状态 LiveData
                    _state.postValue(stateEvent)

                    // 发生错误时同步向 UI 层抛出错误状态
                    stateEvent.error?.let { error ->
                        if (stateEvent.state == SseState.FAILED) {
                            // Only FAILED states that carry an error produce an Error result, with
                            // a fixed fallback text when the state has no message.
                            val errorMsg = stateEvent.message ?: "连接失败"
                            _eventResult.postValue(SseResult.Error(error, errorMsg))
                        }
                    }
                }
            )

        Timber.tag(TAG).d("开始建立 SSE 连接...")
        connection?.connect()
    }

    /**
     * 断开连接
     */
    fun disconnect() {
        Timber.tag(TAG).d("正在断开 SSE 连接...")
        try {
            connection?.close()
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "断开连接时发生错误")
        } finally {
            // Cleared in finally so that, even if close() throws, the next connect() builds a
            // fresh connection instead of hitting its early return.
            connection = null
        }
    }

    /**
     * 重新连接
     */
    fun reconnect() {
        Timber.tag(TAG).d("正在重新连接...")
        // Disconnecting first lets connect() pass its guard. Calling connect() alone on an open
        // connection would return without reconnecting.
        disconnect()
        connect()
    }

    companion object {
        private const val TAG = "SseResultLiveDataClient"
    }
}
