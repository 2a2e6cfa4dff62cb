package com.eltara.ai.state

/**
 * 加载类型
 */
enum class LoadingType {
    /** 初始加载 */
    INITIAL,
    /** 加载更多 */
    LOAD_MORE,
    /** 发送消息 */
    SENDING_MESSAGE,
    /** 刷新 */
    REFRESH
}
