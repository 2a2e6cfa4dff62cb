/*
 * Catches failures of area loading and only prints the stack trace, so nothing is shown to the
 * user and the list keeps its previous items.
 */
package com.eltara.courier.newcourier.module.shelves

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class LoadAreasExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }

}
