/*
 * Coroutine exception handler for a MineViewModel that treats a ServerCodeError with code "501" as
 * its own case and shows and default-handles every other exception.
 */
package com.eltara.courier.mine.presenter

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.error.ServerCodeError

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class UpdateMktStatusExceptionHandler(key: CoroutineExceptionHandler.Key, val model : MineViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The code is compared as a string, so only an exact "501" takes this branch.
        if (exception is ServerCodeError && exception.code =="501") {
            // Here showError gets null, not the exception, and defaultHandle is skipped; a new
            // Event then becomes the holiday-alert holder's value.
            model.showError(null)
            model.getEventShowHolidayAlert().value = Event(Unit)
        } else {
            model.showError(exception)
            exception.defaultHandle()
        }
    }
}
