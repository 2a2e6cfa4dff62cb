/*
 * Serializable address record holding a sequence number, user ID, address text and status code.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.bean

import java.io.Serializable

data class PlacementData(
    /**
     * 地址序号
     */
    var id: Long = 0,
    /**
     * 用户ID
     */
    var userid: Long = 0,
    /**
     * 地址
     */
    var addr: String = "",
    /**
     * 状态
     */
    var status: Int = 0,
) : Serializable
