/*
 * Coroutine exception handler for changing the AnYiDi switch status: any uncaught failure is shown
 * through the view model's showError and then passed on to defaultHandle.
 */
package com.eltara.courier.user.setting.auth

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ChangeAnYiDiSwitchStatusExceptionHandler constructor(
    key: CoroutineExceptionHandler.Key,
    private val model: IDAuthViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The error is shown before defaultHandle runs, and no view model state is reset.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.showError(exception)
        exception.defaultHandle()
    }
}
