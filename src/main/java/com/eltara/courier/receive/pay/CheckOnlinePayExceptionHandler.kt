/*
 * Coroutine error handler for the online pay status check: it hides the helper's spinner, passes
 * the error to defaultHandle, and leaves the status listener uncalled.
 */
package com.eltara.courier.receive.pay

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CheckOnlinePayExceptionHandler(key: CoroutineExceptionHandler.Key, private val helper: BatchPayHelper) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        helper.progressHelper.hide()
        defaultHandle(exception)
    }
}
