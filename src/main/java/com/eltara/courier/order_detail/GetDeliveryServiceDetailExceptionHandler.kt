/*
 * Failure handler for loading the delivery service detail. After defaultHandle, it shows the error
 * only if a progress indicator was requested. It then always posts (false, ""), the same value the
 * loader posts when no service is found, so observers cannot tell a failure from an empty result.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class GetDeliveryServiceDetailExceptionHandler(key: CoroutineExceptionHandler.Key,
                                               private val isShowProgress: Boolean,
                                               private val vm: OrderOperationVM) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.defaultHandle()
        if (isShowProgress) {
            vm.showError(exception)
        }
        vm.dealDeliveryServiceShowEvent.value = Event(Pair(false, ""))
    }

}
