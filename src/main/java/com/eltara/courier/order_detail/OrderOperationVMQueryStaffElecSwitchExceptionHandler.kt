/*
 * Handles failures of the staff switch query: default handling, then the optional failure
 * callback, then showError only if isShowProgress is true.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 查询自己是否可以使用功能异常
 */
class OrderOperationVMQueryStaffElecSwitchExceptionHandler(key : CoroutineContext.Key<*> ,
  private val failure: (()-> Unit )?, private  val isShowProgress : Boolean , private val vm : OrderOperationVM ) :
    AbstractCoroutineContextElement(key) , CoroutineExceptionHandler {
    override fun handleException(context : CoroutineContext, exception : Throwable) {
        exception.defaultHandle()
        failure?.invoke()
        when(isShowProgress){
            true -> {
                // Uses the same flag under which queryStaffElecSwitch showed loading, whose
                // hideLoading is skipped when it throws.
                vm.showError(exception)
            } else ->{}
        }
    }
}
