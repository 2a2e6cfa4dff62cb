/*
 * Handles a failed payment-method upload: it calls triggerRequestFailure on the view model, passes
 * the error to defaultHandle, and shows it when progress UI was used.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.order.model.vo.PayWayChooseInfo
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * @className UploadOrderPaymentExceptionHandler
 * @packageName com.eltara.courier.order_detail
 * @description 上传支付方式异常处理
 */
class UploadOrderPaymentExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: OrderOperationVM,
    private val isShowProgress: Boolean,
    private val restoreData: Boolean,
    private val payWay: PayWayChooseInfo?,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.triggerRequestFailure()
        defaultHandle(exception)
        if (isShowProgress) viewModel.showError(exception)
        // With restoreData set, orderPaymentBackup is written back into the pay way, which is then
        // reapplied.
        if (restoreData) {
            // Restores onto the PayWayChooseInfo given to this handler, so it should be the
            // instance the action used.
            payWay?.payment = viewModel.orderPaymentBackup
            // updateExpressNumber is false so the rollback never takes the express-number path.
            viewModel.updatePayWayParams(
                manual = true,
                payWay = payWay,
                updateExpressNumber = false
            )
        }
    }
}
