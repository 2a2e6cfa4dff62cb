/*
 * Handles failures of the coroutine that checks the verification code. The error is always shown
 * first; then ServerCodeError code 10001 fires eventNotAccount and anything else goes to
 * defaultHandle.
 */
package com.eltara.courier.user.setting.reset

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.error.ServerCodeError

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class CheckCodeExceptionHandler(key: CoroutineContext.Key<*>, private val model: ResetPwdViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.showError(exception)
        // Both the type and the exact code must match, so other server codes take the default
        // path.
        if (exception is ServerCodeError && exception.code == "10001") {
            model.eventNotAccount.setValue(Event(Unit))
        } else {
            defaultHandle(exception)
        }
    }

}
