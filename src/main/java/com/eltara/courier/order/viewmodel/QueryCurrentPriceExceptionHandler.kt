/*
 * Handles a failed price query by optionally reporting the error and then calling
 * calcPriceTotal(true) every time, so the total is recomputed even when the query fails.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class QueryCurrentPriceExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val isShowErrorTip: Boolean,
    private val model: OrderDetailViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Tests exception.cause, not the exception itself: a failure caused by cancellation, or
        // isShowErrorTip false, stays silent.
        if (exception.cause !is CancellationException && isShowErrorTip) {
            exception.defaultHandle()
        }
        model.calcPriceTotal(true)
    }
}
