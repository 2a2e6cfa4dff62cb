/*
 * Handles a failed package-count upload coroutine by reporting the error and setting the package
 * count back to match orderDetail.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class UploadOrderPkgCountExceptionHandler(
    private val isNeedNewExpressNum: Boolean,
    private val viewModel: OrderDetailViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (isNeedNewExpressNum) {
            viewModel.triggerRequestFailure()
        }
        viewModel.showError(exception)
        exception.defaultHandle()

        // Uses 1 when orderDetail or its packageCount is null, and refreshes the view.
        viewModel.updatePkgCount(viewModel.orderDetail?.packageCount ?: 1, updateView = true)
    }
}
