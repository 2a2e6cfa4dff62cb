/*
 * Coroutine context element that prints the stack trace of any exception handed to it; the caller
 * supplies the key it registers under.
 */
package com.eltara.courier.print.api

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

//自定义异常处理器，打印异常堆栈
class PrintStackTraceHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only prints; the exception is neither rethrown nor recovered here.
        exception.printStackTrace()
    }
}
