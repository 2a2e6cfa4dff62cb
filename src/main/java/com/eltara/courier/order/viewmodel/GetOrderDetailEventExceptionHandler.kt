/*
 * Handles an uncaught failure of the order detail load by running the default handling and then
 * posting a FAILED event to getOrderDetailEvent.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GetOrderDetailEventExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: OrderDetailViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.defaultHandle()
        // Both data slots of the Triple are null because a failed load carries no data.
        model.getOrderDetailEvent.value = Event(Triple(Status.FAILED, null, null))
    }
}
