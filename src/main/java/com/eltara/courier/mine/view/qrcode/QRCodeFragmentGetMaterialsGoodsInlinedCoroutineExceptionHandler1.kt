/*
 * Coroutine exception handler that passes a failure to defaultHandle and then puts
 * printingMaterialsStatusView into its error state through the held fragment.
 */
package com.eltara.courier.mine.view.qrcode

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class `QRCodeFragment$getMaterialsGoods$$inlined$CoroutineExceptionHandler$1`(
    key: CoroutineExceptionHandler.Key,
    private val fragment: QRCodeFragment
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        // Runs after defaultHandle, and reaches the view through the fragment passed at
        // construction.
        fragment.myViewBinding.printingMaterialsStatusView.showError()
    }
}
