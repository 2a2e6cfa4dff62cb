/*
 * Coroutine exception handler for ID card uploads. Unlike the other handlers here, it passes the
 * error only to showUploadError and never calls defaultHandle.
 */
package com.eltara.courier.user.setting.auth

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class UploadIDCardsExceptionHandler constructor(
    key: CoroutineExceptionHandler.Key,
    private val model: IDAuthViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.showUploadError(exception)
    }
}
