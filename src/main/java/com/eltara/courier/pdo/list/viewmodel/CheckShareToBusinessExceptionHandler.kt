/*
 * Handles a failure of the share check: it runs the shared default handling, then posts false to
 * false. Unlike the change handler, it shows no error.
 */
package com.eltara.courier.pdo.list.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CheckShareToBusinessExceptionHandler(private val viewModel: BusinessOrderViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler{
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        // The first false tells observers that the check itself failed, not that sharing is off.
        viewModel.checkShareToBusinessEvent.value = Event(false to false)
    }
}
