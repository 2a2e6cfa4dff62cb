/*
 * Coroutine exception handler that passes each failure to defaultHandle and then calls
 * viewModel.updatePickupCode, so the pickup-code update still runs after a failed coroutine.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class TryFetchSeqCodeExceptionHandler(private val viewModel: PackageInputViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        viewModel.updatePickupCode()
    }
}
