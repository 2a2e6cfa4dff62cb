/*
 * Backs the warning-settings screen. On creation it loads the settings and the remaining SMS count
 * into LiveData. Toggles that switch a warning off call modify straight away. Toggles that switch
 * a warning on instead emit a one-shot Event with the current duration; the view then calls the
 * matching open method with the value the user picked. Every change goes through
 * WarningService.modifyAbnormalOrderTip with a numeric code. On success the cached WarningSetting
 * is changed in place and re-assigned so observers redraw.
 */
package com.eltara.courier.market.warning.viewmodel

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.toast
import com.eltara.courier.market.warning.model.WarningService
import com.eltara.courier.market.warning.model.WarningSetting
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

//预警中心-设置
class PreWarningSettingViewModel : BaseViewModel() {

    //是否修改了操作
    private var hadModified = false

    /**
     * Both loads start as soon as the view model is built, so the screen never has to trigger the
     * first fetch itself.
     */
    init {
        queryWarningSetting()
        querySmsRemainCount()
    }

    //短信剩余条数
    val smsRemainCount = MutableLiveData<Int>()
    //开关配置
    val warningSetting = MutableLiveData<WarningSetting>()
    //点击忘记打印----弹出设置时长弹框
    val eventForgotPrintSetting = MutableLiveData<Event<Int>>()
    //点击超时未付费---弹出设置时长弹框
    val eventUnPaidSetting = MutableLiveData<Event<Int>>()
    //点击超时未揽--弹出设置时长弹框
    val eventNotGotSetting = MutableLiveData<Event<Int>>()
    //点击运输过久--弹出设置时长弹框
    val eventNotTransSetting = MutableLiveData<Event<Int>>()
    //点击退回/拒收  弹出设置弹框
    val eventRetSetting = MutableLiveData<Event<Unit>>()
    //点击运单长时间未发  弹出设置时长弹框
    val eventCheckTimeoutSetting = MutableLiveData<Event<Int>>()
    //点击运单未签收  弹出设置时长弹框
    val eventNotSignSetting = MutableLiveData<Event<Int>>()
    //查询联系人电话成功---弹出联系人电话修改弹框
    val eventShowMobileDialog = MutableLiveData<Event<String>>()
    //开启公众号通知返回503---打开配置公众号引导
    val eventOpenWXPushGuide = MutableLiveData<Event<Unit>>()
    //点击关闭公众号通知
    val eventCloseWXPush = MutableLiveData<Event<Unit>>()

    /**
     * This is null until listSetting has succeeded, so every toggle and open callback quietly does
     * nothing before the first load.
     */
    private val setting: WarningSetting?
        get() = warningSetting.value

    /**
     * Becomes true after any successful modify or mobile change and is never reset, so the caller
     * can tell whether anything was saved during this screen's life.
     */
    fun hadModified(): Boolean = hadModified

    fun querySmsRemainCount() {
        // A failed count lookup only goes to defaultHandle; no error view is shown.
        uiScope.launch(CoroutineExceptionHandler {_, throwable ->
            defaultHandle(throwable)
        }) {
            val res = WarningService.getSmsLeftCount()
            smsRemainCount.value = res.remainCount
        }
    }

