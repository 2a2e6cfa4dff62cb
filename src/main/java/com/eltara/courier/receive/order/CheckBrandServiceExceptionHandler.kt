/*
 * Coroutine exception handler for the brand service check. It only applies the shared default
 * handling, so brandSupportMultiPkg keeps its previous value when the request fails.
 */
package com.eltara.courier.receive.order

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CheckBrandServiceExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
    }
}
