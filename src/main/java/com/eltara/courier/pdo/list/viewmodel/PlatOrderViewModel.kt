/*
 * View model for the push-order list screen: it folds worker dispatch status, today's sign-in
 * state and whether the clock is inside the order window into one pair of error codes, one for
 * personal and one for business order taking. The init block registers those three inputs as
 * sources of errorType, and any change in one of them recomputes the pair. refreshStatus starts
 * every input check plus the announcement load. signIn, openWorkStatus and cancelHoliday run in
 * uiScope with loading and toast feedback, and their failures go to showError and then to
 * handling.
 */
package com.eltara.courier.pdo.list.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.advert.AD
import com.eltara.courier.advert.ADSystem
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.setValueIfNew
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.toast
import com.eltara.courier.mktcourier.holiday.model.HolidayService
import com.eltara.courier.pdo.model.PDOService
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.courier.pojo.login.LoginData
import com.eltara.data.live.WorkerStatus
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.util.Calendar

class PlatOrderViewModel : BaseViewModel() {

    /**
     * Only written when the user is a manager with personal dispatch enabled; otherwise it stays
     * null, which onStatusChanged reads as signed in.
     */
    private val _isSignIn: MediatorLiveData<Boolean> = MediatorLiveData()
    val isSignIn: LiveData<Boolean>
        get() = _isSignIn

    private val _isInPushTime = MutableLiveData<Boolean>()

    private val _errorType = MediatorLiveData<Pair<Int, Int>>()
    val errorType: LiveData<Pair<Int, Int>>
        get() = _errorType

    private val _pendingTotal = MutableLiveData<Int>()
    val pendingTotal: LiveData<Int>
        get() = _pendingTotal

    fun setPendingTotal(total: Int) {
        _pendingTotal.value = total
    }

    val eventShowHolidayAlert = MutableLiveData<Event<Unit>>()

    fun openWorkStatus() {
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            showError(exception)
            // showError runs first in every case; a ServerCodeError with code "501" then fires a
            // one-shot holiday alert instead of defaultHandle.
            if (exception is ServerCodeError && "501" == exception.code) {
                eventShowHolidayAlert.postValue(Event(Unit))
            } else {
                defaultHandle(exception)
            }
        }) {
            showLoading("正在开启...")
            PDOService.updateWorkStatus(1)
            hideLoading()
            toast("开启成功")
        }
    }

    fun cancelHoliday() {
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            showError(exception)
            defaultHandle(exception)
        }) {
            showLoading("正在取消当日休假...")
            HolidayService.cancelHoliday()
            hideLoading()
            toast("当日休假取消成功")
            // Refreshing WorkerStatus after the cancel triggers the errorType source, so the error
            // pair is recomputed.
            WorkerStatus.update()
        }
    }

    private val _announcement = MutableLiveData<AD?>()
    val announcement: LiveData<AD?>
        get() = _announcement

    init {
        // Every source calls the same onStatusChanged, which rereads all three inputs, so the
        // result does not depend on which input changed.
        _errorType.addSource(WorkerStatus) {
            onStatusChanged()
        }
        _errorType.addSource(_isSignIn) {
            onStatusChanged()
        }
        _errorType.addSource(_isInPushTime) {
            onStatusChanged()
        }
    }

    fun refreshStatus() {
        WorkerStatus.update()
        checkIsSignIn()
        // The order window is checked only when refreshStatus runs, not on a timer, so the flag
        // can go stale while the screen stays open.
        _isInPushTime.setValueIfNew(checkIsInPushTime())
        loadAnnouncement()
    }

    private fun isManager() = LoginData.isManager()

    private fun checkIsSignIn() {
        // When this condition fails, the query is skipped and _isSignIn keeps its previous value.
        if (WorkerStatus.isDispatchEnable(ApplyType.PERSONAL) && isManager()) {
            uiScope.launch(CoroutineExceptionHandler { _, e -> defaultHandle(e) }) {
                val result = PDOService.isSignIn()
                // A null result, or any todaySignin other than 1, counts as not signed in.
                _isSignIn.setValueIfNew(result?.todaySignin == 1)
            }
        }
    }

    /**
     * 加载广告公告
     */
    private fun loadAnnouncement() {
        uiScope.launch(CoroutineExceptionHandler { _, e -> defaultHandle(e) }) {
            ADSystem.getADList("courier_push_order_announce")
                .let {
                    // An empty list clears the announcement; otherwise only the first entry is
                    // shown.
                    if (it.isEmpty())
                        _announcement.postValue(null)
                    else
                        _announcement.postValue(it[0])
                }
        }
    }

    fun signIn() {
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            showError(exception)
            defaultHandle(exception)
        }) {
            showLoading("签到中...")
            PDOService.signIn()
            hideLoading()
            toast("签到成功")
            // Marks the user as signed in locally, so personal error code 2 clears without a
            // second query.
            _isSignIn.setValueIfNew(true)
        }
    }

    /**
     * 检查是否处于抢单时间
     * 9:00~21:00
     */
    private fun checkIsInPushTime(): Boolean {
        val calendar = Calendar.getInstance()
        val nowHour = calendar[Calendar.HOUR_OF_DAY]
        val nowMinute = calendar[Calendar.MINUTE]
        // Each "HH:mm" becomes minutes since midnight: "09:00" gives 540 and "21:00" gives 1260.
        val (startTime, endTime) = "09:00-21:00"
            .split("-")
            .map { time ->
                time.split(":").let {
                    it[0].toInt() * 60 + it[1].toInt()
                }
            }

        val nowTime = nowHour * 60 + nowMinute
        // Both ends are inclusive and seconds are ignored, so 21:00:59 (1260) is inside the window
        // and 21:01 (1261) is outside.
        return nowTime in startTime..endTime
    }

    private fun onStatusChanged() {
        // Unknown values default to true, so no sign-in or time error shows before the first load.
        val isSignIn = _isSignIn.value ?: true
        val isInPushTime = _isInPushTime.value ?: true
        //个人接单错误类型
        val personalError = when {
            WorkerStatus.isDispatchError(ApplyType.PERSONAL) -> 1
            !isSignIn -> 2
            !isInPushTime -> 3
            else -> 0
        }
        //商家接单错误类型
        val businessError = when {
            WorkerStatus.isDispatchError(ApplyType.BUSINESS) -> 1
            !isInPushTime -> 3
            else -> 0
        }
        _errorType.value = Pair(personalError, businessError)
    }

}

const val PUSH_TIME_RANGE = "09:00-21:00"
