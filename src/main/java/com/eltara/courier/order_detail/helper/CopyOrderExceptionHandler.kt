/*
 * Installed in a coroutine context, it reports any uncaught failure through defaultHandle and then
 * hides the given helper's progress indicator.
 */
package com.eltara.courier.order_detail.helper

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CopyOrderExceptionHandler(private val helper : NormalOrderHelper)
    : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        // Runs only after defaultHandle returns, so the indicator stays visible if that call
        // throws.
        helper.progressHelper.hide()
    }
}
