/*
 * A coroutine exception handler whose only action is printing the stack trace of each exception it
 * receives.
 */
package com.eltara.courier.print.api

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The caller passes in the key that registers this element in a coroutine context.
 */
class SaveMismatchedPrinterExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
