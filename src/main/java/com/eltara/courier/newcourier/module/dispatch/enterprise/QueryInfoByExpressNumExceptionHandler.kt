/*
 * Handles a failed lookup by express number. It shows the error, runs the shared default handling,
 * and then calls resumeDecode on the model so decoding restarts after the failure.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class QueryInfoByExpressNumExceptionHandler(val model: EnterpriseDispatchViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.showError(exception)
        exception.defaultHandle()
        model.resumeDecode()
    }
}
