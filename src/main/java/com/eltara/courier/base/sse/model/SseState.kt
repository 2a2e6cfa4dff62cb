package com.eltara.courier.base.sse.model

/**
 * SSE 连接状态枚举
 *
 * 表示 SSE 连接的生命周期状态
 */
enum class SseState {
    /**
     * 初始状态，未连接
     */
    IDLE,

    /**
     * 正在连接
     */
    CONNECTING,

    /**
     * 已连接，正在接收数据
     */
    CONNECTED,

    /**
     * 连接已断开
     */
    DISCONNECTED,

    /**
     * 正在重连
     */
    RECONNECTING,

    /**
     * 连接失败
     */
    FAILED,

    /**
     * 已关闭
     */
    CLOSED
}
