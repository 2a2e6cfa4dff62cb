/*
 * Failure path for the cloud star params request: the exception goes to defaultHandle and then to
 * showError. Loading is hidden only when showLoading is true, covering JdCloudStarParamsLoader,
 * whose hideLoading is skipped when the request throws.
 */
package com.eltara.courier.receive

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GetJDCloudStarParamsExceptionHandler(
    private val viewModel: ReceiveViewModel,
    private val showLoading: Boolean
) :
    CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.defaultHandle()
        viewModel.showError(exception)
        if (showLoading) {
            viewModel.hideLoading()
        }
    }
}
