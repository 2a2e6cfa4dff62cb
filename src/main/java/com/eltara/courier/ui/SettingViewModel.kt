/*
 * Holds the settings screen's state: each public action starts a coroutine from getUiScope(),
 * calls MineService or SettingService, and reports the outcome through a MutableLiveData field
 * that the screen observes. Results meant to be handled once are wrapped in Event, while lasting
 * state such as weChatBindStatus, personalizedStatus and voiceNotifyFlag is posted as plain
 * values. Every launch has a CoroutineExceptionHandler that passes the failure to defaultHandle,
 * and most also post a fallback value so the screen can undo or reset what it shows. The withdraw
 * flow runs two checks in order, identity first and WeChat binding second.
 */
package com.eltara.courier.ui

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.toast
import com.eltara.courier.mine.model.MineService
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.setting.auth.IdAndFaceCheckGuide
import com.eltara.courier.user.setting.model.SettingService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class SettingViewModel : BaseViewModel() {

    /**
     * Carries the target class and a request code; the default of -1 is what startActivity sends
     * when no request code is given.
     */
    val startActivityEvent = MutableLiveData<Event<Pair<Class<*>, Int>>>()

    private fun startActivity(clazz: Class<*>, requestCode: Int = -1) {
        // postValue lets this be called from any thread.
        startActivityEvent.postValue(Event(Pair(clazz, requestCode)))
    }

    /*微信提现*/
    val eventBindWeChat = MutableLiveData<Event<Unit>>()
    val eventWithDraw = MutableLiveData<Event<String>>()
    fun onWithDrawOrLastMonthClick() {
        // The request is sent only when isOutside() is true; a non-manager whose commissionType is
        // "UNCOMMISSION" is also stopped here.
        if (!LoginData.isOutside()) return
        if (!LoginData.isManager()) {
            if ("UNCOMMISSION" == LoginData.getInstance().loginData.commissionType) return
        }
        getUiScope().launch(context = CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
        }) {
            showLoading("正在检查是否绑定身份证...")
            // When checkIsAuth() returns false, the flow posts navigation to IdAndFaceCheckGuide
            // and returns, so the WeChat check never runs.
            val hasAuth = MineService.checkIsAuth()
            if (!hasAuth) {
                startActivity(IdAndFaceCheckGuide::class.java)
                hideLoading()
                return@launch
            }
            showLoading("正在检查是否绑定微信号...")
            // The first element of the pair says whether WeChat is bound; the nullable second is
            // sent on with null replaced by "".
            val hasWx = MineService.checkIsCashAuth()
            //是否绑定微信过, 跳转微信提现主页
            if (hasWx.first) {
                eventWithDraw.value = Event(hasWx.second ?: "")
            } else {
                //没有绑定微信号
                eventBindWeChat.value = Event(Unit)
            }
            hideLoading()
        }
    }

    //WeChatBindStatus null:未绑定微信 非null：绑定微信名字
    val weChatBindStatus = MutableLiveData<String>()

    /**
     * @param showLoading true:主动获取，展示loading  false：被动获取，不展示loading
     */
    fun checkHasBindWeiXin(showLoading: Boolean) {
        if (!LoginData.isOutside()) return
        if (!LoginData.isManager()) {
            if ("UNCOMMISSION" == LoginData.getInstance().loginData.commissionType) return
        }
        getUiScope().launch(context = CoroutineExceptionHandler { _, throwable ->
            if (showLoading) {
                showError(throwable)
            }
            defaultHandle(throwable)
            // A failed check leaves null, which the field comment treats as "not bound".
            weChatBindStatus.value = null
        }) {
            if (showLoading) {
                showLoading("正在检查是否绑定微信号...")
            }
            val hasWx = MineService.checkIsCashAuth()
            // Worked cases: Pair(true, null) gives "" (bound, no name); Pair(false, "x") gives
            // null.
            weChatBindStatus.value = if (hasWx.first) hasWx.second ?: "" else null
            if (showLoading) {
                hideLoading()
            }
        }
    }

    //解绑微信
    val eventAfterUnBind = MutableLiveData<Event<Boolean>>()
    fun unBindWeiXin(code: String) {
        if (!LoginData.isOutside()) return
        getUiScope().launch(context = CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
            // The failure path posts null instead of an Event, so observers have to accept a null
            // value.
            eventAfterUnBind.value = null
        }) {
            showLoading("正在解绑微信号...")
            MineService.requestUnBindWX(code)
            eventAfterUnBind.value = Event(true)
            hideLoading()
        }
    }

    //个性化寄件
    val personalizedStatus = MutableLiveData<Pair<Boolean, Boolean>>()
    fun loadPersonalizedStatus() {
        getUiScope().launch(context = CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
            personalizedStatus.value = Pair(false, false)
        }) {
            showLoading("正在获取个性化推荐状态...")
            val result = MineService.getPersonalizedStatus()
            // The first element marks a successful fetch and the second is the fetched state; a
            // failure posts Pair(false, false).
            personalizedStatus.value = Pair(true, result)
            hideLoading()
        }
    }

    /*设置个性化寄件状态 */
    val eventPersonalSetting = MutableLiveData<Event<Pair<Boolean, Boolean>>>()
    fun setPersonalizedStatus(status: Boolean) {
        getUiScope().launch(context = CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
            // Sends back the status that was asked for, so the observer knows which toggle failed.
            eventPersonalSetting.value = Event(Pair(false, status))
        }) {
            showLoading("正在设置个性化推荐状态...")
            MineService.setPersonalizedStatus(status)
            eventPersonalSetting.value = Event(Pair(true, status))
            hideLoading()
        }
    }

    //获取常用设备列表
    val eventGetCommonDevices = MutableLiveData<Event<Pair<Status, List<CommonlyDeviceData>?>>>()
    fun getCommonDevice() {
        getUiScope().launch(context = CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            eventGetCommonDevices.value = Event(Pair(Status.FAILED, null))
        }) {
            // Observers get RUNNING before the request, then SUCCESS with the list or FAILED with
            // null.
            eventGetCommonDevices.value = Event(Pair(Status.RUNNING, null))
            val result = Pair(Status.SUCCESS, dealCommonDevices(MineService.getCommonDevice()))
            eventGetCommonDevices.value = Event(result)
        }
    }

    /**
     * Moves the first device whose isCurrentDevice() is true to the front, e.g. [A, B(current), C]
     * becomes [B, A, C]; with no match the input list is returned as is.
     */
    private fun dealCommonDevices(commonDevice: List<CommonlyDeviceData>): List<CommonlyDeviceData> {
        var result = commonDevice
        val firstOrNull = commonDevice.firstOrNull { it.isCurrentDevice() }
        if (firstOrNull != null) {
            result = commonDevice.toMutableList().apply {
                remove(firstOrNull)
                add(0, firstOrNull)
            }
        }
        return result
    }

    /*删除常用设备*/
    val eventDeleteCommonDevice = MutableLiveData<Event<Int>>()
    fun deleteCommonDevice(device: CommonlyDeviceData? = null, position: Int) {
        getUiScope().launch(context = CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            showError(throwable)
        }) {
            showLoading("正在删除常用设备...")
            // A null device sends empty strings for both fields.
            MineService.deleteCommonDevice(device?.deviceCode.orEmpty(), device?.tra.orEmpty())
            // Passes the caller's position back so the list can drop that row.
            eventDeleteCommonDevice.value = Event(position)
            hideLoading()
        }
    }

    /*语音来单提醒*/
    val voiceNotifyFlag = MutableLiveData<Boolean>()
    fun updateNotifyFlag(open: Boolean = false) {
        getUiScope().launch(context = CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            showError(throwable)
            // Sets the flag to the opposite of the requested value, so the switch goes back to its
            // earlier state.
            voiceNotifyFlag.value = !open
        }) {
            showLoading("正在${if (open) "开启" else "关闭"}来单提醒...")
            // The server flag is 1 for on and 0 for off.
            SettingService.updateVoiceNoticeFlag(if (open) 1 else 0)
            voiceNotifyFlag.value = open
            hideLoading()
            toast("${if (open) "开启" else "关闭"}成功")
        }
    }
}
