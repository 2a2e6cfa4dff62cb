/*
 * Coroutine exception handler that shows each failure through viewModel.showError and then passes
 * it to viewModel.handleInfoError; showError always runs first and defaultHandle is not used.
 */
package com.eltara.courier.newcourier.module.dispatch

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class QueryInfoExceptionHandler(private val viewModel: PackageInputViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.showError(exception)
        viewModel.handleInfoError(exception)
    }
}
