/*
 * Coroutine exception handler that hands each uncaught exception to defaultHandle and then to the
 * view model's showError, so the failure is handled generically and also shown.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DealBeforeCancelOrderExceptionHandler(
        key: CoroutineExceptionHandler.Key, private val model: OrderDetailViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        model.showError(exception)
    }
}
