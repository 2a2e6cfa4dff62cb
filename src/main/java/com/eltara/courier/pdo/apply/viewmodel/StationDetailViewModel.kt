/*
 * Backs a station detail screen: each public method starts a coroutine in uiScope, calls a remote
 * service and publishes the result through LiveData fields that the UI observes. Errors reach a
 * CoroutineExceptionHandler, which in three methods passes them to defaultHandle and showError,
 * while the VIP request ignores them.
 */
package com.eltara.courier.pdo.apply.viewmodel

import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.mine.model.MineService
import com.eltara.courier.pdo.apply.model.api.StationSendService
import com.eltara.courier.pdo.apply.model.vo.StationInfo
import com.eltara.courier.pdo.apply.model.vo.StationOrderStatisticsInfo

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class StationDetailViewModel : BaseViewModel() {

    val orderStatistics = MutableLiveData<StationOrderStatisticsInfo>()
    val eventLoadStatus = MutableLiveData<Event<Status>>()

    val stationInfo = MutableLiveData<StationInfo>()
    val eventNavigateModify = MutableLiveData<Event<StationInfo>>()

    val eventGetFreeVIPSuccess = MutableLiveData<Event<Unit>>()

    fun getStationOpenStatus(showLoading: Boolean = false) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            showError(e)
            // The handler replaces the rest of the block, so a failing statistics call would
            // otherwise leave the loading indicator showing.
            if (showLoading) {
                hideLoading()
            }
        }) {
            if (showLoading) {
                showLoading("正在查询开通状态...")
            }
            orderStatistics.value = StationSendService.getOrderStatistics()
            if (showLoading) {
                hideLoading()
            }
        }
    }

    /**
     * Required because the stationInfo property already compiles to a JVM getter getStationInfo()
     * with no parameters, which would clash with this function.
     */
    @JvmName("loadStationInfo")
    fun getStationInfo() {
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            defaultHandle(t)
            showError(t)
            eventLoadStatus.value = Event(Status.FAILED)
        }) {
            // SUCCESS is posted only after stationInfo is set; any throw posts FAILED from the
            // handler instead.
            eventLoadStatus.value = Event(Status.RUNNING)
            stationInfo.value = StationSendService.getStationDetailInfo()
            eventLoadStatus.value = Event(Status.SUCCESS)
        }
    }

    /**
     * Null until a getStationInfo call has succeeded.
     */
    fun getStationInfoValue(): StationInfo? {
        return stationInfo.value
    }

    fun requestModifyStation() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("加载中...")
            val result = StationSendService.getStationDetailInfo(true)
            // Hidden before the null check, so an empty result is reported by the handler after
            // the indicator is gone.
            hideLoading()
            eventNavigateModify.value = Event(result ?: throw com.eltara.courier.base.error.EmptyDataError())
        }
    }

    fun getFreeSevenDayVIP() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            // failures are silently ignored
        }) {
            MineService.getFreeSevenDayVIP("andriod", "APP手机端", "DAOZHAN")
            // Posted only if the request returned without throwing.
            eventGetFreeVIPSuccess.value = Event(Unit)
        }
    }

}
