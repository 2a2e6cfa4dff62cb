/*
 * Handles coroutine failures for recognition requests. It passes the exception to defaultHandle
 * and hides the fragment's progress dialog, which the success path hides itself.
 */
package com.eltara.courier.receive.order

import com.eltara.courier.base.arch.defaultHandle

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class RequestRecognizeExceptionHandler(key: CoroutineExceptionHandler.Key, private val fragment: RecognizeTextFragment) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        fragment.progressHelper.hide()
    }

}
