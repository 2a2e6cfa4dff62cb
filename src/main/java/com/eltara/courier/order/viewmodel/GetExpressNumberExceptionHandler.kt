/*
 * On an uncaught coroutine failure, marks the request failed on the view model, routes an error
 * guide, then shows the error, in that order.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.api.JsonResult
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler

class GetExpressNumberExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: OrderDetailViewModel,
    private val result: Ref.ObjectRef<JsonResult?>
) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.triggerRequestFailure()
        // Reads result.element at failure time, so it gets whatever JsonResult was stored in the
        // shared reference by then, possibly null.
        model.dispatchErrorGuide(exception, result.element)
        model.showError(exception)
    }
}
