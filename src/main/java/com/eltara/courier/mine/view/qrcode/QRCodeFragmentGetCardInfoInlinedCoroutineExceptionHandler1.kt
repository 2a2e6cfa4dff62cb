/*
 * Coroutine exception handler that recovers the fragment's screen after a failed coroutine. On
 * failure it hides the progress indicator, passes the exception to defaultHandle, then makes
 * rlGetMoreStore visible.
 */
package com.eltara.courier.mine.view.qrcode

import android.view.View
import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class `QRCodeFragment$getCardInfo$$inlined$CoroutineExceptionHandler$1`(
    key: CoroutineExceptionHandler.Key,
    private val fragment: QRCodeFragment
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Progress is hidden first so it does not stay up after the failure.
        fragment.hideProgress()
        defaultHandle(exception)
        // The ?. skips this step when the binding holds no rlGetMoreStore view.
        fragment.myViewBinding.rlGetMoreStore?.visibility = View.VISIBLE
    }
}
