/*
 * Handles failures of the AnYiDi auth check coroutine. The error is shown only when the check was
 * started with showLoading true. A ServerCodeError with code "600" is routed by isActive, and
 * every other error goes to defaultHandle.
 */
package com.eltara.courier.user.setting.auth

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.error.ServerCodeError
import kotlin.Pair
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class CheckAnYiDiAuthExceptionHandler constructor(
    key: CoroutineExceptionHandler.Key,
    private val showLoading: Boolean,
    private val model: IDAuthViewModel,
    private val isActive: Boolean
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // With showLoading false, nothing is shown to the user, but the branches below still run.
        if (showLoading) {
            model.showError(exception)
        }
        when (exception) {
            is ServerCodeError -> {
                // Only this code skips defaultHandle. For example, with isActive false it posts
                // Pair(false, false), the same shape the request posts for a non-zero result. With
                // isActive true it calls checkIfBindId instead.
                if (exception.code == "600") {
                    if (isActive) {
                        model.checkIfBindId()
                    } else {
                        model.eventCheckAnYiDiAuthResult.value = Event(Pair(isActive, false))
                    }
                } else {
                    exception.defaultHandle()
                }
            }
            else -> {
                exception.defaultHandle()
            }
        }
    }
}
