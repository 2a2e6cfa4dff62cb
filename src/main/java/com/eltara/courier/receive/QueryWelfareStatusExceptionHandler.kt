/*
 * Coroutine exception handler that only prints an uncaught exception's stack trace. It posts no
 * fallback value and touches no view model state, so the failure stays silent for observers.
 */
package com.eltara.courier.receive

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class QueryWelfareStatusExceptionHandler() : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }

}
