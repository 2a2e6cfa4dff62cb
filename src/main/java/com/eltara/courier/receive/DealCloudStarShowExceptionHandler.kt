/*
 * Prints an uncaught exception from the coroutine it is installed in. It then reports a CLOUD_STAR
 * skip to HomeDialogPriorityScheduler so the failure still gets reported.
 */
package com.eltara.courier.receive

import com.eltara.courier.home.dialog.HomeDialogPriorityScheduler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DealCloudStarShowExceptionHandler() : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        HomeDialogPriorityScheduler.reportSkip(
            HomeDialogPriorityScheduler.DialogType.CLOUD_STAR,
            "云星辰流程异常"
        )
    }

}
