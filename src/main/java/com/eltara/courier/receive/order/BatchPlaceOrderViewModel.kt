/*
 * Runs a batch order-placing screen: clipboard and screenshot recognition, sender certification
 * lookups, receiver reachability checks, order submission and a local draft cache. Each task is
 * launched in uiScope and reports back through one-shot Event LiveData fields. Shared mutable
 * state includes certificationCache, which this class only reads, and brandSupportMultiPkg, which
 * decides each order's package count. Placing orders runs batchPlaceOrderWithPlaintextCheck, then
 * batchPlaceOrder, then dealOrderData, which validates and builds the submit list, then
 * OrderService.batchPlaceOrder. Drafts are written to and read from a JSON file through Gson on
 * the IO dispatcher.
 */
package com.eltara.courier.receive.order

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.toast
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.market.MarketCompanyEntity
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.clipboard.ClipboardOrderDetector
import com.eltara.courier.receive.clipboard.ScreenshotOrderDetector
import com.eltara.courier.receive.order.api.ActivityAdService
import com.eltara.courier.receive.order.model.service.OrderService
import com.eltara.courier.receive.order.model.vo.ActivityAdConfigData
import com.eltara.courier.receive.order.model.vo.CheckCertificationInfo
import com.eltara.courier.receive.order.model.vo.GoodInfo
import com.eltara.courier.receive.order.model.vo.OrderAddressInfo
import com.eltara.courier.receive.order.model.vo.OrderReachableInfo
import com.eltara.courier.receive.order.model.vo.PlaceOrderLocalCacheInfo
import com.eltara.courier.receive.order.model.vo.PlaceOrderReceiverInfo
import com.eltara.courier.receive.order.model.vo.PlaceOrderResponseInfo
import com.eltara.courier.receive.order.model.vo.PlaceOrderSubmitInfo
import com.eltara.courier.receive.order.model.vo.PlaceOrderTipInfo
import com.eltara.courier.receive.order.model.vo.RecognizeResultInfo
import com.eltara.mine.vip.helper.VipHelper
import com.eltara.util.ClipBoardManagerUtil
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BatchPlaceOrderViewModel : BaseViewModel() {

    /**
     * Holds the pending recognition job so that a later checkClipboard or cancelClipboardCheck can
     * cancel it. At most one check started here is live at a time.
     */
    private var clipboardCheckJob: Job? = null
    val adConfigLiveData = MutableLiveData<ActivityAdConfigData>()
    /**
     * The Int is the source of the result: 0 means clipboard text and 1 means the latest
     * screenshot.
     */
    val clipboardRecognizeEvent = MutableLiveData<Event<Pair<RecognizeResultInfo, Int>>>()
    val chooseExpressBrandEvent = MutableLiveData<Event<MarketCompanyEntity?>>()
    /**
     * Every post from this class carries true as the first value; the second is the certification
     * found.
     */
    val checkCertificationEvent = MutableLiveData<Event<Pair<Boolean, CheckCertificationInfo?>>>()
    /**
     * Searched by the checkCertificationCache overloads and checkCertificationCacheNew; nothing in
     * this class adds to it, so lookups only hit entries added elsewhere.
     */
    internal val certificationCache: ArrayList<CheckCertificationInfo> by lazy {
        ArrayList<CheckCertificationInfo>()
    }
    /**
     * Carries realName, cardNo and cardType in that order, posted only after submitUserAuth
     * returns.
     */
    val eventSubmitUserAuth = MutableLiveData<Event<Triple<String, String, String>>>()
    /**
     * The first value is the isBatch flag passed to checkOrdersReachable; the map is keyed by
     * receiver uuId.
     */
    val updateReachableEvent = MutableLiveData<Event<Pair<Boolean, HashMap<String, OrderReachableInfo>>>>()
    val batchPlaceOrderEvent = MutableLiveData<Event<Pair<Boolean, List<PlaceOrderResponseInfo>>>>()
    val eventPlaintextCertification = MutableLiveData<Event<CheckCertificationInfo?>>()
    /**
     * Ability key and feature title used by dealOrderData to ask for a VIP upgrade.
     */
    val eventShowVipDialog = MutableLiveData<Event<Pair<String, String>>>()
    val showTopTip = MutableLiveData<Event<PlaceOrderTipInfo?>>()
    val finishActivityEvent = MutableLiveData<Event<Unit>>()
    val getPlaceOrderCacheEvent = MutableLiveData<Event<Pair<Status, PlaceOrderLocalCacheInfo?>>>()
    val savePlaceOrderCacheEvent = MutableLiveData<Event<Pair<Boolean, String>>>()

    /**
     * When false, every submitted order gets pkgcount 1 whatever goodInfo.pkgcount holds.
     */
    var brandSupportMultiPkg: Boolean = false
    var sender: AddressBook? = null
    var receiver: AddressBook? = null

    fun loadAdConfig() {
        // On failure the LiveData is cleared.
        uiScope.launch(LoadAdConfigExceptionHandler(this@BatchPlaceOrderViewModel)) {
            adConfigLiveData.value = ActivityAdService.getAdConfig()
        }
    }

    /**
     * 先识别剪贴板文本，未识别到时再识别最新截图
     */
    fun checkClipboard() {
        // Cancelling the previous job debounces rapid calls: a call arriving during the 300 ms
        // delay stops the earlier one before it recognizes anything.
        clipboardCheckJob?.cancel()
        clipboardCheckJob = uiScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            delay(300)
            // A clipboard hit wins, and return@launch skips the screenshot check entirely.
            recognizeClipboardTextIfAllowed()?.let {
                clipboardRecognizeEvent.value = Event(it to 0)
                return@launch
            }
            // The screenshot is only checked when clipboard recognition was disallowed, empty or
            // found nothing.
            ScreenshotOrderDetector.recognizeLatestScreenshotIfNew(context)?.let {
                clipboardRecognizeEvent.value = Event(it to 1)
            }
        }
    }

    /**
     * Returns null when the detector disallows a trigger, the clipboard is null or empty, or
     * nothing is recognized; otherwise returns only the first of the results.
     */
    private suspend fun recognizeClipboardTextIfAllowed(): RecognizeResultInfo? {
        if (!ClipboardOrderDetector.isTriggerAllowed()) return null
        val text = ClipBoardManagerUtil.getClipboard(context)
        if (text.isNullOrEmpty()) return null
        return ClipboardOrderDetector.recognizeIfNew(text).firstOrNull()
    }

    /**
     * Clears the reference as well, so the next checkClipboard has nothing to cancel.
     */
    fun cancelClipboardCheck() {
        clipboardCheckJob?.cancel()
        clipboardCheckJob = null
    }

    fun chooseExpressBrand(data: MarketCompanyEntity?) {
        chooseExpressBrandEvent.value = Event(data)
    }

    fun checkBrandService(data: MarketCompanyEntity?) {
        uiScope.launch(CheckBrandServiceExceptionHandler()) {
            showLoading("正在获取品牌信息...")
            // hideLoading below only runs if this returns normally; a thrown exception goes to the
            // handler instead.
            runCheckBrandService(data)
            hideLoading()
        }
    }

    //验证寄件人是否实名
    fun checkCertification(mobile: String) {
        // A cache hit (match on mobile only, first entry wins) posts at once with no loading
        // dialog or network call.
        checkCertificationCache(mobile)?.let {
            checkCertificationEvent.postValue(Event(true to it))
        } ?: let {
            // The handler hides the loading dialog so a failed request does not leave it on
            // screen.
            uiScope.launch(CoroutineExceptionHandler { _, _ -> hideLoading() }) {
                showLoading("正在获取身份信息...")
                val info = OrderService.checkCertification(mobile)
                // A null result posts nothing, so the UI receives no event for that mobile.
                info?.let {
                    checkCertificationEvent.postValue(Event(true to info))
                }
                hideLoading()
            }
        }
    }

    private fun checkCertificationCache(
        mobile: String
    ): CheckCertificationInfo? {
        return certificationCache.find {
            it.sendmobile == mobile
        }
    }

    //缓存中不存在时请求实名信息
    fun requestCertification(mobile: String, realName: String, cardNo: String) {
        // A cached entry matching mobile, realName and cardNo skips the request. On a miss the
        // request's result is not kept and no event is posted.
        checkCertificationCache(
            mobile,
            realName,
            cardNo
        )?.let {
            return@let
        } ?: let {
            uiScope.launch(RequestCertificationExceptionHandler(CoroutineExceptionHandler)) {
                OrderService.requestCertification(mobile, realName, cardNo)
            }
        }
    }

    //提交信息
    fun submitUserAuth(mobile: String, realName: String, cardNo: String, cardType: String) {
        // Same as above with cardType also required to match; a miss submits and then posts the
        // entered values.
        checkCertificationCacheNew(
            mobile,
            realName,
            cardNo,
            cardType
        )?.let {
            return@let
        } ?: let {
            uiScope.launch(SubmitUserAuthExceptionHandler(CoroutineExceptionHandler, this@BatchPlaceOrderViewModel)) {
                showLoading("正在提交信息...")
                OrderService.submitUserAuth(mobile, realName, cardNo, cardType)
                // Reached only if submitUserAuth did not throw, so the UI hears only of completed
                // submissions.
                eventSubmitUserAuth.value = Event(Triple(realName, cardNo, cardType))
                hideLoading()
            }
        }
    }

    private fun checkCertificationCache(
        mobile: String, realName: String, cardNo: String
    ): CheckCertificationInfo? {
        return certificationCache.find {
            it.sendmobile == mobile && it.realName == realName && it.cardno == cardNo
        }
    }

    private fun checkCertificationCacheNew(
        mobile: String, realName: String, cardNo: String, cardType: String
    ): CheckCertificationInfo? {
        return certificationCache.find {
            it.sendmobile == mobile && it.realName == realName && it.cardno == cardNo && it.cardType == cardType
        }
    }

    /**
     * 校验收件人是否可达
     *
     * @param expressBrand              快递品牌信息
     * @param sender                    寄件人信息
     * @param receiverList              收件人列表
     * @param isBatch                   是否批量
     */
    fun checkOrdersReachable(
        expressBrand: MarketCompanyEntity?,
        sender: AddressBook?,
        receiverList: List<PlaceOrderReceiverInfo>,
        isBatch: Boolean = false
    ) {
        // Returns silently, with no event, when brand or sender is missing or there are no
        // receivers.
        if (null == expressBrand || null == sender) return
        if (receiverList.isEmpty()) return
        // Only a single receiver must have an address. With several receivers, entries without one
        // are still sent, with their to-fields set to "" or null.
        if (receiverList.size == 1) {//当只有1个收件人时，且收件人不存在返回
            if (receiverList[0]?.addressBook?.hasValue() != true) return
        }

        val list = dealReachableRequestData(expressBrand, sender, receiverList)
        uiScope.launch(CheckOrdersReachableExceptionHandler()) {
            // An empty response posts nothing, leaving earlier reachability data in the UI
            // untouched.
            OrderService.getOrdersReachable(list).takeIf { it.isNotEmpty() }?.let {
                updateReachableEvent.value = Event(isBatch to dealReachableData(it))
            }
        }
    }

    /**
     * Keys by uuId, with a later entry overwriting an earlier one that has the same key. Null
     * uuIds share the "" key, so [A(null), B(null)] yields {"": B}.
     */
    internal fun dealReachableData(
        ordersReachable: List<OrderReachableInfo>
    ): HashMap<String, OrderReachableInfo> {
        return HashMap<String, OrderReachableInfo>().apply {
            ordersReachable.forEach {
                this[it.uuId ?:""] = it
            }
        }
    }

    private fun dealReachableRequestData(
        expressBrand: MarketCompanyEntity?,
        currentEditSender: AddressBook?,
        receiverList: List<PlaceOrderReceiverInfo>
    ): ArrayList<OrderAddressInfo> {
        // Builds one request per receiver in list order; the sender's split region names are
        // reused for every entry.
        val requestList = arrayListOf<OrderAddressInfo>()
        // getOrElse fills missing parts with "": if the split yields two parts, fromArea and
        // toArea become "".
        val startTemplates = currentEditSender?.splitXzqName() ?: emptyArray()
        receiverList.forEach {
            val endTemplates = it?.addressBook?.splitXzqName() ?: emptyArray()
            requestList.add(
                OrderAddressInfo(
                    uuId = it?.uuId,
                    fromProvince = startTemplates.getOrElse(0) { "" },
                    fromCity = startTemplates.getOrElse(1) { "" },
                    fromArea = startTemplates.getOrElse(2) { "" },
                    fromAddress = currentEditSender?.address,
                    toProvince = endTemplates.getOrElse(0) { "" },
                    toCity = endTemplates.getOrElse(1) { "" },
                    toArea = endTemplates.getOrElse(2) { "" },
                    toAddress = it?.addressBook?.address,
                    expressCodeList = arrayListOf(expressBrand?.com ?: "")
                )
            )
        }
        return requestList
    }

    /**
     * 批量下单之前，若实名证件号为掩码，先获取明文实名信息再下单
     *
     * @param expressBrand              快递品牌信息
     * @param currentEditSender         寄件人信息
     * @param receiverList              收件人列表
     * @param certificationInfo         实名信息
     */
    fun batchPlaceOrderWithPlaintextCheck(
        expressBrand: MarketCompanyEntity?,
        currentEditSender: AddressBook?,
        receiverList: List<PlaceOrderReceiverInfo>,
        certificationInfo: CheckCertificationInfo?
    ) {
        // Card number and contact phone decide whether a plaintext lookup is needed.
        val cardno = certificationInfo?.cardno
        // The mobile number is preferred; fixedPhone is used when the mobile is null or empty.
        val phone = currentEditSender?.phone.takeIf { !it.isNullOrEmpty() }
            ?: currentEditSender?.fixedPhone
        // Only a card number containing "*" with a usable phone takes the lookup path. Otherwise
        // the given info goes straight to batchPlaceOrder.
        if (!cardno.isNullOrEmpty() && cardno.contains("*") && !phone.isNullOrEmpty()) {
            uiScope.launch(BatchPlaceOrderWithPlaintextCheckExceptionHandler(this@BatchPlaceOrderViewModel)) {
                showLoading("正在获取寄件人信息...")
                val plainCertification = OrderService.checkCertification(phone, true)
                // Hidden before batchPlaceOrder, which shows its own loading dialog.
                hideLoading()
                (plainCertification ?: certificationInfo).apply {
                    eventPlaintextCertification.value = Event(this)
                    batchPlaceOrder(
                        expressBrand, currentEditSender, receiverList, this
                    )
                }
            }
        } else {
            batchPlaceOrder(expressBrand, currentEditSender, receiverList, certificationInfo)
        }
    }

    /**
     * @param expressBrand              快递品牌信息
     * @param currentEditSender         寄件人信息
     * @param receiverList              收件人列表
     * @param certificationInfo         实名信息
     */
    fun batchPlaceOrder(
        expressBrand: MarketCompanyEntity?,
        currentEditSender: AddressBook?,
        receiverList: List<PlaceOrderReceiverInfo>,
        certificationInfo: CheckCertificationInfo?
    ) {
        // dealOrderData returns null after showing a toast or a VIP dialog; in that case nothing
        // is submitted.
        val submitList =
            dealOrderData(expressBrand, currentEditSender, receiverList, certificationInfo)
                ?: return
        uiScope.launch(BatchPlaceOrderExceptionHandler(this@BatchPlaceOrderViewModel)) {
            showLoading("正在批量下单...")
            // The event carries true here; a thrown error posts false with an empty list.
            batchPlaceOrderEvent.value = Event(true to OrderService.batchPlaceOrder(submitList))
            hideLoading()
        }
    }

    /**
     * 计算真实的下单数量，数量是各个订单数据的打印数量之和
     * 如果打印数量未填写时，按1计算
     */
    fun getRealOrderSize(receiverList: List<PlaceOrderReceiverInfo>): Int {
        // Receivers without an address count 0, and those with one count printOrderNum or 1. For
        // example printOrderNum 3, then null goodInfo, then no address gives 3 + 1 + 0 = 4.
        var realOrderSize = 0
        receiverList.forEach { receiverInfo ->
            receiverInfo.addressBook.takeIf { it?.hasValue() == true }?.let {
                realOrderSize += receiverInfo.goodInfo?.printOrderNum ?: 1
            }
        }
        return realOrderSize
    }

    //处理下单数据
    private fun dealOrderData(
        expressBrand: MarketCompanyEntity?,
        currentEditSender: AddressBook?,
        receiverList: List<PlaceOrderReceiverInfo>,
        certificationInfo: CheckCertificationInfo?
    ): ArrayList<PlaceOrderSubmitInfo>? {
        // Brand is checked before sender, so only one toast appears when both are missing.
        if (null == expressBrand) {
            toast("请添加快递品牌")
            return null
        } else if (null == currentEditSender) {
            toast("请添加寄件人信息")
            return null
        }
        val submitList = arrayListOf<PlaceOrderSubmitInfo>()
        var isExcelImport = false
        var isRecognize = false
        // The first receiver without an address aborts the whole batch; no partial list is
        // returned.
        for (info in receiverList) {
            if (info.addressBook?.hasValue() != true) {
                toast("请添加收件人信息")
                return null
            }
            // The VIP flags are set but the loop goes on. After the loop the excel-import dialog
            // takes priority over the recognize dialog.
            if (LoginData.hasNewVipEnable() && !VipHelper.INSTANCE.hasAbility("APP_EXCEL_IMPORT") && info.checkHasExcelImportReceiver()) {
                isExcelImport = true
            }
            if (LoginData.hasNewVipEnable() && !VipHelper.INSTANCE.hasAbility("BATCHADDNEW") && info.checkHasRecognizeReceiver()) {
                isRecognize = true
            }
            // When goodInfo is null, or cargo, payWay and insureFee are all empty, a default is
            // written back into the caller's receiver. This stays even if the method later returns
            // null.
            if (info.goodInfo == null || (TextUtils.isEmpty(info.goodInfo?.cargo) && TextUtils.isEmpty(
                    info.goodInfo?.payWay
                ) && TextUtils.isEmpty(info.goodInfo?.insureFee))
            ) {
                info.goodInfo = GoodInfo(
                    "生活用品", false, "寄付", false, null, false, "", "", "", 1, 1, 0.5, null
                )
            }
            // Sender fields are the same for every order; only receiver and goods fields vary per
            // iteration.
            val startXzqName = currentEditSender.xzqName
            val startMobile = currentEditSender.phone
            val startTel = currentEditSender.fixedPhone
            val startName = currentEditSender.name
            val startAddress = currentEditSender.address
            val endXzqName = info.addressBook?.xzqName
            val endMobile = info.addressBook?.phone
            val endTel = info.addressBook?.fixedPhone
            val endName = info.addressBook?.name
            val endAddress = info.addressBook?.address
            val com = expressBrand.com
            val serviceType = expressBrand.serviceType
            val cargo = info.goodInfo?.cargo
            // A null pay way counts as "寄付". Strings outside the three known ones map to "" in
            // both helpers below.
            val sentUnit = info.goodInfo?.payWay ?: "寄付"
            val paywayKey = getPayWayKey(sentUnit)
            val payWay = getPayWaySentUnit(sentUnit)
            val depart = info.goodInfo?.department
            val payCustomerCode = info.goodInfo?.payAccount
            val insuredValue = info.goodInfo?.insureFee
            val cardno = certificationInfo?.cardno
            val realName = certificationInfo?.realName
            val certificationType = certificationInfo?.cardType
            // Only the COURIER position sends its optor value; every other position sends "".
            val operator =
                if (LoginData.getInstance().loginData.position == "COURIER") {
                    LoginData.getInstance().loginData.optor
                } else {
                    ""
                }
            val remark = info.comment
            // printOrderNum becomes batchCount, the same per-receiver number getRealOrderSize adds
            // up.
            val printOrderNum = info.goodInfo?.printOrderNum ?: 1
            val pkgCount = if (brandSupportMultiPkg) info.goodInfo?.pkgcount ?: 1 else 1
            val extMap = info.unreachable
            val weight = info.goodInfo?.weight
            val volume = VolumeWeightRatioHelper.formatVolumeParam(
                info.goodInfo?.volumeLength,
                info.goodInfo?.volumeWidth,
                info.goodInfo?.volumeHeight
            )
            val freight = info.goodInfo?.freight
            val receiverSign = info.receiverSign
            submitList.add(
                PlaceOrderSubmitInfo(
                    "KDYAPP",
                    operator,
                    recxzq = endXzqName,
                    recMobile = endMobile,
                    recTel = endTel,
                    recAddr = endAddress,
                    recName = endName,
                    sendxzq = startXzqName,
                    sendMobile = startMobile,
                    sendTel = startTel,
                    sendAddr = startAddress,
                    sendName = startName,
                    com = com,
                    cargo = cargo,
                    sentunit = payWay,
                    valins = insuredValue,
                    servicetype = serviceType,
                    cardno = cardno,
                    realname = realName,
                    cardtype = certificationType,
                    payment = paywayKey,
                    department = depart,
                    payaccount = payCustomerCode,
                    comment = remark,
                    batchCount = printOrderNum,
                    pkgcount = pkgCount,
                    unreachable = extMap,
                    weight = weight,
                    volume = volume,
                    freight = freight,
                    receiverSign = receiverSign
                )
            )
        }
        // A single receiver needing a missing ability rejects the whole batch and shows one dialog
        // instead of submitting.
        if (isExcelImport) {
            eventShowVipDialog.value = Event(Pair("APP_EXCEL_IMPORT", "使用表格批量导入下单"))
            return null
        } else if (isRecognize) {
            eventShowVipDialog.value = Event(Pair("BATCHADDNEW", "批量智能识别下单"))
            return null
        } else {
            return submitList
        }
    }

    /**
     * Maps the pay way label to the payment key, e.g. "到付" gives "CONSIGNEE"; unknown labels give
     * "".
     */
    private fun getPayWayKey(sentUnit: String): String {
        return when (sentUnit) {
            "寄付" -> {
                "SHIPPER"
            }
            "到付" -> {
                "CONSIGNEE"
            }
            "月结" -> {
                "MONTHLY"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Gives the sentunit value: "寄付" and "到付" both give "PERSONAL" and "月结" gives "COMPANY", so
     * payment and sentunit together tell the three apart.
     */
    private fun getPayWaySentUnit(sentUnit: String): String {
        return when (sentUnit) {
            "寄付" -> {
                "PERSONAL"
            }
            "到付" -> {
                "PERSONAL"
            }
            "月结" -> {
                "COMPANY"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * 根据当前编辑的货物信息，为识别结果列表初始化货物信息
     */
    fun initGoodInfo(
        recognizeResult: List<PlaceOrderReceiverInfo>,
        currentEditGoodInfo: GoodInfo?
    ) {
        // With a non-null currentEditGoodInfo, each receiver gets a new GoodInfo. Each batch flag
        // decides whether the edited value or a default is used; weight is reset to 0.5, freight
        // to "" and volumes to null.
        recognizeResult.forEach {
            if (null != currentEditGoodInfo) {
                it.goodInfo = GoodInfo(
                    cargo = if (currentEditGoodInfo.cargoBatch) {
                        currentEditGoodInfo.cargo
                    } else {
                        // Without batch cargo, the receiver's own cargo is kept, falling back to
                        // "生活用品" when it has none.
                        it.goodInfo?.cargo ?: "生活用品"
                    },
                    cargoBatch = (currentEditGoodInfo.cargoBatch),
                    payWay = if (currentEditGoodInfo.payWayBatch)
                        currentEditGoodInfo.payWay else "寄付",
                    payWayBatch = (currentEditGoodInfo.payWayBatch),
                    insureFee = if (currentEditGoodInfo.insureBatch)
                        currentEditGoodInfo.insureFee else null,
                    insureBatch = (currentEditGoodInfo.insureBatch),
                    companyName = if (currentEditGoodInfo.payWayBatch)
                        currentEditGoodInfo.companyName else null,
                    payAccount = if (currentEditGoodInfo.payWayBatch)
                        currentEditGoodInfo.payAccount else null,
                    department = if (currentEditGoodInfo.payWayBatch)
                        currentEditGoodInfo.department else null,
                    weight = 0.5,
                    freight = "",
                    volumeLength = null,
                    volumeWidth = null,
                    volumeHeight = null,
                )
            } else {
                it.goodInfo = it.goodInfo
            }
        }
    }

    //是否展示提示
    fun checkIsShowTip(currentEditSender: AddressBook?) {
        // Failures are swallowed, so showTopTip is simply not updated.
        uiScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            showTopTip.value = Event(OrderService.checkIsShowTip(currentEditSender))
        }
    }

    /**
     * 通知页面关闭
     */
    fun finishActivity() {
        finishActivityEvent.value = Event(Unit)
    }

    fun getPlaceOrderLocalCache(dir: String, name: String) {
        uiScope.launch(GetPlaceOrderLocalCacheExceptionHandler(this@BatchPlaceOrderViewModel)) {
            // RUNNING is posted before the read, and SUCCESS carries null when the file does not
            // exist. If the read or parse throws, FAILED is posted instead.
            getPlaceOrderCacheEvent.value = Event(Status.RUNNING to null)
            // getOrderCache returns null for a missing file, so SUCCESS with null means "no cache"
            // rather than an error.
            getPlaceOrderCacheEvent.value = Event(Status.SUCCESS to getOrderCache(dir, name))
        }
    }

    private suspend fun getOrderCache(
        dir: String,
        name: String
    ): PlaceOrderLocalCacheInfo? {
        // Runs on the IO dispatcher; the directory is created even though this path only reads.
        return withContext(Dispatchers.IO) {
            val fileDir = File(dir)
            if (!fileDir.exists()) {
                fileDir.mkdirs()
            }
            val cacheFile = File(fileDir, name)
            // An existing file is read whole and parsed as JSON into PlaceOrderLocalCacheInfo
            // using the platform default charset.
            if (cacheFile.exists()) {
                val bytes = cacheFile.readBytes()
                return@withContext GsonUtils.fromJson(String(bytes), PlaceOrderLocalCacheInfo::class.java)
            }
            return@withContext null
        }
    }

    /**
     * 缓存下单数据到本地文件
     */
    fun savePlaceOrderLocalCache(
        dir: String,
        orderCacheName: String,
        sender: AddressBook?,
        receivers: ArrayList<PlaceOrderReceiverInfo>?,
        reachableList: HashMap<String, OrderReachableInfo>
    ) {
        uiScope.launch(SavePlaceOrderLocalCacheExceptionHandler(CoroutineExceptionHandler, this@BatchPlaceOrderViewModel)) {
            showLoading("正在缓存下单数据...")
            // A single receiver with empty name and address is stored as null receivers. An
            // untouched blank entry is therefore not written into the cache.
            var resultList = receivers
            if (receivers?.size == 1 && (TextUtils.isEmpty(
                    receivers?.get(
                        0
                    )?.addressBook?.name
                ) &&
                        TextUtils.isEmpty(receivers?.get(0)?.addressBook?.address))
            ) {
                resultList = null
            }
            withContext(Dispatchers.IO) {
                val fileDir = File(dir)

                if (!fileDir.exists()) {
                    fileDir.mkdirs()
                }
                val cacheFile = File(fileDir, orderCacheName)
                // writeText replaces any earlier file with this name. The save time is stored as
                // epoch milliseconds in string form.
                cacheFile.writeText(
                    GsonUtils.toJson(
                        PlaceOrderLocalCacheInfo(
                            sender,
                            resultList,
                            reachableList,
                            (System.currentTimeMillis().toString())
                        )
                    )
                )
            }

            // Posted only after the write finishes without throwing; hideLoading is skipped if it
            // throws.
            savePlaceOrderCacheEvent.value = Event(true to "缓存成功")
            hideLoading()
        }
    }
}
