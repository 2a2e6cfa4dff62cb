/*
 * Handles an uncaught failure of the full EleBill account list query: default handling first, then
 * the optional failure callback so the caller learns no list arrived.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class QueryEleBillAccountListAllExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val failure: (() -> Unit)?,
    private val isShowProgress: Boolean,
    private val model: OrderDetailViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.defaultHandle()
        failure?.invoke()
        // Shows the error only under the same isShowProgress flag that the fetch functions use to
        // decide on showLoading.
        if (isShowProgress) {
            model.showError(exception)
        }
    }
}
