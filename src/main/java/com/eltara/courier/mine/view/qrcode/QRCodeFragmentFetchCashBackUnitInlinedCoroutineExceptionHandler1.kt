/*
 * Coroutine exception handler that reacts to any uncaught coroutine failure only by printing its
 * stack trace.
 */
package com.eltara.courier.mine.view.qrcode

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class `QRCodeFragment$fetchCashBackUnit$$inlined$CoroutineExceptionHandler$1`(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // No view or progress state is changed here, so the failure only reaches the log.
        exception.printStackTrace()
    }
}
