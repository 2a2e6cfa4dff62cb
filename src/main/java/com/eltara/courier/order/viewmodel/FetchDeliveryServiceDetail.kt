/*
 * Looks up delivery services for the order's comcode and servicetype, keeps the first one, and
 * posts whether to show it plus the key to preselect.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.order_detail.helper.NormalOrderService

suspend fun OrderDetailViewModel.fetchDeliveryServiceDetail(isShowProgress: Boolean, wuliuCode: String) {
    if (isShowProgress) {
        showLoading("正在获取物流服务...")
    }
    val comcode = orderDetail?.comcode ?: ""
    val serviceType = orderDetail?.servicetype ?: ""
    val deliveryService = NormalOrderService.getDeliveryServiceDetail(comcode, serviceType, wuliuCode)
    if (deliveryService.isNotEmpty()) {
        this.deliveryService = deliveryService[0]
        // Prefers the value saved under this service's key in addedService_2's delivery object; if
        // that is empty, uses the first desc entry, so desc [A, B] gives A.
        var initKey = orderDetail?.addedService_2?.optJSONObject("delivery")?.optString(this.deliveryService?.key) ?: ""
        if (initKey.isEmpty()) {
            initKey = this.deliveryService?.desc?.getOrNull(0) ?: ""
        }
        dealDeliveryServiceShowEvent.value = Event(Pair(true, initKey))
    } else {
        dealDeliveryServiceShowEvent.value = Event(Pair(false, ""))
    }
    if (isShowProgress) {
        hideLoading()
    }
}
