/*
 * Handles an uncaught failure of the street query by running the optional fail callback, then the
 * shared default error handling, then hiding the dialog's progress view.
 */
package com.eltara.courier.market.address

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.gone

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class QueryStreetsExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val fail: (() -> Unit)?,
    private val dialog: AddressDialog,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        fail?.invoke()
        exception.defaultHandle()
        dialog.viewBind.progress.gone()
    }
}
