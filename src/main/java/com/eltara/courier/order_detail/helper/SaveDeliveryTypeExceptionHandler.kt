/*
 * Coroutine exception handler that reports an uncaught failure through defaultHandle and then
 * hides the given NormalOrderHelper's progress indicator.
 */
package com.eltara.courier.order_detail.helper

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SaveDeliveryTypeExceptionHandler(private val helper: NormalOrderHelper) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        // This is skipped if defaultHandle itself throws.
        helper.progressHelper.hide()
    }
}
