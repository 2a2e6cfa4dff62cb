/*
 * Handles failures of the gallery-save coroutine by printing the stack trace only, so the user
 * gets no message and the views stay unchanged.
 */
package com.eltara.courier.mine.view.qrcode

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class QRCodeYXFragmentSaveToGalleryExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
