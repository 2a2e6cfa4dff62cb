/*
 * Coroutine exception handler for the real-name auth request: any uncaught failure is shown
 * through the view model's showError and then passed on to defaultHandle.
 */
package com.eltara.courier.user.setting.auth

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class RealNameAuthExceptionHandler constructor(
    key: CoroutineExceptionHandler.Key,
    private val model: IDAuthViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Both steps run for every exception type, and no view model state is reset.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.showError(exception)
        exception.defaultHandle()
    }
}
