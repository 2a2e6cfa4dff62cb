/*
 * Handles failures of the refresh coroutine by passing any uncaught exception to the shared
 * default handling, without changing the fragment's views.
 */
package com.eltara.courier.mine.view.qrcode

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class QRCodeYXFragmentRefreshExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {

        exception.defaultHandle()
    }
}
