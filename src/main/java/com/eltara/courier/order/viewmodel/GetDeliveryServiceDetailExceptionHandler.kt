/*
 * Coroutine exception handler for the delivery-service lookup that always calls defaultHandle. It
 * shows the error only when the request showed progress.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import kotlin.Pair
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GetDeliveryServiceDetailExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        private val isShowProgress: Boolean,
        private val model: OrderDetailViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        if (isShowProgress) {
            model.showError(exception)
        }
        // The (false, "") pair is posted whether or not progress was shown, so observers of this
        // event still receive a result on failure.
        model.dealDeliveryServiceShowEvent.value = Event(Pair(false, ""))
    }
}
