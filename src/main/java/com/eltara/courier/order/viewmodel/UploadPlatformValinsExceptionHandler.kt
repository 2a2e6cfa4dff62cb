/*
 * Handles a failed valins upload by resetting the view model's valins from orderDetail's
 * orderValinsText and then recomputing the price total.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toDouble
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class UploadPlatformValinsExceptionHandler(private val viewModel: OrderDetailViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.defaultHandle()
        viewModel.updateValins(
            viewModel.orderDetail?.orderValinsText.toDouble(0.0),
            syncDataSource = false,
            updateView = false
        )
        viewModel.calcPriceTotal(updateView = true)
    }
}
