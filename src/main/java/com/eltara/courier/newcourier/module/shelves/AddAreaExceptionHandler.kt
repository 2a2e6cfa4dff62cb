/*
 * Handles failures of the add-area coroutine by hiding the activity's progress indicator, which
 * the failed launch block never reaches, then passing the exception to defaultHandle.
 */
package com.eltara.courier.newcourier.module.shelves

import com.eltara.courier.base.arch.defaultHandle

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class AddAreaExceptionHandler(key: CoroutineContext.Key<*>, private val activity: SetAreaActivity) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        activity.hideProgress()
        exception.defaultHandle()
    }

}
