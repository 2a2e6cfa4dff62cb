/*
 * Exception handler that logs through defaultHandle, then hides loading whether or not it was
 * shown; unlike handlers that call showError, it reports nothing to the user.
 */
package com.eltara.courier.mine.presenter

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GetWalletStatusDataExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: MineViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        viewModel.hideLoading()
    }
}
