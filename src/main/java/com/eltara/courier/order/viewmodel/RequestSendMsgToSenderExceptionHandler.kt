/*
 * Coroutine exception handler for texting the sender; it runs the shared default handling first
 * and then shows the error through the view model.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 发送短信的异常处理器
 */
internal class RequestSendMsgToSenderExceptionHandler(private val model: OrderDetailViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        model.showError(exception)
    }
}
