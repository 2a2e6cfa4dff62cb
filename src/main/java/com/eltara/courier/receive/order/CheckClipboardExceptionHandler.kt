/*
 * Coroutine exception handler for clipboard or screenshot recognition. It only logs a warning
 * through Timber, with no default handling and no view model update.
 */
package com.eltara.courier.receive.order

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class CheckClipboardExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.w(exception, "粘贴板/截图识别失败")
    }
}
