/*
 * Failure handler for loading companies and service types. After defaultHandle, the error is shown
 * only when the load was started with a progress indicator. If an order detail was supplied, the
 * price total is recalculated with true.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.order.model.vo.OrderDetailData

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class GetCompanyAndServiceTypeExceptionHandler(key: CoroutineExceptionHandler.Key,
                                               private val isShowProgress: Boolean,
                                               private val vm: OrderOperationVM,
                                               private val detail: OrderDetailData?) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.defaultHandle()
        if (isShowProgress) {
            vm.showError(exception)
        }
        // A null detail skips the recalculation; only its presence matters, since the block uses
        // vm, not the detail.
        detail?.run {
            vm.calcPriceTotal(true)
        }
    }

}
