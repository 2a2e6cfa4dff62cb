/*
 * Backs a courier's order detail screen. It holds one OrderDetailData in orderDetailUpdate, edits
 * that object in place through many update methods, and pushes edits to OrderDetailService in
 * coroutines launched on uiScope. Loading starts at getOrderDetailEvent, which fetches the order
 * and the per-company support flags, then chains the price lookup, the default service type and
 * the electronic waybill account selection. Taking a tracking number, printing and collecting
 * payment each pass a guard method first (getExpressNumberCheck, checkPrintValue,
 * collectMoneyCheck), which can stop the flow with a toast or an event. In-place edits reach
 * observers only when orderDetailUpdate.value is reassigned, and pending user input waits in
 * currentPkgCount, currentValins, currentStamp and currentExpressNumber until it is uploaded.
 */
package com.eltara.courier.order_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.order.model.mapper.OrderDetailMapper
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.order.model.vo.OrderDescInfo
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order.model.vo.OrderUserInfo
import com.eltara.courier.order_detail.bean.CompanySupportData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.text.TextUtils
import com.eltara.courier.base.ext.batchReplaceContent
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.toast
import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.order.model.mapper.OrderPlaintextMapper
import com.eltara.courier.pojo.login.LoginData
import com.eltara.bean.GetNumberBackBean
import com.eltara.constants.Constants
import com.eltara.courier.R
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.util.CourierListUtil
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.order.model.vo.QueryPriceData
import com.eltara.courier.base.ext.getStringValue
import com.eltara.courier.order.helper.OrderPriceCalcHelper
import com.eltara.courier.order.model.vo.OrderCollectQuicklyInfo
import com.eltara.courier.order.model.vo.PayWayChooseInfo
import com.eltara.courier.order.model.vo.OrderCollectResponseInfo
import com.eltara.courier.order.model.vo.SingleOrderRequestPayInfo
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.order_detail.bean.CompanyAndServiceTypeInfo
import com.eltara.courier.order_detail.bean.DeliveryServiceDetailData
import com.eltara.courier.order_detail.helper.NormalOrderService
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.eltara.courier.address.add.ModifyAddressActivity
import org.json.JSONObject
import java.util.UUID

/**
 * Open, so subclasses can override getOrderDetailEvent and collectMoneyCheck; companySupportData
 * and dealCompanySupportData are protected and so visible to subclasses too.
 */
open class OrderOperationVM : BaseViewModel() {

    /**
     * Lookup tables shared by all instances; each is built lazily on first access, so the string
     * resource is read only when a print check first needs it.
     */
    companion object {
        /**
         * 不需要用价格的服务类型
         */
        /**
         * 存放不需要主动询价的快递公司
         */
        private val CHANGE_FREIGHT_NOT_NEED_PRICE: Array<String> by lazy {
            // Company codes used by shouldHasServiceType and checkChangeFreightEnable when
            // LoginData.isInside() is true: these need no service type, and they are the only
            // companies whose freight such accounts may edit.
            arrayOf(
                ServiceType.FLASH,
                ServiceType.MSHD_LS,
                ServiceType.MSHD_XS,
                ServiceType.MSHD_BJ,
                ServiceType.MSHD_BH,
                ServiceType.BESTEXS,
            )
        }
        /**
         * 不能获取单号的服务类型
         */
        //不能获取单号的快递公司
        /**
         * 高活无法取单号的快递公司
         */
        private val GET_NUMBER_UNABLE: Array<String> by lazy {
            // Company codes for which checkGetKuaidiNumAble returns false; for debangwuliu the
            // service type is looked at before this list.
            arrayOf(
                ComcodeType.DEPPON,
                ComcodeType.FARDA,
                ComcodeType.GTO,
                ComcodeType.CPTD_IPHONEM,
                ComcodeType.ANTO,
                ComcodeType.BHWL_DISPATCH,
                ComcodeType.REBESTEXUAN,
                ComcodeType.QUANZHITONG,
                ComcodeType.QTSD,
            )
        }

        /**
         * 不需要打印面单的服务类型
         */
        /**
         * 不需要打印面单的业务类型
         */
        //一些不需要联网打单的服务类型
        private val PRINT_NOT_NEEDED_SERVICE_TYPE by lazy {
            // Comma-separated company codes from a string resource; split does not trim, so an
            // entry with spaces around it would never equal a comcode in
            // checkPrintNeedServiceType.
            OrderDetailService.factory.getString(R.string.order_print_not_online_service_types)
                .split(",")
                .toTypedArray()
        }

    }

    /**
     * Within this class it is only ever set to true, after a successful server-side change;
     * getShouldRefreshDataFlag treats an unset value as false.
     */
    private val shouldRefreshDataFlag = MutableLiveData<Boolean>()
    fun setShouldRefreshDataFlag() {
        shouldRefreshDataFlag.value = true
    }

    fun getShouldRefreshDataFlag(): Boolean {
        return shouldRefreshDataFlag.value ?: false
    }

    /**
     * Private one-shot signals; each trigger posts a new Event(Unit), so repeated triggers arrive
     * as distinct values.
     */
    private var requestServiceFailure = MediatorLiveData<Event<Unit>>()
    internal fun triggerRequestFailure() {
        requestServiceFailure.value = Event(Unit)
    }

    /**
     * Posted when a guard such as getExpressNumberCheck, dealPackageCountChange or a failed
     * uploadOrderPkgCount stops a number request before it is sent.
     */
    private var requestServiceInterrupt = MediatorLiveData<Event<Unit>>()
    fun triggerRequestInterrupt() {
        requestServiceInterrupt.value = Event(Unit)
    }

    //订单详情的结果
    /* 当前OrderDetailData数据 及 对应的UI数据 */
    val orderDetailUpdate = MutableLiveData<OrderDetailData>()
    /**
     * Posted by exchangeUserInfo when the swap changed the receiver area and a tracking number had
     * to be cleared.
     */
    val showRecInfoChangeTipEvent = MutableLiveData<Event<Unit>>()
    /**
     * Set to true each time getOrderDetailEvent loads an order.
     */
    val queryPicListEvent = MutableLiveData<Event<Boolean>>()
    /**
     * Derived views built with map; they recompute only when orderDetailUpdate.value is reassigned
     * and, like any MediatorLiveData, follow their source only while observed.
     */
    var orderUserInfo: LiveData<OrderUserInfo>? =
            map(orderDetailUpdate) { OrderDetailMapper.mapToOrderUserInfo(orderDetailUpdate.value) }
    /**
     * Typed as MediatorLiveData so enforceUpdateOrderDescInfo can also write it directly.
     */
    var orderDescInfo: MediatorLiveData<OrderDescInfo>? =
            map(orderDetailUpdate) { OrderDetailMapper.mapToOrderDescInfo(orderDetailUpdate.value) }

    /**
     * The single order object that every update method mutates in place; it is null until an order
     * is loaded, and most methods then fall back to empty strings or do nothing.
     */
    fun getOrderDetail(): OrderDetailData? = this.orderDetailUpdate.value

    /**
     * JvmName keeps this getter from clashing on the JVM with the getOrderDetail() function above;
     * both return the same object.
     */
    @get:JvmName("orderDetailValue")
    val orderDetail: OrderDetailData? get() = getOrderDetail()

    /* 将source的每次变化经func转换后发送到新的MediatorLiveData */
    fun <X, Y> map(source: LiveData<X>, func: (X) -> Y): MediatorLiveData<Y> {
        // Creates a new mediator on each call; func runs for every emission of source.
        val data = MediatorLiveData<Y>()
        data.addSource(source) { data.value = func(it) }
        return data
    }

    /* 按当前订单详情强制刷新描述信息 */
    internal fun enforceUpdateOrderDescInfo() {
        // Needed after in-place edits that do not reassign orderDetailUpdate, which would
        // otherwise leave orderDescInfo stale.
        orderDescInfo?.value = OrderDetailMapper.mapToOrderDescInfo(orderDetailUpdate.value)
    }

    /* 与orderDetailUpdate数据无关的支持对象 */
    protected var companySupportData: CompanySupportData? = null

