/*
 * Runs the default exception handling, then gives the action a new info with popup false, the same
 * fallback used for a null fetch result, so the action is called on errors as well as on success.
 */
package com.eltara.courier.order_detail.helper

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.mine.view.platformorders.PlatformOrderCheckInfo
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CheckPlatformOrderInfoExceptionHandler(private val action: ((info: PlatformOrderCheckInfo?) -> Unit)?) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.defaultHandle()
        action?.invoke(PlatformOrderCheckInfo().apply {
            this.popup = false
        })
    }
}
