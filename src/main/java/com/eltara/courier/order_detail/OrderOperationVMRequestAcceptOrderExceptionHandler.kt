/*
 * Coroutine exception handler for the accept-order request; it runs the shared default handling,
 * then shows the error through the view model.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 接单请求失败
 */
class OrderOperationVMRequestAcceptOrderExceptionHandler(key : CoroutineContext.Key<*> , private val vm : OrderOperationVM ) : AbstractCoroutineContextElement(key) ,
    CoroutineExceptionHandler {
    override fun handleException(context : CoroutineContext, exception : Throwable) {
        exception.defaultHandle()
        vm.showError(exception)
    }
}
