/*
 * Coroutine exception handler for the reachability check. It only applies the shared default
 * handling, so updateReachableEvent is not set when the request fails.
 */
package com.eltara.courier.receive.order

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CheckOrdersReachableExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
    }
}
