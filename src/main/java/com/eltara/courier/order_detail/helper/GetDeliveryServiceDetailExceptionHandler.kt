/*
 * Coroutine exception handler that reports an uncaught failure through defaultHandle and hides the
 * helper's progress indicator only when isShowProgress is true.
 */
package com.eltara.courier.order_detail.helper

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GetDeliveryServiceDetailExceptionHandler(private val isShowProgress : Boolean, private val helper : NormalOrderHelper)
    : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        // This flag matches the one getDeliveryServiceDetailInternal uses, which shows the
        // indicator only when it is true, so an indicator that was never shown is not hidden.
        if(isShowProgress) {
            helper.progressHelper.hide()
        }
    }

}
