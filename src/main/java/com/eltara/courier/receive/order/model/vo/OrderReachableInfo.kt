package com.eltara.courier.receive.order.model.vo

import java.io.Serializable

/**
 *
 * 是否可达对象
 *
 */
data class OrderReachableInfo(
    var uuId: String? = "",
    var unreachable: Int? = 0,
    var reason: String? = ""
) : Serializable
