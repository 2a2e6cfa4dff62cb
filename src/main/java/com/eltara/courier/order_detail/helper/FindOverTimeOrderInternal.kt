/*
 * Awaits OrderService.findOverTimeExp(isHistory) and passes its result to the optional callback,
 * or an empty JSONObject when the result is null.
 */
package com.eltara.courier.order_detail.helper

import com.eltara.courier.receive.order.model.service.OrderService
import org.json.JSONObject

suspend fun findOverTimeOrderInternal(isHistory: Boolean, action : ((JSONObject) -> Unit)?) {
    val data = OrderService.findOverTimeExp(isHistory)
    action?.invoke(data ?: JSONObject())
}
