/*
 * Handles collect-money failures: showError always runs, then four server codes become a special
 * event and everything else gets default handling.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.error.ServerCodeError
import kotlin.Pair
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class OrderOperationVMRequestCollectMoneyExceptionHandler(key : CoroutineContext.Key<*> , private val vm : OrderOperationVM ) : AbstractCoroutineContextElement(key) ,
    CoroutineExceptionHandler {
    override fun handleException(context : CoroutineContext, exception : Throwable) {
        vm.showError(exception)
        // A ServerCodeError with code 406, say, posts Event(Pair("406", message, or empty if
        // null)) and returns before default handling.
        if(exception is ServerCodeError && (exception.code == "203" || exception.code == "204" || exception.code == "406" || exception.code == "503")){
            vm.specialErrorEvent.value = Event(Pair(exception.code,exception.message?:""))
            return
        }
        exception.defaultHandle()
    }
}
