/*
 * Handles a failed dispatch request. It hides the loading indicator whether or not one was shown,
 * displays the error through the model, and then applies the shared default handling.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class RequestDispatchExceptionHandler(val model: EnterpriseDispatchViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.hideLoading()
        model.showError(exception)
        exception.defaultHandle()
    }
}
