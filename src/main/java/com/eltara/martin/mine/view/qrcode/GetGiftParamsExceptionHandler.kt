/*
 * Coroutine exception handler for the gift-parameter request: any uncaught exception is only
 * printed as a stack trace, and nothing on screen changes.
 */
package com.eltara.martin.mine.view.qrcode

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 获取礼包参数时的异常处理
 */
class GetGiftParamsExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }

}
