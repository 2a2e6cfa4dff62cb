/*
 * Coroutine exception handler for the show-tip check that does nothing, so a failure there is
 * swallowed without logging or feedback.
 */
package com.eltara.courier.receive.order

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CheckIsShowTipExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {

    }
}
