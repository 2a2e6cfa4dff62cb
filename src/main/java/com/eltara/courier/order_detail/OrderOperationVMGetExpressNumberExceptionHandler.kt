/*
 * Coroutine exception handler for an express-number request that reports the failure through the
 * view model in three steps.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.api.JsonResult
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 申请单号失败及后续处理
 */
class OrderOperationVMGetExpressNumberExceptionHandler(key: CoroutineContext.Key<*> , private val vm : OrderOperationVM , private val result : Ref.ObjectRef<JsonResult<*>?> ) : AbstractCoroutineContextElement(key) ,
    CoroutineExceptionHandler {
    override fun handleException(context : CoroutineContext, exception : Throwable) {
        vm.triggerRequestFailure()
        // Reads result.element at failure time, so it passes whatever the coroutine stored before
        // throwing, or null if nothing was set.
        vm.dispatchErrorGuide(exception , result.element)
        vm.showError(exception)
    }
}
