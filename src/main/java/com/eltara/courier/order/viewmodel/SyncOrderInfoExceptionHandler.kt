/*
 * Coroutine exception handler for syncing order info: it marks the request as failed, runs the
 * optional caller action, shows the error, and applies default handling last.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 同步订单信息的异常处理器
 */
internal class SyncOrderInfoExceptionHandler(private val model: OrderDetailViewModel, private val errorAction: (() -> Unit)?) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.triggerRequestFailure()
        // Skipped when the caller gave no action.
        errorAction?.invoke()
        model.showError(exception)
        defaultHandle(exception)
    }
}
