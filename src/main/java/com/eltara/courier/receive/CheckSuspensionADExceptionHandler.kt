/*
 * Logs any uncaught exception from the coroutine it is installed in at error level through Timber.
 * Nothing is reported or reset, so no fallback value reaches the view model.
 */
package com.eltara.courier.receive

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class CheckSuspensionADExceptionHandler() : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
    }

}
