/*
 * Handles failures of the parameter fetch: logs via defaultHandle, shows the error, and hides
 * loading only when showLoading is set, undoing the fetch's own showLoading.
 */
package com.eltara.courier.mine.presenter

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GetJDCloudStarParamsExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: MineViewModel, private val showLoading: Boolean
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        viewModel.showError(exception)
        if (showLoading) viewModel.hideLoading()
    }
}
