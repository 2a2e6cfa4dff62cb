/*
 * A coroutine exception handler that sends any uncaught failure to defaultHandle and changes no
 * view state.
 */
package com.eltara.courier.receive.order

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key given becomes this element's context key, so callers pass CoroutineExceptionHandler.Key.
 */
class RequestCertificationExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
    }
}
