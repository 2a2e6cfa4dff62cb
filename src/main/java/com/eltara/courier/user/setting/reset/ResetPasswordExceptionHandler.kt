/*
 * Handles failures of the coroutine that resets the password: the error is shown through the view
 * model, then passed to defaultHandle with no special cases.
 */
package com.eltara.courier.user.setting.reset

import com.eltara.courier.base.arch.defaultHandle

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class ResetPasswordExceptionHandler(key: CoroutineContext.Key<*>, private val model: ResetPwdViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.showError(exception)
        defaultHandle(exception)
    }

}
