/*
 * Coroutine exception handler that reports each failure through viewModel.showError and then hands
 * the same exception to viewModel.handleOneInputFail, in that order; defaultHandle is never called
 * here.
 */
package com.eltara.courier.newcourier.module.dispatch

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class InputPackageExceptionHandler(private val viewModel: PackageInputViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.showError(exception)
        viewModel.handleOneInputFail(exception)
    }
}
