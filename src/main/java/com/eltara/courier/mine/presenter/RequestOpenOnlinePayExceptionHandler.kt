/*
 * Coroutine exception handler for a MineViewModel: it shows an uncaught exception through the
 * model's showError and then passes it to defaultHandle.
 */
package com.eltara.courier.mine.presenter

import com.eltara.courier.base.arch.defaultHandle

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class RequestOpenOnlinePayExceptionHandler(key: CoroutineExceptionHandler.Key, val model : MineViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The model is told before the shared default handling runs.
        model.showError(exception)
        exception.defaultHandle()
    }
}
