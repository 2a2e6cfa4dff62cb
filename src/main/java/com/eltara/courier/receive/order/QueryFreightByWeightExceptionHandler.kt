/*
 * Supplies a coroutine exception handler that discards every exception, so a failed
 * freight-by-weight lookup ends quietly.
 */
package com.eltara.courier.receive.order

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 根据重量查询运费时忽略异常
 */
class QueryFreightByWeightExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Because the body is empty, failures are neither logged nor rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
