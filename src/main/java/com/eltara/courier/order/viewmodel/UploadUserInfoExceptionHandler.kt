/*
 * Handles a failed user-info update by running the default exception handling and showing the
 * error. It restores nothing because uploadUserInfo changes orderDetail only after its server call
 * returns.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class UploadUserInfoExceptionHandler(
    private val viewModel: OrderDetailViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.defaultHandle()
        viewModel.showError(exception)
    }
}
