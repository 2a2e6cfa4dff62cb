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
 * SSE client whose events and connection states are LiveData: [connect] opens one connection
 * (a second call while it is open is ignored), [disconnect] closes it.
 */
class SseLiveDataClient(
    private val config: SseConfig,
    private val okHttpClient: OkHttpClient? = null
) {
    private var connection: SseConnection? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    private val _events = MutableLiveData<SseEvent>()
    fun events(): LiveData<SseEvent> = _events

    private val _state = MutableLiveData<SseStateEvent>().apply { value = SseStateEvent(SseState.DISCONNECTED) }
    fun state(): LiveData<SseStateEvent> = _state

    fun isConnected(): Boolean = connection?.isClosed() == false

    fun connect() {
        if (connection != null && !connection!!.isClosed()) {
            Timber.tag(TAG).w("连接已存在，忽略重复请求")
            return
        }
        disconnect()
        connection = SseConnection(
            config = config,
            okHttpClient = okHttpClient,
            onEvent = { event: SseEvent -> mainHandler.post { _events.value = event } },
            onStateChange = { stateEvent: SseStateEvent -> _state.postValue(stateEvent) }
        )
        connection?.connect()
    }

    fun disconnect() {
        try {
            connection?.close()
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "断开连接时发生错误")
        } finally {
            connection = null
        }
    }

    fun reconnect() {
        disconnect()
        connect()
    }

    companion object {
        private const val TAG = "SseLiveDataClient"
    }
}
