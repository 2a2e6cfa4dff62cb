/*
 * Handles a failed save of the batch-order cache in three steps: it runs defaultHandle, shows the
 * error through the view model, and then posts a failure event.
 */
package com.eltara.courier.receive.order

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SavePlaceOrderLocalCacheExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: BatchPlaceOrderViewModel
) : AbstractCoroutineContextElement(key) , CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        viewModel.showError(exception)
        // The Pair carries false as the result, plus the message text, for observers of
        // savePlaceOrderCacheEvent.
        viewModel.savePlaceOrderCacheEvent.value = Event(Pair(false, "缓存失败"))
    }
}
