/*
 * A coroutine exception handler that only prints the stack trace of an uncaught exception. Because
 * it is registered under the CoroutineExceptionHandler key, a coroutine context that contains it
 * will find it.
 */
package com.eltara.courier.print.api

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ReportPrintExceptionHandler constructor(): AbstractCoroutineContextElement(CoroutineExceptionHandler),CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }

}
