/*
 * Coroutine exception handler that shows a failure through the given MineViewModel's showError and
 * then hands the exception to defaultHandle.
 */
package com.eltara.courier.mine.presenter

import com.eltara.courier.base.arch.defaultHandle

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class SubmitNpsExceptionHandler(key: CoroutineExceptionHandler.Key, val model: MineViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.showError(exception)
        exception.defaultHandle()
    }
}
