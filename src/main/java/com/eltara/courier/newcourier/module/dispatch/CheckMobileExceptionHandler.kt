/*
 * Coroutine exception handler that passes each failure to defaultHandle and then calls
 * viewModel.resumeDecode.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CheckMobileExceptionHandler(private val viewModel: PackageInputViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    /**
     * The view model never receives the exception itself; it is only told to resume, after
     * defaultHandle returns.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        viewModel.resumeDecode()
    }
}
