/*
 * Coroutine exception handler for the place-order auth config check, where showLoading decides
 * whether the failure is shown to the user.
 */
package com.eltara.courier.user.setting.auth

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class CheckPlaceOrderAuthConfigExceptionHandler constructor(
    key: CoroutineExceptionHandler.Key,
    private val showLoading: Boolean,
    private val model: IDAuthViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // This mirrors the request: only a check that showed loading reports its error.
        if (showLoading) {
            model.showError(exception)
        }
        // This runs whatever showLoading is.
        exception.defaultHandle()
    }
}
