/*
 * Backs a screen that shows remaining SMS and related data. Each fetch method starts a coroutine
 * on uiScope and writes the service or repository result into its LiveData. Errors go to
 * defaultHandle, except in the remaining-count fetch, which reports its progress as Status events.
 * The URL and average-count getters read whatever value is cached, so they return null or 0 until
 * the matching fetch has completed.
 */
package com.eltara.courier.sms

import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.api.SmsLeftRes
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.eltara.courier.stamp.api.StampService
import com.eltara.courier.stamp.bean.ActivityTipData

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class SmsRemainingViewModel : BaseViewModel() {

    val activityTipData = MutableLiveData<ActivityTipData>()

    /**
     * 短信配置（含充值地址）
     */
    val smsConfig = MutableLiveData<Map<String, String>>()

    /**
     * 短信余量数据
     */
    val smsRemaining = MutableLiveData<SmsLeftRes>()

    /**
     * 拉取短信余量状态
     */
    val loadSmsRemainingStatus = MutableLiveData<Event<Status>>()

    /**
     * 云呼单价
     */
    val yunHuUnitPriceData = MutableLiveData<Double>()

    fun queryActivityTip() {
        uiScope.launch(CoroutineExceptionHandler { _, t -> defaultHandle(t) }) {
            activityTipData.value = StampService.queryActivityTip()
        }
    }



    fun fetchSmsRecNotice() {
        uiScope.launch(CoroutineExceptionHandler { _, t -> defaultHandle(t) }) {
            smsConfig.value = DispatchService.getSysConf()
        }
    }

    /**
     * Yields null until fetchSmsRecNotice has stored the config, or when the key is absent from
     * the map.
     */
    fun getSmsRechargeUrl(): String? {
        return smsConfig.value?.get("smsrechargeurl")
    }

    fun getYunHuRechargeUrl(): String? {
        return smsConfig.value?.get("yunhurechargeurl")
    }

    fun fetchSmsRemaining() {
        // This handler replaces defaultHandle here, so a thrown error ends as a FAILED event after
        // the earlier RUNNING one.
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            t.printStackTrace()
            loadSmsRemainingStatus.value = Event(Status.FAILED)
        }) {
            loadSmsRemainingStatus.value = Event(Status.RUNNING)
            // If this call throws, the SUCCESS line below never runs.
            smsRemaining.value = DispatchRepository.getSmsCount2()
            loadSmsRemainingStatus.value = Event(Status.SUCCESS)
        }
    }

    fun getSmsAvgCount(): Int {
        // Falls back to 0 before any successful fetchSmsRemaining.
        return smsRemaining.value?.avgcount ?: 0
    }

    /**
     * 获取云呼单价
     */
    fun getYunHuUnitPrice() {
        uiScope.launch(CoroutineExceptionHandler { _, t -> defaultHandle(t) }) {
            yunHuUnitPriceData.value = DispatchRepository.getYunHuUnitPrice()
        }
    }
}
