/*
 * Coroutine exception handler for the accept-order request: it passes the failure to the shared
 * default handling first, then shows it through the view model.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 接单请求的异常处理器
 */
internal class RequestAcceptOrderExceptionHandler(private val model: OrderDetailViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        model.showError(exception)
    }
}
