/*
 * Serializable, mutable record of one order group, with sender details and its orders.
 */
package com.eltara.courier.receive.list.group.model

import java.io.Serializable

/**
 * orderCount is a separate field and is not derived from orders.
 */
data class GroupOrderData(
    var uniqueId: String? = "",
    var sendName: String? = "",
    var sendMobile: String? = "",
    var sendXzq: String? = "",
    var sendAddr: String? = "",
    var groupMaxTradeTime: Long? = 0,
    var orderCount:Int? =0,
    var orders: List<GroupOrderListData>? = null,
) : Serializable
