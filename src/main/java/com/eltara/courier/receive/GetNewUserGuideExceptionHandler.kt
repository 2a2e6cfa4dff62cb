/*
 * Prints an uncaught exception and publishes fallback values: an empty list for newUserGuideData
 * and false for isNewUser. Observers get an empty guide and a not-new flag instead of no event.
 */
package com.eltara.courier.receive

import com.eltara.courier.base.arch.result.Event
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GetNewUserGuideExceptionHandler(private val viewModel: ReceiveViewModel) :
    CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        viewModel.newUserGuideData.value = Event(arrayListOf())
        viewModel.isNewUser.value = Event(false)
    }
}
