package com.eltara.courier.receive.order

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class LoadAdConfigExceptionHandler(private val viewModel: BatchPlaceOrderViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Clearing the value lets observers hide the ad instead of showing a stale config.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.w(exception, "活动广告配置请求失败")
        viewModel.adConfigLiveData.value = null
    }
}
