/*
 * Handles a failed remark save by passing the error to defaultHandle, writing orderRemarkBackup
 * back into the order's comment and calling enforceUpdateOrderDescInfo; the error is shown only
 * when a progress dialog was used.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.order.model.vo.OrderDetailData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * @className UploadOrderRemarkExceptionHandler
 * @packageName com.eltara.courier.order_detail
 * @description 更新备注事件异常
 */
class UploadOrderRemarkExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val orderDetail: OrderDetailData?,
    private val viewModel: OrderOperationVM,
    private val isShowProgress: Boolean,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        // This must be the same OrderDetailData instance that uploadOrderRemarkAction changed, or
        // the rollback lands on another object.
        orderDetail?.comment = viewModel.orderRemarkBackup
        viewModel.enforceUpdateOrderDescInfo()
        if (isShowProgress) viewModel.showError(exception)
    }
}
