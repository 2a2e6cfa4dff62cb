/*
 * Coroutine exception handler for QRCodeFragment work: on any uncaught failure it hides the
 * fragment's progress indicator, then hands the exception to defaultHandle.
 */
package com.eltara.courier.mine.view.qrcode

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ApplyCardExceptionHandler(key: CoroutineExceptionHandler.Key, private val fragment: QRCodeFragment) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        fragment.hideProgress()
        defaultHandle(exception)
    }

}
