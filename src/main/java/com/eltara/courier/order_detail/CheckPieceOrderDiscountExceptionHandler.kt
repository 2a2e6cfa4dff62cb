/*
 * Handles failures of the piece-order discount check. The error is always passed to the view
 * model's showError. A ServerCodeError with code "601" then posts an event carrying the
 * quick-collect info to showGiveDiscountDialogEvent. Any other failure goes to defaultHandle
 * instead.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.order.model.vo.OrderCollectQuicklyInfo

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class CheckPieceOrderDiscountExceptionHandler(key: CoroutineExceptionHandler.Key,
                                              private val vm: OrderOperationVM,
                                              private val collectQuicklyInfo: OrderCollectQuicklyInfo) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // This runs before the code check, so the error is shown even when the discount dialog
        // event follows.
        vm.showError(exception)
        if (exception is ServerCodeError && exception.code == "601") {
            vm.showGiveDiscountDialogEvent.value = Event(collectQuicklyInfo)
        } else {
            exception.defaultHandle()
        }
    }

}
