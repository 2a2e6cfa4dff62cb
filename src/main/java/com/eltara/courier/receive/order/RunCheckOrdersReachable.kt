/*
 * Requests reachability for the given addresses and converts the reply with dealReachableData. It
 * then sets updateReachableEvent with the result paired with isBatch.
 */
package com.eltara.courier.receive.order

import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.receive.order.model.service.OrderService
import com.eltara.courier.receive.order.model.vo.OrderAddressInfo

internal suspend fun BatchPlaceOrderViewModel.runCheckOrdersReachable(
    requestData: ArrayList<OrderAddressInfo>,
    isBatch: Boolean
) {
    val data = OrderService.getOrdersReachable(requestData)
    updateReachableEvent.value = Event(isBatch to dealReachableData(data))
}
