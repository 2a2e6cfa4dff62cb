/*
 * Handles failures when syncing order info: failure trigger, optional errorAction, showError, then
 * default handling, in that order.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 编辑包裹信息失败
 */
class OrderOperationVMSyncOrderInfoExceptionHandler(key : CoroutineContext.Key<*> , private val vm : OrderOperationVM ,
                                                    private val errorAction : (()-> Unit)? ) : AbstractCoroutineContextElement(key) , CoroutineExceptionHandler {
    override fun handleException(context : CoroutineContext, exception : Throwable) {
        vm.triggerRequestFailure()
        errorAction?.invoke()
        vm.showError(exception)
        // Unlike most handlers here, default handling runs last, after the view model has already
        // reacted.
        exception.defaultHandle()
    }
}
