/*
 * Coroutine exception handler for changing the place-order switch status: any uncaught failure is
 * shown through the view model's showError, then handed to defaultHandle.
 */
package com.eltara.courier.user.setting.auth

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 下单开关状态异常
 */
internal class ChangePlaceOrderSwitchStatusExceptionHandler constructor(
    key: CoroutineExceptionHandler.Key,
    private val model: IDAuthViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The same two steps run for every exception type, and no switch state is rolled back here.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.showError(exception)
        exception.defaultHandle()
    }
}
