/*
 * Backs the screen that sends SMS notices for inbound packages. It holds the package list, exposes
 * the inner and outer template singletons and the station notification config, and estimates how
 * many SMS parts a send will use. getSmsLastAmount fetches the remaining balance and passes its
 * total to a callback. requestBatchSendSms splits packages by smsType, sends both id lists with
 * the template ids and config, and then posts a finish, recharge or face-auth event. Both
 * coroutines run in uiScope, with a handler that turns failures into UI errors or status events.
 */
package com.eltara.courier.newcourier.module.dispatch.viewmodel

import android.content.Context
import android.text.TextUtils

import androidx.annotation.UiThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.toast
import com.eltara.courier.newcourier.module.dispatch.ManagerAuthHelper
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.api.SmsLeftRes
import com.eltara.courier.newcourier.module.dispatch.config.PkgInputNotificationConfig
import com.eltara.courier.newcourier.module.dispatch.config.StationConfigLiveData
import com.eltara.courier.newcourier.module.dispatch.entity.InboundPackage
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.eltara.courier.newcourier.module.dispatch.template.TemplateRichText
import com.eltara.courier.newcourier.module.dispatch.template.UserPostInnerTemplate
import com.eltara.courier.newcourier.module.dispatch.template.UserPostOuterTemplate

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class NotificationViewModel : BaseViewModel() {
    val packageData: MediatorLiveData<List<InboundPackage>> = MediatorLiveData()
    val notificationType: LiveData<PkgInputNotificationConfig> =
        StationConfigLiveData

    fun updatePackageList(list: List<InboundPackage>) {
        packageData.value = list
    }

    /**
     * Removes the item from the caller's list in place and republishes that same list instance; an
     * out-of-range position makes removeAt throw IndexOutOfBoundsException.
     */
    fun deletePackageByIndex(list: MutableList<InboundPackage>, position: Int) {
        list.removeAt(position)
        updatePackageList(list)
    }

    val innerSmsTmp: LiveData<SmsTemplate>
        get() {
            return UserPostInnerTemplate
        }

    /**
     * False when packageData is null or empty; true only if at least one package has smsType 0.
     */
    fun checkHasInnerSmsTmp(): Boolean {
        return packageData.value?.firstOrNull { it.smsType == 0 } != null
    }

    fun checkHasOuterSmsTmp(): Boolean {
        return packageData.value?.firstOrNull { it.smsType == 1 } != null
    }

    val outerSmsTmp: LiveData<SmsTemplate> = UserPostOuterTemplate

    val spendSmsAmount = MutableLiveData<Int>()
    val smsLeftRes = MutableLiveData<SmsLeftRes>()
    val getSmsLastStatusChange = MutableLiveData<Event<Status>>()
    fun updateTmpSpendSmsAmount(context: Context) {
        // Missing data counts as zero packages. Example: 3 outer packages with a 2-part template
        // and 2 inner packages with a 1-part template give 3*2 + 2*1 = 8.
        spendSmsAmount.value =
            (packageData.value?.count { it.smsType == 1 }
                ?: 0) * dealTmpSmsAmount(context, outerSmsTmp.value) + (packageData.value?.count { it.smsType == 0 }
                ?: 0) * dealTmpSmsAmount(context, innerSmsTmp.value)
    }

    // 每条短信最多 70 字，超出后按每 67 字一条计费
    private fun dealTmpSmsAmount(context: Context, it: SmsTemplate?): Int {
        // One-element array passed to TemplateRichText.convert as an out-parameter; its first slot
        // is the counted length read below.
        val length = IntArray(1)
        TemplateRichText.convert(context, it?.sms ?: "", length)
        // A null or empty sms costs 0. Examples: length 70 gives 1, length 71 gives ceil(71/67.0)
        // = 2, length 134 gives 2, and length 135 gives 3.
        return if (TextUtils.isEmpty(it?.sms)) 0 else if (length[0] <= 70) 1 else ceil(length[0] / 67.0).toInt()
    }

    /**
     * isShowProgress chooses between a loading dialog and RUNNING/SUCCESS/FAILED events on
     * getSmsLastStatusChange.
     */
    fun getSmsLastAmount(isShowProgress: Boolean, @UiThread gotSmsAction: ((Int) -> Unit)? = null) {

        uiScope.launch(object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                if (isShowProgress) {
                    defaultHandle(exception)
                    showError(exception)
                } else {
                    getSmsLastStatusChange.value = Event(Status.FAILED)
                }
            }
        }) {
            if (isShowProgress) showLoading("正在获取短信余额...") else getSmsLastStatusChange.value = Event(Status.RUNNING)
            // The result is stored before the callback runs, so the callback and any observers see
            // the fresh balance.
            smsLeftRes.value = DispatchRepository.getSmsCount2()
            if (isShowProgress) hideLoading() else getSmsLastStatusChange.value = Event(Status.SUCCESS)
            // The callback gets monthfreeleft + normalleft + dispatchfreeleft, with each null
            // counted as 0. For example, 10, 5 and null give 15.
            gotSmsAction?.invoke((smsLeftRes.value?.monthfreeleft
                    ?: 0) + (smsLeftRes.value?.normalleft
                    ?: 0) + (smsLeftRes.value?.dispatchfreeleft ?: 0))
        }

    }

    //step .短信界面发送短信通知入库包裹
    fun requestBatchSendSms() {
        uiScope.launch(object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Codes 40111, 40112 and 40113 post a face-auth event instead of going through
                // defaultHandle. showError runs for every failure, and code 503 also posts the
                // recharge tip.
                if (exception is ServerCodeError && (exception.code == "40111"
                            || exception.code == "40112"
                            || exception.code == "40113")
                ) {
                    //应该弹窗让其人脸校验
                    showFaceAuthTipEvent.value = Event((exception).code)
                } else {
                    defaultHandle(exception)
                }
                showError(exception)
                if (true == (exception is ServerCodeError && exception.code == "503")) {
                    showRechargeTipEvent.value = Event(Unit)
                }
            }
        }) {

            showLoading("正在批量发送短信...")
            val notSendSmsPkgIdList = arrayListOf<String>()
            val outerPkgIdList = arrayListOf<String>()
            // smsType 1 goes to the outer list; every other value, not only 0, goes to the
            // inner-template list.
            packageData.value?.forEach { inboundPackage ->

                if (inboundPackage.smsType == 1) {
                    //发送的是外部模板
                    outerPkgIdList.add(inboundPackage.id)
                } else {
                    //发送的是站内短信模板
                    notSendSmsPkgIdList.add(inboundPackage.id)
                }
            }

            // Missing template ids are sent as 0L. The send time is divided by 1000, so 90000
            // becomes 90. The request type falls back to 1 when the config is null.
            DispatchService.batchSendSms(
                notSendSmsPkgIdList,
                outerPkgIdList,
                this@NotificationViewModel.innerSmsTmp.value?.id ?: 0L,
                this@NotificationViewModel.outerSmsTmp.value?.id ?: 0L,
                (notificationType.value?.sendTimeStamp ?: 0L) / 1000
                , notificationType.value?.getCurrentRequestType() ?: 1
            )

            // This line is reached only if batchSendSms did not throw. After it, the screen is
            // told to finish through finishActEvent.
            hideLoading("短信已发送")
            toast("短信已发送")
            finishActEvent.value = Event(Unit)
        }
    }

    /**
     * Lazy, but onCleared calls cancel on it, so it is created at the latest when the ViewModel is
     * cleared.
     */
    private val managerAuthHelper by lazy { ManagerAuthHelper() }

    private val _eventShowAuthTip = MutableLiveData<Event<Unit>>()
    /**
     * Read-only view of _eventShowAuthTip for observers.
     */
    val eventShowAuthTip: LiveData<Event<Unit>>
        get() = _eventShowAuthTip
    /**
     * One-off UI signals, posted only from requestBatchSendSms.
     */
    val finishActEvent = MutableLiveData<Event<Unit>>()
    val showRechargeTipEvent = MutableLiveData<Event<Unit>>()//短信余额不足
    val showFaceAuthTipEvent = MutableLiveData<Event<String>>()//提醒人脸识别

    override fun onCleared() {
        super.onCleared()
        // Cancels the helper's work when the ViewModel is destroyed.
        managerAuthHelper.cancel()
    }
}
