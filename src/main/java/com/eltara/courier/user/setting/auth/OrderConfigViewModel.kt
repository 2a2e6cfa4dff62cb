/*
 * Loads the courier's four order switches (real-name, reachable, privacy, auto) from
 * SettingService and lets the screen change each one, publishing on/off states wrapped in Event
 * through LiveData. The query makes one service call and then sets all four streams. Each change
 * method sends 1 or 0 to its own service call and pushes the requested value only after that call
 * returns. All work runs in uiScope coroutines whose exception handlers pass failures to
 * defaultHandle.
 */
package com.eltara.courier.user.setting.auth

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.toast
import com.eltara.courier.user.setting.model.SettingService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class OrderConfigViewModel : BaseViewModel() {

    val eventChangeRealNameSwitch: MutableLiveData<Event<Boolean>> = MutableLiveData()

    val eventChangeReachableSwitch: MutableLiveData<Event<Boolean>> = MutableLiveData()

    val eventChangePrivacySwitch: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val eventChangeAutoSwitch: MutableLiveData<Event<Boolean>> = MutableLiveData()

    /**
     * 查询下单配置，更新实名、可达、隐私、自动各开关状态
     */
    fun checkMKTAuthConfig(showLoading: Boolean = false) {
        uiScope.launch(
            CoroutineExceptionHandler { _, ex ->
                if (showLoading) showError(ex)
                // When showLoading is false, no error is shown here, so a quiet refresh fails
                // without a dialog.
                defaultHandle(ex)
            }) {

            if (showLoading) showLoading("正在检查认证状态...")
            val config = SettingService.checkMKTPlaceOrderConfig()
            // Comparing with true turns a null config into false, so a missing config posts every
            // switch as off.
            eventChangeRealNameSwitch.value = Event(config?.isRealNameOpen() == true)
            eventChangeReachableSwitch.value = Event(config?.isReachableOpen() == true)
            eventChangePrivacySwitch.value = Event(config?.isPrivacyOpen() == true)
            eventChangeAutoSwitch.value = Event(config?.isAutoOpen() == true)
            // This line runs only on success; if a call throws, the rest of the block is skipped
            // and the handler runs instead.
            if (showLoading) hideLoading()
        }
    }

    fun changeRealNameSwitchStatus(open: Boolean) {
        uiScope.launch(CoroutineExceptionHandler { _, ex ->
            showError(ex)
            defaultHandle(ex)
        }) {
            showLoading("正在${if (open) "打开" else "关闭"}...")
            // The event is set only after this call returns, so a failed request with open = true
            // leaves observers at their last value, such as off.
            SettingService.changePlaceOrderAuthConfig(if (open) 1 else 0)
            eventChangeRealNameSwitch.value = (Event(open))
            toast("修改成功")
            hideLoading()
        }
    }

    fun changeReachableSwitchStatus(open: Boolean) {
        uiScope.launch(CoroutineExceptionHandler { _, ex ->
            showError(ex)
            defaultHandle(ex)
        }) {
            showLoading("正在${if (open) "打开" else "关闭"}...")
            // Same order as the real-name switch: the reachable state is posted only after the
            // server accepts the change.
            SettingService.changeOrderReachableConfig(if (open) 1 else 0)
            eventChangeReachableSwitch.value = (Event(open))
            toast("修改成功")
            hideLoading()
        }
    }

    fun changePrivacySwitchStatus(open: Boolean) {
        uiScope.launch(CoroutineExceptionHandler { _, ex ->
            showError(ex)
            defaultHandle(ex)
        }) {
            showLoading("正在${if (open) "打开" else "关闭"}...")
            // A failed privacy change posts nothing, so the screen keeps its previous state.
            SettingService.changeOrderPrivacyConfig(if (open) 1 else 0)
            eventChangePrivacySwitch.value = (Event(open))
            toast("修改成功")
            hideLoading()
        }
    }

    fun changeAutoSwitchStatus(open: Boolean) {
        uiScope.launch(CoroutineExceptionHandler { _, ex ->
            showError(ex)
            defaultHandle(ex)
        }) {
            showLoading("正在${if (open) "打开" else "关闭"}...")
            // The auto switch follows the same rule: 1 means on and 0 means off.
            SettingService.changeOrderAutoConfig(if (open) 1 else 0)
            eventChangeAutoSwitch.value = (Event(open))
            toast("修改成功")
            hideLoading()
        }
    }
}
