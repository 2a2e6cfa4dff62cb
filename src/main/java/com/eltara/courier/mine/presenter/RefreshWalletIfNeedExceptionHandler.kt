/*
 * Coroutine exception handler that passes any uncaught exception straight to defaultHandle,
 * without reporting it to a view model; the caller supplies the context key.
 */
package com.eltara.courier.mine.presenter

import com.eltara.courier.base.arch.defaultHandle

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class RefreshWalletIfNeedExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.defaultHandle()
    }
}
