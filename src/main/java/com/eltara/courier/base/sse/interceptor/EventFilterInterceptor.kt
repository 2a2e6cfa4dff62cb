package com.eltara.courier.base.sse.interceptor

import com.eltara.courier.base.sse.model.SseEvent

/**
 * 事件过滤拦截器
 *
 * 在事件处理前进行过滤或转换
 *
 * 使用示例：
 * ```kotlin
 * val sseFlow = sseManager.connectWithInterceptors(
 *     url = url,
 *     interceptors = listOf(
 *         EventFilterInterceptor { event ->
 *             // 过滤心跳事件
 *             if (event.event == "heartbeat") null else event
 *         }
 *     )
 * )
 * ```
 *
 * @param filter 过滤函数，返回 null 表示过滤掉该事件
 */
class EventFilterInterceptor(
    private val filter: (SseEvent) -> SseEvent?
) : SseInterceptor {

    /**
     * The interface requires a non-null event, so a null from filter is turned into an event with
     * empty data. That empty event is how a filtered event is signalled.
     */
    override fun beforeEvent(event: SseEvent): SseEvent {
        val filtered = filter(event)
        return filtered ?: SseEvent(data = "") // 返回空事件表示过滤
    }
}
