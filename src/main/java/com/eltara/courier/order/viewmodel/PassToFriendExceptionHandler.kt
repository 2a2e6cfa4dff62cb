/*
 * Exception handler registered under the given key that runs the default handling for an uncaught
 * error and then shows it through the view model, changing no other view model state.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PassToFriendExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: OrderDetailViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.defaultHandle()
        model.showError(exception)
    }
}
