package com.eltara.courier.newcourier.module.dispatch.entity

/**
 * 录单方式
 */
enum class InputOrderType {
    /**
     * 普通录单
     */
    NORMAL,
    /**
     * 密码录单
     */
    SECRET
}