    /**
     * Function:
     *  运单详情获取事件：请求状态 + 订单详情 + 公司支持数据
     */
    val getOrderDetailEvent = MutableLiveData<Event<Triple<Status, OrderDetailData?, CompanySupportData?>>>()
    /**
     * 当前任务JOB
     */
    private var currentJob: Job? = null
    /**
     * Steps run in a fixed order: RUNNING, fetch, support data (only if not cached), publish the
     * detail, price or service-type lookup, waybill account check, SUCCESS, delivery service
     * detail, then the expand and notify events. Any exception posts FAILED with nulls. An empty
     * result list still posts SUCCESS, with a null detail, and skips the block that needs an
     * order.
     */
    open fun getOrderDetailEvent(expId: String) {
        /** 获取订单详情、订单支持的数据（全部请求信息都获取）*/
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            getOrderDetailEvent.value = Event(Triple(Status.FAILED, null, null))
        }) {
            getOrderDetailEvent.value = Event(Triple(Status.RUNNING, null, null))
            val list = OrderDetailService.getOrderDetail(expId)
            var data = list.firstOrNull()
            // Support flags are fetched at most once per ViewModel, so reloading an order reuses
            // them.
            if (companySupportData == null) {
                companySupportData =
                        dealCompanySupportData(OrderDetailService.getCompanySupportData())
            }

            data?.let {
                // Published before the lookups below because they read orderDetail, not the local
                // value.
                orderDetailUpdate.value = it
                queryPicListEvent.value = Event(true)
                // With a service type already set the price is queried at once; otherwise
                // getCompanyAndServiceType first fills a default service type, with no progress
                // and no chooser, and then queries the price.
                if (checkValueEffective(it.servicetype)) {
                    firstQueryCurrentPrice()
                } else {
                    getCompanyAndServiceType(false, it, false)
                }
                // Runs after publishing so it sees the loaded elecInfo.
                deaWithAutoQueryEleAccount()
            }
            getOrderDetailEvent.value = Event(Triple(Status.SUCCESS, getOrderDetail(), companySupportData))
            // Runs even when no order came back; it launches its own coroutine, so its failure
            // does not undo the SUCCESS already posted.
            getDeliveryServiceDetail(false, "delivery")
            /*有保价、包装费、代收款或其他费用时展开更多*/
            if ((checkValueEffective(data?.valins.toString())
                            .not()) && (checkValueEffective(data?.valinspay).not())
                    && (checkValueEffective(data?.baggingfee).not()) && (checkValueEffective(data?.collection).not())
                    && (checkValueEffective(data?.otherfee).not())) {
            } else {
                // Posted when any of insured value, insured fee, bagging fee, collection or other
                // fee is effective; the empty if-branch is the case where none of the five is.
                eventExpandMore.value = Event(Unit)
            }
            //如果是待取件单，发出通知
            eventGetNotify.value = Event(getOrderDetail()?.checkIsGotWaitOrder() == true)
        }
    }

    val eventExpandMore = MutableLiveData<Event<Unit>>() // 有额外费用信息时，展开更多
    val eventGetNotify = MutableLiveData<Event<Boolean>>() // 是否为待取件单
    /**
     * Pairs whether the waybill account row applies (the elec gray flag, or true after a query)
     * with the text from getEleBillAccountContent.
     */
    val showEleAccountEvent = MutableLiveData<Event<Pair<Boolean, String>>>() // 电子面单账号信息
    /**
     * Private and written only by updateEleAccountHelpEvent.
     */
    private val showEleAccountHelpEvent = MutableLiveData<Event<Boolean>>()

    /**
     * When the elec gray flag is on and the order has no account yet, it queries the company's
     * accounts and picks one with getTargetEleBillAccount; a failed query clears the account so
     * the placeholder text shows. Otherwise it only republishes the current flag and text.
     */
    private fun deaWithAutoQueryEleAccount() {
        val eleBill = orderDetail?.elecInfo
        if (LoginData.getMktGrayFlag().checkElecGrayFlag() && eleBill == null) {
            queryEleBillAccountList(failure = {
                updateEleBillAccount(null)
                showEleAccountEvent.value = Event(true to getEleBillAccountContent())
            },success = {
                updateEleBillAccount(getTargetEleBillAccount(it))
                showEleAccountEvent.value = Event(true to getEleBillAccountContent())
                updateEleAccountHelpEvent(it)
            })
        } else {
            showEleAccountEvent.value = Event(LoginData.getMktGrayFlag().checkElecGrayFlag() to getEleBillAccountContent())
        }
    }

    private fun updateEleAccountHelpEvent(eleAccountList: List<EleBillAccountSimpleData>) {
        // True only for a manager whose company returned no accounts.
        showEleAccountHelpEvent.value =  Event(eleAccountList.isEmpty() && LoginData.isManager())
    }

    /**
     * Account list query for orderDetail's comcode, or an empty code without an order; both
     * callbacks are optional, and hideLoading runs on both paths only when progress was requested.
     */
    fun queryEleBillAccountList(
        isShowProgress: Boolean = false,
        failure: (() -> Unit)? = null,
        success: ((List<EleBillAccountSimpleData>) -> Unit)? = null
    ) {
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            if (isShowProgress) hideLoading()
            failure?.invoke()
        }) {
            if (isShowProgress) showLoading()
            val list = OrderDetailService.getEleBillAccountList(orderDetail?.comcode ?: "")
            if (isShowProgress) hideLoading()
            success?.invoke(list)
        }
    }

    /**
     * Same shape as queryEleBillAccountList, but asks whether the given courier has the switch on
     * and hands that Boolean to success.
     */
    fun queryStaffElecSwitch(
        gotCourier: String,
        isShowProgress: Boolean = false,
        failure: (() -> Unit)? = null,
        success: ((Boolean) -> Unit)? = null
    ) {
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            if (isShowProgress) hideLoading()
            failure?.invoke()
        }) {
            if (isShowProgress) showLoading()
            val isOpen = OrderDetailService.queryStaffElecSwitch(gotCourier)
            if (isShowProgress) hideLoading()
            success?.invoke(isOpen)
        }
    }

    /**
     * Mutates the order without reassigning orderDetailUpdate; callers post showEleAccountEvent
     * themselves to refresh the row.
     */
    fun updateEleBillAccount(eleBill: EleBillAccountSimpleData?) {
        orderDetail?.elecInfo = eleBill
    }

    /**
     * Empty while the elec gray flag is off; with it on, a missing account or one with an empty id
     * gives the placeholder text, otherwise the account's own description.
     */
    fun getEleBillAccountContent(): String {
        val eleBill = orderDetail?.elecInfo
        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            return if (eleBill == null || TextUtils.isEmpty(eleBill.id)) {
                "暂无可用电子面单"
            } else {
                eleBill.eleBillAccountContent
            }
        }
        return ""
    }

    /**
     * 有指定账号时按id和shareId匹配，否则取默认账号，没有默认账号时取第一个
     */
    private fun getTargetEleBillAccount(
        list: List<EleBillAccountSimpleData>,
        eleBill: EleBillAccountSimpleData? = null
    ): EleBillAccountSimpleData?  {
        // With a target account, both id and shareId must match, and null comes back when none
        // does. Without one, the first entry with def == 1 wins, else the first entry, and an
        // empty list gives null. Example: [A(def 0), B(def 1)] gives B; [A(def 0), C(def 0)] gives
        // A.
        return if (eleBill != null) {
            list.firstOrNull{ it.id == eleBill.id && it.shareId == eleBill.shareId  }
        } else {
            val def = list.firstOrNull{ it.def == 1 }
            if (list.isNullOrEmpty()) return null
            def ?: list[0]
        }
    }

    /**
     * 有指定账号时按id匹配，否则取默认账号，没有默认账号时取第一个
     */
    private fun getTargetByStaffOpenShareCase(
        list: List<EleBillAccountSimpleData>,
        eleBill: EleBillAccountSimpleData? = null
    ): EleBillAccountSimpleData?  {
        // Differs from getTargetEleBillAccount only in matching on id alone, so an account whose
        // shareId changed is still kept.
        return if (eleBill != null) {
            list.firstOrNull{ it.id == eleBill.id }
        } else {
            val def = list.firstOrNull{ it.def == 1 }
            if (list.isNullOrEmpty()) return null
            def ?: list[0]
        }
    }

    /**
     * Reselects the account while keeping the order's current one if its id is still listed; does
     * nothing while the elec gray flag is off.
     */
    fun StaffOpenShareCaseForUpdateElecData() {
        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            queryEleBillAccountList(failure = {
                updateEleBillAccount(null)
                showEleAccountEvent.value = Event(true to getEleBillAccountContent())
            },success = {
                updateEleBillAccount(getTargetByStaffOpenShareCase(it, orderDetail?.elecInfo))
                showEleAccountEvent.value = Event(true to getEleBillAccountContent())
                updateEleAccountHelpEvent(it)
            })
        }
    }

    /**
     * Uploads one side's address; a failure only hides the progress, and the local order is not
     * changed here.
     */
    fun uploadUserInfo(
        userType: String,
        addressBook: AddressBook,
        company: String?
    ) {
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            hideLoading()
        }) {
            showLoading()
            OrderDetailService.uploadUserInfo(userType, addressBook, company)
            hideLoading()
        }
    }

    /**
     * The receiver-area check must run before the local swap: afterwards recaddr and sendaddr
     * already hold each other's old values.
     */
    fun exchangeUserInfo() {
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            hideLoading()
        }) {
            showLoading("正在交换收/寄件人信息...")
            // The server swap goes first; if it throws, the handler hides the progress and neither
            // the local order nor the plaintext cache is swapped.
            OrderDetailService.exchangeUserInfo(orderDetail?.expid ?: "", orderDetail?.elecInfo)
            val isRecAreaChange =
                checkRecPCDHasChanged(orderDetail?.recaddr, orderDetail?.sendaddr)
            orderDetail?.exchangeSenderAndReceiver()
            // Keeps the plaintext cache for this expid in step with the swapped order.
            OrderPlaintextMapper.exchangeSenderAndReceiverCache(orderDetail?.expid ?: "")
            // A tracking number tied to the old receiver area is cleared locally and the user is
            // told; with no effective number nothing is cleared.
            if (isRecAreaChange && checkValueEffective(orderDetail?.kuaidinum)) {
                orderDetail?.kuaidinum = ""
                showRecInfoChangeTipEvent.value = Event(Unit)
            }
            orderDetailUpdate.value = orderDetail
            toast("交换收/寄件人信息成功")
            // Only orders passing checkIsGotWaitOrder with a new receiver area are rechecked; the
            // default processResult=false means the result is not shown.
            if (isRecAreaChange && orderDetail?.checkIsGotWaitOrder() == true) {
                // 收件人信息改变，检查是否可达
                checkOrderReachable()
            }
            setShouldRefreshDataFlag()
            hideLoading()
        }
    }

    /**
     * 更新实名/寄件信息
     */
    fun updateCertificationInfo(
        name: String,
        cardNo: String
    ) {
        // Example: cardno "ABCDEFGHIJKL" (12 chars) is shown as ABCDEFGH********KL, because
        // characters 8 up to length-2 are replaced by exactly eight asterisks however many there
        // were; a number of 10 characters or fewer is shown only as ********.
        orderDetail?.apply {
            realname = name
            cardno = cardNo
            // 证件号超过10位时只保留前8位和后2位
            encryptCardInfo =
                "实名寄件：${realname} ${if ((cardno ?: "").length > 10) (cardno ?: "")
                    .replaceRange(8, (cardno ?: "").length - 2, "********") else "********"}"
        }
        // Reassigning the same object is what makes observers and the map-derived views rerun.
        orderDetailUpdate.value = orderDetail
    }

    /**
     * 更新服务类型和快递公司
     */
    fun updateCompanyAndServiceType(comCode: String, serviceType: String) {
        // The elvis operator binds tighter than !=, so this reads (packageCount ?: 1) != 1: a
        // missing order never resets, and the count resets only when the company really changes.
        if (orderDetail?.comcode != comCode && orderDetail?.packageCount ?: 1 != 1) {
            // 将包裹数量重置为1
            updatePkgCount(1, isShowProgress = false)
        }
        orderDetail?.comcode = comCode
        orderDetail?.servicetype = serviceType
        // The old tracking number belongs to the previous company, so it is cleared before the
        // change is published.
        updateExpressNumber("", isShowProgress = false, extra = "")
        orderDetailUpdate.value = orderDetail
        // 改变公司重新判断
        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            // Account lists are per company, so one is picked again; without the elec gray flag
            // the previous elecInfo stays on the order.
            queryEleBillAccountList(failure = {
                updateEleBillAccount(null)
                showEleAccountEvent.value = Event(true to getEleBillAccountContent())
            },success = {
                updateEleBillAccount(getTargetEleBillAccount(it))
                showEleAccountEvent.value = Event(true to getEleBillAccountContent())
                updateEleAccountHelpEvent(it)
            })
        }
    }

    /**
     * Both addresses pass through the same batchReplaceContent call with the listed markers before
     * TextUtils.equals, so addresses that differ only in those markers count as unchanged.
     */
    internal fun checkRecPCDHasChanged(old: String?, s: String?): Boolean {
        fun String?.formatAdd(): String {
            return this.batchReplaceContent("", "省", "市", "区", " ", ",", "#")
        }
        return !TextUtils.equals(old.formatAdd(), s.formatAdd())
    }

    val acceptOrderEvent = MutableLiveData<Event<Unit>>()

    /**
     * Carries the mapped number result after a successful getExpressNumber, unless a collection
     * was pending.
     */
    val showEleBillLastAmountEvent = MutableLiveData<Event<GetNumberBackBean>>()

    /**
     * Overwritten by dispatchErrorGuide on each number failure, becoming null when no response was
     * received; accountType is chosen from the error code.
     */
    var partnerName :String? = null
    var partnerId :String? = null
    var accountType :Int? = null

    /**
     * 展示未配置电子面单账号的引导
     */
    val showNoEleGuideEvent = MutableLiveData<Event<Unit>>()

    /**
     * 展示重新授权对话框
     */
    val showAuthorizeDialogEvent = MutableLiveData<Event<Pair<Int,String>>>()

    /**
     * 展示修改电子面单账号对话框
     */
    val showModifyEleAccountDialogEvent = MutableLiveData<Event<String>>()

    val showChargeMoneyDialogEvent = MutableLiveData<Event<Unit>>()

    val eventShowVipDialog = MutableLiveData<Event<ServerCodeError?>>()

    /**
     * Set by setCollectMoneyFlag; when true, a successful getExpressNumber clears it and continues
     * into collectMoneyCheck instead of posting showEleBillLastAmountEvent.
     */
    private val needCollectMoneyFlag = MediatorLiveData<Boolean>()

    /**
     * getOrderDetailEvent launches its own coroutine, so acceptOrderEvent and the toast fire
     * without waiting for the reload; only a failure of the accept call itself reaches this
     * handler.
     */
    fun requestAcceptOrder() {
        uiScope.launch(CoroutineExceptionHandler { _, error ->
            hideLoading()
            defaultHandle(error, "")
        }) {
            showLoading("正在接单...")
            //请求接单
            val expid = orderDetail?.expid ?: ""
            OrderDetailService.requestAcceptOrder(expid)
            //接单后请求订单详情接口
            getOrderDetailEvent(orderDetail?.expid ?: "")
            acceptOrderEvent.value = Event(Unit)
            toast("接单成功")
            hideLoading()
        }
    }

    /**
     * Sends the notice for the loaded expid; errors go to defaultHandle with no prefix.
     */
    fun requestSendMsgToSender() {
        uiScope.launch(CoroutineExceptionHandler { _, error ->
            hideLoading()
            defaultHandle(error, "")
        }) {
            showLoading("正在短信通知客户...")
            OrderDetailService.requestSendMsgToSender(orderDetail?.expid ?: "")
            toast("已短信通知客户")
            hideLoading()
        }
    }

    /**
     * 获取单号
     */
    fun getExpressNumber() {
        // Declared outside the coroutine so the handler can read it: it stays null when
        // getKuaidiNumber throws, and holds the response when a later step fails.
        var result: JsonResult? = null
        uiScope.launch(CoroutineExceptionHandler { _, error ->
            hideLoading()
            dispatchErrorGuide(error, result)
        }) {
            showLoading("正在获取快递单号...")
            //获取单号
            result = OrderDetailService.getKuaidiNumber(
                expid = orderDetail?.expid ?: "",
                comcode = orderDetail?.comcode ?: "",
                servicetype = orderDetail?.servicetype ?: "",
                elecInfo = orderDetail?.elecInfo
            )
            // A null result is mapped from an empty JSON object instead.
            val getNumberBackBean = OrderDetailMapper.mapToGetNumberBackBean(
                expid = orderDetail?.expid ?: "", childNum = orderDetail?.elecInfo, comcode = orderDetail?.comcode ?: "",
                data = result ?: JsonResult("{}")
            )
            updateExpressNumber(
                expressNumber = getNumberBackBean.expressNumber,
                showToast = true,
                childNumString = getNumberBackBean.childNumString
            )
            toast("快递单号获取成功")
            hideLoading()

            // A pending collection uses up the flag once and goes straight to collectMoneyCheck.
            if (needCollectMoneyFlag.value == true) {
                setCollectMoneyFlag(false)
                collectMoneyCheck()
            } else {
                showEleBillLastAmountEvent.value =
                    Event(getNumberBackBean)
            }
            setShouldRefreshDataFlag()
        }
    }

    /**
     * 根据获取单号失败的错误码展示对应的引导
     */
    internal fun dispatchErrorGuide(error: Throwable, result: JsonResult?) {
        // Unless the message is the unconfigured-account text or the code is 600, the code picks a
        // dialog. Example: 610 with type cainiao gives accountType 0, other types 1; 623 with
        // pinduoduo gives 4, else 5; 613, 633 and 643 give 3, 7 and 8. Those need an effective
        // type. 645, 696 and 659 open their own dialogs; anything else goes to defaultHandle. The
        // unconfigured case shows the guide when canShowEleAccountGuide allows it, else a toast
        // with the message.
        val code = (error as? ServerCodeError)?.code
        val type = result?.optString("type", "")
        partnerName = result?.optString("partnerName", "")
        partnerId = result?.optString("partnerId", "")
        when {
            result?.optString("message", "") != "未配置电子面单账号" && code != "600" -> {
                if (code == "610" && checkValueEffective(type)) {
                    accountType = if (type == "cainiao") {
                        0
                    } else {
                        1
                    }
                    showAuthorizeDialogEvent.value = Event(Pair(accountType ?: 0,partnerName ?: ""))
                } else if (code == "613" && checkValueEffective(type)) {
                    accountType = 3
                    showAuthorizeDialogEvent.value = Event(Pair(accountType ?: 0,partnerName ?: ""))
                } else if (code == "623" && checkValueEffective(type)) {
                    accountType = if (type == "pinduoduo") {
                        4
                    } else {
                        5
                    }
                    showAuthorizeDialogEvent.value = Event(Pair(accountType ?: 0,partnerName ?: ""))
                } else if (code == "633" && checkValueEffective(type)) {
                    accountType = 7
                    showAuthorizeDialogEvent.value = Event(Pair(accountType ?: 0,partnerName ?: ""))
                } else if (code == "643" && checkValueEffective(type)) {
                    accountType = 8
                    showAuthorizeDialogEvent.value = Event(Pair(accountType ?: 0,partnerName ?: ""))
                } else if (code == "645") {
                    showModifyEleAccountDialogEvent.value = Event("电子面单账号校验失败，请确认账号或秘钥是否已修改。如已变更请修改面单账号。")
                } else if (code == "696") {
                    showChargeMoneyDialogEvent.value = Event(Unit)
                } else if (code == "659") {
                    eventShowVipDialog.value = Event(error as? ServerCodeError)
                } else {
                    defaultHandle(error, "获取单号失败，")
                }
            }
            canShowEleAccountGuide() -> showNoEleGuideEvent.value = Event(Unit)
            else -> toast("获取单号失败，${result?.optString("message", "")}")
        }
    }

    /**
     * Only courier type 132 qualifies, and then only a MANAGER position or a needmktelec value of
     * "1".
     */
    private fun canShowEleAccountGuide():Boolean{
        return when {
            Constants.COURIER_TYPE != 132 -> false
            LoginData.getInstance().loginData.position == "MANAGER" -> true
            CourierListUtil.getMyInfo("needmktelec", String::class.java) == "1" -> true
            else -> false
        }
    }

    /**
     * 当前价格信息
     */
    var currentPriceJson: String? = null

    /**
     * 当前的邮码
     */
    private var currentStamp: String? = null

    /**
     * 上传快递单号
     */
    fun uploadExpressNumber(expressNum: String?, action: (() -> Unit)?) {
        // An empty number stops before anything is launched.
        if (TextUtils.isEmpty(expressNum)) {
            toast("快递单号不能为空")
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            hideLoading()
            toast(e.message ?: "")
        }) {
            showLoading("正在上传快递单号...")
            OrderDetailService.updateKuaiDiNumber(expressNum ?: "", orderDetail?.comcode ?: "", orderDetail?.expid ?: "")
            // The pending count goes back to 1 without publishing; the number is then written into
            // the order with empty child numbers and published.
            updatePkgCount(1, updateView = false)
            updateExpressNumber(expressNum, true, true, "")
            toast("快递单号保存成功")
            hideLoading()
            // action runs only after a successful upload.
            action?.invoke()
            setShouldRefreshDataFlag()
        }
    }

    /**
     * 清空快递单号
     */
    fun clearExpressNumber() {
        // No progress dialog here; the server clear happens first, so a failure leaves the local
        // number intact.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            hideLoading()
            toast(e.message ?: "")
        }) {
            OrderDetailService.clearKuaiDiNumber(orderDetail?.expid ?: "")
            updatePkgCount(1, updateView = false)
            updateExpressNumber("", true, true, "")
            toast("单号已清空")
            setShouldRefreshDataFlag()
        }
    }

    /**
     * 检查并绑定当前邮码
     */
    fun uploadStamp() {
        // Nothing happens unless a stamp was stored earlier through updateStamp.
        if (TextUtils.isEmpty(currentStamp)) {
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            hideLoading()
            toast(e.message ?: "")
        }) {
            showLoading("正在检查邮码有效性...")
            // Check and bind run in sequence, so a failed check throws before anything is bound.
            OrderDetailService.checkStampEnable(currentStamp)
            showLoading("正在绑定邮码...")
            OrderDetailService.bindStamp(currentStamp, orderDetail?.expid, orderDetail?.comcode)
            toast("邮码已绑定")
            updateStamp(currentStamp, true, true)
            // 还没有快递单号时，绑定邮码后去获取单号
            if (!orderDetail?.kuaidinum.checkValueEffective()) {
                getExpressNumber()
            }
            hideLoading()
            setShouldRefreshDataFlag()
        }
    }

    /**
     * 上传耗材信息
     */
    fun uploadOrderCargo(isShowProgress: Boolean = false, expId: String?, cargo: String?) {
        // Snapshot taken before launching, so the expid fallback uses the order loaded at call
        // time; an explicit expId wins, then that order's expid, then an empty string.
        val orderDetail = this.orderDetail
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            if (isShowProgress) {
                hideLoading()
            }
            toast(e.message ?: "")
        }) {
            if (isShowProgress) {
                showLoading("正在保存耗材信息...")
            }
            OrderDetailService.updateCargo(expId ?: orderDetail?.expid ?: "", cargo ?: "")
            if (isShowProgress) {
                hideLoading()
            }
            setShouldRefreshDataFlag()
        }
    }

    /**
     * 上传备注信息
     */
    fun uploadOrderRemark(isShowProgress: Boolean = false, expId: String?, remark: String?) {
        // Same pattern as uploadOrderCargo, for the remark.
        val orderDetail = this.orderDetail
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            if (isShowProgress) {
                hideLoading()
            }
            toast(e.message ?: "")
        }) {
            if (isShowProgress) {
                showLoading("正在保存备注信息...")
            }
            OrderDetailService.updateRemark(expId ?: orderDetail?.expid ?: "", remark ?: "")
            if (isShowProgress) {
                hideLoading()
            }
            setShouldRefreshDataFlag()
        }
    }

    /**
     * 查询当前价格
     */
    fun queryCurrentPrice(isShowErrorTip: Boolean = true, action: ((QueryPriceData) -> Unit)? = null) {
        // 取消上一次未完成的询价
        currentJob?.cancel()
        // Only the latest query lives on: the previous job is cancelled first, and cancellation is
        // never delivered to a CoroutineExceptionHandler, so a superseded query shows no error
        // toast.
        currentJob = uiScope.launch(CoroutineExceptionHandler { _, _ ->
            if (isShowErrorTip) {
                toast("查询价格失败")
            }
            calcPriceTotal(true)
        }) {
            // PDO orders use kdpricenew with sendaddr then recaddr; others use sentpricenew with
            // recaddr and null. Private orders send an empty pay account, and an insured value of
            // exactly 0.0 is sent as null.
            val data = OrderDetailService.queryCurrentPrice(
                if (orderDetail?.checkIsPDOOrder() == true) "kdpricenew" else "sentpricenew",
                orderDetail?.comcode,
                orderDetail?.expid,
                if (orderDetail?.checkIsPDOOrder() == true) orderDetail?.sendaddr else orderDetail?.recaddr,
                if (orderDetail?.checkIsPDOOrder() == true) orderDetail?.recaddr else null,
                LoginData.getInstance().mktInfo.id.toString(),
                if (orderDetail?.checkIsPrivate() == true) "" else orderDetail?.payaccount,
                orderDetail?.weight.toString(),
                orderDetail?.servicetype,
                if (orderDetail?.valinsRequestValue == 0.0) null else orderDetail?.valinsRequestValue.toString()
            )
            if (data != null) {
                currentPriceJson = data.toJson()
                // With an action, the caller handles the quote. Without one, freight always takes
                // data.price while the insured, visit and transport fees are filled only where
                // still zero, with no publish.
                if (action != null) {
                    action.invoke(data)
                } else {
                    // 只更新订单中还没有填写的费用
                    updatePriceAfterQuery(
                        false,
                        data.price,
                        if (orderDetail?.checkIsPlatformValins() != true && (orderDetail?.valinsPayRequestValue ?: 0.0) == 0.0) data.valinspay else null,
                        if (orderDetail?.visitfee.toDouble(0.0) == 0.0) data.visitfee else null,
                        if (orderDetail?.transfee.toDouble(0.0) == 0.0) data.transfee else null
                    )
                }
                // Success, a null quote and the exception handler all recompute the total and
                // publish the order.
                calcPriceTotal(true)
            } else {
                if (isShowErrorTip) {
                    toast("查询价格失败")
                }
                calcPriceTotal(true)
            }
        }
    }

    /**
     * Last quick-pickup request, stored by dealOrderCollectQuickly.
     */
    var collectQuicklyInfo: OrderCollectQuicklyInfo? = null

    // 配送方式更改
    val paymentChangedConfirmEvent = MediatorLiveData<Event<PayWayChooseInfo?>>()

    // 改了支付方式 需要重新选择电子面单账号
    val reQueryEleAccountEvent = MediatorLiveData<Event<Boolean>>()

    // 更改支付方式失败之后还会调用updatePayWayParams，会把错误操作存上去，所以需要备份一下失败的支付方式，之后进入时，用此值
    var orderPaymentBackup: String? = null

    /**
     * 首次进入页面时，快递产品一次性价格查询，只查询并处理（如果有npe则设值），不做toast提示
     */
    internal fun firstQueryCurrentPrice() {
        // Passes an action, so queryCurrentPrice's own fill is skipped and this block decides.
        // Freight is set only when the order's freight is 0 and the quote is above 0: freight 0
        // with quote 12.0 sets 12.0, freight 8.0 stays 8.0. The insured fee is filled only without
        // platform insurance and with no fee yet; visit and transport fees only while zero.
        // queryCurrentPrice publishes afterwards through calcPriceTotal.
        queryCurrentPrice(isShowErrorTip = false) {
            val baseInfo = orderDetail
            val oldPrice = baseInfo?.freight.toDouble(0.0)
            //首次查询时，对于natural来说，业务员等于0并且查询价格>0才需要设值，只要为0就会设值
            val needUpdatePrice = if (oldPrice == 0.0) {
                if ((it.price ?: 0.0) > 0) it.price else null
            } else {
                null
            }
            val needUpdaValinsPay = if (baseInfo?.checkIsPlatformValins() == true) null else {
                //当新单和修改时，保价费为0，那么也要赋值npe计算出来的保价费
                if ((baseInfo?.valinsPayRequestValue ?: 0.0) == 0.0) {
                    it.valinspay
                } else {
                    null
                }
            }

            val needUpdateVisitFee = if (baseInfo?.visitfee.toDouble(0.0) == 0.0) {
                it.visitfee
            } else {
                null
            }
            val needUpdateTransFee = if (baseInfo?.transfee.toDouble(0.0) == 0.0) {
                it.transfee
            } else {
                null
            }
            updatePriceAfterQuery(updateView = false, needUpdatePrice, needUpdaValinsPay, needUpdateVisitFee, needUpdateTransFee)
        }
    }

    /**
     * @param updateView 是否通知界面刷新，首次查询时不需要更新，查询完成后需要更新
     * */
    fun updatePriceAfterQuery(
        updateView: Boolean = false,
        freight: Double? = null,
        valinsPay: Double? = null,
        visitFee: Double? = null,
        transFee: Double? = null
    ) {
        // Only non-null arguments overwrite, stored as strings: freight 12.0 becomes "12.0"; a
        // null leaves that fee as it was.
        val baseInfo = orderDetail
        freight?.also {
            baseInfo?.freight = "$freight"
        }
        valinsPay?.also {
            baseInfo?.orderValinsPay = valinsPay.toString()
        }
        visitFee?.also {
            baseInfo?.visitfee = "$visitFee"
        }
        transFee?.also {
            baseInfo?.transfee = "$transFee"
        }
        if (updateView) {
            orderDetailUpdate.value = baseInfo
        }
    }

    /**
     * price always gets the six fees combined by calcTotal; totalPriceShow then follows the first
     * matching order type.
     */
    fun calcPriceTotal(updateView: Boolean = false, isNeedCheckOtherFee: Boolean = false) {
        val baseInfo = orderDetail
        val priceTotal = OrderPriceCalcHelper.calcTotal(
            //运费
            baseInfo?.freight ?: "",
            //保价费
            baseInfo?.orderValinsPayText ?: "",
            //上门费
            baseInfo?.visitfee.toString(),
            //封装费
            baseInfo?.transfee.toString(),
            //包装费
            baseInfo?.baggingfee.toString(),
            //其他费
            baseInfo?.otherfee.toString()
        )
        baseInfo?.price = priceTotal

        // Example for the prepaid branch: priceTotal "20" with prePayFreight 5.0 shows "15.0".
        baseInfo?.totalPriceShow = when {
            //拼单时优惠价处理
            baseInfo?.checkIsSendTogetherType() == true -> {
                OrderPriceCalcHelper.calcTotalWithOff(priceTotal, baseInfo?.orderDiscount)
            }
            //商务件
            baseInfo?.checkIsBusinessSend() == true -> priceTotal
            //好递
            baseInfo?.checkIsBetterSend() == true -> {
                val sentFee = baseInfo?.wishesSentFee.getStringValue("0")
                val nightFee = baseInfo?.nightFee.toString()
                // The other-fee check runs only when requested: with a total under 1.0 and a
                // non-zero other fee, the user is told and otherfee is emptied.
                OrderPriceCalcHelper.calcTotal(priceTotal, sentFee, nightFee).also {
                    if (isNeedCheckOtherFee) {
                        //优惠价过高 校验一下其他费  有其他费时提示并清空
                        if (priceTotal.toDouble(0.0) < 1.0) {
                            if (baseInfo?.otherfee.toDouble(0.0) != 0.0) {
                                toast("优惠价过高，请保证运费不低于1元")
                                baseInfo?.otherfee = ""
                            }
                        }
                    }
                }
            }
            //预支付时 抵扣费用
            baseInfo?.prePayFreight.getStringValue("0").checkValueEffective() -> (priceTotal.toDouble(0.0) - baseInfo?.prePayFreight!!).toString()
            else -> priceTotal
        }
        if (updateView) {
            orderDetailUpdate.value = baseInfo
        }
    }

    //采集支付方式的相关参数
    fun updatePayWayParams(
        updateView: Boolean = false,
        payWay: PayWayChooseInfo? = null,
        autoUpdateKidsNum: Boolean = false //自动更新kidsnum
    ) {
        // A null payWay clears every pay field and sets sentunit to PERSONAL; only MONTHLY maps to
        // COMPANY.
        val baseInfo = orderDetail
        //配送方式
        baseInfo?.payment = payWay?.payment
        //支付平台
        baseInfo?.payway = payWay?.payPlatform
        //寄件数据单元
        baseInfo?.sentunit = if (payWay?.payment == "MONTHLY") "COMPANY" else "PERSONAL"
        baseInfo?.payaccount = payWay?.payAccountId
        baseInfo?.payaccountname = payWay?.payAccountName
        baseInfo?.paycomment = payWay?.department

        //自动更新当前支付方式下的新快递单号
        //为什么是""，因为修改后都是要重新获取新单号，避免显示旧单号信息，看起来像是选了新的支付方式单号依然没更新
        if (autoUpdateKidsNum) {
            updateExpressNumber("",  syncDataSource = true, updateView = false, "")
        }
        if (updateView) {
            orderDetailUpdate.value = baseInfo
        }
    }

    //检查配送方式是否改变
    fun checkPaymentHasChanged(payWay: PayWayChooseInfo? = null): Boolean {
        // False for a null payWay, so no choice counts as no change.
        var hasChanged = false
        if (payWay != null) {
            val baseInfo = orderDetail
            if (baseInfo?.payment != payWay.payment) {
                hasChanged = true
            }
        }
        return hasChanged
    }

    //检查支付方式参数是否改变
    fun checkPayWayParamsHasChanged(payWay: PayWayChooseInfo? = null): Boolean {
        if (checkPaymentHasChanged(payWay)) {
            return true
        }
        val baseInfo = orderDetail
        // Compares platform, account id, account name and department; with a null payWay every
        // non-null order field counts as a change.
        if (baseInfo?.payway != payWay?.payPlatform ||
            baseInfo?.payaccount != payWay?.payAccountId ||
            baseInfo?.payaccountname != payWay?.payAccountName ||
            baseInfo?.paycomment != payWay?.department
        ) {
            return true
        }
        return false
    }

    //检查支付方式是否是到付
    private fun checkPaymentIsCONSIGNEE(payWay: PayWayChooseInfo? = null) =
        payWay?.payment == "CONSIGNEE" ||
                orderDetail?.payment == "CONSIGNEE" ||
                orderPaymentBackup == "CONSIGNEE"

    /**
     * Read by getExpressNumber after a number is obtained.
     */
    fun setCollectMoneyFlag(isNeed: Boolean) {
        needCollectMoneyFlag.value = isNeed
    }

    /**
     * 配送方式更改相关的处理
     */
    fun dealPaymentChange(
        oldPayment: String, //旧支付方式 更改配送方式会校验，走到该方法里的仅首次进入界面或更改方式后校验未通过需要恢复原状
        payWay: PayWayChooseInfo? = null,
        needCollectMoney: Boolean = false,
        lastPayWay: PayWayChooseInfo? = null
    ) {
        // Orders whose number cannot be obtained leave the payment alone; otherwise oldPayment
        // becomes the backup that checkPaymentIsCONSIGNEE also checks.
        if (!checkGetKuaidiNumAble()) return
        orderPaymentBackup = oldPayment
        // A real change involving CONSIGNEE asks for confirmation when a number is already taken,
        // and otherwise uploads, or only toasts if a collection is pending. A change without
        // CONSIGNEE uploads or goes to collectMoneyCheck. An unchanged payment only updates params
        // locally, except a MONTHLY account change with no number, which is uploaded.
        if (oldPayment != payWay?.payment) {
            //如果从其他到付切换支付方式需要校验单号是否合法 依旧存在并保留到付需要校验单号是否合法
            if (checkPaymentIsCONSIGNEE(payWay)) {
                //到付切换走此逻辑
                val hasModifyKuaidiNumber = orderDetail?.kuaidinum.checkValueEffective()
                if (hasModifyKuaidiNumber) {
                    //已经扣减单号，还原支付方式
                    paymentChangedConfirmEvent.value = Event(payWay)
                } else {
                    if (needCollectMoney) {
                        toast("单号不能为空")
                    } else {
                        // Example of reQueryEleAccount: MONTHLY to CONSIGNEE with no number gives
                        // true; CONSIGNEE to SHIPPER gives false.
                        uploadOrderPayment(isShowProgress = true, restoreData = true, payWay = payWay,
                            reQueryEleAccount = (oldPayment == "MONTHLY" || payWay?.payment == "MONTHLY")
                                    && !orderDetail?.kuaidinum.checkValueEffective()
                        )
                    }
                }
            } else {
                if (needCollectMoney) {
                    //如果选择了非到付，并且是从代收货款进入的，来到这里的
                    collectMoneyCheck()
                } else {
                    //选择非到付支付方式后需要通知修改单号，并且刷新界面，因为要隐藏到付单号
                    uploadOrderPayment(isShowProgress = true, restoreData = true, payWay = payWay,
                        reQueryEleAccount = (oldPayment == "MONTHLY" || payWay?.payment == "MONTHLY")
                                && !orderDetail?.kuaidinum.checkValueEffective()
                    )
                }
            }
        } else {
            //与之前一致的逻辑
            //如果是从代收货款进入的，来到这里的
            if (needCollectMoney) {
                //更新之后在去校验是否满足代收货款的条件
                updatePayWayParams(
                    checkPayWayParamsHasChanged(payWay),
                    payWay,
                    autoUpdateKidsNum = false
                )
                collectMoneyCheck()
            } else {
                //如果选择了非到付，并且是从界面进入的，来到这里的
                //月结账号参数有变化且还没有单号时，需要上传支付方式
                if (TextUtils.equals("MONTHLY", payWay?.payment)
                    && (lastPayWay?.payPlatform != payWay?.payPlatform || lastPayWay?.payAccountId != payWay?.payAccountId || lastPayWay?.payAccountName != payWay?.payAccountName || orderDetail?.paycomment != payWay?.department)
                    && !orderDetail?.kuaidinum.checkValueEffective()
                ) {
                    // Passes reQueryEleAccount = true because the monthly account changed and no
                    // number exists yet.
                    uploadOrderPayment(isShowProgress = true, restoreData = true, payWay = payWay, updateExpressNumber = false, reQueryEleAccount = true)
                } else {
                    //如果支付平台有修改，需要修改其他的
                    updatePayWayParams(
                        checkPayWayParamsHasChanged(payWay),
                        payWay,
                        autoUpdateKidsNum = false
                    )
                }
            }
        }
    }

    fun uploadOrderPayment(
        isShowProgress: Boolean = true,
        restoreData: Boolean = true,
        payWay: PayWayChooseInfo? = null,
        updateExpressNumber: Boolean = false,
        reQueryEleAccount: Boolean = false
    ) {
        // On failure, isShowProgress doubles as updateView when the selection is written back;
        // restoreData=false leaves the order untouched.
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            //上传失败时，按需把所选支付方式写回界面数据
            if (restoreData) {
                updatePayWayParams(isShowProgress, payWay)
            }
        }) {
            uploadOrderPaymentRequest(isShowProgress, payWay,  reQueryEleAccount, updateExpressNumber)
        }
    }

    //检查代收货款是否可用
    open fun collectMoneyCheck(
        collectQuicklyInfo: OrderCollectQuicklyInfo? = null, specificPayWay: String? = null    //指定取件支付方式
    ) {
        // Validation comes first; passing collectQuicklyInfo runs the checks in quick mode, and
        // any failure stops here.
        if (!checkCollectMoneyValue(collectQuicklyInfo != null)) return
        // SendTogether orders go through the discount check, which resumes the same collect path
        // whether it succeeds or fails.
        if (orderDetail?.checkIsSendTogetherType() == true) {
            //拼单处理优惠价录入
            checkPieceOrderDiscount(collectQuicklyInfo)
            return
        }
        if (collectQuicklyInfo != null) {
            dealOrderCollectQuickly(collectQuicklyInfo)
        } else {
            //下单代收货款
            dealOrderCollectMoney(isCollectQuickly = false, specificPayWay = specificPayWay)
        }
    }

    //快速取件，按取件信息发起收款
    fun dealOrderCollectQuickly(collectQuicklyInfo: OrderCollectQuicklyInfo) {
        // Quick pickup sends the given weight, payment and pay type with all six fee fields as
        // "0"; the price is net of platform insurance via getActualPriceForCollect.
        this.collectQuicklyInfo = collectQuicklyInfo
        requestCollectMoney(
            true, "正在取件...",
            getActualPriceForCollect(collectQuicklyInfo.price),
            collectQuicklyInfo.payment, collectQuicklyInfo.payType,
            collectQuicklyInfo.weight, "0", "0", "0", "0", "0", "0"
        )
    }

    //跳转给寄件人设置优惠的界面
    val showGiveDiscountDialogEvent = MutableLiveData<Event<OrderCollectQuicklyInfo>>()
    //跳转到二维码支付的界面
    val skipToQRCodeActEvent = MutableLiveData<Event<Pair<Boolean, OrderCollectResponseInfo>>>()

    //跳转到完成界面
    val skipToCompleteActEvent = MutableLiveData<Event<Int>>()

    //finish当前界面的event
    val finishActEvent = MutableLiveData<Event<Unit>>()

    val specialErrorEvent = MutableLiveData<Event<Pair<String, String>>>()

    /**
     * 包裹件数有修改时通知，值为当前是否已有运单号
     */
    private val updatePkgNumEvent = MutableLiveData<Event<Boolean>>()

    val agreedCustomerEmptyEleAccountDialogEvent = MutableLiveData<Event<Boolean>>()

    val staffEmptyEleAccountDialogEvent = MutableLiveData<Event<Boolean>>()

    val normalEmptyEleAccountDialogEvent = MutableLiveData<Event<Boolean>>()

    val staffKnowEmptyEleAccountDialogEvent = MutableLiveData<Event<String>>()

    /**
     * Set only when a collect response asks for a QR code (action 1); holds the parameters of that
     * request.
     */
    var currentRequestPayParams: SingleOrderRequestPayInfo? = null

    /**
     * A specificPayWay forces the payer to SHIPPER. Paid orders pick up with the default payway,
     * the order's requestPayWay; unpaid SHIPPER collections use specificPayWay or requestPayWay;
     * unpaid others send a null payway.
     */
    fun dealOrderCollectMoney(
        isCollectQuickly: Boolean,
        specificPayWay: String? = null
    ) {
        //判断是否是对客户(这里要用专门的支付方式判断)
        val payer = if (specificPayWay.checkValueEffective()) {
            "SHIPPER"
        } else {
            orderDetail?.payment
        }

        val actualPriceForCollect = getActualPriceForCollect(orderDetail?.price)

        if (orderDetail?.checkOrderHasPayed() == true) {
            requestCollectMoney(
                isCollectQuickly,
                "正在取件...",
                payment = payer,
                price = actualPriceForCollect
            )
        } else {
            //对客户
            if (payer == "SHIPPER") {
                requestCollectMoney(
                    isCollectQuickly,
                    "正在收款...",
                    payment = payer,
                    price = actualPriceForCollect,
                    payway = specificPayWay ?: orderDetail?.requestPayWay
                )
            } else {
                requestCollectMoney(
                    isCollectQuickly,
                    "正在取件...",
                    payment = payer,
                    price = actualPriceForCollect,
                    payway = null
                )
            }
        }
    }

    /**
     * Example: with platform insurance, price "25.5" and an insured fee of 3 give "22.5";
     * otherwise price is returned as is, or "0" when null.
     */
    fun getActualPriceForCollect(price: String?): String {
        return if (orderDetail?.checkIsPlatformValins() ?: false) {

            val valinsRequestPrice = price.toDouble(0.0)

            val needPayForValins = orderDetail?.orderValinsPayText.toDouble(0.0)

            (valinsRequestPrice - needPayForValins).toString()
        } else {
            price ?: "0"
        }
    }

    private fun checkPieceOrderDiscount(
        collectQuicklyInfo: OrderCollectQuicklyInfo? = null
    ) {
        // The handler continues with the same collect call, so a failed discount check never
        // blocks collecting.
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            //检查失败时按原流程继续收款
            hideLoading()
            if (collectQuicklyInfo != null) {
                dealOrderCollectQuickly(collectQuicklyInfo)
            } else {
                dealOrderCollectMoney(false)
            }
        }) {
            showLoading("正在检查是否满足拼单优惠...")
            OrderDetailService.checkPieceOrderDiscount(orderDetail?.expid)
            if (collectQuicklyInfo != null) {
                dealOrderCollectQuickly(collectQuicklyInfo)
            } else {
                dealOrderCollectMoney(false)
            }
            hideLoading()
        }
    }

    /**
     * The defaults read orderDetail at call time; quick pickup passes its own values instead.
     */
    fun requestCollectMoney(
        isCollectQuickly: Boolean = false,
        tip: String,
        price: String? = "",
        payment: String? = orderDetail?.payment,
        payway: String? = orderDetail?.requestPayWay,
        weight: String? = orderDetail?.weight.toString(),
        visitfee: String? = orderDetail?.visitfee.toString(),
        transfee: String? = orderDetail?.transfee.toString(),
        baggingfee: String? = orderDetail?.baggingfee.toString(),
        otherfee: String? = orderDetail?.otherfee.toString(),
        valins: String? = orderDetail?.valinsRequestValue.toString(),
        valinspay: String? = orderDetail?.valinsPayRequestValue.toString()
    ) {
        // A failure only hides the progress; no error is shown.
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            hideLoading()
        }) {
            showLoading(tip)
            val collectMoneyResultInfo = OrderDetailService.requestCollectMoney(
                orderDetail?.expid,
                orderDetail?.checkOrderHasPayed(),
                price, payment,
                payway, orderDetail?.payaccount,
                orderDetail?.paycomment,
                orderDetail?.servicetype,
                weight, visitfee, transfee,
                baggingfee, otherfee, valins, valinspay
            ).let {
                // The raw result is wrapped in JsonResult; normal orders and platform orders then
                // use different response factories.
                JsonResult(it)
            }

            (if (orderDetail?.checkIsNormalOrder() == true) {
                OrderCollectResponseInfo.newResponseInfoNormal(
                    collectMoneyResultInfo,
                    payway ?: "",
                    payment ?: "",
                    orderDetail?.checkOrderHasPayed() == true
                )
            } else {
                OrderCollectResponseInfo.newResponseInfoForPlat(
                    collectMoneyResultInfo,
                    payway ?: "",
                    payment ?: "",
                    orderDetail?.checkOrderHasPayed() == true
                )
            })?.apply {
                // A null factory result skips this block and only toasts; otherwise the refresh
                // flag is set before any navigation event.
                setShouldRefreshDataFlag()

                // The saved parameters fix the sent unit to PERSONAL.
                if (this.action == 1) {
                    //跳转收款码时保存本次请求参数
                    currentRequestPayParams = SingleOrderRequestPayInfo(
                        orderDetail?.expid,
                        orderDetail?.checkOrderHasPayed(),
                        price, payment,
                        payway, "PERSONAL",
                        orderDetail?.payaccount,
                        orderDetail?.paycomment,
                        orderDetail?.servicetype,
                        weight, visitfee, transfee,
                        baggingfee, otherfee, valins, valinspay,
                        orderDetail?.checkIsNormalOrder()
                    )
                }

                dealOrderCollectSuccess(
                    isCollectQuickly,
                    this
                )
            } ?: toast("响应数据丢失")

            hideLoading()
        }
    }

    private fun dealOrderCollectSuccess(
        isCollectQuickly: Boolean = false,
        responseInfo: OrderCollectResponseInfo
    ) {
        // Actions other than 1, 2 and 3 post nothing.
        when (responseInfo.action) {
            1 -> {
                skipToQRCodeActEvent.value = Event(
                    Pair(
                        isCollectQuickly,
                        responseInfo
                    )
                )
            }

            2 -> {
                skipToCompleteActEvent.value = Event(responseInfo.payType)
            }

            3 -> {
                finishActEvent.value = Event(Unit)
            }
        }
    }

    /**
     * 当前保价金额
     */
    private var currentValins: Double = 0.0

    /**
     * 当前包裹件数，-1 表示未设置
     */
    private var currentPkgCount = -1
    
    /***************************检查运单号开始******************************/
    /**
     * 点击获取并核查单号，先拦截
     */
    fun getExpressNumberCheck() {
        // 需要验证快递公司
        if (!checkValueEffective(getOrderDetail()?.comcode)) {
            // Each guard below stops the flow; all except the package-count check also call
            // triggerRequestInterrupt.
            triggerRequestInterrupt()
            toast("请先选择快递公司")
            return
        }

        // 京东寄件
        if (LoginData.isJDSEND() && getOrderDetail()?.comcode == "jd") {
            // 仅拦截体积为空的情况
            if (!checkValueEffective(getOrderDetail()?.volume)) {
                triggerRequestInterrupt()
                toast("请输入体积")
                return
            }
        }

        // 无法获取单号
        if (!checkGetKuaidiNumAble()) {
            // When the company cannot issue numbers, the order's own expid becomes the tracking
            // number.
            toast("该单暂无法获取单号，将以下单号作为快递单号")
            triggerRequestInterrupt()
            updateExpressNumber(getOrderDetail()?.expid, isScheduled = true)
            return
        }

        // 检查包裹件数，包裹件数有修改需要先重新上传
        if (currentPkgCount != -1 && currentPkgCount != getOrderDetail()?.packageCount) {
            // A currentPkgCount that was set and differs from packageCount is treated as unsaved;
            // the event carries whether a number already exists, and the flow stops without an
            // interrupt.
            updatePkgNumEvent.value = Event(checkValueEffective(getOrderDetail()?.kuaidinum))
            return
        }

        // Order data is synced first, and getExpressNumber runs only if the sync succeeds.
        syncOrderInfo(action = {
            getExpressNumber()
        })
    }
    /***************************检查运单号结束******************************/
    
    /***************************同步订单信息开始******************************/
    /**
     * 同步订单基本数据
     */
    fun syncOrderInfo(
        action: (() -> Unit)? = null,
        errorAction: (() -> Unit)? = null
    ) {
        // Fees are sent as numbers with 0.0 for blanks; volume, collection and the collection
        // account go only when their checks pass, otherwise empty or null.
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            hideLoading()
            errorAction?.invoke()
        }) {
            showLoading("正在同步数据...")
            OrderDetailService.syncOrderInfo(
                getOrderDetail()?.expid,
                getOrderDetail()?.weight,
                toDouble(getOrderDetail()?.freight, 0.0),
                getOrderDetail()?.valinsPayRequestValue,
                toDouble(getOrderDetail()?.visitfee, 0.0),
                toDouble(getOrderDetail()?.transfee, 0.0),
                toDouble(getOrderDetail()?.baggingfee, 0.0),
                toDouble(getOrderDetail()?.otherfee, 0.0),
                if (checkIsSupportVolume()) getOrderDetail()?.volume else "",
                getOrderDetail()?.volumeV2 ?: "",
                if (checkIsSupportCollection()) toDouble(getOrderDetail()?.collection, 0.0) else null,
                if (checkNeedCollectionAccount()) getOrderDetail()?.colAcctName ?: "" else null,
                if (checkNeedCollectionAccount()) getOrderDetail()?.colAcctNumber ?: "" else null,
                getOrderDetail()?.elecInfo
            )
            action?.invoke()
            hideLoading()
        }
    }
    /***************************同步订单信息结束******************************/

    /***************************(半)高活、子母件开始******************************/
    /**
     * 通知显示有子母件订单的提示框，值为是否需要重新获取单号
     */
    val showHasChildOrderTipEvent = MutableLiveData<Event<Boolean>>()

    /**
     * 半高活(子母件)包裹件数变化相关操作
     * @param isNeedNewExpressNum 是否重新刷新单号
     */
    fun dealPackageCountChange(isNeedNewExpressNum: Boolean = false) {
        // Example: 3 pieces upload at once if the user chose not to be told again, otherwise the
        // tip event asks first; 1 uploads; 0 or -1 toasts, resets to 1 and interrupts a pending
        // number request.
        when {
            currentPkgCount > 1 -> {
                // 子母件有关联子订单提醒判断
                if (SharedPrefsUtil.getValue(BaseApplication.get(), "notTellWillMakeMomChildOrder", false)) {
                    uploadOrderPkgCount(isNeedNewExpressNum)
                } else {
                    showHasChildOrderTipEvent.value = Event(isNeedNewExpressNum)
                }
            }
            currentPkgCount == 1 -> {
                uploadOrderPkgCount(isNeedNewExpressNum)
            }
            else -> {
                toast("包裹件数最少为1")
                updatePkgCount(1, isScheduled = true)
                // 包裹件数无效时，如果需要刷新则中断请求
                if (isNeedNewExpressNum) {
                    triggerRequestInterrupt()
                }
            }
        }
    }

    /**
     * 上传包裹件数
     */
    fun uploadOrderPkgCount(isNeedNewExpressNum: Boolean) {
        // Uploads currentPkgCount, writes it into the order, clears the number and, if asked,
        // restarts getExpressNumberCheck; a failure interrupts a pending number request.
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            hideLoading()
            if (isNeedNewExpressNum) {
                triggerRequestInterrupt()
            }
        }) {
            showLoading("正在保存包裹件数...")
            OrderDetailService.uploadOrderPkgCount(
                getOrderDetail()?.expid,
                getOrderDetail()?.weight,
                currentPkgCount,
                getOrderDetail()?.elecInfo
            )
            updatePkgCount(
                currentPkgCount,
                isScheduled = false
            )
            updateExpressNumber(
                "",
                isScheduled = checkValueEffective(getOrderDetail()?.kuaidinum)
            )
            if (isNeedNewExpressNum) {
                getExpressNumberCheck()
            }
            hideLoading()
            toast("包裹件数保存成功")
        }
    }
    /***************************(半)高活、子母件结束******************************/

    /***************************保价开始******************************/
    /**
     * 保存保价金额
     * 1. 上传保价金额
     * 2. 回填保价金额
     * 3. 请求价格列表
     * 4. 检查运单号
     */
    fun uploadValins() {
        // Relies on currentValins having been set through updateValins.
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            hideLoading()
        }) {
            showLoading("正在上传保价金额...")
            OrderDetailService.uploadOrderValins(
                getOrderDetail()?.expid,
                currentValins,
                getOrderDetail()?.valinsPayRequestValue,
                getOrderDetail()?.elecInfo
            )
            updateValins(
                currentValins,
                isScheduled = false
            )
            updateExpressNumber(
                "",
                isScheduled = checkValueEffective(getOrderDetail()?.kuaidinum)
            )
            // The empty action means the quote only refreshes currentPriceJson and the total,
            // without filling any fee; getExpressNumberCheck then starts without waiting for it.
            queryCurrentPrice(action = { })
            getExpressNumberCheck()
            toast("保价金额上传成功")
            hideLoading()
            setShouldRefreshDataFlag()
        }
    }
    /***************************保价结束******************************/

    val dealDeliveryServiceShowEvent: MutableLiveData<Event<Pair<Boolean, String>>> =
        MutableLiveData()

    var deliveryService: DeliveryServiceDetailData? = null

    var companyAndServiceTypeChooseEvent: MutableLiveData<Event<Pair<Boolean, ArrayList<CompanyAndServiceTypeInfo>>>> =
        MutableLiveData()

    /**
     * Once non-null, getCompanyAndServiceType reuses it instead of fetching.
     */
    var companyAndServiceTypeList: ArrayList<CompanyAndServiceTypeInfo>? = null

    /**
     * No progress is shown; the returned premium becomes the insured fee before the total is
     * recalculated and published.
     */
    fun uploadPlatformValins() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            hideLoading()
            toast(throwable.message ?: "")
        }) {
            val result = OrderDetailService.uploadPlatformOrderValins(getOrderDetail()?.expid, currentValins)
            val premium = result.optString("premium")!!
            updateInsuredFee(premium)

            // the value is already uploaded here, so it must not be uploaded again
            updateValins(currentValins, needUpload = false)
            calcPriceTotal(true)

        }
    }

    /**
     * isJDSEND accounts are refused without calling action; PDO and BetterSend orders are allowed
     * without a server check. Otherwise the server answer is passed on, null counting as false,
     * and a failure toasts without calling action.
     */
    fun dealBeforeCancelOrder(action: ((isEnable: Boolean) -> Unit)? = null) {
        if (LoginData.isJDSEND()) {
            toast("当前身份不可取消订单")
            return
        }
        if (getOrderDetail()?.checkIsPDOOrder() == true || getOrderDetail()?.checkIsBetterSend() == true) {
            action?.invoke(true)
            return
        }

        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            hideLoading()
            toast(throwable.message ?: "")
        }) {
            showLoading("正在检查该单信息...")
            val result = OrderDetailService.checkCancelOrderEnable(getOrderDetail()?.expid)
            action?.invoke(result ?: false)

            hideLoading()

        }
    }

    /**
     * On success the refresh flag is set and the screen is asked to finish.
     */
    fun passToFriend(fidId: Long, courierId: Long) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            hideLoading()
            toast(throwable.message ?: "")
        }) {
            showLoading("正在转单...")
            OrderDetailService.requestPassToFriend(getOrderDetail()?.expid, fidId, courierId)
            toast("转单成功")
            hideLoading()
            setShouldRefreshDataFlag()
            getFinishActEvent().value = Event(Unit)
        }
    }

    /**
     * getOrderDetailEvent calls this with "delivery" and no progress.
     */
    fun getDeliveryServiceDetail(isShowProgress: Boolean, wuliuCode: String) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            if (isShowProgress) hideLoading()
            toast(throwable.message ?: "")
        }) {
            getDeliveryServiceDetailTask(isShowProgress, wuliuCode = wuliuCode)
        }
    }

    /**
     * The empty handler swallows failures; with processResult false the result is fetched but
     * nothing is shown or flagged.
     */
    fun checkOrderReachable(processResult: Boolean = false) {
        uiScope.launch(CoroutineExceptionHandler { _, _ -> }) {

            val result = NormalOrderService.checkOrderReachable(getOrderDetail()?.expid)

            if (processResult) {
                result?.reason?.let { toast(it) }
                setShouldRefreshDataFlag()
            }

        }

    }

    /**
     * With a cached list it works at once: the chooser event only in choose mode and, for a given
     * order, the first service type of its company followed by a price query. Without a cache it
     * fetches; if that fails, the price query still runs for the given order.
     */
    fun getCompanyAndServiceType(
        isShowProgress: Boolean = false,
        detail: OrderDetailData? = null,
        isChooseMode: Boolean = false
    ) {
        if (companyAndServiceTypeList != null) {
            if (isChooseMode) {
                companyAndServiceTypeChooseEvent.value = Event(Pair(isChooseMode, companyAndServiceTypeList!!))
            }
            if (detail != null) {
                detail.servicetype = dealServiceTypeDefault(companyAndServiceTypeList ?: arrayListOf())
                firstQueryCurrentPrice()
            }

        } else {
            uiScope.launch(CoroutineExceptionHandler { _, throwable ->
                if (isShowProgress) hideLoading()
                toast(throwable.message ?: "")
                if (detail != null) firstQueryCurrentPrice()
            }) {
                getCompanyAndServiceTypeTask(isShowProgress, isChooseMode = isChooseMode, targetOrder = detail)
            }
        }
    }

    /**
     * Example: a comcode missing from the list, or a company with no service types, gives an empty
     * string.
     */
    internal fun dealServiceTypeDefault(companyList: ArrayList<CompanyAndServiceTypeInfo>): String {
        return companyList.find {
            it.comcode == getOrderDetail()?.comcode
        }?.serviceTypes?.getOrNull(0) ?: ""
    }

    //获取对应公司是否需要填写
    fun shouldHasServiceType(company: String): Boolean {
        // The company is looked up by its Chinese name in the local database; for accounts that
        // are not inside ones, every company needs a service type.
        val comCode = DBHelper.getComcodeByChNameFilterDelete(BaseApplication.get(), company)
        return if (LoginData.isInside()) {
            !CHANGE_FREIGHT_NOT_NEED_PRICE.contains(comCode)
        } else true
    }

    private fun checkPrintNeedServiceType(): Boolean {
        return !PRINT_NOT_NEEDED_SERVICE_TYPE.contains(getOrderDetail()?.comcode)
    }

    /**
     * PDO orders never support counts; suer and lbex always do; other companies use support flag
     * 2L, false while flags are not loaded.
     */
    fun checkIsSupportPackageCount(): Boolean {
        if (getOrderDetail()?.checkIsPDOOrder() == true) return false
        if (TextUtils.equals("suer", getOrderDetail()?.comcode)) {
            return true
        }
        if (TextUtils.equals("lbex", getOrderDetail()?.comcode)) {
            return true
        }
        return companySupportData?.ifSupport(getOrderDetail()?.comcode, 2L)
            ?: false
    }

    /**
     * Support flag 4L; PDO orders and missing support data give false.
     */
    fun checkIsSupportCollection(): Boolean {
        if (getOrderDetail()?.checkIsPDOOrder() == true) return false
        return companySupportData?.ifSupport(getOrderDetail()?.comcode, 4L)
            ?: false
    }

    /**
     * Private; exposed through getShowPrintMenuEvent and getShowValinsPicDialogEvent.
     */
    private val showPrintMenuEvent = MutableLiveData<Event<Unit>>()
    private val showValinsPicDialogEvent = MutableLiveData<Event<Unit>>()

    /**
     * True only for debangwuliu with collection support and an elecInfo whose isNetEleType is
     * true.
     */
    fun checkNeedCollectionAccount(): Boolean {
        return checkIsSupportCollection() && (TextUtils.equals(orderDetail?.comcode, "debangwuliu")
                || TextUtils.equals(orderDetail?.comcode, "debangwuliu"))
                && orderDetail != null && orderDetail?.elecInfo != null && orderDetail?.elecInfo!!.isNetEleType()
    }

    fun checkIsSupportVolume(): Boolean {
        return LoginData.isTestAccount() || TextUtils.equals(orderDetail?.comcode, "jd")
    }

    /**
     * A missing order passes the paid and PDO checks; inside accounts may edit freight only for
     * companies in CHANGE_FREIGHT_NOT_NEED_PRICE.
     */
    fun checkChangeFreightEnable(): Boolean {
        return (orderDetail == null || !orderDetail!!.checkOrderHasPayed()) && (orderDetail == null || !orderDetail!!.checkIsPDOOrder())
                && !LoginData.isJDSEND() && LoginData.getInstance().loginData.enableModFreight()
                && if (LoginData.isInside()) {
            CHANGE_FREIGHT_NOT_NEED_PRICE.contains(orderDetail?.comcode)
        } else {
            true
        }
    }

    /**
     * Refused for isJDSEND accounts and for PDO or BetterSend orders; a missing order is allowed.
     */
    fun checkChangeExpressNumberEnable() =
        !LoginData.isJDSEND()
                && (orderDetail == null || !orderDetail!!.checkIsPDOOrder())
                && (orderDetail == null || !orderDetail!!.checkIsBetterSend())

    /**
     * Support flags 32L and 8L; both are false while support data is not loaded.
     */
    fun checkInputExpressNumberEnable() =
        companySupportData?.ifSupport(orderDetail?.comcode, 32L) == true

    fun checkInputSupportGetGive() =
        companySupportData?.ifSupport(orderDetail?.comcode, 8L) == true

    /**
     * Each top-level key becomes an entry built from its object value; keys whose value is not a
     * JSON object are skipped.
     */
    protected fun dealCompanySupportData(supportData: JSONObject): CompanySupportData {
        val keys = supportData.keys()
        val companySupportData = CompanySupportData()
        while (keys.hasNext()) {
            val key = keys.next()
            supportData.optJSONObject(key)?.let { companySupportData.addData(key, it) }
        }
        return companySupportData
    }

    fun checkGetKuaidiNumAble(
        comCode: String? = orderDetail?.comcode,
        serviceType: String? = orderDetail?.servicetype
    ): Boolean {
        // Example: debangwuliu with "德邦快递" can get a number, with "德邦物流" cannot, and with any
        // other service type falls back to GET_NUMBER_UNABLE; the defaults come from the loaded
        // order.
        return if (TextUtils.equals(comCode, "debangwuliu")) {
            when (serviceType) {
                "德邦快递" -> true
                "德邦物流" -> false
                else -> !GET_NUMBER_UNABLE.contains(comCode)
            }
        } else {
            !GET_NUMBER_UNABLE.contains(comCode)
        }
    }

    /**
     * Empty content does nothing, not even a toast.
     */
    fun copyContentToClipboard(context: Context, content: String, contentName: String) {
        if (!TextUtils.isEmpty(content)) {
            //获取剪贴板管理器：
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 创建普通字符型ClipData
            val mClipData = ClipData.newPlainText(null, content)
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData)
            toast("${contentName}已复制到剪切板")
        }
    }

    /**
     * A new random guid on each call; # separators in the region become commas, and area choice is
     * allowed unless the order is a business send.
     */
    fun getModifyUserInfoIntent(activity: Activity, isModifySender: Boolean): Intent =
        Intent(activity, ModifyAddressActivity::class.java)
            .putExtra("SEND_ADDRESS", AddressBook().apply {
                guid = UUID.randomUUID().toString()
                name = if (isModifySender) {
                    orderDetail?.sendname
                } else {
                    orderDetail?.recname
                }
                xzqName = if (isModifySender) {
                    (orderDetail?.sendxzq ?: "").replace("#", ",")
                } else {
                    (orderDetail?.recxzq ?: "").replace("#", ",")
                }
                phone = if (isModifySender) orderDetail?.sendmobile ?: "" else orderDetail?.recmobile ?: ""
                fixedPhone = if (isModifySender) orderDetail?.sendtel ?: "" else orderDetail?.rectel ?: ""
                address = if (isModifySender) orderDetail?.sendaddrdet ?: "" else orderDetail?.recaddrdet ?: ""
            })
            .putExtra("title", if (isModifySender) "修改寄件人信息" else "修改收件人信息")
            .putExtra("company", if (isModifySender) orderDetail?.sendcompany else orderDetail?.reccompany)
            .putExtra("needLocate", false)
            .putExtra("EXTRA_CHOOSE_AREA_ABLE", orderDetail == null || !orderDetail!!.checkIsBusinessSend())

    fun getShowValinsPicDialogEvent(): MutableLiveData<Event<Unit>> {
        return showValinsPicDialogEvent
    }

    /**
     * Checks run in a fixed order, and the first failure toasts and returns false. Quick mode
     * skips company, number or stamp, weight and price, but still needs a service type. MONTHLY
     * needs a pay account unless private; isJDSEND with jd needs a volume. Platform insurance
     * above 1000 with no pictures posts showValinsPicDialogEvent instead. Example: weight 0.0 in
     * normal mode toasts 重量不能为空.
     */
    private fun checkCollectMoneyValue(isCollectQuickly: Boolean = false): Boolean {
        return if (isCollectQuickly || checkValueEffective(orderDetail?.expressCompanyByComCode)) {
            if (checkValueEffective(orderDetail?.servicetype)) {
                if ((isCollectQuickly || checkValueEffective(orderDetail?.stampid) || checkValueEffective(orderDetail?.kuaidinum))) {
                    if (isCollectQuickly || (orderDetail?.weight ?: 0.0) > 0.0) {
                        if (isCollectQuickly || checkValueEffective(orderDetail?.price)) {
                            if (orderDetail?.checkIsPrivate() == true || orderDetail?.payment != "MONTHLY"
                                || checkValueEffective(orderDetail?.payaccount)
                            ) {
                                if ((!LoginData.isJDSEND() || orderDetail?.comcode != "jd" || checkValueEffective(
                                        orderDetail?.volume
                                    ))
                                ) {
                                    if ((orderDetail != null && orderDetail!!.checkIsPlatformValins() && currentValins > 1000 && (orderDetail?.premiumPicList
                                            ?: emptyList()).isEmpty())
                                    ) {
                                        showValinsPicDialogEvent.value = Event(Unit)
                                        false
                                    } else {
                                        true
                                    }
                                } else {
                                    toast("请输入体积")
                                    false
                                }
                            } else {
                                toast("请选择费用账号")
                                false
                            }
                        } else {
                            toast("价格不能为空")
                            false
                        }
                    } else {
                        toast("重量不能为空")
                        false
                    }
                } else {
                    toast("单号不能为空")
                    false
                }
            } else {
                toast("请选择公司或业务类型")
                false
            }
        } else {
            toast("请选择公司或业务类型")
            false
        }
    }

    /**
     * Quick pickup is offered only for orders that are neither PDO nor BetterSend, with every
     * insurance and extra fee at zero, including the pending currentValins.
     */
    fun checkCollectQuicklyEnable() = orderDetail?.checkIsPDOOrder() != true
            && orderDetail?.checkIsBetterSend() != true
                && currentValins <= 0
                && (orderDetail?.valinsRequestValue ?: 0.0) == 0.0
                && (orderDetail?.valinsPayRequestValue ?: 0.0) == 0.0
                && orderDetail?.visitfee.toDouble(0.0) == 0.0
                && orderDetail?.transfee.toDouble(0.0) == 0.0
                && orderDetail?.baggingfee.toDouble(0.0) == 0.0
                && orderDetail?.otherfee.toDouble(0.0) == 0.0

    fun getShowPrintMenuEvent(): MutableLiveData<Event<Unit>> {
        return showPrintMenuEvent
    }

    /**
     * Print guards run in order: service type when the company needs one, freight above 0 for
     * CONSIGNEE, volume for isJDSEND with jd; an unsaved package count then takes priority over
     * opening the menu.
     */
    fun checkPrintValue() {
        if (checkPrintNeedServiceType() && TextUtils.isEmpty(orderDetail?.servicetype)) {
            toast("请选择业务类型")
            return
        }
        if (orderDetail?.payment == "CONSIGNEE" && orderDetail?.freight.toDouble(0.0) <= 0.0) {
            toast("请输入运费")
            return
        }
        if (LoginData.isJDSEND() && orderDetail?.comcode == "jd" && TextUtils.isEmpty(orderDetail?.volume)) {
            toast("请输入体积")
            return
        }
        if (currentPkgCount != -1 && currentPkgCount != orderDetail?.packageCount) {
            updatePkgNumEvent.value = Event(checkValueEffective(orderDetail?.kuaidinum))
        } else {
            showPrintMenuEvent.value = Event(Unit)
        }
    }

    /**
     * True only when the market has cersend == 1, the company is ane66 or huitongkuaidi, and the
     * per-company preference is still false.
     */
    fun checkIsNeedShowCanRealName(comCode: String): Boolean {
        return LoginData.getInstance().mktInfo.cersend == 1
                && (comCode == "ane66" || comCode == "huitongkuaidi")
                && !SharedPrefsUtil.getValue(BaseApplication.get(), "canRealName_$comCode", false)
    }

    private var currentExpressNumber: String? = null

    /**
     * 修改快递单号
     * syncDataSource 为true则同时更新datasource，如果为false的话，只更新currentexpressnumber
     */
    fun updateExpressNumber(expressNum: String?, syncDataSource: Boolean, updateView: Boolean, kidsnum: String?) {
        // currentExpressNumber always follows the latest value; kuaidinum and kidsnum on the order
        // change only with syncDataSource, a null becoming "".
        currentExpressNumber = expressNum
        val orderDetail = getOrderDetail()
        if (syncDataSource) {
            orderDetail?.kuaidinum = expressNum ?: ""
            orderDetail?.kidsnum = kidsnum ?: ""
        }
        if (updateView) {
            orderDetailUpdate.value = orderDetail
        }

    }

    /**
     * 修改stampid
     * syncDataSource 为true则同时更新datasource，如果为false的话，只更新currentStamp
     */
    fun updateStamp(stamp: String? = "", syncDataSource: Boolean = true, updateView: Boolean = false) {
        // Same pattern for the stamp; uploadStamp later reads currentStamp.
        currentStamp = stamp
        val orderDetail = getOrderDetail()
        if (syncDataSource) {
            orderDetail?.stampid = stamp ?: ""
        }
        if (updateView) {
            orderDetailUpdate.value = orderDetail
        }
    }

    /**
     * 修改重量
     */
    fun updateWeight(weight: String) {
        getOrderDetail()?.let {
            it.weight = weight.toDouble(0.0)
        }
    }

    /**
     * 修改体积
     */
    fun updateVolume(volume: String) {
        getOrderDetail()?.let {
            it.volume = volume
        }
    }

    fun updateVolumeV2(volumeV2: String) {
        getOrderDetail()?.let {
            it.volumeV2 = volumeV2
        }
    }

    /**
     * 更新件数
     */
    fun updatePkgCount(count: Int, syncDataSource: Boolean = true, updateView: Boolean = false) {
        // currentPkgCount always changes; with syncDataSource false the order's pkgcount stays as
        // it was.
        currentPkgCount = count
        val orderDetail = getOrderDetail()
        if (syncDataSource) {
            orderDetail?.pkgcount = count
        }
        if (updateView) {
            orderDetailUpdate.value = orderDetail
        }
    }

    /**
     * 更新快递费
     */
    fun updateFreight(freight: String) {
        getOrderDetail()?.let {
            it.freight = freight
        }
    }

    /**
     *更新打包费
     */
    fun updateBaggingFee(baggingfee: String) {
        getOrderDetail()?.let {
            it.baggingfee = baggingfee
        }
    }

    /**
     *更新上门费
     */
    fun updateVisitFee(visitfee: String) {
        getOrderDetail()?.let {
            it.visitfee = visitfee
        }
    }

    /**
     *更新送货费
     */
    fun updateDeliveryFee(transfee: String) {
        getOrderDetail()?.let {
            it.transfee = transfee
        }

    }

    /**
     *代收款
     */
    fun updateCollection(collection: String) {
        getOrderDetail()?.let {
            it.collection = collection
        }

    }

    /**
     * 更新保价金额
     */
    fun updateValins(valins: Double, syncDataSource: Boolean = true, updateView: Boolean = false) {
        // currentValins feeds checkCollectQuicklyEnable, checkCollectMoneyValue and both valins
        // uploads, whether or not the order itself is synced.
        currentValins = valins
        val orderDetail = getOrderDetail()
        if (syncDataSource) {
            orderDetail?.orderValins = valins
        }
        if (updateView) {
            orderDetailUpdate.value = orderDetail
        }
    }

    /**
     *修改保价费
     */
    fun updateInsuredFee(insuredFee: String) {
        getOrderDetail()?.let {
            it.orderValinsPay = insuredFee
        }
    }

    /**
     *其他费用
     */
    fun updateOtherFee(otherFee: String) {
        getOrderDetail()?.let {
            it.otherfee = otherFee
        }
    }

    /**
     *总费用
     */
    fun updateTotalFee(price: String) {
        // Sets price and totalPriceShow to the same string; a later calcPriceTotal overwrites
        // both.
        getOrderDetail()?.let {
            it.price = price
            it.totalPriceShow = price
        }

    }

}
