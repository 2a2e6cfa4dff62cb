/*
 * Exception handler that reports the failure to the user with MineViewModel.showError, then passes
 * it to defaultHandle; loading state is left as it was.
 */
package com.eltara.courier.mine.presenter

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key must be CoroutineExceptionHandler.Key for the element to act as the handler.
 */
class OnPDOClickedExceptionHandler(
    key: CoroutineExceptionHandler.Key, private val viewModel: MineViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.showError(exception)
        defaultHandle(exception)
    }
}
