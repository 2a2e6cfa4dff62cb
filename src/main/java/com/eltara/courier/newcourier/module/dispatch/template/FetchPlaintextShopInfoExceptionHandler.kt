/*
 * Coroutine exception handler that runs the shared default handling and then hides the activity's
 * progress indicator. Unlike the create and update handlers, it shows no dialog or toast of its
 * own.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import com.eltara.courier.base.arch.defaultHandle
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * 获取明文寄件信息时的异常处理
 */
class FetchPlaintextShopInfoExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: TemplateEditActivity
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        activity.progressHelper.hide()
    }
}
