/*
 * Coroutine error handler for the valins upload. It runs the shared default handling and shows the
 * error. It then pushes the order's stored valins text back through updateValins, using 0.0 when
 * the text can't be parsed.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toDouble
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class UploadValinsExceptionHandler(key: CoroutineExceptionHandler.Key, private val vm: OrderOperationVM) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        vm.showError(exception)
        vm.updateValins(vm.orderDetail?.orderValinsText.toDouble(0.0), false, true)
    }
}
