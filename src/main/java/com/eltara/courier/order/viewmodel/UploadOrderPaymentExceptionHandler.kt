/*
 * Coroutine exception handler for saving the settlement method: it marks the request failed, runs
 * default handling, shows the error only when progress was shown, and can roll back the chosen pay
 * way.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.order.model.vo.PayWayChooseInfo
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 结算方式的异常处理器
 */
internal class UploadOrderPaymentExceptionHandler(private val model: OrderDetailViewModel, private val isShowProgress: Boolean,
                                                  private val restoreData: Boolean, private val payWay: PayWayChooseInfo?) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.triggerRequestFailure()
        defaultHandle(exception)
        if (isShowProgress) {
            model.showError(exception)
        }
        // With restoreData, payWay gets orderPaymentBackup back and is passed to
        // updatePayWayParams again; a null payWay skips only the assignment.
        if (restoreData) {
            payWay?.payment = model.orderPaymentBackup
            model.updatePayWayParams(true, payWay, false)
        }
    }

}
