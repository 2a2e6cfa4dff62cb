/*
 * Handles a failed cargo-type save by passing the error to defaultHandle, writing orderCargoBackup
 * back into the order and calling enforceUpdateOrderDescInfo; the error is shown only when a
 * progress dialog was used.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.order.model.vo.OrderDetailData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * @className UploadOrderCargoExceptionHandler
 * @packageName com.eltara.courier.order_detail
 * @description 更新物品类型事件异常处理
 */
class UploadOrderCargoExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val orderDetail: OrderDetailData?,
    private val viewModel: OrderOperationVM,
    private val isShowProgress: Boolean,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        // This must be the same OrderDetailData instance that uploadOrderCargoAction changed, or
        // the rollback lands on another object.
        orderDetail?.cargo = viewModel.orderCargoBackup
        viewModel.enforceUpdateOrderDescInfo()
        if (isShowProgress) viewModel.showError(exception)
    }
}
