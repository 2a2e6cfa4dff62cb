/*
 * Queries reachability for expId and hands the result, possibly null, to the optional listener.
 */
package com.eltara.courier.order_detail.helper

import com.eltara.courier.receive.order.model.vo.OrderReachableInfo

suspend fun checkOrderReachableAndNotify(expId: String, listener: ((info: OrderReachableInfo?) -> Unit)?) {
    listener?.invoke(NormalOrderService.checkOrderReachable(expId))
}
