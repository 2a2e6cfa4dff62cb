/*
 * Coroutine exception handler for sending a message to the sender; it runs the shared default
 * handling and then shows the error through the view model.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 发送短信失败
 */
class OrderOperationVMRequestSendMsgToSenderExceptionHandler(key : CoroutineContext.Key<*> , private val vm : OrderOperationVM ) : AbstractCoroutineContextElement(key) ,
    CoroutineExceptionHandler {
    override fun handleException(context : CoroutineContext, exception : Throwable) {
        exception.defaultHandle()
        vm.showError(exception)
    }
}
