/*
 * Handles upload-express-number failures: default handling, showError, then the order's express
 * number is passed back to the view model.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 上传单号失败
 */
class OrderOperationVMUploadExpressNumberExceptionHandler(key: CoroutineContext.Key<*>, private val vm : OrderOperationVM) : AbstractCoroutineContextElement(key) , CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.defaultHandle()
        vm.showError(exception)
        // Sends the stored kuaidinum, possibly null, back with custom false and updateCalcResult
        // true.
        vm.updateExpressNumber(vm.orderDetail?.kuaidinum,custom = false, updateCalcResult = true)
    }
}
