/*
 * Backs an SMS screen: it loads the remaining SMS count, the template list and the send records in
 * coroutines on uiScope and publishes each result through LiveData, mostly wrapped in Event. Each
 * loader sets RUNNING, then SUCCESS or FAILED, on its own status LiveData, and the failure is set
 * from the exception handler. Editing a template's content and toggling a template both go through
 * the same save call and report a (success, template) pair. Filter choices travel as display
 * labels and become integer request codes only when records are fetched.
 */
package com.eltara.courier.sms.sendSms.viewModel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.toast
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.eltara.courier.sms.sendSms.model.service.SendSmsService
import com.eltara.courier.sms.sendSms.model.vo.SendSmsRecordData
import com.eltara.courier.sms.sendSms.model.vo.SendSmsTemplateDetail
import com.eltara.courier.sms.sendSms.model.vo.SendSmsTemplateList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class SendSmsViewModel : BaseViewModel() {

    val smsLastCount = MutableLiveData<Event<Int>>()

    fun fetchSmsLastCount() {
        // On failure only defaultHandle and the stack trace run; smsLastCount is left unchanged,
        // so observers keep the previous count.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            e.printStackTrace()
        }) {
            val res = DispatchRepository.getSmsCount2()
            // Only the normalleft field of the count result is published.
            smsLastCount.value = Event(res.normalleft)
        }
    }

    val smsTemplateList = MutableLiveData<List<SendSmsTemplateList>>()
    val getSmsTemplateStatus = MutableLiveData<Event<Status>>()

    fun getSendSmsTemplate() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            e.printStackTrace()
            // Set in the handler so that an exception thrown by the service still ends the RUNNING
            // state.
            getSmsTemplateStatus.value = Event(Status.FAILED)
        }) {
            getSmsTemplateStatus.value = Event(Status.RUNNING)
            val list = SendSmsService.getSendSmsTemplate()
            smsTemplateList.value = list
            getSmsTemplateStatus.value = Event(Status.SUCCESS)
        }
    }

    /**
     * Changes the caller's list in place: the item at position gets the new template in its SEND
     * or REC slot, chosen by tag. Any other tag leaves the item unchanged, but the list is still
     * republished. An invalid position throws before anything is posted.
     */
    fun updateSendSmsTemplate(
        source: ArrayList<SendSmsTemplateList>,
        position: Int,
        newTemplate: SendSmsTemplateDetail
    ) {
        val item = source[position]
        when {
            TextUtils.equals(newTemplate.tag, "SEND") -> item.SEND = newTemplate
            TextUtils.equals(newTemplate.tag, "REC") -> item.REC = newTemplate
        }
        // postValue, unlike the value assignment used elsewhere, may be called from any thread,
        // and delivery to observers is asynchronous.
        smsTemplateList.postValue(source)
    }

    val saveSendSmsTemplate = MutableLiveData<Event<Pair<Boolean, SendSmsTemplateDetail?>>>()

    /**
     * Saves new content while keeping the template's other fields. A null data sends empty strings
     * and enable 0.
     */
    fun saveSendSmsTemplate(data: SendSmsTemplateDetail?, newContent: String) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            showError(e)
            // A failure posts (false, null). A success posts (true, template returned by the
            // service).
            saveSendSmsTemplate.value = Event(false to null)
        }) {
            showLoading("正在保存短信模板...")
            val result = SendSmsService.saveSendSmsTemplate(
                data?.type ?: "",
                newContent,
                data?.tag ?: "",
                data?.tempType ?: "",
                data?.enable ?: 0
            )
            saveSendSmsTemplate.value = Event(true to result)
            hideLoading("保存成功")
        }
    }

    val saveTemplateSwitch = MutableLiveData<Event<Pair<Boolean, SendSmsTemplateDetail?>>>()

    /**
     * Uses the same save call but keeps the existing content and sends enable 1 or 0 according to
     * isOpen.
     */
    fun saveTemplateSwitch(data: SendSmsTemplateDetail?, isOpen: Boolean) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            // These server codes are answered with the face authentication tip
            if (e is ServerCodeError && (e.code == "40111" ||
                        e.code == "40112" ||
                        e.code == "40113")
            ) {
                // For these three codes the handler returns early, so defaultHandle is skipped and
                // no (false, null) pair is posted to saveTemplateSwitch.
                showFaceAuthTipEvent.value = Event(e.code)
                return@CoroutineExceptionHandler
            }
            defaultHandle(e)
            saveTemplateSwitch.value = Event(false to null)
        }) {
            showLoading("正在设置短信模板...")
            val result = SendSmsService.saveSendSmsTemplate(
                data?.type ?: "",
                data?.content ?: "",
                data?.tag ?: "",
                data?.tempType ?: "",
                if (isOpen) 1 else 0
            )
            saveTemplateSwitch.value = Event(true to result)
            hideLoading("设置成功")
        }
    }

    val showFaceAuthTipEvent = MutableLiveData<Event<String>>()
    val filterEvent = MutableLiveData<Event<Pair<String, String>>>()

    /**
     * Only republishes the chosen labels; it fetches nothing.
     */
    fun dealFilterEvent(currentDate: String = "", currentType: String = "") {
        filterEvent.value = Event(currentDate to currentType)
    }

    val getSendRecordStatus = MutableLiveData<Event<Status>>()
    val getSendRecord = MutableLiveData<Event<Pair<Int, List<SendSmsRecordData>>>>()

    /**
     * The defaults are the labels that map to code 0 in both filters.
     */
    fun getSendRecord(date: String? = "今天", type: String? = "全部") {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            e.printStackTrace()
            getSendRecordStatus.value = Event(Status.FAILED)
        }) {
            getSendRecordStatus.value = Event(Status.RUNNING)
            val data: JsonResult = SendSmsService.getSmsRecordList(
                getFilterDateRequestCode(date),
                getFilterTypeRequestCode(type)
            )
            // Any exception while reading the response goes to the handler, which sets FAILED, and
            // no record pair is posted.
            val list = data.optJSONArrayOrThrow("data")
            val total = data.optIntOrThrow("total")
            // Gson yields null for a JSON null, so an empty list is used instead.
            val recordList = Gson().fromJson<List<SendSmsRecordData>>(
                list.toString(),
                object : TypeToken<List<SendSmsRecordData>>() {}.type
            ) ?: listOf()
            // SUCCESS is set before the (total, records) pair, so status observers see it first.
            getSendRecordStatus.value = Event(Status.SUCCESS)
            getSendRecord.value = Event(total to recordList)
        }
    }

    /**
     * Labels map to codes 0 to 3 in the listed order. For example "近一周" gives 1, while null or an
     * unknown label gives 0, the same as "今天".
     */
    private fun getFilterDateRequestCode(date: String?): Int = when {
        TextUtils.equals(date, "今天") -> 0
        TextUtils.equals(date, "近一周") -> 1
        TextUtils.equals(date, "近一个月") -> 2
        TextUtils.equals(date, "本月") -> 3
        else -> 0
    }

    /**
     * Uses the same scheme: "派件通知" gives 2, and null or an unknown label falls back to 0, the same
     * as "全部".
     */
    private fun getFilterTypeRequestCode(type: String?): Int = when {
        TextUtils.equals(type, "全部") -> 0
        TextUtils.equals(type, "寄件通知") -> 1
        TextUtils.equals(type, "派件通知") -> 2
        TextUtils.equals(type, "签收通知") -> 3
        else -> 0
    }

    val showTipDialogEvent = MutableLiveData<Event<Unit>>()

    fun resendSms(data: SendSmsRecordData) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            // showError runs in both branches. Server code "503" opens the tip dialog in place of
            // the default handling.
            if (e is ServerCodeError && e.code == "503") {
                showTipDialogEvent.value = Event(Unit)
            } else {
                defaultHandle(e)
            }
        }) {
            showLoading("正在重新发送短信...")
            // A null id or title is sent as an empty string.
            SendSmsService.requestResendSms(
                data.id ?: "",
                data.title ?: ""
            )
            toast("当前短信已重发")
            hideLoading("重发成功")
        }
    }

}
