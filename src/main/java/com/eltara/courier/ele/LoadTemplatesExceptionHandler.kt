/*
 * Coroutine exception handler for loading templates: it reports any uncaught exception through the
 * preview view model's showError and then passes the same exception to defaultHandle.
 */
package com.eltara.courier.ele

import com.eltara.courier.base.arch.defaultHandle

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class LoadTemplatesExceptionHandler(key: CoroutineExceptionHandler.Key, private val model: TemplatePreviewViewModel) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.showError(exception)
        defaultHandle(exception)
    }
}
