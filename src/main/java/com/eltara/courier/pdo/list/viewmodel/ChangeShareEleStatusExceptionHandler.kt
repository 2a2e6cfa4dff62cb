/*
 * Handles a failure of the share-status change: it runs the shared default handling, shows the
 * error through the view model, and posts false so observers can tell failure from the true
 * success event.
 */
package com.eltara.courier.pdo.list.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ChangeShareEleStatusExceptionHandler(private val viewModel: BusinessOrderViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        viewModel.showError(exception)
        viewModel.changeShareEleStatus.value = Event(false)
    }
}
