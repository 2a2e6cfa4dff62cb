/*
 * Runs a courier's enterprise dispatch entry screen. It holds the express number, brand, phone and
 * pickup code as LiveData bound to the page, checks them, and queues each finished entry into
 * packageList; requestDispatch then sends the whole queue in one request. Observers registered in
 * init recompute infoCompleted on every input change, and they rebuild the pickup code when the
 * rule's tail depends on that input. The usual path is queryInfoByExpressNum, then
 * inputPkgPrepare, then a rule or sequence fetch, then inputPackage, then insertPgkList, which
 * clears the input and restarts scanning. The pickup code is built by updatePickupCode from head,
 * middle and tail parts, following the package code rule fetched for currentEnterprise.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import android.text.SpannableStringBuilder
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map

import com.eltara.courier.R
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.isExpressNumber
import com.eltara.courier.base.ext.isPickupCode
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.api.KDNumInfo
import com.eltara.courier.newcourier.module.dispatch.enterprise.entity.BandedEnterpriseData
import com.eltara.courier.newcourier.module.dispatch.enterprise.entity.CheckEnterpriseDispatchResult
import com.eltara.courier.newcourier.module.dispatch.enterprise.entity.DispatchPackageData
import com.eltara.courier.newcourier.module.dispatch.enterprise.entity.PackageCodeRuleData
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.SpannableUtil
import com.vellarex.baidu.speech.speaking

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.UUID

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EnterpriseDispatchViewModel : BaseViewModel() {
    companion object {
        const val TIP_EXPRESS_REPEAT = "重复录入"
        const val TIP_SELECT_COM = "请补充快递品牌"

        const val SCAN_TYPE_NONE = -1
        const val SCAN_TYPE_EXPRESS = 0
        const val SCAN_TYPE_PHONE = 1

        const val ERROR_EMPTY_EXPRESS = "请录入快递单号"
        const val ERROR_FORMAT_EXPRESS = "请录入正确订单号"

        const val PHONE_SCAN_MOBILE = "MOBILE"
        const val PHONE_SCAN_TEL = "TEL"

        /**
         * Change kinds passed to shouldUpdateCode; any other value makes it return true.
         */
        private const val EXPRESS_NUMBER_CHANGED = 0
        private const val MOBILE_CHANGED = 1;

        /**
         * Joins pickup code parts and hint tags, and splits express numbers in genCodeEnd.
         */
        private const val SPLIT_PACK = "-"

        private const val BATCH_MAX_NUM = 99;
    }

    /**
     * 重新初始化扫码
     */
    val eventReInit = MutableLiveData<Event<Unit>>()

    /**
     * 缺少快递品牌, 弹出品牌选择
     */
    val eventSelectCom = MutableLiveData<Event<Unit>>()

    /**
     * 缺少手机号, 弹出手机号输入框
     */
    val eventInputMobile = MutableLiveData<Event<Unit>>()

    /**
     * 重复录入
     */
    val eventRepeat = MutableLiveData<Event<Unit>>()

    /**
     * 开启扫码, 参数为扫码类型和延时
     */
    val startScan = MutableLiveData<Event<Pair<Int, Long>>>()

    /**
     * 关闭扫码
     */
    val stopScanAndVoice = MutableLiveData<Event<Unit>>()

    /**
     * 重启扫码引擎
     */
    val eventResumeDecode = MutableLiveData<Event<Unit>>()

    /**
     * 暂停扫码引擎
     */
    val eventPauseDecode = MutableLiveData<Event<Unit>>()

    //------------------功能页面输入信息相关---------------------
    /**
     * 当前输入的快递单号, 为了支持和页面输入框双向绑定, 所以使用@[MutableLiveData]
     */
    val expressNumber = MutableLiveData<String>()

    /**
     * 当前输入的快递品牌, 为了支持和页面输入框双向绑定, 所以使用@[MutableLiveData]
     */
    val expressCompany = MutableLiveData<String>()

    /**
     * 当前输入的手机号, 为了支持和页面输入框双向绑定, 所以使用@[MutableLiveData]
     */
    val phoneNumber = MutableLiveData<String>()

    /**
     * A null or empty value counts as mobile in isCurrentScanMobilePhone; PHONE_SCAN_TEL switches
     * validation to landline rules and changes the tail hint text.
     */
    var currentPhoneScanType: MutableLiveData<String> = MutableLiveData()


    /**
     * 当前输入的取件码(货架码), 为了支持和页面输入框双向绑定, 所以使用@[MutableLiveData]
     */
    val pickupCode = MediatorLiveData<String>()

    /**
     * 取件码的多样式展示
     */

    val pickupCodeDesc: LiveData<CharSequence> = pickupCode.map {
        // The suffix from getEndHint is read only when pickupCode is set, so rule and phone-type
        // changes reach this text through updatePickupCode.
        prettyCodeStyle(it, getEndHint())
    }

    /**
     * 淡化色小字提示
     */

    val pkgCodeHint = MutableLiveData<String>()

    //单号查询到的快递信息
    private val kdNumInfo = MediatorLiveData<KDNumInfo>()
    /**
     * Snapshot that insertPgkList stores into each new package.
     */
    private val kdNumInfoValue: KDNumInfo?
        get() = kdNumInfo.value

    /**
     * 当前输入的信息已经录入的包裹, 为了页面和数据变化能够协同联动, 所以使用@[MutableLiveData]
     */
    val packageList = MutableLiveData<List<DispatchPackageData>>()

    /**
     * 勾选了到付代付的单号
     */
    private val recPayChooseList: HashSet<String> by lazy {
        // Keyed by express number. insertPgkList reads it and clearPgkList empties it; deleting
        // one package leaves its number in the set.
        HashSet<String>()
    }

    /**
     * 输入信息是否完整, 对部分页面按钮统一管理
     */
    val infoCompleted = MediatorLiveData<Boolean>()

    /**
     * [expressNumber]变化时的监听
     */
    private val onExpressNumberChanged = Observer<String> {
        //尾号取自运单号时需要更新取件码
        if (shouldUpdateCode(EXPRESS_NUMBER_CHANGED)) {
            // Only runs when the rule's tail is built from the express number ("kdNum").
            updatePickupCode()
        }
        //更新输入信息是否完整
        infoCompleted.value = isInfoComplete()

        //如果输入为空时则清空输入的快递品牌.
        if (it.isEmpty()) {
            // Clearing the brand here also fires onExpressCompanyChanged.
            expressCompany.value = ""
        }
    }

    /**
     * [phoneNumber]变化时的监听
     */
    private val onMobileNumberChanged = Observer<String> {
        //尾号取自手机号时需要更新取件码
        if (shouldUpdateCode(MOBILE_CHANGED)) {
            updatePickupCode()
        }
        //更新输入信息是否完整
        infoCompleted.value = isInfoComplete()
    }

    /**
     * [pickupCode]变化时的监听
     */
    private val onPickupCodeChanged = Observer<String> {
        //更新输入信息是否完整
        infoCompleted.value = isInfoComplete()
    }

    /**
     * [expressCompany]变化时的监听
     */
    private val onExpressCompanyChanged = Observer<String> {
        //更新输入信息是否完整
        infoCompleted.value = isInfoComplete()
    }


    /**
     * 是否显示选择快递企业弹窗
     */
    val eventShowEnterprise = MutableLiveData<Event<Boolean>>()


    //包裹码规则相关变量

    /**
     * 包裹码规则: 规则所属企业、规则数据、请求状态
     */
    val pkgCodeRule = MutableLiveData<Triple<BandedEnterpriseData?, PackageCodeRuleData?, Status>>()
    /**
     * Both getters read the same triple, so the rule and its enterprise always change together.
     */
    val pkgCodeRuleData: PackageCodeRuleData? get() = pkgCodeRule.value?.second
    //规则对应的企业
    val ruleEnterprise: BandedEnterpriseData? get() = pkgCodeRule.value?.first

    /**
     * 包裹码头部、中部、尾部的选中值, 清除包裹码时一并清空
     */
    var pickupCodeHead: String? = ""
    var pickupCodeMid: String? = ""
    var pickupCodeTail: String? = ""



    /**
     * 当前选中的企业
     */
    var currentEnterprise: BandedEnterpriseData? = null
        /**
         * Only setCurrentEnterprise changes it.
         */
        private set
    /**
     * These getters turn null into an empty string; comCode is the only one not trimmed.
     */
    val comCode: String get() = expressCompany.value ?: ""
    val expressNumberTrim: String get() = expressNumber.value?.trim() ?: ""
    val mobileNumber: String get() = phoneNumber.value?.trim() ?: ""
    val pickupCodeTrim: String get() = pickupCode.value?.trim() ?: ""

    /**
     * Lets queryInfoByExpressNum skip a new query while one is still active.
     */
    private var queryInfoJob: Job? = null

    /**
     * Filled by getBindEnterprise; once it is set, checkHasEnterprise answers from it without
     * launching a request.
     */
    var enterpriseParamsCache: CheckEnterpriseDispatchResult? = null


    /**
     * observeForever needs no lifecycle owner, so each of these observers must be removed in
     * onCleared or it keeps firing after the model is gone.
     */
    init {
        //初始化时设置输入数据的监听
        expressNumber.observeForever(onExpressNumberChanged)
        phoneNumber.observeForever(onMobileNumberChanged)
        pickupCode.observeForever(onPickupCodeChanged)
        expressCompany.observeForever(onExpressCompanyChanged)
    }

    override fun onCleared() {
        super.onCleared()
        expressNumber.removeObserver(onExpressNumberChanged)
        phoneNumber.removeObserver(onMobileNumberChanged)
        pickupCode.removeObserver(onPickupCodeChanged)
        expressCompany.removeObserver(onExpressCompanyChanged)
    }

    //------------------ 已绑定的合作企业相关 -----------------------

    /**
     * 已绑定的合作企业列表
     */
    val bandedEnterpriseList = MutableLiveData<List<BandedEnterpriseData>>()

    /**
     * 通用的提示
     */
    val eventShowTip = MutableLiveData<Event<String>>()

    /**
     * 校验当前的快递信息, 返回错误提示, 无误时返回null
     */
    fun validateBaseInfo(): String? {
        // The checks run in a fixed order and the first failure wins: empty number, format, brand,
        // phone, then pickup code.
        val kdNumber = expressNumberTrim
        if (kdNumber.isEmpty()) return "请输入快递单号"
        if (!kdNumber.isExpressNumber()) return ERROR_FORMAT_EXPRESS
        if (comCode.isEmpty()) return TIP_SELECT_COM
        // Returns the phone message only when validateMobile gives a non-empty one.
        validateMobile().takeIf { !it.isNullOrEmpty() }?.let { return it }
        // An invalid pickup code blocks only when the rule is open; with no rule or a closed rule
        // it passes.
        if (!pickupCodeTrim.isPickupCode()) {
            //公司开启了包裹码, 需要正确的取件码
            if (pkgCodeRuleData?.isOpen == true) return "请选择包裹编码"
        }
        return null
    }

    /**
     * 检查信息是否可以提交/录入
     */
    fun isInfoComplete(): Boolean {
        // Runs the full validation on every call; each input observer calls it.
        return validateBaseInfo() == null
    }

    /**
     * Checks length only. In mobile mode it needs exactly 11 characters, in landline mode at least
     * 5. For example "12345" passes as a landline but fails as a mobile.
     */
    private fun validateMobile(): String? {
        val number = mobileNumber
        if (number.isEmpty()) {
            return if (isCurrentScanMobilePhone())
                "请输入手机号"
            else "请输入固定号码"
        }

        if (isCurrentScanMobilePhone() && number.length != 11) {
            return "请输入正确的手机号"
        }

        if (!isCurrentScanMobilePhone() && number.length < 5) {
            return "请输入正确的固话"
        }

        return null
    }

    /**
     * Exact match against queued kuaidiNum values; a null list counts as no repeat.
     */
    private fun checkIsRepeat(kdNum: String): Boolean {
        return packageList.value?.any {
            it.kuaidiNum == kdNum
        } ?: false
    }

    /**
     *  通过单号查询公司以及手机号等信息
     *  @param keepCom 是否带上当前的快递品牌查询
     */
    fun queryInfoByExpressNum(keepCom: Boolean = true) {
        // keepCom false sends no brand, so the server picks one.
        val kdNumber = expressNumberTrim
        val queryComCode = if (keepCom) comCode else null
        //首先验证单号为空和格式
        if (kdNumber.isEmpty()) {
            //快递单号是必填项
            toastCenter("请录入快递单号")
            return
        }

        if (!kdNumber.isExpressNumber()) {
            speaking("请录入正确订单号")
            toastCenter("请录入正确订单号")
            return
        }

        //上一次查询未结束时不重复查询
        if (queryInfoJob?.isActive == true) return

        // A repeated number clears the input and raises eventRepeat before any request is made.
        if (checkIsRepeat(kdNumber)) {
            clearCurrentInput()
            eventRepeat.value = Event(Unit)
            return
        }

        // On failure the handler also resumes decoding, so the scanner is not left paused after a
        // failed request.
        queryInfoJob = uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            hideLoading()
            resumeDecode()
            toast(throwable.message ?: "")
        }) {
            showLoading("正在查询快递信息...")

            pauseDecode()
            val kdNumInfo = DispatchService.queryInputOrderInfo(kdNumber, queryComCode)
            hideLoading()
            //重启扫码引擎
            resumeDecode()
            // updateKDNumInfo replaces the brand with the server's value, so the checks below see
            // the server's brand rather than the typed one.
            updateKDNumInfo(kdNumInfo.copy(kdNumber))

            if (comCode.isEmpty()) {
                //没有公司信息，弹出品牌选择
                eventSelectCom.value = Event(Unit)
            } else if (mobileNumber.isEmpty()) {
                //有了公司信息，但是没有手机号, 弹出手机号输入框
                eventInputMobile.value = Event(Unit)
            }

            // When every field is valid, entry goes on without further user action.
            if (isInfoComplete()) inputPkgPrepare()
        }
    }

    /**
     * 开启识别
     * @param scanType 扫码类型
     * @param delay 延时
     */
    fun startScan(scanType: Int = SCAN_TYPE_NONE, delay: Long = 0L) {
        // The page receives the scan type and delay together as one pair.
        startScan.value = Event(Pair(scanType, delay))
    }

    /**
     * 关闭识别
     */
    fun stopScanAndVoice() {
        stopScanAndVoice.value = Event(Unit)
    }

    /**
     * 暂停扫码引擎
     */
    private fun pauseDecode() {
        eventPauseDecode.value = Event(Unit)
    }

    /**
     * 重启扫码引擎
     */
    internal fun resumeDecode() {
        eventResumeDecode.value = Event(Unit)
    }

    /**
     * The brand is always overwritten, becoming empty when the result is null. The phone is
     * replaced only when the result has a non-empty mobile, so a typed number survives.
     */
    private fun updateKDNumInfo(kdNumInfo: KDNumInfo?) {
        this.kdNumInfo.value = kdNumInfo
        expressCompany.value = kdNumInfo?.kuaidiCom ?: ""
        kdNumInfo?.mobile?.takeIf { !it.isNullOrEmpty() }?.let {
            phoneNumber.value = it
        }
    }

    /**
     * Re-queries only on a real change, and the query carries the new brand because keepCom
     * defaults to true.
     */
    fun setExpressCompany(comCode: String) {
        if (expressCompany.value != comCode) {
            expressCompany.value = comCode
            queryInfoByExpressNum()
        }
    }

    /**
     * Leaves pickupCode and seqCode alone. Resetting the phone type to mobile also rebuilds the
     * hint and the code when a rule is loaded.
     */
    fun clearCurrentInput() {
        expressNumber.value = ""
        expressCompany.value = ""
        phoneNumber.value = ""
        kdNumInfo.value = null
        resetCurrentPhoneScanType()
    }

    //-------------- 合作企业数据的获取、设置、请求 ---------

    /**
     * 检查是否有合作企业
     * 检查完成后由[eventShowEnterprise]通知页面是否显示
     */
    fun checkHasEnterprise(showProgress: Boolean = false) {
        // With no cache it launches CheckHasEnterpriseAction; otherwise it answers straight from
        // the cached banded flag.
        if (enterpriseParamsCache == null) uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            if (showProgress) hideLoading()
            toast(throwable.message ?: "")
        }) {
            // Asks for this courier's id and also fills bandedEnterpriseList, which the enterprise page shows.
            CheckHasEnterpriseAction(showProgress, this@EnterpriseDispatchViewModel)()
        }
        else enterpriseParamsCache?.banded.let {
            // The plain let also runs on a null banded value, which is reported as false.
            eventShowEnterprise.value = Event(if (it == null) false else it)
        }
    }

    /**
     * 获取合作企业列表
     */
    fun getBindEnterprise(showProgress: Boolean = false) {
        // Fetches only while the list is still null; later calls re-emit the cached list, or an
        // empty one when the cache is null.
        if (bandedEnterpriseList.value == null) {
            uiScope.launch(CoroutineExceptionHandler { _, throwable ->
                if (showProgress) hideLoading()
                toast(throwable.message ?: "")
            }) {
                if (showProgress) showLoading("加载中...")
                val result = EnterpriseService.checkEnterpriseDispatch()
                enterpriseParamsCache = result
                if (showProgress) hideLoading()
                bandedEnterpriseList.value = result?.list ?: listOf()
            }
        } else bandedEnterpriseList.value = enterpriseParamsCache?.list ?: listOf()
    }

    /**
     * 更新当前企业到选中的[position]对应企业
     */
    fun setCurrentEnterprise(position: Int) {
        // position must be a valid index; a null list leaves currentEnterprise null.
        currentEnterprise = bandedEnterpriseList.value?.get(position)
    }

    /**
     * 获取当前企业在企业列表中的下标
     */
    fun getCurrentEnterpriseIndex(): Int = bandedEnterpriseList.value?.indexOf(currentEnterprise) ?: 0

    /**
     * 获取选择列表数据
     */
    fun getEnterpriseChooseList(): ArrayList<String> {
        // Keeps list order and turns null names into "", so a picker index maps straight back to
        // setCurrentEnterprise.
        return ArrayList<String>().also { result ->
            bandedEnterpriseList.value?.forEach {
                result.add(it.companyName ?: "")
            }
        }
    }

    /**
     * 当前出错的包裹数据
     */
    var currentErrorPkgData: Triple<String, String, String>? = null


    /**
     * Takes one of three routes. With no rule, it only fetches the rule, and insertion waits for a
     * later call. With an "add" tail and no sequence yet, it fetches the sequence and then
     * inserts. Otherwise it inserts at once.
     */
    fun inputPkgPrepare() {
        if (hasPkgCodeRuleData()) {
            //已经有包裹码规则, 顺序累加时需要先获取序列码
            if(pkgCodeRuleData?.tailType == "add"&&TextUtils.isEmpty(seqCode)){
                tryToFetchSeqCodeAndUpdate(true)
            }else{
                inputPackage()
            }
        } else {
            //没有数据, 先请求数据
            getPkgCodeRule(true)
        }
    }

    private fun inputPackage() {
        // Validates again, because the state may have changed since the caller checked.
        if (isInfoComplete()) {
            stopScanAndVoice()
            uiScope.launch(InputPackageExceptionHandler(this@EnterpriseDispatchViewModel)) {
                showLoading("正在检查是否属于该企业....")
                // The last argument is 0 for a mobile and 1 for a landline. The package is queued
                // only if this call does not throw; failures go to InputPackageExceptionHandler.
                EnterpriseService.checkCurrentMobile(
                    mobileNumber,
                    LoginData.getInstance().getLoginData().userId,
                    currentEnterprise?.companyId
                        ?: "",
                    if (isCurrentScanMobilePhone()) 0 else 1
                )
                insertPgkList()
                hideLoading()
            }
        }
    }

    /**
     * 录入一个新的包裹进入已录入队列, 存到列表头部
     */
    fun insertPgkList() {
        // Clears the error state because a fresh package is being added.
        currentErrorPkgData = null
        // A fresh list is built and assigned so observers get a new instance. The new package goes
        // to index 0, so the newest entry shows first.
        val currentPkgList = packageList.value?.toMutableList() ?: listOf()
        packageList.value = currentPkgList.toMutableList().also {
            it.add(
                0,
                DispatchPackageData(
                    id = UUID.randomUUID().toString(),
                    kuaidiCom = comCode,
                    kuaidiNum = expressNumberTrim,
                    mobile = mobileNumber,
                    companyName = currentEnterprise?.companyName,
                    companyId = currentEnterprise?.companyId,
                    createTime = Date().format("yyyy-MM-dd HH:mm"),
                    kdNumInfo = kdNumInfoValue,
                    shelfCode = pickupCode.value,
                    recPay = recPayChooseList.contains(expressNumberTrim),
                    isTelephone = if (isCurrentScanMobilePhone()) 0 else 1
                )
            )
        }
        //录入后清空当前输入的所有数据
        clearCurrentInput()
        // Drops the used sequence number and fetches the next one; the fetch is a no-op unless the
        // tail type is "add".
        clearSeqCode()
        tryToFetchSeqCodeAndUpdate()
        //重新开启扫码
        startScan(SCAN_TYPE_EXPRESS)
    }

    /**
     * 记录到付代付 checkBox 勾选
     */
    fun updateRecPayChooseList(kdNum: String = "", isCheck: Boolean = false) {
        // With the default arguments, a call removes "" from the set.
        if (isCheck) recPayChooseList.add(kdNum) else recPayChooseList.remove(kdNum)
    }

    /**
     * 清空已录入的包裹列表
     */
    fun clearPgkList() {
        // Assigns a new empty list, and also empties the recPay choices and the current input.
        packageList.value = (packageList.value ?: listOf()).toMutableList().also { it.clear() }
        recPayChooseList.clear()
        clearCurrentInput()
    }

    /**
     * 编辑已录入的包裹: 从列表删除后重新填充到输入
     */
    fun editSavedPkg(pkg: DispatchPackageData) {
        // The package is removed before its data is refilled, so the repeat check in
        // queryInfoByExpressNum will not reject it when it is entered again.
        deleteSavedPkg(pkg)
        inflateData(pkg)
    }

    /**
     * 在录入队列删除单号相同的包裹
     */
    fun deleteSavedPkg(data: DispatchPackageData) {
        // Removes every queued package with the same express number, not only this instance.
        packageList.value = packageList.value?.filter {
            it.kuaidiNum != data.kuaidiNum
        } ?: listOf()
    }

    /**
     * 将包裹数据填充到输入, 顺序累加时从包裹码中取回序列码
     */
    private fun inflateData(data: DispatchPackageData) {
        // Each assignment fires its observer, which may rebuild pickupCode; the final assignment
        // below overwrites whatever those rebuilt.
        expressNumber.value = data.kuaidiNum ?: ""
        expressCompany.value = data.kuaidiCom ?: ""
        phoneNumber.value = data.mobile ?: ""
        kdNumInfo.value = data.kdNumInfo
        setCurrentPhoneScanType(if (data.checkPhoneIsMobile()) PHONE_SCAN_MOBILE else PHONE_SCAN_TEL)
        // A shelf code flagged as an error is dropped rather than restored.
        pickupCode.value = if (data.checkIsShelfCodeError()) "" else {
            if(pkgCodeRuleData?.tailType == "add")
                // For an "add" tail, the sequence is recovered from the last "-" part. When a slot
                // must be selected, its first character is the slot prefix, so "A-3-B12" gives
                // "12". Without a slot, "A-3-5007" gives "5007".
                data.shelfCode?.split("-")?.takeIf { it.isNotEmpty() }?.let {
                    seqCode = if(pkgCodeRuleData?.isTailNeedSelect() == true){
                        it.last().substring(1)
                    }else{
                        it.last()
                    }
                }
            data.shelfCode
        }
    }

    /**
     * 企业进行派件
     */
    fun requestDispatch() {
        // Clears the input and forces a rule refresh; the refresh also clears the pickup code and
        // the sequence before the packages are sent.
        stopScanAndVoice()
        clearCurrentInput()
        //派件之前刷新一下包裹码规则数据
        getPkgCodeRule(false,true)
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            hideLoading()
            toast(throwable.message ?: "")
        }) {
            showLoading("正在进行企业派件....")
            val response =
                EnterpriseService.requestDispatch(
                    currentEnterprise?.companyId,
                    packageList.value
                )
            //失败列表为空则全部成功, 否则用失败列表替换已录入列表
            if (response?.failList.isNullOrEmpty().not()) {
                packageList.value = (packageList.value ?: listOf()).toMutableList().also {
                    it.clear()
                    it.addAll(response?.failList ?: listOf())
                }
                toast("部分包裹派件成功")
            } else {
                toast("派件成功")
                clearPgkList()
                clearPickupCode()
            }
            //重启扫码
            startScan(SCAN_TYPE_EXPRESS, 50 * 3 + 16L)
            hideLoading()
        }
    }


    /**
     * 获取[currentEnterprise]的包裹码规则
     */
    fun getPkgCodeRule(showProgress: Boolean = false,refreshRule:Boolean = false) {
        //有数据并且是当前企业的数据, 不需要请求
        if (refreshRule.not()
            &&pkgCodeRuleData != null&&
            ruleEnterprise?.companyId == currentEnterprise?.companyId) {
            return
        }
        //重新获取规则前清空取件码
        clearPickupCode()
        clearSeqCode()
        uiScope.launch(GetPkgCodeRuleExceptionHandler(showProgress, this@EnterpriseDispatchViewModel)) {
            // The enterprise is captured before the request, so the stored triple names the
            // enterprise that was asked even if currentEnterprise changes meanwhile.
            val enterprise = currentEnterprise
            if (showProgress) showLoading("加载中...")
            val result = EnterpriseService.getPkgCodeRule(enterprise?.companyId.orEmpty())
            if (showProgress) hideLoading()
            // Stored as SUCCESS even when the result is null. hasPkgCodeRuleData then reports
            // true, but the null rule makes the next call fetch again.
            pkgCodeRule.value = Triple(enterprise, result, Status.SUCCESS)
            // The hint and the code are rebuilt now; for an "add" tail, the sequence fetch started
            // here rebuilds the code again once it returns.
            dealPkgCodeRuleHint(result)
            checkPkgCodeTailType(result)
            updatePickupCode()
        }
    }

    fun hasPkgCodeRuleData(): Boolean {
        // Checks only the status, not whether the rule itself is non-null.
        return pkgCodeRule.value?.third == Status.SUCCESS
    }

    /**
     * 尾号为顺序累加时需要请求序列码
     */
    internal fun checkPkgCodeTailType(pkgCodeRuleData: PackageCodeRuleData?) {
        if (pkgCodeRuleData?.tailType == "add") {
            //请求序列码刷新当前包裹码
            tryToFetchSeqCodeAndUpdate()
        }
    }

    /**
     * Tells the input observers whether a change to their field affects the tail.
     */
    private fun shouldUpdateCode(changeType: Int): Boolean {
        return when (changeType) {
            EXPRESS_NUMBER_CHANGED -> pkgCodeRuleData?.tailType == "kdNum"
            MOBILE_CHANGED -> pkgCodeRuleData?.tailType == "mobile"
            else -> true
        }
    }

    /**
     * 根据包裹码规则[pkgCodeRuleData]拼接淡化的提示内容
     * 包括货架号、中部和格口信息
     */
    internal fun dealPkgCodeRuleHint(pkgCodeRuleData: PackageCodeRuleData?) {
        // A null or closed rule gives an empty hint. Otherwise the enabled part tags are joined
        // with "-": head=1, mid=1 with midType "date", and tail=1 with "add" needing a slot give
        // "货架号-日期-格口 (顺序累加)".
        pkgCodeHint.value = if (pkgCodeRuleData == null || pkgCodeRuleData.isOpen != true) ""
        else {
            val headTag = if (pkgCodeRuleData.head == 1) "货架号" else ""
            val midTag = if (pkgCodeRuleData.mid == 1) {
                when (pkgCodeRuleData.midType) {
                    "date" -> "日期"
                    "week" -> "星期几"
                    else -> "货架层"
                }
            } else ""
            val tailTag = if (pkgCodeRuleData.tail == 1) {
                when (pkgCodeRuleData.tailType) {
                    "mobile" -> {
                        if (pkgCodeRuleData.isTailNeedSelect()) "格口 (${if (!isCurrentScanMobilePhone()) "固话" else "手机"}尾号)" else "${if (!isCurrentScanMobilePhone()) "固话" else "手机"}尾号"
                    }
                    "add" -> if (pkgCodeRuleData.isTailNeedSelect()) "格口 (顺序累加)" else "顺序累加"
                    "kdNum" -> if (pkgCodeRuleData.isTailNeedSelect()) "格口 (运单尾号)" else "运单尾号"
                    else -> "格口编号"
                }
            } else ""
            listOf(headTag, midTag, tailTag).filter {
                !TextUtils.isEmpty(it)
            }.joinToString(SPLIT_PACK)
        }
    }

    /**
     * 清空当前的序列码
     */
    private fun clearSeqCode() {
        seqCode = null
    }

    /**
     * 顺序累加的序列码
     */
    internal var seqCode: String? = null
    /**
     * Does nothing unless a rule is loaded, the tail type is "add" and no sequence is held.
     */
    private fun tryToFetchSeqCodeAndUpdate(showProgress: Boolean = false) {

        if (pkgCodeRuleData == null) return

        if (pkgCodeRuleData?.tailType != "add" || !TextUtils.isEmpty(seqCode)) {
            //表示不需要请求数据或者已经有数据了
            return
        }

        // When showProgress is true, as from inputPkgPrepare, the package is inserted once the
        // sequence arrives.
        uiScope.launch(TryToFetchSeqCodeAndUpdateExceptionHandler(showProgress, this@EnterpriseDispatchViewModel)) {
            if (showProgress) showLoading("加载中...")
            seqCode = EnterpriseService.getAutoIncr(currentEnterprise?.companyId.orEmpty())
            if (showProgress) hideLoading()
            updatePickupCode()
            if (showProgress) inputPackage()
        }
    }

    /**
     * 更新包裹码选中的头部、中部、尾部
     */
    fun updatePickupCodeSelected(
        head: String? = null,
        mid: String? = null,
        end: String? = null
    ) {
        // The null defaults overwrite all three parts, so callers must pass every part they want
        // to keep.
        pickupCodeHead = head
        pickupCodeMid = mid
        pickupCodeTail = end
        //设置之后重新拼接包裹码, 重新验证状态
        updatePickupCode()
        if (isInfoComplete()) inputPkgPrepare()
    }

    /**
     * 生成中间包裹码
     */
    private fun genCodeMiddle(): String? {
        // "num" uses the chosen middle value. "date" and "week" return the first midList entry
        // when one exists; otherwise they use today's day of the month or weekday.
        return if (pkgCodeRuleData?.mid != 1) null
        else when (pkgCodeRuleData?.midType) {
            "num" -> pickupCodeMid
            "date" -> {
                pkgCodeRuleData?.midList?.takeIf { it.size > 0 }?.let {
                    return it[0]
                }
                val calendar = Calendar.getInstance()
                calendar.get(Calendar.DAY_OF_MONTH).toString()
            }
            "week" -> {
                pkgCodeRuleData?.midList?.takeIf { it.size > 0 }?.let {
                    return it[0]
                }
                // Calendar gives Sunday as 1 and Monday as 2, so this maps Monday to "1" and
                // Sunday to "7".
                val weekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1
                if (weekDay == 0) "7" else weekDay.toString()
            }
            else -> null
        }
    }

    /**
     * 生成结尾包裹码
     */
    private fun genCodeEnd(): String? {
        // The tail is the chosen slot prefix followed by digits that depend on tailType.
        return if (pkgCodeRuleData?.tail != 1) null
        else StringBuilder().apply {
            append(if (TextUtils.isEmpty(pickupCodeTail)) "" else pickupCodeTail)
            append(
                when (pkgCodeRuleData?.tailType) {
                    "mobile" -> {
                        // Takes the last 4 digits only when the number is valid for its type, so
                        // "13800001234" gives "1234" and a partly typed number gives "".
                        if (isCurrentScanMobilePhone() && mobileNumber.length == 11 ||
                            !isCurrentScanMobilePhone() && mobileNumber.length >= 5) {
                            mobileNumber.takeLast(4)
                        } else ""
                    }
                    "add" -> seqCode ?: ""
                    "kdNum" -> {
                        if (expressNumberTrim.length >= 4) {
                            // indexOf returns -1 when there is no "-", so that case also splits
                            // and keeps the whole number. "YT1234567-2" gives "4567", while
                            // "AB-12345" gives only "AB".
                            if(expressNumberTrim.indexOf("-")!=0){
                                expressNumberTrim.split(SPLIT_PACK)[0].takeLast(4)
                            }else{
                                expressNumberTrim.takeLast(4)
                            }
                        }
                        else ""
                    }
                    else -> ""
                }
            )
        }.toString()
    }

    /**
     * 按[start-middle-end]拼接包裹码, 规则要求的头部或中部缺失时返回空串
     */
    private fun makePickupCode(start: String?, middle: String?, end: String?): String {
        // Returns "" when a part the rule requires is missing, or when the joined code fails
        // isPickupCode.
        if (pkgCodeRuleData?.head == 1 && TextUtils.isEmpty(start)
            || pkgCodeRuleData?.mid == 1 && TextUtils.isEmpty(middle)
        ) {
            return ""
        }
        val pkgCode = listOf(start, middle, end).filter {
            !TextUtils.isEmpty(it)
        }.joinToString(SPLIT_PACK)
        return if (!pkgCode.isPickupCode()) "" else {
            // A required but still empty tail leaves a trailing "-": head "A" and middle "3" with
            // tail=1 give "A-3-".
            if (TextUtils.isEmpty(end) && pkgCodeRuleData?.tail == 1) "$pkgCode-" else pkgCode
        }
    }

    /**
     * 重新生成取件码
     */
    internal fun updatePickupCode() {
        //[start - middle - end]的格式
        val middle = genCodeMiddle()
        val end = genCodeEnd()
        // Setting pickupCode fires onPickupCodeChanged and refreshes pickupCodeDesc.
        pickupCode.value = makePickupCode(pickupCodeHead, middle, end)
    }

    /**
     * 展示格口编号淡化色末尾
     */
    private fun getEndHint(): String {
        return if (pkgCodeRuleData?.tail != 1) ""
        else when (pkgCodeRuleData?.tailType) {
            "mobile" -> {
                " (${if (isCurrentScanMobilePhone()) "手机" else "固话"}尾号)"
            }
            "kdNum" -> {
                " (运单尾号)"
            }
            "add" -> {
                " (顺序累加)"
            }
            "num" -> {
                " (格口编号)"
            }
            else -> ""
        }
    }

    /**
     * 取件码后面追加淡化色的尾号说明
     */
    private fun prettyCodeStyle(packageCode: String?, tailDesc: String): CharSequence {
        // An empty code shows nothing; otherwise the grey hint follows the code at the same text
        // size.
        return if (TextUtils.isEmpty(packageCode)) ""
        else SpannableStringBuilder().apply {
            append(packageCode)
            append(
                SpannableUtil.color(
                    color(R.color.grey_c3c3c3),
                    SpannableUtil.relativeSize(1f, tailDesc)
                )
            )
        }
    }

    /**
     * 清空取件码以及选中的各部分
     */
    private fun clearPickupCode() {
        // Null reads as "" through pickupCodeTrim.
        pickupCode.value = null
        pickupCodeHead = ""
        pickupCodeMid = ""
        pickupCodeTail = ""
    }

    fun isCurrentScanMobilePhone(): Boolean {
        // An unset type counts as mobile.
        return TextUtils.isEmpty(currentPhoneScanType.value) || currentPhoneScanType.value == PHONE_SCAN_MOBILE
    }

    /**
     * The type changes the phone checks and the phone tail, so with a loaded rule the hint and the
     * code are rebuilt.
     */
    fun setCurrentPhoneScanType(type: String) {
        currentPhoneScanType.value = type
        //更新淡化包裹码尾号类型
        if (hasPkgCodeRuleData()) {
            dealPkgCodeRuleHint(pkgCodeRuleData)
            updatePickupCode()
        }
    }


    fun resetCurrentPhoneScanType() {
        setCurrentPhoneScanType(PHONE_SCAN_MOBILE)
    }

}
