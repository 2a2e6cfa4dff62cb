/*
 * Handles a failed sequence code fetch. It hides loading only if progress was shown and shows no
 * on-screen error, but it still refreshes the pickup code after the default handling.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class TryToFetchSeqCodeAndUpdateExceptionHandler(val showProgress: Boolean, val model: EnterpriseDispatchViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (showProgress) {
            model.hideLoading()
        }
        exception.defaultHandle()
        model.updatePickupCode()
    }
}
