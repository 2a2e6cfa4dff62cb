/*
 * Coroutine exception handler for the certification call. After default handling it posts a
 * failure event, so observers of checkCertificationEvent still get an answer.
 */
package com.eltara.courier.receive.order

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import kotlin.Pair
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 实名认证接口调用异常处理
 */
class CheckCertificationExceptionHandler(private val viewModel: BatchPlaceOrderViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        // Mirrors the success shape that runCheckCertification posts, with false and null data in
        // place of true and its result.
        viewModel.checkCertificationEvent.postValue(Event(Pair(false, null)))
    }
}
