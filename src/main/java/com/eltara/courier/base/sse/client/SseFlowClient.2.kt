package com.eltara.courier.base.sse.client

import com.eltara.courier.base.sse.model.SseEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 只保留有效数据事件
 */
fun Flow<SseEvent>.filterValidData(): Flow<SseEvent> = flow {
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
    // The event name must match exactly, case included.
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
    collect { event ->
        emit(event.data)
    }
}

/**
 * 过滤出数据事件
 */
fun <T> Flow<SseFlowResult<T>>.filterData(): Flow<T> = flow {
    // Every non-Data result is dropped, so a stream that only fails completes here with nothing
    // emitted; collect filterErrors too to see failures.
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
    // Errors are emitted as values, not thrown, so this flow ends normally.
    collect { result ->
        when (result) {
            is SseFlowResult.Error -> emit(result.error)
            else -> {} // 忽略其他事件
        }
    }
}
