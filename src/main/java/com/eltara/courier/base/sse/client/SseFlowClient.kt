/*
 * Turns SseConnection callbacks into cold Kotlin Flows. Each time events(), state() or
 * eventsWithState() is collected, it builds a new SseConnection and forwards callback values into
 * the callbackFlow channel with trySend. The connection is closed in awaitClose when the collector
 * cancels or the channel closes. Only events() stores its connection and producer scope in the
 * volatile fields, so that close() can end that collection from outside. The top-level extensions
 * filter or map a stream by re-emitting only the items that match.
 */
package com.eltara.courier.base.sse.client

import com.eltara.courier.base.sse.connection.SseConnection
import com.eltara.courier.base.sse.model.SseConfig
import com.eltara.courier.base.sse.model.SseEvent
import com.eltara.courier.base.sse.model.SseState
import com.eltara.courier.base.sse.model.SseStateEvent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import okhttp3.OkHttpClient
import timber.log.Timber
import kotlinx.coroutines.flow.flow

/**
 * 基于 Flow 的 SSE 客户端
 *
 * 提供 Flow 格式的 API，支持自动连接管理和生命周期感知。
 *
 * 特性：
 * - 自动建立 SSE 连接
 * - 支持协程生命周期管理
 * - Flow 取消时自动关闭连接
 *
 * 使用方式：
 * ```kotlin
 * client.events()
 *     .onEach { event -> handleEvent(event) }
 *     .catch { e -> handleError(e) }
 *     .launchIn(lifecycleScope)
 * ```
 */
class SseFlowClient(
    private val config: SseConfig,
    private val okHttpClient: OkHttpClient? = null,
) {
    
    companion object {
        private const val TAG = "SseFlowClient"
    }

    // events() 当前使用的连接与生产者作用域，供 close() 手动关闭
    @Volatile
    private var currentConnection: SseConnection? = null

    /**
     * These fields hold only the most recent events() collection; a later collection overwrites
     * them, so close() reaches only that one.
     */
    @Volatile
    private var currentScope: ProducerScope<SseEvent>? = null
    
    /**
     * 获取 SSE 事件流
     *
     * 返回的 Flow 会在协程取消时自动关闭连接。
     * 可以多次收集（每次都会建立新连接）。
     *
     * @return SSE 事件流
     */
    fun events(): Flow<SseEvent> = callbackFlow {
        Timber.tag(TAG).d("Creating SSE event flow")
        
        // 创建事件回调
        val eventCallback: (SseEvent) -> Unit = { event ->
            trySend(event)
        }
        
        // A FAILED state with a non-null error ends the flow with that error, so the collector
        // receives it as an exception; a FAILED state with no error is only logged.
        val stateCallback: (SseStateEvent) -> Unit = { state ->
            // 记录状态变化（用于调试）
            Timber.tag(TAG).d("State changed: $state")
            if (state.state == SseState.FAILED && state.error != null) {
                // Inside callbackFlow this close(cause) resolves to the channel's close, not
                // SseFlowClient.close(), which takes no arguments.
                close(state.error)
            }
        }
        
        // 创建 SSE 连接
        val connection = SseConnection(
            config = config,
            okHttpClient = okHttpClient,
            onEvent = eventCallback,
            onStateChange = stateCallback
        )
        
        // The connection and scope are stored before connect(), so close() can also reach a
        // connection that is still starting.
        connection.let { this@SseFlowClient.currentConnection = it }; this@SseFlowClient.currentScope = this@callbackFlow
        
        // 建立连接
        try {
            connection.connect()
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to connect")
            // A connect failure ends the flow with that exception; awaitClose below still runs and
            // closes the connection.
            close(e)
        }

        // 在协程取消时关闭连接
        awaitClose {
            Timber.tag(TAG).d("Closing SSE connection in awaitClose")
            connection.close()
            // Clearing the fields stops close() from targeting a connection that has already
            // finished.
            connection.let { this@SseFlowClient.currentConnection = null }; this@SseFlowClient.currentScope = null
        }
    }
    
    /**
     * 手动关闭连接和Flow
     *
     * 用于在外部需要主动清理资源时调用。
     * 正常情况下，awaitClose 会自动处理。
     */
    fun close() {
        Timber.tag(TAG).d("Manually closing SSE connection and flow")
        // Closing the producer scope ends the channel, which runs the awaitClose block of
        // events(); the direct connection close follows as well.
        currentScope?.close()
        currentConnection?.close()
        currentConnection = null
        currentScope = null
    }
    
    /**
     * 获取 SSE 连接状态流
     *
     * @return 连接状态流
     */
    fun state(): Flow<SseStateEvent> = callbackFlow {
        Timber.tag(TAG).d("Creating SSE state flow")
        
        val stateCallback: (SseStateEvent) -> Unit = { state ->
            trySend(state)
        }
        
        // This is a separate connection from events(); onEvent is a no-op, so data events are
        // dropped and only state changes are emitted.
        val connection = SseConnection(
            config = config,
            okHttpClient = okHttpClient,
            onEvent = { },
            onStateChange = stateCallback
        )
        
        try {
            connection.connect()
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to connect")
            close(e)
        }

        awaitClose {
            Timber.tag(TAG).d("Closing SSE connection")
            connection.close()
        }
    }
    
    /**
     * 获取同时包含事件和状态的流
     *
     * @return Pair(SseEvent, SseStateEvent) 的流
     */
    fun eventsWithState(): Flow<Pair<SseEvent?, SseStateEvent>> = callbackFlow {
        Timber.tag(TAG).d("Creating combined SSE flow")
        
        // The connection is lateinit because eventCallback reads connection.state and must exist
        // before the connection is built; it is assigned before connect(), so callbacks see it
        // initialized.
        lateinit var connection: SseConnection
        
        // Each data event is paired with the connection state read at the moment the event is
        // delivered.
        val eventCallback: (SseEvent) -> Unit = { event ->
            val state = connection.state
            trySend(Pair(event, SseStateEvent(state)))
        }
        
        // A state change is sent with a null event, which lets collectors tell pure state updates
        // apart from data.
        val stateCallback: (SseStateEvent) -> Unit = { state ->
            trySend(Pair(null, state))
        }
        
        connection = SseConnection(
            config = config,
            okHttpClient = okHttpClient,
            onEvent = eventCallback,
            onStateChange = stateCallback
        )
        
        try {
            connection.connect()
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to connect")
            close(e)
        }

        awaitClose {
            Timber.tag(TAG).d("Closing SSE connection")
            connection.close()
        }
    }

}

