/*
 * On failure of the wallet check, shows the error only for runs that displayed loading, logs via
 * defaultHandle, and still posts to getEventGetWalletOpenStatus so observers receive an answer.
 */
package com.eltara.courier.mine.presenter

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CheckHasOpenOnlinePayExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val showLoading: Boolean,
    private val viewModel: MineViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (showLoading) viewModel.showError(exception)
        defaultHandle(exception)
        // This is the same pair checkHasOpenOnlinePay posts when checkHasOpenedWallet returns
        // null, so failure and empty response look alike.
        viewModel.getEventGetWalletOpenStatus().value = Event(null to null)
    }
}
