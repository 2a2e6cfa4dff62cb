/*
 * Coroutine exception handler that first runs defaultHandle and then pushes the order detail's
 * stored kuaidinum back through updateExpressNumber with updateView set. It passes null when no
 * detail is loaded.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ClearExpressNumberExceptionHandler(key: CoroutineExceptionHandler.Key, private val model: OrderDetailViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        model.updateExpressNumber(model.orderDetail?.kuaidinum, updateView = true)
    }
}
