/*
 * Coroutine exception handler that shows the failure through MineViewModel.showError, then hands
 * it to defaultHandle; it changes no loading or other view-model state.
 */
package com.eltara.courier.mine.presenter

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key must be CoroutineExceptionHandler.Key for the element to act as the context's handler.
 */
class CheckHasMonthCustomerExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: MineViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.showError(exception)
        defaultHandle(exception)
    }
}
