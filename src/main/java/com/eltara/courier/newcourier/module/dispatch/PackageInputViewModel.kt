/*
 * Holds the state and steps of a package check-in screen, with a single mode that commits one
 * package at a time and a batch mode that saves up to 99 orders and commits them together. The
 * screen writes the waybill number, company, mobile and pickup code into public LiveData.
 * Observers registered in init rebuild the pickup code from the station's code rule and, in batch
 * mode, recompute infoCompleted. A waybill lookup fills in the company and mobile, then
 * dealAfterQueryInfo raises the event for the next missing field. Checks the user may override set
 * ignore flags so that the same submit path can run again, and success clears the input and
 * fetches the next sequence number.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.os.Build
import android.text.SpannableStringBuilder
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map

import com.eltara.courier.R
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.toastCenter
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.isExpressNumber
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.base.ext.isPickupCode
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.decoder.AutoDecodeMobileResult
import com.eltara.courier.decoder.DecodeStatus
import com.eltara.courier.extractor.ExpressInfo
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.api.InputOrder
import com.eltara.courier.newcourier.module.dispatch.api.Inventory
import com.eltara.courier.newcourier.module.dispatch.api.KDNumInfo
import com.eltara.courier.newcourier.module.dispatch.config.CodePrintType
import com.eltara.courier.newcourier.module.dispatch.config.CodePrintTypeLiveData
import com.eltara.courier.newcourier.module.dispatch.config.CustomCodeRule
import com.eltara.courier.newcourier.module.dispatch.config.PkgCodeRuleLiveData
import com.eltara.courier.newcourier.module.dispatch.config.PkgScanInputType
import com.eltara.courier.newcourier.module.dispatch.config.PkgScanInputTypeLiveData
import com.eltara.courier.newcourier.module.dispatch.config.StationConfigLiveData
import com.eltara.courier.newcourier.module.dispatch.entity.InboundPackage
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.eltara.courier.newcourier.module.dispatch.template.UserPostInnerTemplate
import com.eltara.courier.newcourier.module.dispatch.template.UserPostOuterTemplate
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.util.Levenshtein
import com.eltara.util.SpannableUtil
import com.vellarex.baidu.speech.speaking

import java.util.Calendar

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PackageInputViewModel : BaseViewModel() {

    companion object {
        /**
         * templateTipColor compares templateTip against LABEL_TEMPLATE_SET, so changing this text
         * also changes which color is chosen.
         */
        const val LABEL_TEMPLATE_NOT_SET = "未设置模板 >"
        const val LABEL_TEMPLATE_SET = "已设置模板 >"
        const val ERROR_EMPTY_EXPRESS = "请录入快递单号"
        const val ERROR_FORMAT_EXPRESS = "请录入正确订单号"
        const val TIP_EXPRESS_REPEAT = "重复录入"
        const val TIP_PACKAGE_EXIST = "该包裹已在库内"
        const val TIP_SELECT_COM = "请补充快递品牌"

        /**
         * Change kinds passed to shouldUpdateCode; each maps to the tail rule that depends on that
         * field.
         */
        private const val EXPRESS_NUMBER_CHANGED = 0
        private const val MOBILE_CHANGED = 1
        private const val SEQ_CODE_CHANGED = 2

        /**
         * Upper bound checked in savePackage: the 100th save is refused with a toast and leaves
         * the saved list unchanged.
         */
        private const val BATCH_MAX_NUM = 99
        /**
         * Joins the frame, middle and tail parts of a pickup code, and is the separator
         * reGenSeqCode splits on.
         */
        private const val SPLIT_PACK = "-"

        /**
         * Preference key that lets recordInputBySmartMode count its analytics event at most once
         * while the flag stays stored.
         */
        private const val SP_HAS_RECORD_INPUT_SMART_MODE = "SP_HAS_RECORD_INPUT_SMART_MODE"
    }

    /**
     * 忽略过黑名单
     */
    private var ignoreInBlack = false

    /**
     * 忽略过预警
     */
    private var ignoreNotice = false

    /**
     * 忽略过打印
     */
    private var ignorePrint = false

    /**
     * 忽略短信不足
     */
    private var ignoreSmsNotEnough = false

    /**
     * 查询运单信息的 job，用来控制只能有一个
     */
    private var queryInfoJob: Job? = null

    /**
     * 缓存的流水号
     */
    private var seqCode: String? = null

    /**
     * 输入标题提示
     */
    private var titleNotice: Pair<Boolean, String>? = null

    /**
     * 根据运单号查询的信息
     */
    private val kdNumInfo = MediatorLiveData<KDNumInfo?>()
    /**
     * Set only by handleTemplate, from the three sources added in watchTemplateSources. It is
     * empty while there is no waybill info; otherwise it shows whether a message template exists
     * for that info.
     */
    val templateTip = MediatorLiveData<String>()
    /**
     * Gray once a template is set, and the primary color otherwise, including for the empty text
     * shown before a lookup.
     */
    val templateTipColor: LiveData<Int> = templateTip.map {
        if (it == LABEL_TEMPLATE_SET) {
            R.color.font_color_gray
        } else R.color.colorPrimary
    }

    /**
     * 打印取货码事件
     */
    val eventPrintPickCode = MutableLiveData<Event<Inventory?>>()

    /**
     * 显示权限认证提示
     */
    val eventShowAuthTip = MutableLiveData<Event<Unit>>()

    /**
     * 权限认证辅助类
     */
    private val managerAuthHelper by lazy { ManagerAuthHelper() }

    /**
     * Derived from the shared scan-type LiveData; isBatchMode reads the same source directly.
     */
    val batchMode = PkgScanInputTypeLiveData.map { it == PkgScanInputType.TYPE_SCAN_BATCH }

    /**
     * Saved batch orders, newest first because savePackage inserts at index 0; reGenSeqCode relies
     * on that order.
     */
    val batchOrders = MutableLiveData<List<InputOrder>>()

    val counts = batchOrders.map {
        "批量录入(${it.size})"
    }
    /**
     * A null or empty batch list shows the pickup-code prompt, and any saved order switches the
     * button to the commit label.
     */
    val commitText = batchOrders.map {
        if (it.isNullOrEmpty()) "输入取货码" else "确认入库"
    }

    /**
     * 短信余量
     */
    private val smsRemainCount = MediatorLiveData<Int>()

    /**
     * A null config counts as no notification, since null != false is true; sendTiming below maps
     * the same null case to false.
     */
    val notificationDesc: LiveData<CharSequence> = StationConfigLiveData.map {
        if (it?.noNotification != false) "不发送通知" else "发送入库短信"
    }
    val sendTiming = StationConfigLiveData.map {
        it?.noNotification?.not() ?: false
    }
    val codePrinted = CodePrintTypeLiveData.map {
        it?.isPrintedMode() ?: false
    }

    /**
     * Auto-print mode shows the set-template label, and every other or missing print type shows
     * the not-set label.
     */
    val codeSettingLabel = CodePrintTypeLiveData.map {
        if (it?.isAutoPrintMode() == true) LABEL_TEMPLATE_SET else LABEL_TEMPLATE_NOT_SET
    }

    /**
     * Left unset until setPrinterAvailable is called; isPrinterAvailable treats that unset state
     * as available.
     */
    private val printerAvailable: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val titleTip = MediatorLiveData<String>()

    /**
     * Reads the shared source rather than batchMode, so the answer is current even when nothing
     * observes batchMode.
     */
    fun isBatchMode(): Boolean = PkgScanInputTypeLiveData.value == PkgScanInputType.TYPE_SCAN_BATCH

    fun getBatchOrdersList(): List<InputOrder> = batchOrders.value ?: emptyList()

    /**
     * The tip row shows only when updateTitleTip produced a non-empty text.
     */
    val showTip = titleTip.map { it.isNotEmpty() }
    val expressNumber = MutableLiveData<String>()
    val expressCompany = MutableLiveData<String>()
    val mobileNumber = MutableLiveData<String>()
    /**
     * No sources are added to this mediator here, so it acts as a plain holder. Besides the
     * screen, it is written by updatePickupCode, clearPickupCode, clearCurrentInput and
     * inflateData.
     */
    val pickupCode = MediatorLiveData<String?>()
    /**
     * Appends the gray, 0.8-size tail description to the code, for example "A-3-0015" followed by
     * "(顺序生成)" under a sequence tail. An empty code shows nothing.
     */
    val pickupCodeDesc = pickupCode.map {
        prettyCodeStyle(it, getEndHint())
    }
    /**
     * The rule value itself is ignored; buildPickupCodeHint reads the rule again through
     * getCustomRuleData.
     */
    val pickupCodeHint = PkgCodeRuleLiveData.map {
        buildPickupCodeHint()
    }

    /**
     * Every rule field used below comes from here, and a null rule makes all three tail-mode
     * checks false.
     */
    private fun getCustomRuleData() = PkgCodeRuleLiveData.customRuleData

    /**
     * Recomputed as isInfoComplete only in batch mode, by the field observers.
     */
    val infoCompleted = MediatorLiveData<Boolean>()

    fun isPrintedMode(): Boolean = CodePrintTypeLiveData.value?.isPrintedMode() ?: false

    /**
     * A missing printer in auto-print mode takes precedence over the server notice, which shows
     * only when its flag is true.
     */
    private fun updateTitleTip() {
        val isAutoPrint = isAutoPrintMode()
        titleTip.value = when {
            !isPrinterAvailable() && isAutoPrint -> "打印机未连接"
            titleNotice?.first == true -> titleNotice!!.second
            else -> ""
        }
    }

    fun getExpressNumberTrim(): String = expressNumber.value.orEmpty().trim()

    fun getPickupCodeTrim(): String = pickupCode.value.orEmpty().trim()

    /**
     * Only a real change triggers a new lookup. The lookup keeps the chosen company and is marked
     * as coming from a brand pick, which in batch mode with complete info moves straight to the
     * next scan.
     */
    fun setExpressCompany(comCode: String) {
        if (expressCompany.value != comCode) {
            expressCompany.value = comCode
            queryInfoByExpressNum(autoDecodeMobile = false, queryFromSetBrand = true)
        }
    }

    /**
     * A start part is needed, or a rule whose start is "empty", and likewise a middle part;
     * otherwise the result is empty. Empty parts are dropped before joining: start "A", middle "3"
     * and end "5678" give "A-3-5678", and an empty start under the "empty" rule gives "3-5678".
     * The joined text must pass isPickupCode. A missing tail is validated without the dash and
     * then returned with a trailing dash, as in "A-3-".
     */
    private fun makePickupCode(start: String?, middle: String?, end: String?): String {
        if (!TextUtils.isEmpty(start) || getCustomRuleData()?.start == "empty") {
            if (!TextUtils.isEmpty(middle) || getCustomRuleData()?.middle == "empty") {
                val res = listOf(start, middle, end).filterNot { TextUtils.isEmpty(it) }
                    .joinToString(separator = SPLIT_PACK)
                return if (validateCode(res)) {
                    if (TextUtils.isEmpty(end)) {
                        "$res$SPLIT_PACK"
                    } else res
                } else ""
            }
        }
        return ""
    }

    private fun isExpressTailMode() = getCustomRuleData()?.end == "kuaidinum"

    private fun isMobileTailMode() = getCustomRuleData()?.end == "mobile"

    private fun isSeqCodeTailMode() = getCustomRuleData()?.end == "seq"

    /**
     * Unknown change kinds always rebuild the code; the three known ones rebuild it only when the
     * rule's tail depends on that field.
     */
    private fun shouldUpdateCode(changeType: Int): Boolean = when (changeType) {
        EXPRESS_NUMBER_CHANGED -> isExpressTailMode()
        MOBILE_CHANGED -> isMobileTailMode()
        SEQ_CODE_CHANGED -> isSeqCodeTailMode()
        else -> true
    }

    /**
     * An "empty" middle yields null, so makePickupCode drops it. "week" maps Calendar's
     * Sunday-first numbering to Monday=1 through Sunday=7: for Sunday, DAY_OF_WEEK 1 minus 1 is 0,
     * which becomes "7". Any other rule value uses the configured area.
     */
    private fun genCodeMiddle(): String? = when (getCustomRuleData()?.middle) {
        "empty" -> null
        "day" -> Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
        "week" -> when (val week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1) {
            0 -> "7"
            else -> week.toString()
        }
        else -> getArea()
    }

    private fun genCodeEnd(): String? {
        return when {
            isExpressTailMode() -> {
                // At least four characters are needed, otherwise the tail is empty. With no dash,
                // indexOf is -1, so the split keeps the whole number. "SF1234567-2" gives "4567",
                // and a number starting with a dash takes the last four characters of the whole
                // text.
                if (getExpressNumberTrim().length >= 4) {
                    if (getExpressNumberTrim().indexOf("-") != 0) {
                        getExpressNumberTrim().split("-")[0].takeLast(4)
                    } else {
                        getExpressNumberTrim().takeLast(4)
                    }
                } else ""
            }
            isMobileTailMode() -> {
                // Only an 11-character mobile gives a tail, namely its last four digits; anything
                // else yields an empty tail.
                if (getMobileNumberTrim().length == 11) getMobileNumberTrim().takeLast(4) else ""
            }
            isSeqCodeTailMode() -> {
                // In batch mode the saved-order count is added, so each saved order gets the next
                // number: seqCode "12" with 3 saved orders gives "0015". A missing or non-numeric
                // seqCode gives null, which makePickupCode drops.
                seqCode?.toIntOrNull()?.let {
                    String.format("%04d", if (isBatchMode()) it + getBatchOrdersList().size else it)
                }
            }
            else -> null
        }
    }

    /**
     * 根据编码规则生成取货码
     */
    fun updatePickupCode() {
        // In printed mode the code comes from a scanned label, so nothing is generated and the
        // current value stays.
        if (isPrintedMode()) return
        val start = getFrame()
        val middle = genCodeMiddle()
        val end = genCodeEnd()
        val pickupCode = makePickupCode(start, middle, end)
        this@PackageInputViewModel.pickupCode.value = pickupCode
    }

    /**
     * 请求流水号，然后尝试构建取货码
     */
    private fun tryToFetchSeqCodeAndUpdate() {
        // Nothing is fetched without a rule, outside sequence-tail mode or in printed mode.
        getCustomRuleData() ?: return
        if (!isSeqCodeTailMode() || isPrintedMode()) return
        val start = getFrame()
        val area = genCodeMiddle().orEmpty()
        // With no frame and a start that is not "empty", makePickupCode returns empty anyway. The
        // code is therefore rebuilt, to empty, without asking the server.
        if (TextUtils.isEmpty(start) && getCustomRuleData()?.start != "empty") {
            updatePickupCode()
            return
        }
        // The fetched number is stored in seqCode before the rebuild, and genCodeEnd and
        // reGenSeqCode both read it later.
        uiScope.launch(TryFetchSeqCodeExceptionHandler(this@PackageInputViewModel)) {
            seqCode = DispatchRepository.getPackageCodeTail2(start, area)
            updatePickupCode()
        }
    }

    private fun handleTemplate() {
        templateTip.value = when {
            getKDNumInfo() == null -> ""
            getTemplate() == null -> LABEL_TEMPLATE_NOT_SET
            else -> LABEL_TEMPLATE_SET
        }
    }

    /**
     * Called once from init. Any change to the waybill info or to either user template refreshes
     * templateTip.
     */
    private fun watchTemplateSources() {
        templateTip.addSource(kdNumInfo) { handleTemplate() }
        templateTip.addSource(UserPostInnerTemplate) { handleTemplate() }
        templateTip.addSource(UserPostOuterTemplate) { handleTemplate() }
    }

    /**
     * The sources are the printer flag and the print type. refreshTitleTip calls updateTitleTip
     * directly after loading the server notice, because titleNotice is a plain field with no
     * LiveData.
     */
    private fun watchTitleTip() {
        titleTip.addSource(printerAvailable) { updateTitleTip() }
        titleTip.addSource(CodePrintTypeLiveData) { updateTitleTip() }
    }

    /**
     * True when validateBaseInfo finds nothing, which includes having a valid pickup code.
     */
    fun isInfoComplete(): Boolean = validateBaseInfo() == null

    private fun clearPickupCode() {
        pickupCode.value = null
    }

    private fun refreshTitleTip() {
        uiScope.launch(RefreshTitleTipExceptionHandler()) {
            titleNotice = DispatchService.titleNotice()
            updateTitleTip()
        }
    }

    /**
     * Resets the per-package state but keeps batchOrders. Writing an empty waybill number runs
     * onExpressNumberChanged, which also empties the company. Both halves of the OCR/service
     * mobile pair are cleared, so a later result cannot combine with one left from the previous
     * package. ignoreNotice, ignorePrint and ignoreInBlack are reset here, but ignoreSmsNotEnough
     * is not.
     */
    fun clearCurrentInput() {
        expressNumber.value = ""
        expressCompany.value = ""
        getMobileFormAutoOCR.value = null
        getMobileFormService.value = null
        mobileNumber.value = ""
        kdNumInfo.value = null
        ignorePrint = false
        ignoreInBlack = false
        resetIgnoreNotice()
        // Printed mode waits for a scanned code, so the field is blanked; otherwise a fresh code
        // is built from the rule and the current seqCode.
        if (isPrintedMode()) {
            pickupCode.value = ""
        } else {
            updatePickupCode()
        }
    }

    fun clearAll() {
        clearCurrentInput()
        batchOrders.value = emptyList()
    }

    private fun validateCode(code: String): Boolean = code.isPickupCode()

    /**
     * A rule whose start is "empty" gets the short hint naming only the tail source.
     */
    private fun buildPickupCodeHint(): CharSequence = when {
        isExpressTailMode() -> if (getCustomRuleData()?.start == "empty") "运单尾号" else "输入包裹编码(按运单尾号)"
        isMobileTailMode() -> if (getCustomRuleData()?.start == "empty") "手机尾号" else "输入包裹编码(按手机尾号)"
        isSeqCodeTailMode() -> if (getCustomRuleData()?.start == "empty") "顺序生成" else "输入包裹编码(按顺序生成)"
        else -> "输入包裹编码"
    }

    private fun getEndHint() = when (getCustomRuleData()?.end) {
        "kuaidinum" -> "(运单尾号)"
        "mobile" -> "(手机尾号)"
        "seq" -> "(顺序生成)"
        else -> ""
    }

    private fun prettyCodeStyle(pickupCode: String?, tailDesc: String): CharSequence {
        if (TextUtils.isEmpty(pickupCode)) {
            return ""
        }
        return SpannableStringBuilder().apply {
            append(pickupCode)
            append(
                SpannableUtil.color(
                    color(R.color.font_color_gray),
                    SpannableUtil.relativeSize(0.8F, tailDesc)
                )
            )
        }
    }

    /**
     * The remaining count is the sum of the three returned balances. isSmsNotEnough treats zero or
     * below, or no value yet, as exhausted.
     */
    fun refreshSmsCount() {
        uiScope.launch(RefreshSmsCountExceptionHandler()) {
            val res = DispatchRepository.getSmsCount2()
            smsRemainCount.value = res.monthfreeleft + res.normalleft + res.dispatchfreeleft
        }
    }

    private fun getComCode(): String = expressCompany.value.orEmpty()

    private fun getMobileNumberTrim(): String = mobileNumber.value.orEmpty().trim()

    private fun getFrame(): String = getCustomRuleData()?.frame ?: ""

    private fun getArea(): String = getCustomRuleData()?.area ?: ""

    /**
     * Only an explicit outer-type flag picks the outer template; no info and false both use the
     * inner one.
     */
    private fun getTemplate(): SmsTemplate? = when (kdNumInfo.value?.isSmsOuterType) {
        null -> UserPostInnerTemplate.value
        true -> UserPostOuterTemplate.value
        else -> UserPostInnerTemplate.value
    }

    /**
     * No station config means no notice, matching notificationDesc.
     */
    private fun willSendNotice(): Boolean = (StationConfigLiveData.value?.noNotification ?: true).not()

    /**
     * Encrypted-type info skips the format check but still needs a non-empty value.
     */
    private fun validateMobile(): String? {
        val mobile = getMobileNumberTrim()
        if (mobile.isEmpty()) return "请输入手机号"
        if (getKDNumInfo()?.isEncryptType == true) {
            // 加密手机号不校验格式
            return null
        }
        return if (!mobile.isMobile()) "请录入正确手机号" else null
    }

    /**
     * Checks run in a fixed order and the first failure's message is returned: waybill present,
     * waybill format, company, mobile, then pickup code. Null means the entry is complete.
     */
    fun validateBaseInfo(): String? {
        val kdNum = getExpressNumberTrim()
        if (kdNum.isEmpty()) {
            return "请输入快递单号"
        }
        if (!kdNum.isExpressNumber()) {
            return "请录入正确订单号"
        }
        if (getComCode().isEmpty()) {
            return "请补充快递品牌"
        }
        validateMobile().let {
            if (!it.isNullOrEmpty()) {
                return it
            }
        }
        if (!validateCode(getPickupCodeTrim())) {
            return "请输入包裹编码"
        }
        return null
    }

    /**
     * Only the second callback acts, raising eventShowAuthTip when it receives false.
     */
    private fun checkManagerAuth() {
        managerAuthHelper.startCheck({}, {
            if (!it) eventShowAuthTip.value = Event(Unit)
        }, {})
    }

    /**
     * The elvis returns false from the function when no print type is set.
     */
    private fun isAutoPrintMode(): Boolean {
        return CodePrintTypeLiveData.value?.isAutoPrintMode() ?: return false
    }

    private fun isPrinterAvailable() = printerAvailable.value != false

    private fun isSmsNotEnough() = (smsRemainCount.value ?: 0) <= 0

    val eventNoPrinter = MutableLiveData<Event<Unit>>()
    val eventSelectTemplate = MutableLiveData<Event<Unit>>()
    val eventReInit = MutableLiveData<Event<Unit>>()
    val eventChargeSms = MutableLiveData<Event<Unit>>()
    val showFaceAuthTipEvent = MutableLiveData<Event<String>>()
    val eventForbidden = MutableLiveData<Event<String>>()
    val eventRepeat = MutableLiveData<Event<Unit>>()
    val eventExist = MutableLiveData<Event<Unit>>()
    val eventInBlack = MutableLiveData<Event<String>>()
    val eventNotice = MutableLiveData<Event<String>>()
    val eventMobileLocDiff = MutableLiveData<Event<Pair<String, String>>>()
    val eventResumeDecode = MutableLiveData<Event<Unit>>()
    val eventPauseDecode = MutableLiveData<Event<Unit>>()
    val eventUnsurePhoneCheck = MutableLiveData<Event<String>>()
    val eventScanPickupCode = MutableLiveData<Event<Unit>>()
    val eventInputMobile = MutableLiveData<Event<Unit>>()
    val eventSelectCom = MutableLiveData<Event<Unit>>()

    /**
     * 批量录入下一步事件通知
     */
    val eventBatchScanNext = MutableLiveData<Event<Unit>>()

    /**
     * 批量录入提交入库成功事件
     */
    val eventCommitSuccess = MutableLiveData<Event<List<InboundPackage>>>()

    /**
     * 单个录入
     */
    fun inputPackage() {
        // Batch mode goes through savePackage and batchCommit, so this returns silently.
        if (isBatchMode()) return
        val validateErr = validateBaseInfo()
        if (!TextUtils.isEmpty(validateErr)) {
            toastCenter(validateErr)
            return
        }
        // The checks run in order, and each stops the submission with an event. They are: a
        // missing template when a notice will be sent; a missing printer in auto-print mode unless
        // ignorePrint was set; and an exhausted SMS balance unless ignoreSmsNotEnough was set.
        // After the matching ignore method, a repeated call passes that check.
        val template = getTemplate()
        if (willSendNotice() && template == null) {
            eventSelectTemplate.value = Event(Unit)
            return
        }
        val isAutoPrint = isAutoPrintMode()
        if (!ignorePrint && isAutoPrint && !isPrinterAvailable()) {
            eventNoPrinter.value = Event(Unit)
            return
        }
        if (!ignoreSmsNotEnough && willSendNotice() && isSmsNotEnough()) {
            eventChargeSms.postValue(Event(Unit))
            return
        }
        // The order is built before the coroutine starts, so it captures the fields as they were
        // at submission.
        val order = prepareInputOrder()
        // Failures from the commit reach handleOneInputFail after the loading dialog is closed.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            hideLoading()
            handleOneInputFail(e)
        }) {
            showLoading("正在入库...")
            recordInputBySmartMode()
            val inventory = DispatchService.commitOrder(order)
            handleOneInputSuccess(inventory)
            hideLoading()
        }
    }

    private fun recordInputBySmartMode() {
        // With nothing stored, devices on Android P or later default to OCR type 1. Only a
        // non-zero type counts as smart mode, and the flag is written only after the event is
        // counted.
        val defaultType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 1 else 0
        // 只记录一次
        val hasRecord = UserPref.getBoolean(SP_HAS_RECORD_INPUT_SMART_MODE, false)
        if (!hasRecord) {
            val currentType = UserPref.getInt("SP_OCR_TYPE", defaultType)
            if (currentType != 0) {
                JAnalyticsUtil.countEvent("Input_smart_mode")
                UserPref.putBoolean(SP_HAS_RECORD_INPUT_SMART_MODE, true)
            }
        }
    }

    /**
     * In printed mode the scanned code is sent as pickupCode; otherwise frame and area are sent,
     * with the code only as displayCode. SMS fields are filled only when the config says to
     * notify, and a send time is added only for a positive timestamp. The ignore flags become 0 or
     * 1, so a resubmission after a warning carries the user's choice.
     */
    private fun prepareInputOrder(): InputOrder {
        val kdNum = getExpressNumberTrim()
        val comCode = getComCode()
        val mobile = getMobileNumberTrim()
        val displayCode = getPickupCodeTrim()
        val frame = getFrame()
        val area = getArea()
        val order = InputOrder()
        order.expressNumber = kdNum
        order.comCode = comCode
        order.mobile = mobile
        order.displayCode = displayCode
        if (isPrinted()) {
            order.pickupCode = displayCode
        } else {
            order.frame = frame
            order.area = area
        }
        //设置短信发送和发送时间
        val config = StationConfigLiveData.value
        if (config != null && !config.noNotification) {
            order.sendSmsFlag = 1
            if (config.sendTimeStamp > 0) order.smsSendTime = config.sendTimeStamp.format("yyyy-MM-dd HH:mm:ss")
            val curTemplate = getTemplate()
            order.smstempid = curTemplate?.id
        } else {
            order.sendSmsFlag = 0
        }
        order.ignoreBlack = if (ignoreInBlack) 1 else 0
        order.ignoreNotice = if (ignoreNotice) 1 else 0
        order.kdNumInfo = getKDNumInfo()
        return order
    }

    /**
     * The returned SMS balance replaces the local count, using 0 when the inventory is null.
     * Printing is requested before clearAll; the screen is then re-initialised and the next
     * sequence number is fetched for the following package.
     */
    private fun handleOneInputSuccess(it: Inventory?) {
        smsRemainCount.value = it?.smsleft ?: 0
        if (isAutoPrintMode() && isPrinterAvailable()) {
            eventPrintPickCode.postValue(Event(it))
        }
        clearAll()
        eventReInit.value = Event(Unit)
        toast("入库成功")
        speaking("入库成功")
        tryToFetchSeqCodeAndUpdate()
    }

    /**
     * Codes 205 and 501 keep the input and raise eventNotice or eventInBlack; ignoreNotice and
     * ignoreInBlack then set the flags that prepareInputOrder sends. Code 202 clears the current
     * input first, and the three listed codes only raise showFaceAuthTipEvent. Any other error is
     * matched by message text and then clears everything, including the batch list.
     */
    fun handleOneInputFail(it: Throwable?) {
        val errorCode = (it as? ServerCodeError?)?.code
        when {
            errorCode == "205" -> {
                eventNotice.value = Event((it as ServerCodeError).msg ?: "")
            }
            errorCode == "501" -> {
                eventInBlack.value = Event(getMobileNumberTrim())
            }
            errorCode == "202" -> {
                clearCurrentInput()
                eventForbidden.value = Event((it as ServerCodeError).msg ?: "")
            }
            errorCode == "40111" || errorCode == "40112" || errorCode == "40113" -> {
                showFaceAuthTipEvent.value = Event("${(it as ServerCodeError).code}")
            }
            else -> {
                val msg = it?.message ?: ""
                when {
                    msg.contains("该包裹已经在库内") -> eventExist.value = Event(Unit)
                    msg.contains("该包裹编码已经被使用") -> {
                        speaking("该包裹编码已经被使用")
                        toastCenter(msg)
                    }
                    else -> it.toastCenter()
                }
                clearAll()
                eventReInit.value = Event(Unit)
            }
        }
    }

    fun ignoreInBlack() {
        ignoreInBlack = true
    }

    fun ignoreNotice() {
        ignoreNotice = true
    }

    fun resetIgnoreNotice() {
        ignoreNotice = false
    }

    /**
     * Continues after a notice is dismissed. In batch mode a complete entry moves to the next scan
     * and an incomplete one continues the field prompts. In single mode the submission is
     * repeated, carrying ignoreNotice if it was set first.
     */
    fun ignoreNoticeNextStep() {
        if (isBatchMode()) {
            if (isInfoComplete()) {
                eventBatchScanNext.value = Event(Unit)
            } else {
                dealAfterQueryInfo()
            }
        } else {
            inputPackage()
        }
    }

    fun ignorePrint() {
        ignorePrint = true
    }

    private fun isPrinted(): Boolean = CodePrintTypeLiveData.value?.isPrintedMode() ?: false

    private fun getKDNumInfo(): KDNumInfo? = kdNumInfo.value

    fun ignoreSmsNotEnough() {
        ignoreSmsNotEnough = true
    }

    fun setPrinterAvailable(available: Boolean) {
        printerAvailable.value = available
    }

    fun getSmsType() = kdNumInfo.value?.smsType

    /**
     * Without waybill info the mobile is editable; with it, only the inner SMS type allows
     * editing.
     */
    private fun enableEditMobile(): Boolean {
        val kdNumInfo = kdNumInfo.value ?: return true
        return kdNumInfo.isSmsInnerType
    }

    /**
     * Codes 202, 203 and 205 get special handling only in batch mode; otherwise they fall through
     * to defaultHandle. A 205 after the notice was already ignored continues as if the lookup had
     * succeeded, though kdNumInfo is not updated.
     */
    fun handleInfoError(error: Throwable?) {
        val code = (error as? ServerCodeError)?.code
        when {
            code == "202" && isBatchMode() -> {
                eventForbidden.value = Event((error as ServerCodeError).msg ?: "")
                clearCurrentInput()
            }
            code == "203" && isBatchMode() -> {
                eventExist.value = Event(Unit)
                clearCurrentInput()
            }
            code == "205" && isBatchMode() -> {
                if (ignoreNotice) {
                    dealAfterQueryInfo()
                } else {
                    eventNotice.value = Event((error as ServerCodeError).msg ?: "")
                }
            }
            else -> {
                defaultHandle(error)
                resumeDecode()
            }
        }
    }

    /**
     * 运单号是否重复录入
     */
    private fun checkIsRepeat(kdNum: String): Boolean {
        // Compares only against saved batch orders, by exact waybill number; a null list means no
        // repeat.
        return batchOrders.value?.any { it.expressNumber == kdNum } ?: false
    }

    private fun pauseDecode() {
        eventPauseDecode.value = Event(Unit)
    }

    fun resumeDecode() {
        eventResumeDecode.value = Event(Unit)
    }

    /**
     * When keepCom is false, null is sent as the company. Empty and malformed numbers are rejected
     * with the same texts validateBaseInfo uses.
     */
    fun queryInfoByExpressNum(keepCom: Boolean = true, autoDecodeMobile: Boolean = false, queryFromSetBrand: Boolean = false) {
        val kdNum = getExpressNumberTrim()
        val comCode = if (keepCom) getComCode() else null
        if (kdNum.isEmpty()) {
            toastCenter("请录入快递单号")
            return
        }

        if (!kdNum.isExpressNumber()) {
            speaking("请录入正确订单号")
            toastCenter("请录入正确订单号")
            return
        }

        // 确保只有一个查询在执行
        if (queryInfoJob?.isActive == true) {
            // A scan while a lookup is running is dropped, not queued.
            return
        }
        // Clearing both mobile results here stops an OCR result for an earlier number from pairing
        // with this lookup.
        getMobileFormAutoOCR.value = null
        getMobileFormService.value = null
        if (isBatchMode()) {
            // A repeat in batch mode clears the fields and raises eventRepeat without contacting
            // the server.
            if (checkIsRepeat(kdNum)) {
                clearCurrentInput()
                eventRepeat.value = Event(Unit)
                return
            }
        }
        queryInfoJob = uiScope.launch(CoroutineExceptionHandler { _, e ->
            hideLoading()
            handleInfoError(e)
        }) {
            showLoading("")
            pauseDecode()
            // Single and batch mode call different lookups. Decoding stays paused until
            // dealAfterQueryInfo or the error path resumes it.
            val kdNumInfo = if (!isBatchMode()) {
                DispatchService.queryInputOrderInfo(kdNum, comCode)
            } else {
                DispatchService.queryMobileOrIntercept(kdNum, comCode)
            }
            updateKDNumInfo(kdNumInfo.copy(kdNum))
            hideLoading()
            // With autoDecodeMobile set, the mobile may still come from label OCR, so the flow
            // goes through dealAutoDecodeMobileResult instead of prompting directly.
            if (!autoDecodeMobile) {
                dealAfterQueryInfo(queryFromSetBrand)
            } else {
                dealAutoDecodeMobileResult(kdNumInfo)
            }
        }
    }

    /**
     * Decoding is resumed first, then only the first matching case fires: missing company; an
     * empty, editable mobile; the pickup-code scan in printed mode; and finally, in batch mode
     * after a brand pick with complete info, the next scan.
     */
    private fun dealAfterQueryInfo(queryFromSetBrand: Boolean = false) {
        resumeDecode()
        when {
            getComCode().isEmpty() -> eventSelectCom.value = Event(Unit)
            getMobileNumberTrim().isEmpty() && enableEditMobile() -> {
                eventInputMobile.value = Event(Unit)
            }
            isPrintedMode() -> eventScanPickupCode.value = Event(Unit)
            isBatchMode() && isInfoComplete() && queryFromSetBrand -> {
                eventBatchScanNext.value = Event(Unit)
            }
        }
    }

    /**
     * When the service has no mobile, or gives one ending in "****" under a mobile tail rule, the
     * service result is stored and the OCR side is awaited. Otherwise the mobile already set by
     * updateKDNumInfo is used.
     */
    private fun dealAutoDecodeMobileResult(kdNumInfo: KDNumInfo) {
        val mobileNumber = kdNumInfo.mobile
        if (mobileNumber.isNullOrEmpty() || isMobileTailMode() && mobileNumber.takeLast(4) == "****") {
            getMobileFormService.value = Status.SUCCESS to kdNumInfo
            updateMobileResult()
        } else {
            dealAfterQueryInfo()
        }
    }

    private val getMobileFormService = MutableLiveData<Pair<Status, KDNumInfo>>()
    private val getMobileFormAutoOCR = MutableLiveData<Pair<Status, ExpressInfo?>>()

    /**
     * A result read for a different waybill number is discarded without recording anything. A null
     * result, a failed decode or a missing ExpressInfo records FAILED, so updateMobileResult can
     * still go on once the service side has arrived.
     */
    fun updateMobileFormAutoOCR(result: AutoDecodeMobileResult? = null) {
        val reRecognizeResult: ExpressInfo? = (result?.result as? ExpressInfo?)
        if (reRecognizeResult != null && reRecognizeResult.number != getExpressNumberTrim()) return
        getMobileFormAutoOCR.value = if (reRecognizeResult != null && result?.decodeStatus == DecodeStatus.SUCCESS && reRecognizeResult.number == getExpressNumberTrim()) {
            Status.SUCCESS to reRecognizeResult
        } else Status.FAILED to null
        updateMobileResult()
    }

    /**
     * Proceeds only once both the service and OCR sides are recorded, in whichever order they
     * arrive. A certain phone from OCR overwrites the mobile, and a failed OCR leaves it as it is.
     * An unsure phone raises eventUnsurePhoneCheck and stops here until confirmPhone.
     */
    private fun updateMobileResult() {
        if (getMobileFormService.value == null || getMobileFormAutoOCR.value == null) return
        val autoOCR = getMobileFormAutoOCR.value
        if (autoOCR?.first == Status.SUCCESS) {
            val info = autoOCR.second
            if (!info?.receiverPhone.isNullOrEmpty()) {
                mobileNumber.value = info?.receiverPhone.orEmpty()
            } else if (!info?.unsurePhone.isNullOrEmpty()) {
                eventUnsurePhoneCheck.value = Event(info?.unsurePhone.orEmpty())
                return
            }
        }
        dealAfterQueryInfo()
    }

    /**
     * The courier confirmed the unsure phone read from the label (eventUnsurePhoneCheck): it
     * becomes the receiver's mobile and the input goes on.
     */
    fun confirmPhone() {
        val phone = getMobileFormAutoOCR.value?.second?.unsurePhone
        if (!phone.isNullOrEmpty()) {
            mobileNumber.value = phone
        }
        dealAfterQueryInfo()
    }

    /**
     * The company is overwritten even with an empty string, which later leads to eventSelectCom.
     * Under a mobile tail rule a masked mobile is not copied, since its last four characters would
     * become the code tail.
     */
    private fun updateKDNumInfo(kdNumInfo: KDNumInfo) {
        this@PackageInputViewModel.kdNumInfo.value = kdNumInfo
        expressCompany.value = kdNumInfo.kuaidiCom.orEmpty()
        if (!kdNumInfo.mobile.isNullOrEmpty()) {
            if (isMobileTailMode() && kdNumInfo.mobile?.takeLast(4) == "****") return
            mobileNumber.value = kdNumInfo.mobile.orEmpty()
        }
    }

    /**
     * Invalid mobiles are skipped silently. Single mode checks only the number's city, while batch
     * mode checks the blacklist before the city. A different city raises eventMobileLocDiff;
     * otherwise the pickup-code scan starts. On error the dialog is closed and decoding resumed,
     * with no message.
     */
    fun checkMobile() {
        val mobile = getMobileNumberTrim()
        if (!mobile.isMobile()) return
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            hideLoading()
            resumeDecode()
        }) {
            showLoading("")
            pauseDecode()
            if (!isBatchMode()) {
                val mobiles = DispatchService.checkMobilesLoc(arrayListOf(mobile))
                val mobileLoc = mobiles.getOrNull(0)
                hideLoading()
                resumeDecode()
                if (mobileLoc != null && !isSameCity(mobileLoc.city)) {
                    eventMobileLocDiff.value = Event(mobile to mobileLoc.city.orEmpty())
                } else {
                    eventScanPickupCode.value = Event(Unit)
                }
            } else {
                val mobileCheck = DispatchService.mobileCheck(mobile)
                hideLoading()
                resumeDecode()
                when {
                    mobileCheck.inBlack -> eventInBlack.value = Event(mobile)
                    !isSameCity(mobileCheck.city) -> {
                        eventMobileLocDiff.value = Event(mobile to mobileCheck.city.orEmpty())
                    }
                    else -> eventScanPickupCode.value = Event(Unit)
                }
            }
        }
    }

    /**
     * A similarity of at least 0.7 to the current waybill number counts as a match.
     */
    fun mobileIsExpressNum(mobile: String) = Levenshtein.similarity(getExpressNumberTrim(), mobile) >= 0.7f

    /**
     * The "市" suffix is removed from both names before comparing, so "X市" matches "X". An unknown
     * city on either side counts as the same city.
     */
    private fun isSameCity(city: String?): Boolean {
        val mktCity = LoginData.getInstance().mktInfo.city?.replace("市", "").orEmpty()
        val mobileCity = city?.replace("市", "").orEmpty()
        return mobileCity.isEmpty() || mktCity.isEmpty() || mobileCity == mktCity
    }

    /**
     * Under an express tail rule the code is rebuilt on each change, and an emptied waybill number
     * also clears the company.
     */
    private val onExpressNumberChanged = Observer<String> { kdNum: String ->
        if (shouldUpdateCode(EXPRESS_NUMBER_CHANGED)) updatePickupCode()
        if (isBatchMode()) {
            infoCompleted.value = isInfoComplete()
        }
        if (kdNum.isEmpty()) expressCompany.value = ""
    }

    private val onMobileNumberChanged = Observer<String> {
        if (shouldUpdateCode(MOBILE_CHANGED)) updatePickupCode()
        if (isBatchMode()) {
            infoCompleted.value = isInfoComplete()
        }
    }

    private val onPickupCodeChanged = Observer<String?> {
        if (isBatchMode()) {
            infoCompleted.value = isInfoComplete()
        }
    }

    private val onExpressCompanyChanged = Observer<String> {
        if (isBatchMode()) {
            infoCompleted.value = isInfoComplete()
        }
    }

    /**
     * Under a sequence tail a new number is fetched first. Under a mobile tail a masked mobile is
     * cleared, which triggers onMobileNumberChanged and rebuilds the code from the empty mobile.
     */
    private val onCodeRuleChanged = Observer<CustomCodeRule?> {
        when {
            isSeqCodeTailMode() -> tryToFetchSeqCodeAndUpdate()
            isMobileTailMode() -> {
                if (getMobileNumberTrim().takeLast(4) == "****") mobileNumber.value = ""
                else updatePickupCode()
            }
            else -> updatePickupCode()
        }
    }

    /**
     * Entering printed mode empties the code to await a scan, and leaving it rebuilds the code
     * from the rule.
     */
    private val onPrintTypeChanged = Observer<CodePrintType?> {
        if (isPrintedMode()) clearPickupCode() else updatePickupCode()
    }

    /**
     * The observers use observeForever on LiveData, so each one added here has to be removed in
     * onCleared.
     */
    init {
        expressNumber.observeForever(onExpressNumberChanged)
        mobileNumber.observeForever(onMobileNumberChanged)
        pickupCode.observeForever(onPickupCodeChanged)
        expressCompany.observeForever(onExpressCompanyChanged)
        PkgCodeRuleLiveData.observeForever(onCodeRuleChanged)
        CodePrintTypeLiveData.observeForever(onPrintTypeChanged)
        checkManagerAuth()
        refreshSmsCount()
        watchTitleTip()
        refreshTitleTip()
        watchTemplateSources()
    }

    override fun onCleared() {
        super.onCleared()
        expressNumber.removeObserver(onExpressNumberChanged)
        mobileNumber.removeObserver(onMobileNumberChanged)
        pickupCode.removeObserver(onPickupCodeChanged)
        expressCompany.removeObserver(onExpressCompanyChanged)
        PkgCodeRuleLiveData.removeObserver(onCodeRuleChanged)
        CodePrintTypeLiveData.removeObserver(onPrintTypeChanged)
        managerAuthHelper.cancel()
    }

    /**
     * The order is inserted at the front of a copy of the list. When that copy exceeds
     * BATCH_MAX_NUM, the non-local return leaves batchOrders and the current input untouched.
     */
    fun savePackage() {
        if (!isBatchMode()) return
        val order = prepareInputOrder()
        batchOrders.value = batchOrders.value.orEmpty().toMutableList().apply {
            add(0, order)
            if (size > BATCH_MAX_NUM) {
                toastCenter("一次最多录入99条")
                return@savePackage
            }
        }
        clearCurrentInput()
    }

    /**
     * On success the committed packages go out through eventCommitSuccess, then the list and input
     * are cleared and the next sequence number is fetched.
     */
    fun batchCommit() {
        val orders = batchOrders.value.orEmpty()
        if (orders.isEmpty()) {
            toastCenter("请先录入并保存信息")
            return
        }
        uiScope.launch(BatchCommitExceptionHandler(this@PackageInputViewModel)) {
            showLoading("提交中...")
            recordInputBySmartMode()
            val inventory = DispatchService.batchCommitOrder(orders)
            hideLoading()
            toastCenter("批量入库成功")
            eventCommitSuccess.value = Event(inventory)
            clearAll()
            tryToFetchSeqCodeAndUpdate()
        }
    }

    /**
     * The list is newest first, so the reversed view numbers from the oldest order. With seqCode
     * "12" and three orders, the last dash-separated part becomes 12 for the oldest, 13 for the
     * next and 14 for the newest. The orders are changed in place.
     */
    private fun reGenSeqCode(data: List<InputOrder>) {
        data.asReversed().forEachIndexed { index, order ->
            val temp = (order.displayCode?.split("-") ?: mutableListOf()).toMutableList()
            if (temp.isNotEmpty()) {
                val gen = (seqCode?.toIntOrNull() ?: 0) + index
                temp[temp.lastIndex] = "$gen"
            }
            order.displayCode = temp.joinToString(SPLIT_PACK)
        }
    }

    /**
     * Removes by waybill number. With a sequence tail outside printed mode, the remaining orders
     * are renumbered and, when refreshCurrent is true, the current code is rebuilt so its tail
     * follows the shorter list.
     */
    fun deleteSavedOrder(data: InputOrder, refreshCurrent: Boolean = true) {
        val newList = batchOrders.value?.filter {
            it.expressNumber != data.expressNumber
        } ?: emptyList()
        if (!isPrintedMode() && isSeqCodeTailMode()) {
            reGenSeqCode(newList)
            batchOrders.value = newList
            if (refreshCurrent) {
                updatePickupCode()
            }
        } else {
            batchOrders.value = newList
        }
    }

    /**
     * 选中 order 的编辑事件， 会将保存的orders中删除 order
     */
    fun editSavedOrder(order: InputOrder) {
        // refreshCurrent is false because inflateData replaces the pickup code with the order's
        // saved one right after.
        deleteSavedOrder(order, false)
        inflateData(order)
    }

    /**
     * 填充 data 数据
     */
    private fun inflateData(data: InputOrder) {
        // The pickup code is written after the waybill and mobile, because those writes can
        // rebuild the code through their observers; writing it last keeps the saved code.
        expressNumber.value = data.expressNumber.orEmpty()
        expressCompany.value = data.comCode.orEmpty()
        mobileNumber.value = data.mobile.orEmpty()
        pickupCode.value = data.displayCode.orEmpty()
        kdNumInfo.value = data.kdNumInfo
    }

}
