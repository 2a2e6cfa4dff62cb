/*
 * Coroutine exception handler for the cash-back unit request: an uncaught exception in a coroutine
 * whose context holds it is only printed as a stack trace, with no UI change.
 */
package com.eltara.martin.mine.view.qrcode

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 寄件码页面-获取返现单位时的异常处理
 */
class FetchCashBackUnitExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
