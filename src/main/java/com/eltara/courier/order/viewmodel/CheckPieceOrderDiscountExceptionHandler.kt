/*
 * Coroutine exception handler bound to one view model and one quick-collect info. It always shows
 * the error through the view model first and then branches on the error kind.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.order.model.vo.OrderCollectQuicklyInfo
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CheckPieceOrderDiscountExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        private val model: OrderDetailViewModel,
        private val collectQuicklyInfo: OrderCollectQuicklyInfo
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.showError(exception)
        // Only a ServerCodeError whose code is exactly the string "601" re-emits the captured info
        // as a one-shot dialog event. Every other failure goes to defaultHandle instead.
        if (exception is ServerCodeError && exception.code == "601") {
            model.showGiveDiscountDialogEvent.value = Event(collectQuicklyInfo)
        } else {
            defaultHandle(exception)
        }
    }
}
