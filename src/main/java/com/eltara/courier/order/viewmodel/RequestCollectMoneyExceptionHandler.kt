/*
 * Coroutine exception handler for collecting money: it always shows the error, then sends server
 * errors with certain codes to a special error event instead of the default handling.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.error.ServerCodeError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 收款的异常处理器
 */
internal class RequestCollectMoneyExceptionHandler(private val model: OrderDetailViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.showError(exception)
        // Only a ServerCodeError carries a code; any other throwable goes straight to
        // defaultHandle.
        if (exception is ServerCodeError) {
            // 这些错误码交给特殊错误事件处理，不继续执行后续逻辑
            if (exception.code == "203" ||
                exception.code == "204" ||
                exception.code == "406" ||
                exception.code == "503") {
                // The event carries the code paired with the message, using an empty message when
                // it is null.
                model.specialErrorEvent.value = Event(exception.code to exception.message.orEmpty())
                // Returning here skips defaultHandle for these four codes.
                return
            }
        }
        defaultHandle(exception)
    }
}
