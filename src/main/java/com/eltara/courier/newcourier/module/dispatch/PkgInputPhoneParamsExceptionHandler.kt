/*
 * Coroutine exception handler for loading the pickup-code and SMS setting values. After
 * defaultHandle processes the exception, it tells the fragment to show its load-failure state.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * description ：获取取件码/短信通知 三态相关值 异步异常捕获
 */
class PkgInputPhoneParamsExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val fragment: PackageInputSettingFragment
) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)

        fragment.showLoadParamsFail()
    }
}
