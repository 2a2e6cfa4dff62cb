/*
 * Handles a failed stamp upload coroutine by running the default exception handling and then
 * showing the error through the view model; no order state is restored.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class UploadStampExceptionHandler(
    private val viewModel: OrderDetailViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.defaultHandle()
        viewModel.showError(exception)
    }
}
