/*
 * Handles failures of the initial load coroutine. It switches the fragment's multi-status view to
 * its error state, then passes the exception to the shared default handling.
 */
package com.eltara.courier.mine.view.qrcode

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class QRCodeYXFragmentStartLoadExceptionHandler(
    key: CoroutineExceptionHandler.Key, private val fragment: QRCodeYXFragment
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {

        // The error state is shown before default handling, so the page leaves its loading display
        // even if that handling shows more feedback.
        fragment.myViewBinding.multiStatusView.showError()

        exception.defaultHandle()
    }
}
