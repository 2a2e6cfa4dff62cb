/*
 * Failure handler for the step before cancelling an order: the exception goes through
 * defaultHandle first, then to the view model's showError, with no other state changed.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class DealBeforeCancelOrderExceptionHandler(key: CoroutineExceptionHandler.Key, private val vm: OrderOperationVM) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.defaultHandle()
        vm.showError(exception)
    }
}
