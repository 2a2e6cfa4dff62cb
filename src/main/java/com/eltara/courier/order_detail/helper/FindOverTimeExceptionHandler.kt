/*
 * Coroutine exception handler that reports an uncaught failure through defaultHandle and then
 * still calls the optional callback, so the caller gets a result even when the request fails.
 */
package com.eltara.courier.order_detail.helper

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import org.json.JSONObject

class FindOverTimeExceptionHandler(private val action : ((JSONObject) -> Unit)?)
    :AbstractCoroutineContextElement(CoroutineExceptionHandler),CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        // The callback gets a new empty JSONObject, the same value findOverTimeOrderInternal
        // passes when the service returns null.
        action?.invoke(JSONObject())
    }


}
