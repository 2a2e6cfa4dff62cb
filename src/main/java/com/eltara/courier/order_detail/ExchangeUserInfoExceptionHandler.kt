/*
 * Failure handler for exchanging user info: the exception goes through defaultHandle first, then
 * to the view model's showError, with no other state changed.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class ExchangeUserInfoExceptionHandler(key: CoroutineExceptionHandler.Key, private val vm: OrderOperationVM) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.defaultHandle()
        vm.showError(exception)
    }
}
