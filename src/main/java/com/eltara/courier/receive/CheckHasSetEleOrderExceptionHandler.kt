/*
 * Turns a failed check coroutine into a result for ReceiveViewModel. Once installed in the
 * coroutine context, any uncaught exception is printed and eventCheckHasSetEleOrder receives
 * FAILED paired with false, so observers still get an answer.
 */
package com.eltara.courier.receive

import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CheckHasSetEleOrderExceptionHandler(private val viewModel: ReceiveViewModel) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        viewModel.eventCheckHasSetEleOrder.value = Event(Status.FAILED to false)
    }

}
