/*
 * Fetches the station's open status from StationSendService on the UI coroutine scope and posts
 * the result as one-shot Event values on LiveData. Each method can show a loading message, awaits
 * the service call, posts the result and then hides the message. If the call fails, a
 * CoroutineExceptionHandler reports the error through defaultHandle and showError and hides the
 * message if it was shown.
 */
package com.eltara.courier.pdo.apply.viewmodel

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.pdo.apply.model.api.StationSendService
import com.eltara.courier.pdo.apply.model.vo.StationSendOpenStatus
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class StationOpenStepViewModel : BaseViewModel() {
    /**
     * Carries Event(null) when the query throws, so observers can tell a failed query from a
     * successful reply.
     */
    val eventGotOpenStatus = MutableLiveData<Event<StationSendOpenStatus?>>()
    val eventGotWalletStatus = MutableLiveData<Event<StationSendOpenStatus?>>()

    fun getStationOpenStatus(showLoading: Boolean = false) {
        uiScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            throwable.defaultHandle()
            showError(throwable)
            eventGotOpenStatus.value = Event(null)
            // hideLoading runs only when this call showed the message, so a silent refresh with
            // showLoading false never hides a dialog that other code opened.
            if (showLoading) {
                hideLoading()
            }
        }) {
            if (showLoading) {
                showLoading("正在查询开通状态...")
            }
            eventGotOpenStatus.value = Event(StationSendService.getStationOpenStatus())
            if (showLoading) {
                hideLoading()
            }
        }
    }

    fun getWalletStatus(showLoading: Boolean = false) {
        uiScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            throwable.defaultHandle()
            showError(throwable)
            if (showLoading) {
                hideLoading()
            }
        }) {
            if (showLoading) {
                showLoading("正在查询开通状态...")
            }
            eventGotWalletStatus.value = Event(StationSendService.getStationOpenStatus())
            if (showLoading) {
                hideLoading()
            }
        }
    }
}
