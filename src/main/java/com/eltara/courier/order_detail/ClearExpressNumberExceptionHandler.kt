/*
 * When clearing the express number fails, the error goes to defaultHandle. The view model then
 * re-applies the order's current kuaidinum, with reprint checking off and the delete flag set.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class ClearExpressNumberExceptionHandler(key: CoroutineExceptionHandler.Key, private val vm: OrderOperationVM) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.defaultHandle()
        vm.updateExpressNumber(vm.orderDetail?.kuaidinum, checkRePrint = false, isDelExpressNum = true)
    }
}
