/*
 * Handles failures of the create-and-download coroutine. It hides the fragment's progress
 * indicator, then passes the exception to the shared default handling.
 */
package com.eltara.courier.mine.view.qrcode

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class QRCodeYXFragmentCreateAndDownloadExceptionHandler(
    key: CoroutineExceptionHandler.Key, private val fragment: QRCodeYXFragment
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Progress is hidden first so the indicator does not stay on screen after a failed download.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        fragment.hideProgress()
        exception.defaultHandle()
    }
}
