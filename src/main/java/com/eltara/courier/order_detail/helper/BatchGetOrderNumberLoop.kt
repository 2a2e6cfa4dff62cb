/*
 * Requests an order number for each id from index onward, updating the i+1/total progress text and
 * the shared Ref holders before each request. An exception from a service call leaves the loop
 * with those holders still on the failing order.
 */
package com.eltara.courier.order_detail.helper

import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.receive.order.model.service.OrderService
import kotlin.jvm.internal.Ref

suspend fun NormalOrderHelper.batchGetOrderNumberLoop(
    index: Int, expIds: List<String>, currentIndex: Ref.IntRef, currentOrderData: Ref.ObjectRef<OrderDetailData?>,
    currentSuccessListener: ((expId: String?, index: Int) -> Unit)?, successListener: (() -> Unit)?
) {
    for (i in index until expIds.size) {
        progressHelper.show("${i + 1}/${expIds.size} 正在获取单号···")
        currentIndex.element = i
        val orderId = expIds[i]
        // An empty detail list stores null, so both carrier fields are sent as null.
        currentOrderData.element = OrderDetailService.getOrderDetail(orderId).takeIf { it.isNotEmpty() }?.get(0)
        OrderService.getOrderNumber(orderId, kuaidicom = currentOrderData.element?.comcode,
            servicetype = currentOrderData.element?.servicetype)
        currentSuccessListener?.invoke(expIds[i], i)
    }
    successListener?.invoke()
    progressHelper.hide()
}
