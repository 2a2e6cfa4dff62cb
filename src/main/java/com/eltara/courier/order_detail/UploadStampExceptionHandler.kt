/*
 * Handles a failed stamp update by passing the error to defaultHandle and then showing it through
 * the view model, with no state rolled back.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * @className UploadStampExceptionHandler
 * @packageName com.eltara.courier.order_detail
 * @description 更新印章异常处理
 */
class UploadStampExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: OrderOperationVM
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        viewModel.showError(exception)
    }
}
