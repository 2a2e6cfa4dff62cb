/*
 * Holds the editable phone list and every check and request for batch SMS sending. The top row of
 * _phoneItems is always the input row. Completing 11 digits there, or calling addPhones, fills
 * that row and inserts a fresh blank row above it with the next code. Codes follow codeRule:
 * either zero-padded sequence numbers or the phone's last four digits. setCodeRule renumbers rows
 * when the rule changes. checkAndBatchSendSms runs format and server error checks, template,
 * protocol and auth gates in order before emitting eventConfirmSend. The UI then calls
 * sendSmsBatch, which maps server error codes to events and resets the list on success.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.R
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.setValueIfNew
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.base.ext.string
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLongCenter
import com.eltara.courier.newcourier.module.dispatch.config.CourierConfigLiveData
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.eltara.courier.newcourier.module.dispatch.template.UserSmsTemplate
import com.eltara.courier.sms.PhoneItem
import com.eltara.courier.stamp.api.StampService
import com.eltara.courier.stamp.bean.ActivityTipData
import com.eltara.util.StringUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

const val CODE_RULE_SEQ = 0  //正序编码
const val CODE_RULE_TAIL = 1 //尾号编码

class DispatchSmsViewModel : BaseViewModel() {

    /**
     * Read by getNextCode, getCodesWithSamePhone and the rule-changing methods; only those methods
     * change it.
     */
    var codeRule = CODE_RULE_SEQ
        private set

    /**
     * 手机号item列表
     */
    private val _phoneItems = MutableLiveData<List<PhoneItem>>()
    val phoneItems: LiveData<List<PhoneItem>> = _phoneItems

    /**
     * 有效手机号码数量
     */
    private val _validCount = MediatorLiveData<Int>()
    val validPhoneCount: LiveData<Int> = _validCount
    /**
     * Count of rows whose phone passes isMobile, recomputed on every list change; 0 before the
     * first value.
     */
    val validCount: Int
        get() = _validCount.value ?: 0

    private var _actData = MutableLiveData<ActivityTipData>()
    val actData: LiveData<ActivityTipData> = _actData

    //后台返回的错误手机号
    private val _errorPhonesByServer = MutableLiveData<Set<String>>()
    //格式检测错误的手机号
    private val _errorPhones = MediatorLiveData<List<String>>()
    val errorPhones: LiveData<List<String>> = _errorPhones

    /*
     * 通知方式
     */
    val notificationType: CourierConfigLiveData = CourierConfigLiveData

    /**
     * 短信模板类型
     */
    val smsTmp: LiveData<SmsTemplate> = UserSmsTemplate

    /**
     * 短信余额不足
     */
    val showSmsNoEnoughTipEvent = MutableLiveData<Event<Unit>>()

    /**
     * 人脸认证提示事件
     */
    val showFaceAuthTipEvent = MutableLiveData<Event<String>>()

    /**
     * 用户短信配额余量、云呼次数
     */
    private val _smsLeftCount = MediatorLiveData<Pair<Int, Int>>()
    val smsLeftCount: LiveData<Pair<Int, Int>> = _smsLeftCount
    val smsLeftCountFirst: Int//我们自己的短信配额
        get() = _smsLeftCount.value?.first ?: 0
    /**
     * Second value of the pair from refreshSmsLeftCount, 0 until loaded.
     */
    val yunHuLeftCount: Int
        get() = _smsLeftCount.value?.second ?: 0

    /**
     * 短信通知时是否连带短信编号，发送时传1或0。
     */
    private val _smsCodeEnable = MutableLiveData<Boolean>()
    val smsCodeEnable: LiveData<Boolean> = _smsCodeEnable
    private fun isEnableSmsCode(): Boolean {
        return _smsCodeEnable.value ?: false
    }

    /**
     * 读协议事件
     */
    private val _eventAgreeProtocol = MutableLiveData<Event<Unit>>()
    val eventAgreeProtocol: LiveData<Event<Unit>> = _eventAgreeProtocol

    /**
     * 显示实名弹窗
     */
    private val _eventShowAuthTip = MutableLiveData<Event<Unit>>()
    val eventShowAuthTip: LiveData<Event<Unit>> = _eventShowAuthTip

    /**
     * 确认发送事件
     */
    private val _eventConfirmSend = MutableLiveData<Event<List<PhoneItem>>>()
    val eventConfirmSend: LiveData<Event<List<PhoneItem>>> = _eventConfirmSend

    /**
     * 提示并跳转到手机号错误位置
     */
    private val _eventAlertPhoneError = MutableLiveData<Event<Int>>()
    val eventAlertPhoneError: LiveData<Event<Int>> = _eventAlertPhoneError

    init {
        clearPhoneItems()
        // setValueIfNew keeps observers from firing when edits leave the valid count unchanged.
        _validCount.addSource(_phoneItems) {
            _validCount.setValueIfNew(getValidPhoneItems().size)
        }
        queryActivityTip()
    }

    private fun clearPhoneItems() {
        // Under the default sequence rule this starts the list with one blank row coded "0001".
        val item = PhoneItem(getNextCode(null), null)
        _phoneItems.value = arrayListOf(item)
    }

    private fun queryActivityTip() {
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            t.printStackTrace()
        }) {
            val data = StampService.queryActivityTip()
            _actData.value = data
        }
    }

    private fun formatCode(code: Int): String {
        // Wraps at 10000 and pads to four digits: 12 becomes "0012", 10001 becomes "0001".
        return String.format("%04d", code % 10000)
    }

    private fun getValidPhoneItems(): List<PhoneItem> {
        return currentPhoneItems().filter {
            it.phone.isMobile()
        }
    }

    private fun currentPhoneItems(): List<PhoneItem> {
        return _phoneItems.value.orEmpty()
    }

    /**
     * 当手机号码发生变化
     * 第一条输入满11位时，检查重复并新增一行。
     */
    fun onPhoneChanged(id: String, text: String) {
        val newList = currentPhoneItems().toMutableList()
        val idx = newList.indexOfFirst { it.id == id }
        val item = newList.getOrNull(idx) ?: return
        // Only the top input row reaching 11 characters commits the number and opens a new input
        // row. The duplicate check runs before addPhone, so it only finds rows already holding the
        // number.
        if (idx == 0 && text.length == 11) {
            checkPhoneExist(text)
            newList[idx] = item.copy(phone = text)
            addPhone(text)
        } else {
            // Writes into the item object shared with the current list, without posting a new list
            // value.
            newList[idx].phone = text
        }
    }

    private fun toastCustom(text: String) {
        if (!TextUtils.isEmpty(text)) {
            toastLongCenter(text)
        }
    }

    private fun checkPhoneExist(phone: String) {
        // Returns silently when no other row has this number.
        val targetPhone = currentPhoneItems().firstOrNull {
            it.phone == phone
        } ?: return
        val existCodes = getCodesWithSamePhone(phone)
        if (existCodes.isNotEmpty()) {
            val jointCode = String.format(string(R.string.toast_same_phone), existCodes.joinToString(","))
            toastCustom(jointCode)
        } else {
            toastCustom("号码已存在")
        }
    }

    private fun getCodesWithSamePhone(phone: String): List<String> {
        val existCodes = currentPhoneItems().filter {
            it.phone == phone
        }.mapNotNull {
            it.code
        }

        // Under the tail rule the code shown is the number's last four digits, so one entry is
        // enough.
        return if (codeRule == CODE_RULE_TAIL && existCodes.isNotEmpty()) {
            listOf(phone.takeLast(4))
        } else {
            existCodes
        }
    }

    /**
     * 序号规则下返回下一个序号，尾号规则返回null
     */
    private fun getNextCode(item: PhoneItem?): String? {
        // For a previous row coded "0007" this returns "0008"; a missing or non-numeric code
        // counts as 0 and gives "0001". The tail rule returns null, leaving the new row without a
        // code.
        return if (codeRule == CODE_RULE_SEQ) {
            if (item != null) {
                formatCode((item.code?.toIntOrNull() ?: 0).plus(1))
            } else formatCode(1)
        } else null
    }

    /**
     * 处理后台返回的错误手机号
     */
    internal fun onPhonesErrorCheckFromServer(serverError: ServerCodeError) {
        // Only a JsonResult detail is read. Phones come from the "phone" field of each object in
        // its "data" array; empty values are skipped. They are merged into the earlier server set,
        // so flags persist across attempts until clearErrorPhones.
        when (val d = serverError.detail) {
            is JsonResult -> {
                val data = d.optJSONArray("data") ?: return
                val result = arrayListOf<String>()
                val size = data.length()
                for (index in 0 until size) {
                    val item = data.optJSONObject(index)
                    val phone = item.optString("phone")
                    if (phone.isNotEmpty()) {
                        result.add(phone)
                    }
                }
                val totals = (_errorPhonesByServer.value ?: emptySet()).toMutableSet()
                totals.addAll(result)
                _errorPhonesByServer.value = totals
                tryToAlertPhoneError()
            }
        }
    }

    private fun clearErrorPhones() {
        _errorPhonesByServer.value = emptySet()
        _errorPhones.value = emptyList()
    }

    /**
     * Publishes the merged errors. When there are any, emits the list position of the first one so
     * the UI can scroll to it, and returns true to stop sending.
     */
    private fun tryToAlertPhoneError(): Boolean {
        val errorPhones = mergeErrorPhones()
        this._errorPhones.value = errorPhones

        if (errorPhones.isNotEmpty()) {
            val position = findPosition(errorPhones[0])
            _eventAlertPhoneError.value = Event(position)
            return true
        }
        return false
    }

    fun sendSmsBatch(templateId: String?, smsContent: String?) {
        // Error mapping: 417 flags the numbers the server rejected, 503 signals too little SMS
        // balance, and 40111–40113 raise the face-auth tip instead of the default handling.
        // showError runs in every case.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            if (throwable is ServerCodeError){
                if (throwable.code == "417"){
                    onPhonesErrorCheckFromServer(throwable)
                }
            }
            if (throwable is ServerCodeError && throwable.code == "503") {
                showSmsNoEnoughTipEvent.value = Event(Unit)
            }

            if ((throwable is ServerCodeError && (throwable.code == "40111" || throwable.code == "40112" || throwable.code == "40113"))){
                showFaceAuthTipEvent.value = Event(throwable.code)
            }else{
                defaultHandle(throwable)
            }

            showError(throwable)
        }) {
            showLoading("正在发送短信")
            // The sms-code flag is sent as 1 or 0, the notification type falls back to 1, and only
            // rows passing isMobile are included.
            DispatchRepository.sendSms(
                smsContent.orEmpty(),
                templateId.orEmpty(),
                if (isEnableSmsCode()) 1 else 0,
                notificationType.value?.notificationType ?: 1,
                getValidPhoneItems(),
            )
            hideLoading()
            toast("通知已发送")
            // Runs only after sendSms returns without throwing; it drops error flags, resets the
            // list to one blank row and reloads the quotas.
            clearErrorPhones()
            clearPhoneItems()
            refreshSmsLeftCount()
        }
    }

    /**
     * 刷新短信配额和云呼次数
     */
    fun refreshSmsLeftCount() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
        }) {
            val data = DispatchRepository.getSmsCount2()
            // The first value sums the three SMS allowances the server reports separately.
            val count = data.monthfreeleft + data.normalleft + data.dispatchfreeleft
            _smsLeftCount.value = count to data.yunhuleft
        }
    }

    fun enableSmsCode(enable: Boolean) {
        _smsCodeEnable.value = enable
    }

    private fun changeToSeqRule(id: String, number: Int) {
        val newList = currentPhoneItems().toMutableList()
        val from = newList.indexOfFirst { it.id == id }
        if (from > -1 && from < newList.size) {
            // Coming from the tail rule, every row is renumbered from the bottom up. With three
            // rows and number 5, index 2 gets "0005", 1 gets "0006" and 0 gets "0007".
            if (codeRule == CODE_RULE_TAIL) {
                /**
                 * 从尾号规则切换为序号时，整个列表重新编号
                 */
                var v = 0
                for (i in newList.lastIndex downTo 0) {
                    newList[i] = newList[i].copy(code = formatCode(v + number))
                    v++
                }
            } else {
                // Already sequential: only the given row and those above it are renumbered, so
                // rows below keep their codes.
                var v = 0
                for (i in from downTo 0) {
                    newList[i] = newList[i].copy(code = formatCode(v + number))
                    v++
                }
            }
            codeRule = CODE_RULE_SEQ
            _phoneItems.value = newList
        }
    }

    private fun changeToTailRule() {
        codeRule = CODE_RULE_TAIL
        val newList = currentPhoneItems()
        _phoneItems.value = newList.map {
            // Rows without an 11-character phone, including the blank input row, get an empty
            // code.
            it.copy(code = subPhoneTail(it.phone))
        }
    }

    private fun changeCode(rule: Int, id: String, number: Int) {
        // The rule is switched for the whole view model even though only one row's code changes
        // here.
        codeRule = rule
        val newList = currentPhoneItems().toMutableList()
        val from = newList.indexOfFirst { it.id == id }
        if (from == -1) {
            return
        }

        val old = newList[from]
        if (rule == CODE_RULE_SEQ) {
            newList[from] = old.copy(code = formatCode(number))
        } else {
            newList[from] = old.copy(code = subPhoneTail(old.phone))
        }
        _phoneItems.value = newList
    }

    /**
     * false: 按规则修改整个列表的编码。
     * true: 只修改当前编码或者尾号。
     */
    fun setCodeRule(rule: Int, code: Int, id: String, only: Boolean = false) {
        // Unknown rule values are ignored when only is false.
        if (only) {
            changeCode(rule, id, code)
        } else
            when (rule) {
                CODE_RULE_SEQ -> {
                    changeToSeqRule(id, code)
                }
                CODE_RULE_TAIL -> {
                    changeToTailRule()
                }
                else -> {

                }
            }
    }

    private fun subPhoneTail(phone: String?): String {
        return if (phone != null && phone.length == 11) {
            phone.takeLast(4)
        } else ""
    }

    fun addPhone(phone: String) {
        addPhones(arrayListOf(phone))
    }

    fun addPhones(phones: List<String>) {
        val phoneList = currentPhoneItems().toMutableList()
        val inputList = phones.toMutableList()
        // Each number fills the current top row and a new blank row with the next code is pushed
        // above it. Adding ["a","b"] to a list topped by blank "0003" yields [blank 0005, b 0004,
        // a 0003, …]. An empty list returns without publishing.
        while (inputList.isNotEmpty()) {
            val newPhone = inputList.removeAt(0)
            val first = phoneList.firstOrNull() ?: return
            phoneList[0] = first.copy(phone = newPhone)
            phoneList.add(0, PhoneItem(getNextCode(phoneList[0]), null))
        }
        _phoneItems.value = phoneList
    }

    fun deletePhoneItem(item: PhoneItem) {
        val newList = currentPhoneItems().toMutableList()
        // Removes the first element equal to the item, compared by value.
        newList.remove(item)
        _phoneItems.value = newList
    }

    private fun mergeErrorPhones(): List<String> {
        val list = currentPhoneItems()
        val serverErrors = _errorPhonesByServer.value ?: emptySet()
        // Blank rows are excluded. A number is an error when it fails isMobile or the server has
        // rejected it, and duplicates stay in the result.
        return list.mapNotNull { it.phone }
            .filter {
                (!(TextUtils.isEmpty(it) || it.isMobile())) || serverErrors.contains(it)
            }
    }

    /**
     * Gates are checked in order and the first failing one stops the send. The order is: flagged
     * numbers, no valid number, no selected template, empty template text, protocol not yet
     * accepted, then the manager auth check. Only after all of them does eventConfirmSend carry
     * the valid rows.
     */
    fun checkAndBatchSendSms(templateContent: String) {
        _errorPhones.value = mergeErrorPhones()
        if (tryToAlertPhoneError()) {
            return
        }

        val validPhoneItems = getValidPhoneItems()
        if (validPhoneItems.isEmpty()) {
            toast("请输入手机号码")
            return
        }

        if (UserSmsTemplate.value == null) {
            toast("请选择短信模板")
            return
        }

        if (StringUtils.isEmpty(templateContent)) {
            toast("短信模板不能为空")
            return
        }

        if (!isReadSendSmsProtocol()) {
            _eventAgreeProtocol.value = Event(Unit)
            return
        }
        checkAuth {
            _eventConfirmSend.value = Event(validPhoneItems)
        }
    }

    private val managerAuthHelper by lazy { ManagerAuthHelper() }

    private fun isReadSendSmsProtocol(): Boolean {
        // The protocol counts as unread until hadReadSendSmsProtocol stores true under the same
        // key.
        return BaseApplication.get().getSharedPreferences(
            "app_params",
            Context.MODE_PRIVATE
        ).getBoolean("message_protrol", false)
    }

    fun hadReadSendSmsProtocol() {
        val editor: SharedPreferences.Editor = BaseApplication.get().getSharedPreferences(
            "app_params",
            Context.MODE_PRIVATE
        ).edit()
        editor.putBoolean("message_protrol", true)
        editor.apply()
    }

    private fun checkAuth(action: () -> Unit) {
        // The callbacks run in order: show loading when the check starts, then hide it and run the
        // action on true or raise the auth tip on false. A failure goes through the default
        // handling and showError.
        managerAuthHelper.startCheck({
            showLoading("请稍候...")
        }, {
            hideLoading()
            if (it) {
                action()
            } else {
                _eventShowAuthTip.value = Event(Unit)
            }
        }, {
            defaultHandle(it)
            showError(it)
        })
    }

    private fun findPosition(phone: String): Int {
        // Returns -1 when no row holds the phone.
        return currentPhoneItems().indexOfFirst { it.phone == phone }
    }

    override fun onCleared() {
        super.onCleared()
        managerAuthHelper.cancel()
    }
}
