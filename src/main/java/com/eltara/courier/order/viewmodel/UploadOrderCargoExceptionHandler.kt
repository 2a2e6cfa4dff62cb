/*
 * Coroutine exception handler for the cargo upload; it undoes the local change made by
 * uploadOrderCargoCoroutine by restoring the backed-up cargo and forcing the description info to
 * update.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.order.model.vo.OrderDetailData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 物品类型的异常处理器
 */
internal class UploadOrderCargoExceptionHandler(private val orderDetail: OrderDetailData?, private val model: OrderDetailViewModel, private val isShowProgress : Boolean) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        // 还原状态
        orderDetail?.cargo = model.orderCargoBackup
        model.enforceUpdateOrderDescInfo()
        // The error is shown only when the call showed progress; otherwise only defaultHandle sees
        // it.
        if (isShowProgress) {
            model.showError(exception)
        }
    }
}
