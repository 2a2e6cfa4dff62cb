/*
 * Suspending view-model extension that fetches delivery services for the order's comcode and
 * servicetype plus the given wuliuCode. It keeps only the first result in deliveryService and
 * posts (true, description); when the list is empty it posts (false, "").
 */
package com.eltara.courier.order_detail

import android.text.TextUtils

import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.order_detail.helper.NormalOrderService

//获取物流服务
suspend fun OrderOperationVM.loadDeliveryServiceDetail(isShowProgress: Boolean, wuliuCode: String) {
    if (isShowProgress) {
        showLoading("正在获取物流服务...")
    }
    val kuaidicom = orderDetail?.comcode ?: ""
    val servicetype = orderDetail?.servicetype ?: ""
    val services = NormalOrderService.getDeliveryServiceDetail(kuaidicom, servicetype, wuliuCode)
    if (services.isNotEmpty()) {
        deliveryService = services[0]
        val desc = orderDetail?.addedService_2?.optJSONObject("delivery")?.optString(deliveryService?.key) ?: ""
        // The order's own addedService_2 "delivery" text, looked up by the service key, wins; if
        // that is empty, the service's first desc entry is used, else an empty string.
        val desStr = if (TextUtils.isEmpty(desc)) (deliveryService?.desc?.getOrNull(0) ?: "") else desc
        dealDeliveryServiceShowEvent.value = Event(Pair(true, desStr))
    } else {
        dealDeliveryServiceShowEvent.value = Event(Pair(false, ""))
    }
    if (isShowProgress) {
        hideLoading()
    }
}
