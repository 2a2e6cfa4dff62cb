/*
 * Exception handler that surfaces the failure through MineViewModel.showError, then logs it with
 * defaultHandle; it neither hides loading nor resets state, so anything set before the failure
 * stays.
 */
package com.eltara.courier.mine.presenter

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class OnWithDrawOrLastMonthClickExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: MineViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.showError(exception)
        defaultHandle(exception)
    }
}
