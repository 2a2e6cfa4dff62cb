/*
 * Coroutine exception handler that passes any uncaught exception to the shared defaultHandle
 * extension and does nothing else.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key must be the handler key so coroutines find this element.
 */
class CheckOrderReachableExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.defaultHandle()
    }

}
