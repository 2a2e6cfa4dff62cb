/*
 * Passes every exception that reaches this coroutine handler to the onFail callback.
 */
package com.eltara.courier.ele.model

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key parameter's type is the CoroutineExceptionHandler.Key object, so coroutines look this
 * element up as their exception handler.
 */
class NetPointKeysExceptionHandler(key: CoroutineExceptionHandler.Key, private val onFail: (Throwable) -> Unit) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        onFail(exception)
    }
}
