/*
 * Coroutine exception handler for the plaintext-check batch order call. After the shared default
 * handling it only hides the loading indicator and posts no result event.
 */
package com.eltara.courier.receive.order

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 批量下单（明文校验）接口调用异常处理
 */
class BatchPlaceOrderWithPlaintextCheckExceptionHandler(private val viewModel: BatchPlaceOrderViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        viewModel.hideLoading()
    }
}
