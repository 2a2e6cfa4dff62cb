package com.eltara.courier.base.sse.model

/**
 * SSE 事件数据类
 *
 * SSE 事件包含以下字段：
 *
 * - id: 事件 ID，用于标识事件
 * - event: 事件类型，用于区分不同类型的事件
 * - data: 事件数据，核心负载数据
 * - retry: 重连时间（毫秒），客户端断开后多久尝试重连
 * - comment: 注释行，不产生事件
 *
 * @param id 事件 ID，可选字段
 * @param event 事件类型，可选字段，默认为 "message"
 * @param data 事件数据，核心负载数据，可为空（心跳包）
 * @param retry 重连时间（毫秒），可选字段，指示客户端多久后尝试重连
 * @param comment 注释行，可选字段，通常用于心跳检测或调试信息
 */
data class SseEvent(
    val id: String? = null,
    val event: String? = "message",
    val data: String = "",
    val retry: Long? = null,
    val comment: String? = null
) {
    /**
     * 判断是否是心跳包
     *
     * 心跳包通常只包含注释行，不包含实际数据
     */
    fun isHeartbeat(): Boolean {
        // An event with both a comment and data counts as data, not as a heartbeat.
        return comment != null && data.isEmpty()
    }

    /**
     * 判断是否是有效的数据事件
     *
     * 有效事件必须包含 data 字段
     */
    fun isValidData(): Boolean {
        // Only data counts, so an event carrying just an id or a retry is not valid data.
        return data.isNotEmpty()
    }

    override fun toString(): String {
        return buildString {
            append("SseEvent(")
            // Null fields are left out, but data is always printed, even when empty.
            id?.let { append("id=$it, ") }
            event?.let { append("event=$it, ") }
            append("data=$data")
            retry?.let { append(", retry=$it") }
            comment?.let { append(", comment=$it") }
            append(")")
        }
    }
}
