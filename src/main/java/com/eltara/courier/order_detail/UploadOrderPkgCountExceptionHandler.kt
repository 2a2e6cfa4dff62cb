/*
 * Handles a failed package-count update: it shows and default-handles the error, then resets the
 * package count to the value still held in the view model's orderDetail.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * @className UploadOrderPkgCountExceptionHandler
 * @packageName com.eltara.courier.order_detail
 * @description 更新包裹数异常处理
 */
class UploadOrderPkgCountExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val isNeedNewExpressNum: Boolean,
    private val viewModel: OrderOperationVM,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Failure is only signalled when a new express number was needed.
        if (isNeedNewExpressNum) viewModel.triggerRequestFailure()
        viewModel.showError(exception)
        defaultHandle(exception)
        // Uses 1 when orderDetail or its packageCount is null; the reset runs after the error is
        // shown.
        viewModel.updatePkgCount(
            viewModel.orderDetail?.packageCount ?: 1,
            updatePkgCountViewWithoutListener = true
        )
    }
}
