/*
 * Coroutine exception handler for uploading the express number; after default handling and showing
 * the error, it passes the number held in the order detail back to the view model.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 上传快递单号的异常处理器
 */
internal class UploadExpressNumberExceptionHandler(private val model: OrderDetailViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        model.showError(exception)
        model.orderDetail.also {
            // The number comes from orderDetail as it stands at failure time, or null when there
            // is no order detail.
            model.updateExpressNumber(it?.kuaidinum, false, true)
        }
    }
}
