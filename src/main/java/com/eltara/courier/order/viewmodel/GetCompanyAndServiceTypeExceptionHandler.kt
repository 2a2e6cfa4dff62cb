/*
 * Coroutine exception handler for the company and service-type lookup that always calls
 * defaultHandle and shows the error only when the request showed progress.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.order.model.vo.OrderDetailData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GetCompanyAndServiceTypeExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        private val isShowProgress: Boolean,
        private val model: OrderDetailViewModel,
        private val detail: OrderDetailData?
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        if (isShowProgress) {
            model.showError(exception)
        }
        // A null detail skips the price step. Otherwise calcPriceTotal(true) still runs, so the
        // total is computed even though the lookup failed.
        if (detail != null) {
            model.calcPriceTotal(true)
        }
    }
}
