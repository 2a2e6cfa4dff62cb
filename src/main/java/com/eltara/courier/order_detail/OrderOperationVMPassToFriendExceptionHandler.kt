/*
 * Coroutine exception handler for the pass-to-friend request; it runs default handling first and
 * then lets the view model show the error.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 请求【发送订单给朋友】失败
 */
class OrderOperationVMPassToFriendExceptionHandler(key: CoroutineContext.Key<*> , private val vm : OrderOperationVM) : AbstractCoroutineContextElement(key) ,
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.defaultHandle()
        vm.showError(exception)
    }
}
