/*
 * Fetches certification for a mobile number and caches any non-null result. It then posts a
 * success event that carries the data, which may be null.
 */
package com.eltara.courier.receive.order

import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.receive.order.model.service.OrderService
import kotlin.Pair

/**
 * 实名认证接口
 */
internal suspend fun BatchPlaceOrderViewModel.runCheckCertification(mobile: String) {
    val data = OrderService.checkCertification(mobile)
    data?.let {
        certificationCache.add(it)
    }
    checkCertificationEvent.postValue(Event(Pair(true, data)))
}
