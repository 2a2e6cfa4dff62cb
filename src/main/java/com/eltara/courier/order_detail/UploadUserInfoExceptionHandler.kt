/*
 * Handles a failed user-info update by passing the error to defaultHandle and then showing it
 * through the view model; nothing is restored or refreshed.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * @className UploadUserInfoExceptionHandler
 * @packageName com.eltara.courier.order_detail
 * @description 用户信息更新异常处理
 */
class UploadUserInfoExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: OrderOperationVM
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        viewModel.showError(exception)
    }
}
