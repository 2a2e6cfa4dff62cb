/*
 * Coroutine exception handler for loading the pickup-code style. It registers under the given key
 * and passes any uncaught exception to defaultHandle, with no other recovery.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * description ：获取取件码样式 异步异常捕获
 */
class PkgCodeStyleExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
    }
}
