/*
 * Handles EleBill account query failures: default handling, then the optional failure callback,
 * then showError only if isShowProgress is true.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 获取电子面单账户信息失败
 */
class OrderOperationVMQueryEleBillAccountListExceptionHandler(key : CoroutineContext.Key<*> ,
  private val failure: (()-> Unit )?, private  val isShowProgress : Boolean , private val vm : OrderOperationVM ) :
    AbstractCoroutineContextElement(key) , CoroutineExceptionHandler {
    override fun handleException(context : CoroutineContext, exception : Throwable) {
        exception.defaultHandle()
        failure?.invoke()
        when(isShowProgress){
            true -> {
                // Runs only with isShowProgress, the same flag under which the query showed
                // loading and, on a throw, skipped hideLoading.
                vm.showError(exception)
            } else ->{}
        }
    }
}
