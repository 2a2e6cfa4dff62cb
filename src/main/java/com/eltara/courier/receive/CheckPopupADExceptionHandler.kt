/*
 * Handles an uncaught exception from the coroutine it is installed in. It logs a Timber warning,
 * then reports an AD_POPUP skip to HomeDialogPriorityScheduler. The skip reason is a shorter text
 * than the log message.
 */
package com.eltara.courier.receive

import com.eltara.courier.home.dialog.HomeDialogPriorityScheduler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class CheckPopupADExceptionHandler : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.w(exception, "压屏广告流程异常")
        HomeDialogPriorityScheduler.reportSkip(
            HomeDialogPriorityScheduler.DialogType.AD_POPUP,
            "广告流程异常"
        )
    }
}
