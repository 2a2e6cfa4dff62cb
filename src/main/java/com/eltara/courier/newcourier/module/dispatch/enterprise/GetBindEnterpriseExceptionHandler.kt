/*
 * Coroutine exception handler for the bound enterprise fetch. It reports the failure through the
 * model's error display only for a fetch that showed progress, then hands every exception to the
 * shared default handling.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GetBindEnterpriseExceptionHandler(val showProgress: Boolean, val model: EnterpriseDispatchViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (showProgress) {
            model.showError(exception)
        }
        exception.defaultHandle()
    }
}
