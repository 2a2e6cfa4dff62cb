/*
 * Coroutine exception handler for ID card back recognition: it reports the error, then sets the
 * view model's backRecStatus to false.
 */
package com.eltara.courier.user.setting.auth

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 背面识别异常
 */
internal class RecCardBackExceptionHandler constructor(
    key: CoroutineExceptionHandler.Key,
    private val model: IDAuthViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.showError(exception)
        exception.defaultHandle()
        // This runs after the error is reported, so observers of backRecStatus receive false once
        // a recognition failure is shown.
        model.backRecStatus.value = false
    }
}