    fun queryWarningSetting() {

        // If listSetting throws, the block stops before hideLoading and this handler shows the
        // error state instead.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            showError(throwable)
        }) {
            showLoading("加载中...")
            warningSetting.value = WarningService.listSetting()
            hideLoading()
        }

    }

    /**
     * Each closing toggle follows the same pattern: switching off calls modify at once with the
     * flag's code (0 here). Switching on only emits the stored duration, so the dialog opens
     * pre-filled and openForgotPrint does the real request.
     */
    fun toggleNotPrint() {

        setting?.let {
            if (it.isForgetPrint) {
                // The success lambda captures this same WarningSetting. Re-assigning it to the
                // LiveData is what notifies observers, since only a field of the object changes.
                modify(0, false, success = {
                    it.isForgetPrint = false
                    warningSetting.value = it
                })
            } else {
                eventForgotPrintSetting.value = Event(it.forgetPrintTime)
            }
        }
    }

    fun toggleNotGot() {

        setting?.let {
            if (it.isNotGot) {
                modify(1, false, success = {
                    it.isNotGot = false
                    warningSetting.value = it
                })
            } else {
                eventNotGotSetting.value = Event(it.notGotTime)
            }
        }
    }

    fun toggleNotTrans() {

        setting?.let {
            if (it.isTransNotUpdate) {
                modify(2, false, success = {
                    it.isTransNotUpdate = false
                    warningSetting.value = it
                })
            } else {
                eventNotTransSetting.value = Event(it.transNotUpdateTime)
            }
        }
    }

    fun toggleRet() {
        setting?.let {
            if (it.isRet) {
                modify(3, false, success = {
                    it.isRet = false
                    warningSetting.value = it
                })
            } else {
                // The return setting has no duration, so the event carries Unit and the view
                // answers with openRet.
                eventRetSetting.value = Event(Unit)
            }
        }
    }

    fun toggleCheckTimeOut() {
        setting?.let {
            if (it.isCheckTimeout) {
                modify(4, false, success = {
                    it.isCheckTimeout = false
                    warningSetting.value = it
                })
            } else {
                eventCheckTimeoutSetting.value = Event(it.checkTimeoutTime)
            }
        }
    }

    fun toggleNotSign() {
        setting?.let {
            if (it.isNotSign) {
                modify(5, false, success = {
                    it.isNotSign = false
                    warningSetting.value = it
                })
            } else {
                eventNotSignSetting.value = Event(it.notSignTime)
            }
        }
    }

    /**
     * The request sends the negated flag, and the success callback negates it again. Example:
     * isAppPush false sends open=true and then stores true.
     */
    fun toggleAppPush() {
        setting?.let {
            modify(6, !it.isAppPush, success = {
                it.isAppPush = !it.isAppPush
                warningSetting.value = it
            })
        }
    }

    /**
     * Switches WX push off with code 10 and no prompt. toggleWXPush leaves this step to the view
     * after it receives eventCloseWXPush.
     */
    fun closeWXPush(){
        setting?.let {
            modify(10, false, success = {
                it.isWXPush = false
                warningSetting.value = it
            })
        }
    }

    fun toggleWXPush() {
        setting?.let {
            if (it.isWXPush) {
                eventCloseWXPush.value = Event(Unit)
            } else {
                // This custom fail replaces defaultHandle. A ServerCodeError with code "503" opens
                // the setup guide, and every other error is handled normally. modify's handler
                // still calls showError before this runs.
                modify(10, true, success = {
                    it.isWXPush = true
                    warningSetting.value = it
                }, fail = { error ->
                    if (error is ServerCodeError && error.code == "503") {
                        eventOpenWXPushGuide.value = Event(Unit)
                    } else {
                        defaultHandle(error)
                    }
                })
            }
        }
    }

    /**
     * Works like toggleAppPush but with code 7 for SMS push.
     */
    fun toggleSms() {
        setting?.let {
            modify(7, !it.isSmsPush, success = {
                it.isSmsPush = !it.isSmsPush
                warningSetting.value = it
            })
        }
    }

    fun toggleUnPaid() {
        setting?.let {
            if (it.isUnpaid) {
                modify(9, false, success = {
                    it.isUnpaid = false
                    warningSetting.value = it
                })
            } else {
                eventUnPaidSetting.value = Event(it.unpaidTime)
            }
        }
    }

    //开启忘记打印设置
    fun openForgotPrint(value: String) {
        // The string is sent to the server unchanged and is parsed with toInt only inside the
        // success callback.
        modify(0, true, value, success = {
            setting?.let {
                it.isForgetPrint = true
                it.forgetPrintTime = value.toInt()
                warningSetting.value = it
            }
        })
    }

    //开始设置 未揽件提醒
    fun openNotGot(value: Int) {
        modify(1, true, value.toString(), success = {
            setting?.let {
                it.isNotGot = true
                it.notGotTime = value
                warningSetting.value = it
            }
        })
    }

    fun openNotTrans(days: Int) {

        // The dialog picks days but the server and the cached field use hours. Example: 3 days
        // becomes 72 and is sent as "72". The stored transNotUpdateTime later goes back into the
        // dialog event unchanged.
        val time = days * 24

        modify(2, true, time.toString(), success = {
            setting?.let {
                it.isTransNotUpdate = true
                it.transNotUpdateTime = time
                warningSetting.value = it
            }
        })
    }

    fun openRet() {
        modify(3, true, success = {
            setting?.let {
                it.isRet = true
                warningSetting.value = it
            }
        })
    }

    fun openCheckTimeout(days: Int) {

        // Same day-to-hour conversion as openNotTrans, here under code 4.
        val time = days * 24

        modify(4, true, time.toString(), success = {
            setting?.let {
                it.isCheckTimeout = true
                it.checkTimeoutTime = time
                warningSetting.value = it
            }
        })
    }

    fun openNotSign(value: String) {
        modify(5, true, value, success = {
            setting?.let {
                it.isNotSign = true
                it.notSignTime = value.toInt()
                warningSetting.value = it
            }
        })
    }

    fun requestPlaintextMobile() {

        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
        }) {
            showLoading("加载中...")
            // Passing true asks for a second settings fetch. Only its phoneNumber is used, and
            // warningSetting is left untouched. A null result shows an empty field.
            val config = WarningService.listSetting(true)
            hideLoading()
            eventShowMobileDialog.value = Event(config?.phoneNumber ?: "")
        }
    }

    /**
     * Calls the service directly with code 8 instead of going through modify, so it can show its
     * own loading and success texts. It still sets hadModified.
     */
    fun modifyMobile(mobile: String) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            showError(throwable)
        }) {
            showLoading("修改中...")
            WarningService.modifyAbnormalOrderTip(8, true, mobile)
            hideLoading()
            toast("修改成功")
            hadModified = true

            setting?.let {
                it.phoneNumber = mobile
                warningSetting.value = it
            }
        }
    }

    fun openUnPaid(value: String) {
        modify(9, true, value, success = {
            setting?.let {
                it.isUnpaid = true
                it.unpaidTime = value.toInt()
                warningSetting.value = it
            }
        })
    }

    /**
     * All switch changes share this path. code selects the warning, open says on or off, and value
     * carries the optional duration. success runs only when the service call returns without
     * throwing, after hadModified has been set.
     */
    private fun modify(
        code: Int,
        open: Boolean,
        value: String? = null,
        success: () -> Unit,
        fail: ((Throwable) -> Unit)? = null
    ) {

        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            // When a fail callback is given, it replaces defaultHandle entirely. fail?.run yields
            // Unit, which is not null, so the elvis branch is skipped. Without a callback,
            // defaultHandle runs.
            fail?.run {
                invoke(throwable)
            } ?: run {
                defaultHandle(throwable)
            }
        }) {
            // The loading and toast texts follow open, so on and off requests give different
            // feedback.
            showLoading(if (open) "开启中..." else "关闭中...")
            WarningService.modifyAbnormalOrderTip(code, open, value)
            hideLoading()
            toast(if (open) "已开启" else "已关闭")
            hadModified = true
            success()
        }
    }

}
