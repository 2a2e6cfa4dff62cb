/*
 * Coroutine exception handler for saving the pickup-code and SMS setting values. It passes the
 * exception to defaultHandle, hides the fragment's progress, then restores the last known values.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.newcourier.module.dispatch.entity.PkgInputPhoneParamsData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * description ：设置取件码/短信通知 三态相关值 异步异常捕获
 */
class SetPkgInputPhoneParamsExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val fragment: PackageInputSettingFragment
) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)

        fragment.hideProgress()
        // 重置
        val last = fragment.pkgInputPhoneParamsData.value
        // A new PkgInputPhoneParamsData is built from the previous fields. If there was no
        // previous value, all three fields become null.
        fragment.pkgInputPhoneParamsData.value =
            PkgInputPhoneParamsData(last?.queryPdd, last?.queryCainiao, last?.queryThirdSendSms)
    }
}
