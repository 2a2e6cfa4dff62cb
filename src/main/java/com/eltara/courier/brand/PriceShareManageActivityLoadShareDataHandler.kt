/*
 * Coroutine exception handler bound to one PriceShareManageActivity: the error goes to
 * defaultHandle, then loadShareListSuccess is set false and the price share status view shows its
 * error state.
 */
package com.eltara.courier.brand

import com.eltara.courier.base.arch.defaultHandle

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key parameter's type admits only CoroutineExceptionHandler.Key, so this element is found as
 * the coroutine's handler.
 */
class PriceShareManageActivityLoadShareDataHandler(key: CoroutineExceptionHandler.Key, val activity: PriceShareManageActivity) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        activity.loadShareListSuccess = false
        activity.viewBind.priceShareManagerStatusView.showError()
    }
}
