/*
 * Coroutine exception handler tied to a PackageInputViewModel: every failure goes to
 * viewModel.showError first, then either to the view model's auth-tip event or to defaultHandle.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.error.ServerCodeError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class BatchCommitExceptionHandler(private val viewModel: PackageInputViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.showError(exception)
        // Only a ServerCodeError whose code string equals "204" fires the tip event and skips
        // defaultHandle; any other error, including other server codes, reaches defaultHandle.
        if (exception is ServerCodeError && exception.code == "204") {
            //需要显示特殊提示
            viewModel.eventShowAuthTip.value = Event(Unit)
        } else {
            defaultHandle(exception)
        }
    }
}
