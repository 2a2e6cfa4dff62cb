/*
 * Coroutine exception handler whose whole response to an uncaught failure is printing the
 * exception's stack trace.
 */
package com.eltara.courier.mine.view.qrcode

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class `QRCodeFragment$getGiftParams$$inlined$CoroutineExceptionHandler$1`(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Nothing on screen is updated, so a failure here is visible only in the log.
        exception.printStackTrace()
    }
}
