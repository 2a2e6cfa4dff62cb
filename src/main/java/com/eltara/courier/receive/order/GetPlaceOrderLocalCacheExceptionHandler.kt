/*
 * Coroutine exception handler for reading the local order cache. It reports a failed status with
 * no cache data through getPlaceOrderCacheEvent.
 */
package com.eltara.courier.receive.order

import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 获取下单缓存异常
 */
class GetPlaceOrderLocalCacheExceptionHandler(private val viewModel: BatchPlaceOrderViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // No logging or default handling runs here, so this event is the only trace of the
        // failure.
        viewModel.getPlaceOrderCacheEvent.value = Event(Status.FAILED to null)
    }

}
