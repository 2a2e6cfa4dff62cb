/*
 * Coroutine exception handler for the real-name tip request: errors go only to defaultHandle, so
 * nothing is shown through a view model and no state changes.
 */
package com.eltara.courier.user.setting.auth

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class GetRealNameTipExceptionHandler constructor(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.defaultHandle()
    }
}
