/*
 * Coroutine exception handler for loading order detail: it applies the shared default handling and
 * then posts a failed event.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import kotlin.Triple
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 获取包裹信息失败，触发失败事件
 */
class OrderOperationVMGetOrderDetailEventExceptionHandler(key : CoroutineContext.Key<*> , private val vm : OrderOperationVM ) : AbstractCoroutineContextElement(key) ,
    CoroutineExceptionHandler {
    override fun handleException(context : CoroutineContext, exception : Throwable) {
        exception.defaultHandle()
        // Observers of getOrderDetailEvent get FAILED with both other Triple slots null, so they
        // must not expect data on failure.
        vm.getOrderDetailEvent.value = Event(Triple(Status.FAILED , null , null))
    }
}
