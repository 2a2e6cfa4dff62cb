/*
 * Coroutine exception handler tied to one EleBillShareManageActivity: a failure goes to
 * defaultHandle, then the activity's loadShareListSuccess flag is cleared and its status view
 * shows an error.
 */
package com.eltara.courier.brand

import com.eltara.courier.base.arch.defaultHandle

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key parameter's type allows only CoroutineExceptionHandler.Key, so coroutines always find
 * this element as their exception handler.
 */
class EleBillShareManageActivityLoadShareDataHandler(key: CoroutineExceptionHandler.Key, val activity: EleBillShareManageActivity) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        activity.loadShareListSuccess = false
        activity.viewBind.eleBillShareManagerStatusView.showError()
    }
}
