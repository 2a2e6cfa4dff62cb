/*
 * Passes every uncaught failure straight to defaultHandle; with no view model reference, it shows
 * no error and leaves any loading indicator untouched.
 */
package com.eltara.courier.mine.presenter

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class RefreshMessageArriveExceptionHandler(
    key: CoroutineExceptionHandler.Key,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
    }

}
