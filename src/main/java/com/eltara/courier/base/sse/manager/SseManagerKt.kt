/*
 * Derives narrower LiveData views of SSE event and connection-state streams, each built with
 * androidx.lifecycle map, so every source emission produces exactly one downstream value.
 */
@file:JvmName("SseManagerKt")

package com.eltara.courier.base.sse.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.eltara.courier.base.sse.model.SseEvent
import com.eltara.courier.base.sse.model.SseState
import com.eltara.courier.base.sse.model.SseStateEvent

/**
 * LiveData 扩展：过滤有效的 SSE 数据事件
 */
fun LiveData<SseEvent>.filterValidData(): LiveData<SseEvent> {
    // Events that are not valid data are mapped to null rather than skipped, so observers still
    // receive a null, and the unchecked cast returns that nullable result under the non-null type.
    @Suppress("UNCHECKED_CAST")
    return this.map { sseEvent: SseEvent ->
        if (sseEvent.isValidData()) sseEvent else null
    } as LiveData<SseEvent>
}

/**
 * LiveData 扩展：按事件类型过滤
 */
fun LiveData<SseEvent>.filterByEventType(eventType: String): LiveData<SseEvent> {
    // The event name must match exactly; any other event arrives downstream as null.
    @Suppress("UNCHECKED_CAST")
    return this.map { sseEvent: SseEvent ->
        if (sseEvent.event == eventType) sseEvent else null
    } as LiveData<SseEvent>
}

/**
 * LiveData 扩展：提取数据内容
 */
fun LiveData<SseEvent>.mapToData(): LiveData<String> {
    @Suppress("UNCHECKED_CAST")
    return this.map { sseEvent: SseEvent ->
        sseEvent.data
    } as LiveData<String>
}

/**
 * LiveData 状态扩展：过滤连接状态
 */
fun LiveData<SseStateEvent>.filterConnected(): LiveData<Boolean> {
    // Emits true only for CONNECTED and false for every other state.
    @Suppress("UNCHECKED_CAST")
    return this.map { stateEvent: SseStateEvent ->
        stateEvent.state == SseState.CONNECTED
    } as LiveData<Boolean>
}

/**
 * LiveData 状态扩展：过滤错误状态
 */
fun LiveData<SseStateEvent>.filterErrors(): LiveData<Throwable?> {
    // Every non-FAILED state emits null, so a later state replaces a previously emitted error.
    @Suppress("UNCHECKED_CAST")
    return this.map { stateEvent: SseStateEvent ->
        if (stateEvent.state == SseState.FAILED) stateEvent.error else null
    } as LiveData<Throwable?>
}
