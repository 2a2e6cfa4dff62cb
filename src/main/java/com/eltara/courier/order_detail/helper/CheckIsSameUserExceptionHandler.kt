/*
 * Coroutine exception handler that first hides the helper's progress indicator, so a failed
 * request does not leave it visible, and then hands the exception to the shared default handling.
 */
package com.eltara.courier.order_detail.helper

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CheckIsSameUserExceptionHandler(private val helper: NormalOrderHelper) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        helper.progressHelper.hide()
        exception.defaultHandle()
    }
}
