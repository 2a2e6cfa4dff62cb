/*
 * Handles a failed remark save by writing orderRemarkBackup back into the given orderDetail and
 * forcing the description info to refresh. This undoes the local comment change that
 * uploadOrderRemark makes before its server call.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.order.model.vo.OrderDetailData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class UploadOrderRemarkExceptionHandler(
    private val orderDetail: OrderDetailData?,
    private val viewModel: OrderDetailViewModel,
    private val isShowProgress: Boolean
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.defaultHandle()
        orderDetail?.comment = viewModel.orderRemarkBackup
        viewModel.enforceUpdateOrderDescInfo()
        // The error is shown only when progress was shown, but the rollback above runs in every
        // case.
        if (isShowProgress) { viewModel.showError(exception) }
    }
}
