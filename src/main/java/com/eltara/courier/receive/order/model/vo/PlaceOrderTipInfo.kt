/*
 * Pairs a bigCust flag, false by default, with a notice string that is never null.
 */
package com.eltara.courier.receive.order.model.vo

import java.io.Serializable

data class PlaceOrderTipInfo(
    var bigCust: Boolean = false,// 大客户
    var notice: String = "" // 提示语
) : Serializable
