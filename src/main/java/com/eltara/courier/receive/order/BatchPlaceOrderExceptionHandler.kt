/*
 * Coroutine exception handler for the batch order call. It runs the shared default handling, then
 * reports a failed batch result and shows the error through the view model.
 */
package com.eltara.courier.receive.order

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import kotlin.Pair
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 批量下单接口调用异常处理
 */
class BatchPlaceOrderExceptionHandler(private val viewModel: BatchPlaceOrderViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        // Failure is signalled as false paired with an empty list, so observers receive no placed
        // orders.
        viewModel.batchPlaceOrderEvent.value = Event(Pair(false, ArrayList()))
        viewModel.showError(exception)
    }
}
