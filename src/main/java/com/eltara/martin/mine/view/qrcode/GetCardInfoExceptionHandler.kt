/*
 * Coroutine exception handler for the card-info request in QRCodeFragment. On failure it hides the
 * progress indicator, passes the exception to defaultHandle, and shows the rlGetMoreStore layout.
 */
package com.eltara.martin.mine.view.qrcode

import android.view.View
import android.widget.RelativeLayout

import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class GetCardInfoExceptionHandler(key: CoroutineContext.Key<*>, val fragment: QRCodeFragment) :
    AbstractCoroutineContextElement(
        key
    ), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        fragment.hideProgress()
        exception.defaultHandle()
        // The fragment must still have a view, because !! throws otherwise; if rlGetMoreStore is
        // not found in it, the safe call skips the update.
        fragment.view!!.findViewById<RelativeLayout>(R.id.rlGetMoreStore)?.visibility = View.VISIBLE
    }
}
