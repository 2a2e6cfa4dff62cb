/*
 * Handles a failed package entry. It always clears loading and shows the error, then either turns
 * server code "4008" into a one-shot tip or falls back to the default handling, and finally
 * records the entry that failed.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.error.ServerCodeError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class InputPackageExceptionHandler(val model: EnterpriseDispatchViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.hideLoading()
        model.showError(exception)
        // Other server codes and all non-server exceptions go to defaultHandle instead; a null
        // message becomes an empty tip.
        if (exception is ServerCodeError && exception.code == "4008") {
            model.eventShowTip.value = Event(exception.msg ?: "")
        } else {
            exception.defaultHandle()
        }
        // The express number, company code and mobile number are read from the model when the
        // handler runs.
        model.currentErrorPkgData = Triple(model.expressNumberTrim, model.comCode, model.mobileNumber)
    }
}
