/*
 * Handles failures of the coroutine that requests a verification code by showing the error and
 * passing it to handleFetchCodeError, which stops the countdown.
 */
package com.eltara.courier.user.setting.reset

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class FetchValidCodeExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val model: ResetPwdViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.showError(exception)
        model.handleFetchCodeError(exception)
    }
}
