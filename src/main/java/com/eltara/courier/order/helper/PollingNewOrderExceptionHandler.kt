/*
 * Prints the stack trace of any uncaught coroutine exception; the coroutine machinery only finds
 * it when it is built with the CoroutineExceptionHandler key.
 */
package com.eltara.courier.order.helper

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PollingNewOrderExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
