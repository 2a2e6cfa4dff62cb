/*
 * Coroutine exception handler that passes any uncaught failure from a coroutine carrying it to the
 * model's showUploadError.
 */
package com.eltara.courier.user.setting.auth

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The parameter type allows only CoroutineExceptionHandler.Key, so coroutines find this element as
 * their handler.
 */
class IDAuthViewModelUploadPhotosExceptionHandler(key: CoroutineExceptionHandler.Key, private val model: IDAuthViewModel):
    AbstractCoroutineContextElement(key),CoroutineExceptionHandler{
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The context is ignored; only the throwable is passed on.
        model.showUploadError(exception)
    }
}
