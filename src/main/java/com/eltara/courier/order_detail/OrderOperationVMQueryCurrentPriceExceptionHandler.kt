/*
 * Coroutine exception handler for price queries; whatever the failure, the view model recomputes
 * the total with the flag true.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 获取价格时请求失败
 */
class OrderOperationVMQueryCurrentPriceExceptionHandler(key : CoroutineContext.Key<*> , private val isShowErrorTip : Boolean , private val vm : OrderOperationVM ) : AbstractCoroutineContextElement(key) ,
    CoroutineExceptionHandler {
    override fun handleException(context : CoroutineContext, exception : Throwable) {
        // Skips default handling when isShowErrorTip is false or when the exception's cause, not
        // the exception itself, is a CancellationException.
        if(exception.cause !is CancellationException && isShowErrorTip) exception.defaultHandle()
        vm.calcPriceTotal(true)
    }
}