/**
 * 只保留有效数据事件
 */
fun Flow<SseEvent>.filterValidData(): Flow<SseEvent> = flow {
    // Each extension collects upstream and emits matching items, which works like filter or map
    // and runs in the collector's context.
    collect { event ->
        if (event.isValidData()) {
            emit(event)
        }
    }
}

/**
 * 只保留心跳事件
 */
fun Flow<SseEvent>.filterHeartbeat(): Flow<SseEvent> = flow {
    collect { event ->
        if (event.isHeartbeat()) {
            emit(event)
        }
    }
}

/**
 * 过滤特定事件类型
 */
fun Flow<SseEvent>.filterByEventType(eventType: String): Flow<SseEvent> = flow {
    collect { event ->
        if (event.event == eventType) {
            emit(event)
        }
    }
}

/**
 * 获取事件数据
 */
fun Flow<SseEvent>.mapToData(): Flow<String> = flow {
    // Every event's data is emitted, including events that filterValidData or filterHeartbeat
    // would separate.
    collect { event ->
        emit(event.data)
    }
}

/**
 * 过滤出数据事件
 */
fun <T> Flow<SseFlowResult<T>>.filterData(): Flow<T> = flow {
    // Results other than Data are dropped here, so failures reach collectors only through
    // filterErrors.
    collect { result ->
        when (result) {
            is SseFlowResult.Data -> emit(result.data)
            else -> {} // 忽略其他事件
        }
    }
}

/**
 * 过滤出错误事件
 */
fun <T> Flow<SseFlowResult<T>>.filterErrors(): Flow<Throwable> = flow {
    // Only Error results pass through, unwrapped to their Throwable; the flow itself emits the
    // throwable rather than throwing it.
    collect { result ->
        when (result) {
            is SseFlowResult.Error -> emit(result.error)
            else -> {} // 忽略其他事件
        }
    }
}
