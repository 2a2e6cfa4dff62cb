/*
 * Handles a failed user-auth submission. It passes the exception to defaultHandle, then calls
 * hideLoading on the view model so the loading indicator does not stay up after the failure.
 */
package com.eltara.courier.receive.order

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SubmitUserAuthExceptionHandler (
    key: CoroutineExceptionHandler.Key,
    private val viewModel: BatchPlaceOrderViewModel
    ) : AbstractCoroutineContextElement(key) , CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception) //对异常进行 ui 提示的统一处理
        viewModel.hideLoading()
    }
}
