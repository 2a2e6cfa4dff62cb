/*
 * Handles a failed platform valins update by default-handling the error, resetting the valins to
 * the value stored on the order, and recalculating the total price.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toDouble
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * @className UploadPlatformValinsExceptionHandler
 * @packageName com.eltara.courier.order_detail
 * @description 平台保价更新异常处理
 */
class UploadPlatformValinsExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: OrderOperationVM
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        // Reverts to the value parsed from orderValinsText, with 0.0 as the default, and leaves
        // the valins group as it is.
        viewModel.updateValins(
            viewModel.orderDetail?.orderValinsText.toDouble(0.0),
            updateValinsGroup = false,
            updateValinsViewWithoutListener = false
        )
        // Recalculates only after the reset, so the total sees the restored valins.
        viewModel.calcPriceTotal(true)
    }
}
