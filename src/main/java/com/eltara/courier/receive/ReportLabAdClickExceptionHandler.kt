/*
 * Logs an uncaught exception from the coroutine it is installed in as a Timber warning and nothing
 * more. A failed report touches neither dialog scheduling nor view model state.
 */
package com.eltara.courier.receive

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class ReportLabAdClickExceptionHandler : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.w(exception, "实验广告点击上报失败")
    }
}
