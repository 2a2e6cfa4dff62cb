/*
 * Coroutine exception handler for the valins upload. On failure it logs the exception and shows
 * the error. It then resets the valins value from the order's orderValinsText, falling back to
 * 0.0, and syncs the data source without redrawing the view.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toDouble
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class UploadValinsExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: OrderDetailViewModel
) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.defaultHandle()
        model.showError(exception)
        model.updateValins(
            model.orderDetail?.orderValinsText.toDouble(0.0),
            updateView = false,
            syncDataSource = true
        )
    }
}
