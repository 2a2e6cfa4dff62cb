/*
 * Handles failures of the bind-status check by showing the error only for runs that showed
 * loading, logging via defaultHandle, and resetting getWeChatBindStatus.
 */
package com.eltara.courier.mine.presenter

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CheckHasBindWeiXinExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val showLoading: Boolean,
    private val viewModel: MineViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (showLoading) viewModel.showError(exception)
        defaultHandle(exception)
        // Null is the value checkHasBindWeiXin writes when has is false, so observers get the same
        // value after a failure.
        viewModel.getWeChatBindStatus().value = null
    }
}
