/*
 * Coroutine exception handler that hides the given helper's progress indicator and then reports
 * the failure through defaultHandle.
 */
package com.eltara.courier.order_detail.helper

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class RequestCancelOrderExceptionHandler(private val helper : NormalOrderHelper)
    : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Unlike the sibling handlers, this hides first, so the indicator is cleared even if
        // defaultHandle throws.
        helper.progressHelper.hide()
        defaultHandle(exception)
    }

}
