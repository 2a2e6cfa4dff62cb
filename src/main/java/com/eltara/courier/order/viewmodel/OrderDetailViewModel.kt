/*
 * Holds the state of one order's detail screen and turns the user's edits into server calls. It
 * loads the order, keeps the loaded OrderDetailData in orderDetailUpdate, changes that same object
 * in place as fields are edited, and re-emits it whenever a view refresh is wanted. Most actions
 * run in uiScope coroutines that wrap an OrderDetailService call in showLoading and hideLoading,
 * then report back through LiveData Event fields the screen observes. Price quotes, waybill
 * accounts, express numbers, package count, insured value and payment method are linked: changing
 * one often clears the number, requeries accounts or recalculates totals. Collecting money runs
 * checkCollectMoneyValue, an optional discount check and then requestCollectMoney, whose response
 * picks the next screen.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.order.viewmodel.fetchEleBillAccountList as queryEleBillAccountListBody
import com.eltara.courier.order.viewmodel.fetchEleBillAccountListAll as queryEleBillAccountListAllBody
import com.eltara.courier.order.viewmodel.queryStaffElecSwitchCoroutine as queryStaffElecSwitchBody
import com.eltara.courier.order.viewmodel.uploadOrderPayment as uploadOrderPaymentBody
import com.eltara.courier.order.viewmodel.uploadUserInfo as uploadUserInfoBody
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.bean.GetNumberBackBean
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.cache.PlaintextDataCacheManager
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.order.model.mapper.OrderDetailMapper
import com.eltara.courier.order.model.vo.OrderCollectQuicklyInfo
import com.eltara.courier.order.model.vo.OrderCollectResponseInfo
import com.eltara.courier.order.model.vo.OrderDescInfo
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order.model.vo.OrderUserInfo
import com.eltara.courier.order.model.vo.PayWayChooseInfo
import com.eltara.courier.order.model.vo.SingleOrderRequestPayInfo
import com.eltara.courier.order_detail.bean.CompanyAndServiceTypeInfo
import com.eltara.courier.order_detail.bean.CompanySupportData
import com.eltara.courier.order_detail.bean.DeliveryServiceDetailData
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import android.text.TextUtils
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.pojo.login.LoginData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import com.eltara.courier.base.ext.batchReplaceContent
import com.eltara.courier.base.ext.toast
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.order.model.mapper.OrderPlaintextMapper
import com.eltara.constants.Constants
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.util.CourierListUtil
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.order.model.vo.QueryPriceData
import com.eltara.courier.base.ext.getStringValue
import com.eltara.courier.order.helper.OrderPriceCalcHelper
import com.eltara.courier.pojo.courier.CourierListCache
import kotlin.Pair
import kotlin.jvm.internal.Ref
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.cache.SharedPrefsUtil
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.order_detail.helper.NormalOrderService
import com.eltara.courier.receive.order.model.vo.OrderReachableInfo
import org.json.JSONObject
import android.app.Activity
import android.content.Intent
import com.eltara.courier.address.add.ModifyAddressActivity
import java.util.UUID

/**
 * Open so that subclasses can override getOrderDetailEvent and collectMoneyCheck, and can use the
 * protected companySupportData and dealCompanySupportData.
 */
open class OrderDetailViewModel : BaseViewModel() {

    companion object {

        /**
         * 服务类型不需要打印的快递
         */
        private val PRINT_NOT_NEEDED_SERVICE_TYPE by lazy {
            // Matched against the order's comcode in checkPrintNeedServiceType; for these codes
            // checkPrintValue does not require a service type before printing.
            arrayOf("NEEQ", "ZTOHY", "ZYBT", "BEST", "GNXUCN", "JUSTCOD", "QZQR", "IEIDableCard")
        }

        /**
         * 服务类型不需要查询价格
         */
        private val CHANGE_FREIGHT_NOT_NEED_PRICE: Array<String> by lazy {
            // runBlocking blocks whichever thread first reads this property until the provider
            // returns; by lazy then caches the array for every later read by any instance.
            runBlocking {
                ChangeFreightNotNeedPriceProvider()
            }
        }

        /**
         * 不支持获取运单号的快递
         */
        private val GET_NUMBER_UNABLE: Array<String> by lazy {
            // Same blocking first read as above; checkGetKuaidiNumAble uses this list to refuse
            // number requests for the comcodes it contains.
            runBlocking {
                GetNumberUnableProvider()
            }
        }

    }

    /**
     * Per-company capability table, fetched only on the first getOrderDetailEvent of this view
     * model; while it is null every ifSupport-based check below yields false.
     */
    protected var companySupportData: CompanySupportData? = null

    /**
     * Only ever set to true in this class, after successful server changes;
     * getShouldRefreshDataFlag treats an unset value as false.
     */
    private val shouldRefreshDataFlag = MutableLiveData<Boolean>()

    /**
     * Posted by triggerRequestFailure; init adds it as a source of needCollectMoneyFlag so that a
     * failure drops a pending collect.
     */
    private var requestServiceFailure = MediatorLiveData<Event<Unit>>()

    /**
     * Posted by triggerRequestInterrupt on every early exit of the number flow; like the failure
     * event, it resets needCollectMoneyFlag through init.
     */
    private var requestServiceInterrupt = MediatorLiveData<Event<Unit>>()

    /**
     * 订单信息更新
     */
    val orderDetailUpdate: MutableLiveData<OrderDetailData> = MutableLiveData()

    /**
     * 判定是否需要弹窗告知修改
     */
    val showRecInfoChangeTipEvent = MutableLiveData<Event<Unit>>()

    /**
     * 是否查询图片列表
     */
    val queryPicListEvent = MutableLiveData<Event<Boolean>>()

    /**
     * 订单联系人信息
     */
    var orderUserInfo: LiveData<OrderUserInfo>? = null

    /**
     * 订单描述信息(保价、签收要求、内件、备注)
     */
    var orderDescInfo: MediatorLiveData<OrderDescInfo>? = null

    /**
     * 原始数据
     */
    //请求运单详情
    //订单详情
    val getOrderDetailEvent =
        MutableLiveData<Event<Triple<Status, OrderDetailData?, CompanySupportData?>>>()

    /**
     * 展开更多
     */
    val eventExpandMore = MutableLiveData<Event<Unit>>()

    /**
     * 是否带短信通知的呼叫快递员
     */
    val eventGetNotify = MutableLiveData<Event<Boolean>>()

    //电子面单账号信息
    /**
     * 电子面单账号事件
     */
    private val showEleAccountEvent = MutableLiveData<Event<Pair<Boolean, String>>>()

    /**
     * 展现无电子面单帮助弹窗
     */
    private val showEleAccountHelpEvent = MutableLiveData<Event<Boolean>>()

    /**
     * 接单事件（呼叫骑手）
     */
    internal val acceptOrderEvent = MutableLiveData<Event<Unit>>()

    //电子面单剩余余额提示事件
    /**
     * 查询月结账户剩余金额的接口
     */
    internal val showEleBillLastAmountEvent = MutableLiveData<Event<GetNumberBackBean>>()

    /**
     * 电子面单授权弹窗参数
     */
    var partnerName: String? = null
    /**
     * Set together with partnerName by dispatchErrorGuide from the failed number response, so the
     * authorisation dialog can read both afterwards.
     */
    var partnerId: String? = null
    /**
     * Chosen by dispatchErrorGuide from the error code and type: 0 or 1, 3, 4 or 5, 7, or 8; any
     * other code leaves the previous value in place.
     */
    var accountType: Int? = null

    /**
     * 展现无电子面单新手引导
     */
    val showNoEleGuideEvent = MutableLiveData<Event<Unit>>()

    /**
     * Carries accountType and partnerName to the authorisation dialog; only dispatchErrorGuide
     * posts it.
     */
    val showAuthorizeDialogEvent = MutableLiveData<Event<Pair<Int, String>>>()

    private val showModifyEleAccountDialogEvent =
        MutableLiveData<Event<String>>()

    /**
     * Posted for error code 696 and also handed out through getShowChargeMoneyDialogEvent.
     */
    private val showChargeMoneyDialogEvent =
        MutableLiveData<Event<Unit>>()

    /**
     * Carries the whole ServerCodeError for code 659, so the observer receives the error object
     * itself rather than a message.
     */
    private val eventShowVipDialog = MutableLiveData<Event<ServerCodeError>>()

    /**
     * 原始订单数量跟备注
     */
    internal var orderCargoBackup = ""
    internal var orderRemarkBackup: String? = ""

    /**
     * 需要收款
     */
    private val needCollectMoneyFlag =
        MediatorLiveData<Boolean>()

    /**
     * 订单发现更改收款信息
     */
    val paymentChangedConfirmEvent = MediatorLiveData<Event<PayWayChooseInfo?>>()

    /**
     * 重新计算电子面单剩余金额
     */
    internal val reQueryEleAccountEvent =
        MediatorLiveData<Event<Boolean>>()

    /**
     * 原始订单信息
     */
    internal var orderPaymentBackup = ""

    /**
     * 赠送优惠券弹窗弹窗
     */
  //显示优惠券弹框事件
  val showGiveDiscountDialogEvent = MutableLiveData<Event<OrderCollectQuicklyInfo?>>()

    /**
     * 跳转到二维码收款页面
     */
    //跳转二维码活动
    val skipToQRCodeActEvent = MutableLiveData<Event<Pair<Boolean, OrderCollectResponseInfo>>>()

    /**
     * 跳转到完成页面
     */
    //跳转完成下单
    val skipToCompleteActEvent = MutableLiveData<Event<Int>>()

    /**
     * 关闭自己
     */
    //结束当前页面
    val finishActEvent = MutableLiveData<Event<Unit>>()
    
    //特殊错误
    val specialErrorEvent = MutableLiveData<Event<Pair<String, String>>>()

    /**
     * 订单是否需要收款信息
     */
    var collectQuicklyInfo: OrderCollectQuicklyInfo? = null
        /**
         * Only dealOrderCollectQuickly writes this, so it keeps the info of the last quick
         * collection attempt.
         */
        private set

    //更新包裹数量
    /**
     * 收集原始包裹数量
     */
    private val updatePkgNumEvent = MutableLiveData<Event<Boolean>>()

    //协议客户电子面单弹窗
    /**
     * 代收客户的电子面单账号为空弹窗
     */
    private val agreedCustomerEmptyEleAccountDialogEvent = MutableLiveData<Event<Boolean>>()

    //员工单未绑定电子面单弹窗
    /**
     * 代收员工的电子面单账号为空弹窗
     */
    private val staffEmptyEleAccountDialogEvent = MutableLiveData<Event<Boolean>>()

    //校验店长未绑定电子面单
    /**
     * 正常用户的电子面单账号为空弹窗
     */
    private val normalEmptyEleAccountDialogEvent = MutableLiveData<Event<Boolean>>()

    //店员确认线上面单情况
    /**
     * 记住之前修改的账号
     */
    private val staffKnowEmptyEleAccountDialogEvent = MutableLiveData<Event<String>>()

    //显示存在子订单提示
    val showHasChildOrderTipEvent = MutableLiveData<Event<Boolean>>()

    /**
     * 是否显示配送标签
     */
    val dealDeliveryServiceShowEvent = MutableLiveData<Event<Pair<Boolean, String>>>()

    /**
     * Filled by getDeliveryServiceDetail with the first returned entry, or set to null when the
     * list is empty.
     */
    var deliveryService: DeliveryServiceDetailData? = null

    /**
     * 额外配置下单，快递员APP下单标签定制
     */
    var companyAndServiceTypeChooseEvent: MutableLiveData<Event<Pair<Boolean, ArrayList<CompanyAndServiceTypeInfo>>>> =
            MutableLiveData()

    /**
     * 额外配置下单的快递公司及服务类型列表
     */
    internal var companyAndServiceTypeList: ArrayList<CompanyAndServiceTypeInfo>? = null

    /**
     * Posted by checkCollectMoneyValue when platform insurance above 1000 has no premium pictures.
     */
    val showValinsPicDialogEvent = MutableLiveData<Event<Unit>>()

    /**
     * Posted by checkPrintValue once every print check passes and the package count matches the
     * order.
     */
    val showPrintMenuEvent = MutableLiveData<Event<Unit>>()

    /**
     * Holds only the latest queryCurrentPrice coroutine; each new query cancels the previous one
     * first.
     */
    private var currentJob: Job? = null

    /**
     * JSON of the last non-null quote; a failed or empty quote leaves the previous value in place.
     */
    var currentPriceJson: String? = null

    //下单参数
    var currentRequestPayParams: SingleOrderRequestPayInfo? = null

    /**
     * Pending insured value, written by updateValins even when syncDataSource keeps it off the
     * order; uploadValins, uploadPlatformValins and the collect checks read it.
     */
    private var currentValins = 0.0

    /**
     * Written on every updateExpressNumber call, including calls that leave the order untouched.
     */
    private var currentExpressNumber: String? = null

    /**
     * Pending stamp set through updateStamp; uploadStamp does nothing while it is null or empty.
     */
    private var currentStamp: String? = null

    //当前包裹数量
    // -1 means the package count has not been set
    private var currentPkgCount = -1

    /**
     * After this, getShouldRefreshDataFlag returns true for the rest of the view model's life,
     * because nothing here sets the flag back to false.
     */
    fun setShouldRefreshDataFlag() {
        shouldRefreshDataFlag.value = true
    }

    fun getShouldRefreshDataFlag() = shouldRefreshDataFlag.value ?: false
    
    /**
     * 获取订单详情失败
     */
    internal fun triggerRequestFailure() {
        requestServiceFailure.value = Event(Unit)
    }

    /**
     * 获取订单详情被打断
     */
    fun triggerRequestInterrupt() {
        // Called on every early exit of getExpressNumberCheck, dealPackageCountChange and
        // uploadOrderPkgCount, so the pending collect flag is reset through init.
        requestServiceInterrupt.value = Event(Unit)
    }

    /**
     * 获得有效的订单详情，两个版本的订单详情都适用
     */
    @get:JvmName("orderDetailValue")
    val orderDetail: OrderDetailData? get() = orderDetailUpdate.value

    /**
     * The JvmName on the property getter is needed because this function compiles to the same JVM
     * name; both return the same live object, so edits made through either change the value held
     * by orderDetailUpdate.
     */
    fun getOrderDetail(): OrderDetailData? = orderDetail

    /**
     * 将明文数据同步到订单详情对象中
     * 优先使用脱敏值，如果明文存在且不为空，则替换为明文
     */
    fun syncPlaintextToOrderDetail() {
        // Works only on an order that is already loaded and has a non-blank expid, and only when
        // the cache has an entry for it that passes hasValidPlaintext.
        val order = orderDetail ?: return
        val expid = order.expid.orEmpty().takeIf { it.isNotBlank() } ?: return

        // The cache is keyed by expid, the same key used by getModifyUserInfoIntent and by the
        // plaintext swap in exchangeUserInfo.
        val plaintext = PlaintextDataCacheManager.INSTANCE.getOrderPlaintext(expid) ?: return
        if (!plaintext.hasValidPlaintext()) return

        // 寄件人手机号
        if (plaintext.sendmobile.isNotEmpty()) {
            // Each field is overwritten only when its cached plaintext is non-empty, so masked
            // values stay wherever no plaintext exists; the order is changed in place and nothing
            // is re-emitted.
            order.sendmobile = plaintext.sendmobile
        }

        // 寄件人座机
        if (plaintext.sendtel.isNotEmpty()) {
            order.sendtel = plaintext.sendtel
        }

        // 寄件人地址
        if (plaintext.sendaddrdet.isNotEmpty()) {
            order.sendaddrdet = plaintext.sendaddrdet
        }

        // 收件人手机号
        if (plaintext.recmobile.isNotEmpty()) {
            order.recmobile = plaintext.recmobile
        }

        // 收件人座机
        if (plaintext.rectel.isNotEmpty()) {
            order.rectel = plaintext.rectel
        }

        // 收件人地址
        if (plaintext.recaddrdet.isNotEmpty()) {
            order.recaddrdet = plaintext.recaddrdet
        }

        // 单号
        if (plaintext.cardno.isNotEmpty()) {
            order.cardno = plaintext.cardno
        }
    }
    
    /**
     * 监听源数据，并将每次的新值经转换后发出
     */
    fun <X, Y> map(source: LiveData<X>, func: (X) -> Y) = MediatorLiveData<Y>().apply {
        // Each emission of source is converted by func and delivered with postValue, so observers
        // of the result receive it in a later main-thread pass, not inside the call that set the
        // source.
        this.addSource(source) {
            postValue(func(it))
        }
    }
    
    /**
     * 取出详情和对应显示数据
     */
    init {
        // Both mappers ignore the emitted value and read orderDetailUpdate.value again; since the
        // detail object is changed in place, re-emitting the same instance is what refreshes these
        // derived views.
        orderUserInfo = map(orderDetailUpdate) {
            OrderDetailMapper.mapToOrderUserInfo(this.orderDetailUpdate.value)
        }

        orderDescInfo = map(orderDetailUpdate) {
            OrderDetailMapper.mapToOrderDescInfo(this.orderDetailUpdate.value)
        }
        
        // A failed or interrupted number request clears the pending collect flag, so that
        // getExpressNumber does not go on to collectMoneyCheck afterwards.
        needCollectMoneyFlag.addSource(requestServiceFailure) {
            setCollectMoneyFlag(false)
        }
        
        needCollectMoneyFlag.addSource(requestServiceInterrupt) {
            setCollectMoneyFlag(false)
        }

    }
    
    /**
     * 手动刷新订单详情补充数据
     */
    internal fun enforceUpdateOrderDescInfo() {
        // Unlike the map in init, this sets orderDescInfo synchronously, for edits that changed
        // the order without re-emitting orderDetailUpdate.
        orderDescInfo?.value = OrderDetailMapper.mapToOrderDescInfo(this.orderDetailUpdate.value)
    }

    /**
     * 查询订单详情
     * @param expId 订单id
     */
    open fun getOrderDetailEvent(expId: String) {
        // The whole load runs in one coroutine: RUNNING is posted first, then the detail, support
        // table and follow-up queries are handled, and SUCCESS comes last; the exception handler
        // receives this view model.
        uiScope.launch(GetOrderDetailEventExceptionHandler(CoroutineExceptionHandler, this@OrderDetailViewModel)) {
            getOrderDetailEvent.value = Event(Triple(Status.RUNNING, null, null))
            val list = OrderDetailService.getOrderDetail(expId)
            // Only the first entry of the list is used. An empty list leaves orderDetailUpdate
            // untouched, yet SUCCESS is still posted with whatever detail was held before.
            val orderData = if (list.isNotEmpty()) list[0] else null
            // Support data is fetched only on the first load; later reloads, such as the one
            // started by requestAcceptOrder, reuse it.
            if (companySupportData == null) {
                companySupportData = dealCompanySupportData(OrderDetailService.getCompanySupportData())
            }
            orderData?.let {
                orderDetailUpdate.value = it
                queryPicListEvent.value = Event(true)
                // Without a service type, the company list is fetched first and a default type is
                // chosen before the first price query; otherwise the price is queried at once.
                if (!it.servicetype.checkValueEffective()) {
                    //无serviceType 无服务名称 补充快递品牌及服务类型
                    getCompanyAndServiceType(false, it, false)
                } else {
                    //首次查询当前价格
                    firstQueryCurrentPrice()
                }
                // Runs after the new detail is stored, because it reads elecInfo from that detail.
                deaWithAutoQueryEleAccount()
            }
            getOrderDetailEvent.value = Event(Triple(Status.SUCCESS, getOrderDetail(), companySupportData))
            //获取服务详情
            getDeliveryServiceDetail(false, "delivery")

            // Expands the extra-fee section when any of insured value, insured fee, bagging fee,
            // collection amount or other fee passes checkValueEffective.
            if ((orderData?.valins.toString()).checkValueEffective() ||
                    orderData?.valinspay.checkValueEffective() ||
                    orderData?.baggingfee.checkValueEffective() ||
                    orderData?.collection.checkValueEffective() ||
                    orderData?.otherfee.checkValueEffective()) {
                eventExpandMore.value = Event(Unit)
            }

            // True only when the held order passes checkIsGotWaitOrder; false as well when no
            // order is held.
            eventGetNotify.value = Event(getOrderDetail()?.checkIsGotWaitOrder() == true)
        }
    }

    /**
     * 电子面单账号信息
     */
    fun getShowEleAccountEvent(): MutableLiveData<Event<Pair<Boolean, String>>> {
        return showEleAccountEvent
    }

    /**
     * 电子面单账号帮助按钮展示
     */
    fun getShowEleAccountHelpEvent(): MutableLiveData<Event<Boolean>> {
        return showEleAccountHelpEvent
    }

    /**
     * 自动查询可用账号 不需要再进行跳转选择账号
     * 灰度开启且订单未设置账号时
     * ----> 自动查询网点账户列表 优先默认账号，否则选择第一条
     * 其他情况直接展示当前账号信息
     */
    private fun deaWithAutoQueryEleAccount() {
        val orderDetailData = getOrderDetail()
        val localEleInfo = orderDetailData?.elecInfo
        // Accounts are picked automatically only when the gray flag is on and the order has no
        // account; every other case posts the current account text, with the flag value as the
        // first item.
        if (LoginData.getMktGrayFlag().checkElecGrayFlag() && localEleInfo == null) {
            queryEleBillAccountList(false, {
                updateEleBillAccount(null)
                showEleAccountEvent.value = Event(Pair(true, getEleBillAccountContent()))
            }, {
                // Takes the account with def == 1, otherwise the first one; an empty list gives
                // null, and the text then falls back to the no-account wording.
                val targetFirst = getTargetEleBillAccount(it, null)
                updateEleBillAccount(targetFirst)
                showEleAccountEvent.value = Event(Pair(true, getEleBillAccountContent()))
                updateEleAccountHelpEvent(it)
            })
        } else {
            showEleAccountEvent.value = Event(Pair(LoginData.getMktGrayFlag().checkElecGrayFlag(), getEleBillAccountContent()))
        }
    }

    /**
     * 更新账号帮助展示
     */
    private fun updateEleAccountHelpEvent(eleAccountList: List<EleBillAccountSimpleData>) {
        // The help entry is shown only to managers whose account list is empty.
        showEleAccountHelpEvent.value = Event(eleAccountList.isEmpty() && LoginData.isManager())
    }

    /**
     * 查询电子面单账户列表
     * @param isShowProgress 是否显示
     * @param failure 失败回调
     * @param success 成功回调
     */
    fun queryEleBillAccountList(isShowProgress: Boolean = false,
                                failure: (() -> Unit)? = null,
                                success: ((List<EleBillAccountSimpleData>) -> Unit)? = null) {
        // The failure callback goes to the exception handler together with isShowProgress; the
        // request itself is made by queryEleBillAccountListBody, which receives only the success
        // callback.
        uiScope.launch(QueryEleBillAccountListExceptionHandler(CoroutineExceptionHandler, failure, isShowProgress, this@OrderDetailViewModel)) {
            queryEleBillAccountListBody(isShowProgress, success)
        }
    }

    /**
     * 查询全部电子面单账户列表
     * @param isShowProgress 是否显示
     * @param failure 失败回调
     * @param success 成功回调
     */
    fun queryEleBillAccountListAll(isShowProgress: Boolean = false,
                                   failure: (() -> Unit)? = null,
                                   success: ((List<EleBillAccountSimpleData>) -> Unit)? = null) {
        // Wired the same way as queryEleBillAccountList, but runs the full-list body.
        uiScope.launch(QueryEleBillAccountListAllExceptionHandler(CoroutineExceptionHandler, failure, isShowProgress, this@OrderDetailViewModel)) {
            queryEleBillAccountListAllBody(isShowProgress, success)
        }
    }

    /**
     * 查询员工电子面单开关
     * @param gotCourier 揽件员工
     * @param isShowProgress 是否显示
     * @param failure 失败回调
     * @param success 成功回调
     */
    fun queryStaffElecSwitch(gotCourier: String, isShowProgress: Boolean = false,
                             failure: (() -> Unit)? = null,
                             success: ((isOpen: Boolean) -> Unit)? = null) {
        // gotCourier is passed on to the body, while failure and isShowProgress go to the handler
        // as in the queries above.
        uiScope.launch(QueryStaffElecSwitchExceptionHandler(CoroutineExceptionHandler, failure, isShowProgress, this@OrderDetailViewModel)) {
            queryStaffElecSwitchBody(isShowProgress, gotCourier, success)
        }
    }

    /**
     * 更换电子面单账户
     */
    fun updateEleBillAccount(eleBill: EleBillAccountSimpleData?) {
        // Changes the held order only; observers see the new account the next time
        // showEleAccountEvent or orderDetailUpdate is posted.
        getOrderDetail()?.elecInfo = eleBill
    }

    /**
     * 获取电子面单账号展示内容
     */
    fun getEleBillAccountContent(): String {
        val orderDetail = getOrderDetail()?.elecInfo
        // With the gray flag off the text is always empty; with it on, a missing account or an
        // account with an empty id gives the placeholder text.
        return if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            if (orderDetail == null || TextUtils.isEmpty(orderDetail.id)) {
                "暂无可用电子面单"
            } else {
                orderDetail.getEleBillAccountContent()
            }
        } else {
            ""
        }
    }

    /**
     * 获取目标账号
     */
    private fun getTargetEleBillAccount(list: List<EleBillAccountSimpleData>,
                                        eleBill: EleBillAccountSimpleData? = null): EleBillAccountSimpleData? {
        // With no account to match, the def == 1 account wins, then the first one. With an
        // account, both id and shareId must match: for example, current id A with shareId S
        // against a list holding A only under another shareId returns null.
        if (eleBill == null) {
            // 1~~~默认账户 2~~~第一条
            val defaultAccount = list.firstOrNull { 1 == it.def }
            return if (list.isNullOrEmpty()) {
                null
            } else {
                defaultAccount ?: list[0]
            }
        }
        return list.firstOrNull { it.id == eleBill.id && it.shareId == eleBill.shareId }
    }

    /**
     * 员工开启共享时获取目标账号（仅按id匹配）
     */
    private fun getTargetByStaffOpenShareCase(list: List<EleBillAccountSimpleData>, eleBill: EleBillAccountSimpleData? = null): EleBillAccountSimpleData? {
        // Same choice as getTargetEleBillAccount when nothing is passed in.
        if (eleBill == null) {
            // 1~~~默认账户 2~~~第一条
            val defaultAccount = list.firstOrNull { 1 == it.def }
            return if (list.isNullOrEmpty()) {
                null
            } else {
                defaultAccount ?: list[0]
            }
        }
        // Only the id is compared here, so a copy of the same account listed with a different
        // shareId still counts as a match.
        return list.firstOrNull { it.id == eleBill.id }
    }

    /**
     * Requeries accounts and keeps the order's account when one with the same id is still listed,
     * otherwise clears it; with no current account it picks the default or first; with the gray
     * flag off nothing happens.
     */
    fun StaffOpenShareCaseForUpdateElecData() {
        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            queryEleBillAccountList(
                isShowProgress = false,
                failure = {
                    this@OrderDetailViewModel.updateEleBillAccount(null)
                    getShowEleAccountEvent().setValue(
                        Event(Pair(true, this@OrderDetailViewModel.getEleBillAccountContent()))
                    )
                },
                success = { eleAccountList ->
                    this@OrderDetailViewModel.updateEleBillAccount(
                        this@OrderDetailViewModel.getTargetByStaffOpenShareCase(
                            eleAccountList,
                            getOrderDetail()?.elecInfo
                        )
                    )
                    getShowEleAccountEvent().setValue(
                        Event(Pair(true, this@OrderDetailViewModel.getEleBillAccountContent()))
                    )
                    this@OrderDetailViewModel.updateEleAccountHelpEvent(eleAccountList)
                }
            )
        }
    }

    fun uploadUserInfo(userType: String, addressBook: AddressBook, company: String?) {
        uiScope.launch(
            CoroutineExceptionHandler { _, _ ->
                hideLoading()
                toast("设置失败，请重试")
            }
        ) {
            // The sender label is used only when userType equals SENDER; any other value gets the
            // receiver wording.
            showLoading("正在设置${if (TextUtils.equals(userType, "SENDER")) "寄件人" else "收件人"}...")
            // UploadUserInfo.kt: server update, local order, plaintext cache, price query, toast.
            uploadUserInfoBody(userType, addressBook, company)
            // Reached only when the body returns normally; on an exception the handler hides the
            // loading and shows a toast instead.
            hideLoading()
        }
    }

    fun exchangeUserInfo() {
        uiScope.launch(
            CoroutineExceptionHandler { _, _ ->
                hideLoading()
                toast("交换设置失败，请重试")
            }
        ) {
            showLoading("正在交换收/寄件人信息...")
            // The server swap runs first, and local data changes only after it returns, so a
            // failure leaves the held order as it was.
            OrderDetailService.exchangeUserInfo(
                expId = getOrderDetail()?.expid ?: "",
                eleBill = getOrderDetail()?.elecInfo
            )
            //是否有发生过地址变更
            val isPcdChange = checkRecPCDHasChanged(getOrderDetail()?.recaddr, getOrderDetail()?.sendaddr)
            //更新本地订单数据
            val temp = getOrderDetail()
            // isPcdChange was computed just before this swap by comparing the current receiver
            // region with the sender region, which becomes the receiver's; the plaintext cache is
            // then swapped under the same expid.
            temp?.exchangeSenderAndReceiver()
            //更新单号明文
            OrderPlaintextMapper.exchangeSenderAndReceiverCache(temp?.expid ?: "")
            // A number that was already issued is cleared when the receiver region changes, and
            // the tip event tells the user; a swap between equal regions keeps it.
            if (isPcdChange && (temp?.kuaidinum).checkValueEffective()) {
                //收件地区有变更时清空运单号
                temp?.kuaidinum = ""
                showRecInfoChangeTipEvent.value = Event(Unit)
            }
            orderDetailUpdate.value = temp
            toast("交换收/寄件人信息成功")
            // Reachability is checked again only after a region change on an order that passes
            // checkIsGotWaitOrder; with the default processResult of false, its result is not
            // shown.
            if (isPcdChange && temp?.checkIsGotWaitOrder() == true) {
                checkOrderReachable()
            }
            setShouldRefreshDataFlag()
            hideLoading()
        }
    }

    fun updateCertificationInfo(name: String, cardNo: String, cardType: String? = null) {
        val updateOrder = getOrderDetail()
        updateOrder?.realname = name
        updateOrder?.cardno = cardNo
        updateOrder?.cardType = cardType
        // When the number is longer than 10 characters, the masked text keeps the first 8 and the
        // last 2 and puts eight asterisks in between, so 'abcdefghijklmnopqr' becomes
        // 'abcdefgh********qr'; shorter numbers show only the asterisks.
        if (updateOrder != null) {
            //加密显示
            val cardInfo = if ((updateOrder.cardno ?: "").length > 10) {
                (updateOrder.cardno ?: "").replaceRange(8, (updateOrder.cardno ?: "").length - 2, "********")
            } else {
                "********"
            }
            updateOrder.encryptCardInfo = StringBuilder("实名寄件：")
                .append(updateOrder.realname)
                .append(' ')
                .append(cardInfo)
                .toString()
        }
        // Emitted even when no order is held, in which case null is posted.
        orderDetailUpdate.value = updateOrder
    }

    fun updateCompanyAndServiceType(comCode: String, serviceType: String) {
        val orderDetail = getOrderDetail()
        // The package count is reset to 1 only when the company really changes and the order's
        // packageCount is not already 1; a null count is treated as 1.
        if (orderDetail?.comcode != comCode && (orderDetail?.packageCount ?: 1) != 1) {
            //切换公司, 包裹数重置为1
            updatePkgCount(1)
        }
        // Changing company or service type makes the number invalid, so it is cleared before the
        // emission; kidsnum is kept because the call uses its default.
        orderDetail?.comcode = comCode
        orderDetail?.servicetype = serviceType
        //清空运单号
        updateExpressNumber(expressNum = "")
        orderDetailUpdate.value = orderDetail
        // Accounts are requeried with nothing to match, so the new company's default or first
        // account replaces the old one.
        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            queryEleBillAccountList(
                isShowProgress = false,
                failure = {
                    this@OrderDetailViewModel.updateEleBillAccount(null)
                    getShowEleAccountEvent().setValue(
                        Event(Pair(true, this@OrderDetailViewModel.getEleBillAccountContent()))
                    )
                },
                success = { eleAccountList ->
                    this@OrderDetailViewModel.updateEleBillAccount(
                        this@OrderDetailViewModel.getTargetEleBillAccount(
                            eleAccountList,
                            null
                        )
                    )
                    getShowEleAccountEvent().setValue(
                        Event(Pair(true, this@OrderDetailViewModel.getEleBillAccountContent()))
                    )
                    this@OrderDetailViewModel.updateEleAccountHelpEvent(eleAccountList)
                }
            )
        }
    }

    /**
     * Both addresses go through the same batchReplaceContent call with the same arguments, and
     * only the results are compared with TextUtils.equals.
     */
    internal fun checkRecPCDHasChanged(oldRecAddr: String?, newRecAddr: String?): Boolean {
        val oldPCD = oldRecAddr.batchReplaceContent("", "省", "市", "区", " ", ",", "#")
        val newPCD = newRecAddr.batchReplaceContent("", "省", "市", "区", " ", ",", "#")
        return !TextUtils.equals(oldPCD, newPCD)
    }

    fun getAcceptOrderEvent(): MutableLiveData<Event<Unit>> {
        return acceptOrderEvent
    }

    fun requestAcceptOrder() {
        uiScope.launch(
            CoroutineExceptionHandler { _, _ ->
                hideLoading()
                toast("接单失败，请重试")
            }
        ) {
            showLoading("正在接单...")
            OrderDetailService.requestAcceptOrder(expId = getOrderDetail()?.expid ?: "")
            // getOrderDetailEvent starts its own coroutine, so acceptOrderEvent and the success
            // toast are posted before the reloaded detail arrives.
            getOrderDetailEvent(
                expId = getOrderDetail()?.expid ?: ""
            )
            getAcceptOrderEvent().value = Event(Unit)
            toast("接单成功")
            hideLoading()
        }
    }

    /**
     * 短信通知客户
     */
    fun requestSendMsgToSender() {
        uiScope.launch(
            CoroutineExceptionHandler { _, _ ->
                hideLoading()
                toast("短信通知失败，请重试")
            }
        ) {
            showLoading("正在短信通知客户...")
            OrderDetailService.requestSendMsgToSender(expId = getOrderDetail()?.expid ?: "")
            toast("已短信通知客户")
            hideLoading()
        }
    }

    fun getShowEleBillLastAmountEvent(): MutableLiveData<Event<GetNumberBackBean>> {
        return showEleBillLastAmountEvent
    }

    /**
     * 寄件金余额不足，未能获取单号
     */
    fun getShowChargeMoneyDialogEvent(): MutableLiveData<Event<Unit>> {
        return showChargeMoneyDialogEvent
    }

    /**
     * 获取快递单号
     */
    fun getExpressNumber() {
        // The response is stored in this ref, which is also given to the exception handler, so the
        // handler receives whatever response had been stored when a failure happened.
        val result = Ref.ObjectRef<JsonResult?>()
        uiScope.launch(GetExpressNumberExceptionHandler(CoroutineExceptionHandler, this@OrderDetailViewModel, result)) {
            showLoading("正在获取快递单号...")
            result.element = OrderDetailService.getKuaidiNumber(
                    getOrderDetail()?.expid ?: "",
                    getOrderDetail()?.comcode ?: "",
                    getOrderDetail()?.servicetype ?: "",
                    getOrderDetail()?.elecInfo
            )
            // A null response is mapped as an empty JSON object.
            val bean = OrderDetailMapper.mapToGetNumberBackBean(
                    getOrderDetail()?.expid ?: "",
                    getOrderDetail()?.elecInfo,
                    getOrderDetail()?.comcode ?: "",
                    result.element ?: JsonResult("{}")
            )
            // Writes the returned number and child numbers to the order and re-emits it.
            updateExpressNumber(bean.expressNumber, updateView = true, kidsnum = bean.childNumString)
            toast("快递单号获取成功")
            hideLoading()
            // If a collect was waiting for this number, the flag is cleared before
            // collectMoneyCheck so that a later number request does not start another collect;
            // otherwise the remaining-balance event is posted.
            if (needCollectMoneyFlag.value == true) {
                setCollectMoneyFlag(false)
                collectMoneyCheck()
            } else {
                getShowEleBillLastAmountEvent().value = Event(bean)
            }
            setShouldRefreshDataFlag()
        }
    }

    // Routes a failed number request to the matching guide, authorisation or error dialog.
    internal fun dispatchErrorGuide(error: Throwable, result: JsonResult?) {
        val code = (error as? ServerCodeError)?.code
        val type = result?.optString("type", "")
        partnerName = result?.optString("partnerName", "")
        partnerId = result?.optString("partnerId", "")
        // partnerName and partnerId are stored first and become null when result is null. The
        // guide branch is taken when the message equals the unconfigured-account text or the code
        // is 600; everything else is routed by code below.
        if (result?.optString("message", "") != "未配置电子面单账号" && code != "600") {
            when {
                // Codes 610, 613, 623, 633 and 643 need a non-empty type, and without one they
                // fall to the else branch; for 610 and 623 the type string chooses between two
                // accountType values.
                code == "610" && type.checkValueEffective() -> {
                    accountType = if (type == "cainiao") 0 else 1
                    showAuthorizeDialogEvent.value = Event(Pair(accountType ?: 0, partnerName ?: ""))
                }
                code == "613" && type.checkValueEffective() -> {
                    accountType = 3
                    showAuthorizeDialogEvent.value = Event(Pair(accountType ?: 0, partnerName ?: ""))
                }
                code == "623" && type.checkValueEffective() -> {
                    accountType = if (type == "pinduoduo") 4 else 5
                    showAuthorizeDialogEvent.value = Event(Pair(accountType ?: 0, partnerName ?: ""))
                }
                code == "633" && type.checkValueEffective() -> {
                    accountType = 7
                    showAuthorizeDialogEvent.value = Event(Pair(accountType ?: 0, partnerName ?: ""))
                }
                code == "643" && type.checkValueEffective() -> {
                    accountType = 8
                    showAuthorizeDialogEvent.value = Event(Pair(accountType ?: 0, partnerName ?: ""))
                }
                code == "645" -> {
                    showModifyEleAccountDialogEvent.value =
                            Event("电子面单账号校验失败，请确认账号或秘钥是否已修改。如已变更请修改面单账号。")
                }
                code == "696" -> {
                    showChargeMoneyDialogEvent.value = Event(Unit)
                }
                code == "659" -> {
                    (error as? ServerCodeError)?.let { eventShowVipDialog.value = Event(it) }
                }
                else -> {
                    // Any other code goes here, including the null code of an error that is not a
                    // ServerCodeError; defaultHandle gets the failure prefix.
                    error.defaultHandle("获取单号失败，")
                }
            }
        } else if (canShowEleAccountGuide()) {
            showNoEleGuideEvent.value = Event(Unit)
        } else {
            toast("获取单号失败，" + result?.optString("message", ""))
        }
    }

    private fun canShowEleAccountGuide(): Boolean {

        // Only courier type 132 can show the guide: managers always, others only when the cached
        // needmktelec value equals "1".
        return when (Constants.COURIER_TYPE) {
            132 -> {
                if (LoginData.getInstance().loginData.position == "MANAGER") {
                    true

                } else {

                    "1" == CourierListUtil.getMyInfo("needmktelec", String::class.java)

                }
            }
            else -> false
        }
    }

    /**
     *
     *@param expressNum 快递单号
     *@param action 成功后的回调
     *@description 快递单号填写
     */
    fun uploadExpressNumber(expressNum: String?, action: (() -> Unit)? = null) {

        if (TextUtils.isEmpty(expressNum)) {
            toast("快递单号不能为空")
            return
        }

        // On failure the stored number is shown again: no callback and no refresh flag.
        uiScope.launch(UploadExpressNumberExceptionHandler(this@OrderDetailViewModel)) {
            showLoading("正在上传快递单号...")

            OrderDetailService.updateKuaiDiNumber(
                    expressNum ?: "",
                    getOrderDetail()?.comcode ?: "",
                    getOrderDetail()?.expid ?: ""
            )
            // The count is reset to 1 without emitting; updateExpressNumber then stores the
            // number, clears the child numbers and emits once for both changes.
            updatePkgCount(1, updateView = false)
            updateExpressNumber(expressNum, true, true, "")
            toast("快递单号保存成功")
            hideLoading()
            // action runs only after a successful upload, before the refresh flag is set.
            action?.invoke()
            setShouldRefreshDataFlag()

        }
    }

    /**
     * 清空运单号
     */
    fun clearExpressNumber() {
        uiScope.launch(ClearExpressNumberExceptionHandler(CoroutineExceptionHandler, this@OrderDetailViewModel)) {
            // Mirrors uploadExpressNumber: the server call first, then a count of 1 and an empty
            // number with child numbers cleared, emitted once.
            OrderDetailService.clearKuaiDiNumber(orderDetail?.expid ?: "")
            updatePkgCount(1, updateView = false)
            updateExpressNumber("", syncDataSource = true, updateView = true, kidsnum = "")

            toast("单号已清空")

            setShouldRefreshDataFlag()
        }
    }

    /**
     * 检查邮码有效性，并绑定到当前订单
     */
    fun uploadStamp() {
        if (TextUtils.isEmpty(currentStamp)) {
            return
        }

        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            hideLoading()
            toast(throwable.message ?: "绑定邮码失败")
        }) {
            showLoading("正在检查邮码有效性...")
            // The stamp is checked before it is bound; a failure in either step skips everything
            // after it, and the handler shows the exception message.
            OrderDetailService.checkStampEnable(currentStamp.orEmpty())

            showLoading("正在绑定邮码...")
            OrderDetailService.bindStamp(currentStamp.orEmpty(), orderDetail?.expid.orEmpty(), orderDetail?.comcode.orEmpty())

            toast("邮码已绑定")

            // The stamp is written to the order only after the bind succeeds.
            updateStamp(currentStamp, syncDataSource = true, updateView = true)

            // With no express number yet, a number request starts in its own coroutine; the
            // hideLoading below does not wait for it.
            if (!orderDetail?.kuaidinum.checkValueEffective()) {
                getExpressNumber()
            }

            hideLoading()

            setShouldRefreshDataFlag()
        }
    }

    /**
     * 上传订单货物信息
     */
    fun uploadOrderCargo(isShowProgress: Boolean = false, expId: String?, cargo: String?) {
        // The order is captured when the call is made, so the fallback expid is the one held at
        // that moment.
        val context = orderDetail

        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            if (isShowProgress) {
                hideLoading()
            }
            toast(throwable.message ?: "保存物品信息失败")
        }) {
            if (isShowProgress) {
                showLoading("正在保存...")
            }
            // expId takes priority over the captured order's id, and an empty id is sent when both
            // are null; the local order is not changed here.
            OrderDetailService.updateOrderCargo(expId ?: context?.expid ?: "", cargo ?: "")
            if (isShowProgress) {
                hideLoading()
            }
            setShouldRefreshDataFlag()
        }
    }

    /**
     * 上传订单备注
     */
    fun uploadOrderRemark(isShowProgress: Boolean = false, expId: String?, remark: String?) {
        // The captured order is also given to the exception handler.
        val context = orderDetail

        uiScope.launch(UploadOrderRemarkExceptionHandler(context, this@OrderDetailViewModel, isShowProgress)) {
            if (isShowProgress) {
                showLoading("正在保存...")
            }
            OrderDetailService.updateOrderRemark(expId ?: context?.expid ?: "", remark ?: "")
            if (isShowProgress) {
                hideLoading()
            }
            setShouldRefreshDataFlag()
        }
    }

    /**
     * 查询订单价格
     */
    fun queryCurrentPrice(isShowErrorTip: Boolean = true, action: ((QueryPriceData) -> Unit)? = null) {
        // Because the previous query is cancelled first, normally only the newest query applies
        // its result.
        currentJob?.cancel()

        // Even on failure the totals are recalculated from whatever fees the order holds.
        currentJob = uiScope.launch(CoroutineExceptionHandler { _, _ ->
            if (isShowErrorTip) {
                toast("查询价格失败")
            }
            calcPriceTotal()
        }) {
            // Orders passing checkIsPDOOrder use the kdpricenew prefix and send sendaddr as origin
            // and recaddr as destination; other orders use sentpricenew and send only recaddr,
            // with a null destination.
            val preFixes = if (orderDetail?.checkIsPDOOrder() == true) "kdpricenew" else "sentpricenew"

            // payaccount is sent blank for private orders, and the insured value is sent as an
            // empty string when it is 0.0.
            val data = OrderDetailService.queryCurrentPrice(
                preFixes,
                orderDetail?.comcode.orEmpty(),
                orderDetail?.expid.orEmpty(),
                (if (orderDetail?.checkIsPDOOrder() == true) orderDetail?.sendaddr else orderDetail?.recaddr).orEmpty(),
                if (orderDetail?.checkIsPDOOrder() == true) orderDetail?.recaddr else null,
                LoginData.getInstance().mktInfo.id.toString(),
                if (orderDetail?.checkIsPrivate() == true) "" else orderDetail?.payaccount,
                orderDetail?.weight.toString(),
                orderDetail?.servicetype.orEmpty(),
                if (orderDetail?.valinsRequestValue == 0.0) "" else orderDetail?.valinsRequestValue.toString()
            )

            if (data != null) {
                currentPriceJson = data.toJson()

                // A caller's action replaces the default update completely; without one, the
                // freight is always taken and the other fees only where the order has none yet.
                action?.invoke(data) ?: run {
                    // The insured fee is left alone under platform insurance or when a non-zero
                    // fee is already requested. For example, visitfee '0' with a quoted visit fee
                    // of 5.0 stores '5.0', while visitfee '3' is kept.
                    updatePriceAfterQuery(
                        updateView = false,
                        freight = data.price,
                        valinsPay = if (orderDetail?.checkIsPlatformValins() == true
                            || (orderDetail?.valinsPayRequestValue ?: 0.0) != 0.0) null else data.valinspay,
                        visitFee = if (orderDetail?.visitfee.toDouble(0.0) == 0.0) data.visitfee else null,
                        transFee = if (orderDetail?.transfee.toDouble(0.0) == 0.0) data.transfee else null
                    )
                }

                // calcPriceTotal runs without updateView, so the new totals reach observers only
                // at the next emission of orderDetailUpdate.
                calcPriceTotal()

            } else {
                if (isShowErrorTip) {
                    toast("查询价格失败")
                }
                calcPriceTotal()
            }
        }
    }

    /**
     * 首次查询最新价格，
     * 只补充订单上尚未填写的金额
     * */
    internal fun firstQueryCurrentPrice() {
        // Unlike the default update, freight is filled only when the order has none and the quote
        // is positive, so freight already entered is kept; errors are not shown as toasts.
        queryCurrentPrice(false) {
            updatePriceAfterQuery(
                false,
                if (getOrderDetail()?.freight.toDouble(0.0) == 0.0 && (it.price ?: 0.0) > 0.0) it.price else null,
                if (getOrderDetail()?.checkIsPlatformValins() != true
                    && (getOrderDetail()?.valinsPayRequestValue ?: 0.0) == 0.0
                ) it.valinspay else null,
                if (getOrderDetail()?.visitfee.toDouble(0.0) == 0.0) it.visitfee else null,
                if (getOrderDetail()?.transfee.toDouble(0.0) == 0.0) it.transfee else null
            )
        }
    }

    /**
     * 查询后更新相关金额等信息
     * */
    fun updatePriceAfterQuery(
        updateView: Boolean = false,
        freight: Double? = null, // 运费
        valinsPay: Double? = null, // 保价费
        visitFee: Double? = null, // 上门费
        transFee: Double? = null // 中转费
    ) {
        // Only non-null arguments overwrite fields, each stored as the Double's toString, so 12.5
        // becomes '12.5' and 8.0 becomes '8.0'.
        getOrderDetail()?.let {
            freight?.run {
                it.freight = this.toString()
            }
            valinsPay?.run {
                it.orderValinsPay = this.toString()
            }
            visitFee?.run {
                it.visitfee = this.toString()
            }
            transFee?.run {
                it.transfee = this.toString()
            }
        }
        if (updateView) {
            orderDetailUpdate.value = getOrderDetail()
        }
    }

    /**
     * 计算总金额
     * */
    fun calcPriceTotal(
        updateView: Boolean = false,
        isNeedCheckOtherFee: Boolean = false
    ) {
        // Sums freight, insured fee, visit, transfer, bagging and other fees with calcTotal and
        // stores the sum in price; totalPriceShow then depends on the order type, tested in this
        // order.
        getOrderDetail()?.apply {
            val priceSum = OrderPriceCalcHelper.calcTotal(
                freight ?: "",
                orderValinsPayText ?: "",
                visitfee.toString(),
                transfee.toString(),
                baggingfee.toString(),
                otherfee.toString()
            )
            price = priceSum.toString()
            // 一个寄的订单需要展示扣除优惠后的金额
            if (checkIsSendTogetherType()) {
                // Send-together orders show the sum after orderDiscount is taken off by
                // calcTotalWithOff.
                totalPriceShow = OrderPriceCalcHelper.calcTotalWithOff(priceSum, orderDiscount)
            } else if (checkIsBusinessSend()) {
                totalPriceShow = priceSum.toString()
            } else if (checkIsBetterSend()) { // 优价寄
                // Better-send orders add the wishes fee, or 0 when it is missing, and the night
                // fee to the sum.
                totalPriceShow = OrderPriceCalcHelper.calcTotal(
                    priceSum,
                    wishesSentFee.getStringValue("0"),
                    nightFee.toString()
                )
                if (isNeedCheckOtherFee) {
                    // When asked, a sum below 1 combined with a non-zero other fee shows a toast
                    // and clears otherfee.
                    if (priceSum.toDouble(0.0) < 1 && otherfee.toDouble(0.0) != 0.0) {
                        "优惠价过高，请保证运费不低于1元".toast()
                        otherfee = ""
                    }
                }
            } else {
                // Otherwise a prePayFreight that passes checkValueEffective is subtracted from the
                // sum: a sum of 20 with a prepayment of 5 gives '15.0'.
                if (prePayFreight.getStringValue("0").checkValueEffective()) {
                    totalPriceShow = (priceSum.toDouble(0.0) - prePayFreight).toString()
                } else {
                    totalPriceShow = priceSum
                }
            }
        }
        if (updateView) {
            orderDetailUpdate.value = getOrderDetail()
        }
    }

    /**
     * 支付方式参数变化时，
     * 同步更新到 OrderDetailData上，
     * 需要时清空运单号
     * */
    fun updatePayWayParams(
        updateView: Boolean = false,
        payWay: PayWayChooseInfo? = null,
        needClearExpressNum: Boolean = false
    ) {
        getOrderDetail()?.apply {

            // A null payWay clears payment, platform, account, account name and comment, and sets
            // sentunit to PERSONAL.
            payment = payWay?.payment

            payway = payWay?.payPlatform

            // Only MONTHLY maps to COMPANY; every other payment, including null, maps to PERSONAL.
            sentunit = if (payWay?.payment == "MONTHLY") {
                "COMPANY"
            } else "PERSONAL"

            payaccount = payWay?.payAccountId

            payaccountname = payWay?.payAccountName

            paycomment = payWay?.department

        }

        // Writes an empty number and empty child numbers to the order without emitting; the
        // optional emission below covers it.
        if (needClearExpressNum) {
            updateExpressNumber("", true, false, "")
        }

        if (updateView) {
            orderDetailUpdate.value = getOrderDetail()
        }
    }

    /**
     * 检查传入的支付方式是否相同
     * */
    fun checkPaymentHasChanged(payWay: PayWayChooseInfo? = null): Boolean {
        return payWay?.run {
            // A null payWay counts as unchanged.
            getOrderDetail()?.payment != payment
        } ?: false
    }

    /**
     * 检查传入的支付方式参数是否相同
     * */
    fun checkPayWayParamsHasChanged(payWay: PayWayChooseInfo? = null): Boolean {
        // Also compares platform, account id, account name and department, so an edit that keeps
        // the same payment still counts as a change.
        return checkPaymentHasChanged(payWay) || getOrderDetail()?.payway != payWay?.payPlatform
                || getOrderDetail()?.payaccount != payWay?.payAccountId
                || getOrderDetail()?.payaccountname != payWay?.payAccountName
                || getOrderDetail()?.paycomment != payWay?.department
    }

    /**
     * 传入的支付方式、订单当前支付方式或变更前的支付方式
     * 任一为到付(CONSIGNEE)时返回 true
     * */
    private fun checkPaymentIsCONSIGNEE(payWay: PayWayChooseInfo? = null) =
        payWay?.payment == "CONSIGNEE"
                || getOrderDetail()?.payment == "CONSIGNEE"
                || orderPaymentBackup == "CONSIGNEE"

    fun setCollectMoneyFlag(isNeed: Boolean) {
        needCollectMoneyFlag.value = isNeed
    }

    /**
     * 订单支付方式变更处理
     * */
    fun dealPaymentChange(
        oldPayment: String,
        payWay: PayWayChooseInfo? = null,
        needCollectMoney: Boolean = false,
        lastPayWay: PayWayChooseInfo? = null
    ) {
        // Orders whose company cannot get numbers are left untouched: nothing is stored and
        // nothing is uploaded.
        if (!checkGetKuaidiNumAble()) return

        // Stored before branching because checkPaymentIsCONSIGNEE reads it as the old payment.
        orderPaymentBackup = oldPayment

        if (oldPayment != payWay?.payment) {

            // 涉及到付的支付方式变更
            if (checkPaymentIsCONSIGNEE(payWay)) {
                // A change into or out of CONSIGNEE on an order that has a number asks for
                // confirmation first; without a number it is uploaded at once, or refused when a
                // collect is pending.
                if (getOrderDetail()?.kuaidinum.checkValueEffective()) {
                    // 已有单号，需要确认
                    paymentChangedConfirmEvent.value = Event(payWay)
                } else {
                    // 没有单号
                    if (needCollectMoney) {
                        "单号不能为空".toast()
                    } else {
                        // needChange is true when either side is MONTHLY, and together with an
                        // empty number it becomes uploadOrderPayment's reQueryEleAccount argument;
                        // for example, SHIPPER to MONTHLY with no number requeries accounts.
                        val needChange: Boolean = oldPayment == "MONTHLY"
                                || payWay?.payment == "MONTHLY"
                        val needClearExpressNum =
                            needChange && !getOrderDetail()?.kuaidinum.checkValueEffective()
                        uploadOrderPayment(
                            true, true, payWay,
                            false, needClearExpressNum
                        )
                    }
                }
            } else {
                // 不涉及到付的支付方式变更
                if (needCollectMoney) {
                    // For other changes during a collect, the collect check runs directly, without
                    // uploading the new payment.
                    collectMoneyCheck()
                } else {
                    /**
                     * 支付方式调整至月结时(修改、调整)，页面单号为空时需要更新单号；
                     * */
                    val needChange: Boolean = oldPayment == "MONTHLY"
                            || payWay?.payment == "MONTHLY"
                    val needClearExpressNum =
                        needChange && !getOrderDetail()?.kuaidinum.checkValueEffective()
                    uploadOrderPayment(
                        true, true, payWay,
                        false, needClearExpressNum
                    )
                }
            }
        } else {
            // With the same payment, a pending collect applies the other parameters locally
            // (emitting only when they differ) and then collects; a MONTHLY order with a changed
            // platform, account or department and no number is uploaded with account requery.
            if (needCollectMoney) {
                updatePayWayParams(
                    checkPayWayParamsHasChanged(payWay),
                    payWay,
                    false
                )
                collectMoneyCheck()
            } else if (TextUtils.equals("MONTHLY", payWay?.payment)
                && (lastPayWay?.payPlatform != payWay?.payPlatform
                        || lastPayWay?.payAccountId != payWay?.payAccountId
                        || lastPayWay?.payAccountName != payWay?.payAccountName ||
                        getOrderDetail()?.paycomment != payWay?.department)
                && !getOrderDetail()?.kuaidinum.checkValueEffective()
            ) {
                /**
                 * 支付方式是月结，
                 * 支付方式搜索电子面单账号需要重算！
                 * */
                uploadOrderPayment(
                    true, true, payWay,
                    false, true
                )
            } else {
                // Any other edit that keeps the same payment is applied locally only, without a
                // server call.
                updatePayWayParams(
                    checkPayWayParamsHasChanged(payWay), payWay, false
                )
            }
        }
    }

    /**
     * 上传订单支付方式
     * */
    fun uploadOrderPayment(
        isShowProgress: Boolean = true,
        restoreData: Boolean = true,
        payWay: PayWayChooseInfo? = null,
        updateExpressNumber: Boolean = false,
        reQueryEleAccount: Boolean = false
    ) {
        // The handler gets isShowProgress, restoreData and payWay, so a failed upload is handled
        // with the same inputs.
        uiScope.launch(
            UploadOrderPaymentExceptionHandler(
                this@OrderDetailViewModel,
                isShowProgress,
                restoreData,
                payWay
            )
        ) {
            // A null payWay returns from the coroutine before any request, so nothing is uploaded;
            // in the body's argument order, reQueryEleAccount comes before updateExpressNumber.
            uploadOrderPaymentBody(
                isShowProgress,
                payWay ?: return@launch,
                reQueryEleAccount,
                updateExpressNumber
            )
        }
    }

    /**
     * 一键收款检查入口，
     * 根据当前选择的支付方式进行处理；
     * */
    open fun collectMoneyCheck(
        collectQuicklyInfo: OrderCollectQuicklyInfo? = null,
        specificPayWay: String? = null
    ) {
        // Quick mode is used for validation only when quick info is passed; a failed check has
        // already shown its toast or dialog.
        if (!checkCollectMoneyValue(collectQuicklyInfo != null)) {
            return
        }
        // Send-together orders go through the discount check first, which then continues into the
        // same two paths.
        if (getOrderDetail()?.run {
                checkIsSendTogetherType()
            } == true) {
            checkPieceOrderDiscount(collectQuicklyInfo)
        } else {
            if (collectQuicklyInfo != null) {
                dealOrderCollectQuickly(collectQuicklyInfo)
            } else {
                dealOrderCollectMoney(false, specificPayWay)
            }
        }
    }

  fun dealOrderCollectQuickly(collectQuicklyInfo: OrderCollectQuicklyInfo) {
    // Stored before the request so the quick info can still be read after it.
    this.collectQuicklyInfo = collectQuicklyInfo

    val actualPrice = getActualPriceForCollect(collectQuicklyInfo.price)
    // Quick collection sends the quick info's price, payment, pay type and weight, and zero for
    // every fee and insured field, instead of the order's values.
    requestCollectMoney(
      true,
      "正在取件...",
      actualPrice,
      collectQuicklyInfo.payment,
      collectQuicklyInfo.payType,
      collectQuicklyInfo.weight,
      "0",
      "0",
      "0",
      "0",
      "0",
      "0"
    )
  }

  fun dealOrderCollectMoney(isCollectQuickly: Boolean = false, specificPayWay: String? = null) {
    // A specific pay way forces payment SHIPPER and is used as the pay way; otherwise the order's
    // own payment applies.
    var payment = if (specificPayWay.checkValueEffective()) {
      "SHIPPER"
    } else {
      getOrderDetail()?.payment
    }

    val actualPrice = getActualPriceForCollect(getOrderDetail()?.price)
    // Paid orders go straight to pickup with the default pay way; unpaid SHIPPER orders collect
    // money; other payments pass a null pay way, which the request sends as an empty string.
    if (getOrderDetail()?.checkOrderHasPayed() == true) {
      requestCollectMoney(isCollectQuickly, "正在取件...", actualPrice, payment)
    } else {
      if (payment == "SHIPPER") {
        val payway = specificPayWay ?: getOrderDetail()?.requestPayWay
        requestCollectMoney(isCollectQuickly, "正在收款...", actualPrice, payment, payway)
      } else {
        requestCollectMoney(isCollectQuickly, "正在取件...", actualPrice, payment, null)
      }
    }
  }

  fun getActualPriceForCollect(price: String?): String {
    // Under platform insurance the insured fee is taken out of the collected price, so price '25'
    // with insured fee '3' gives '22.0'; otherwise the price passes through, or '0' when null.
    return if (getOrderDetail()?.checkIsPlatformValins() == true) {
      val dPrice = price.toDouble(0.0)
      val orderValinsPayText = getOrderDetail()?.orderValinsPayText.toDouble(0.0)
      (dPrice - orderValinsPayText).toString()
    } else {
      price ?: "0"
    }
  }

  /**
   * 检查是否满足拼单优惠，然后继续取件或收款
   */
  private fun checkPieceOrderDiscount(collectQuicklyInfo: OrderCollectQuicklyInfo? = null) {
    // The discount check never blocks the collect: failure and success both continue to the same
    // next step, and on failure the handler hides the loading first.
    uiScope.launch(CoroutineExceptionHandler { _, _ ->
      hideLoading()
      if (collectQuicklyInfo != null) {
        dealOrderCollectQuickly(collectQuicklyInfo)
      } else {
        dealOrderCollectMoney(false)
      }
    }) {
      showLoading("正在检查是否满足拼单优惠...")

      OrderDetailService.checkPieceOrderDiscount(getOrderDetail()?.expid.orEmpty())
      if (collectQuicklyInfo != null) {
        dealOrderCollectQuickly(collectQuicklyInfo)
      } else {
        dealOrderCollectMoney(false)
      }
      hideLoading()
    }
  }

  /**
   * 取件时需要收款的接口请求
   */
  fun requestCollectMoney(
    isCollectQuickly: Boolean = false,
    tip: String,
    price: String? = "",
    payment: String? = getOrderDetail()?.payment,
    payway: String? = getOrderDetail()?.requestPayWay,
    weight: String? = getOrderDetail()?.weight.toString(),
    visitfee: String? = getOrderDetail()?.visitfee.toString(),
    transfee: String? = getOrderDetail()?.transfee.toString(),
    baggingfee: String? = getOrderDetail()?.baggingfee.toString(),
    otherfee: String? = getOrderDetail()?.otherfee.toString(),
    valins: String? = getOrderDetail()?.valinsRequestValue.toString(),
    valinspay: String? = getOrderDetail()?.valinsPayRequestValue.toString()
  ) {
    // On any exception the error is shown (some codes go to specialErrorEvent); no success handling follows.
    uiScope.launch(RequestCollectMoneyExceptionHandler(this@OrderDetailViewModel)) {
      showLoading(tip)
      // Default arguments are read from the order when the call is made, so explicit values such
      // as a quick collect's zeros override them; null values are sent as empty strings, while
      // payaccount and department always come from the order.
      val result = JsonResult(
        OrderDetailService.requestCollectMoney(
          expId = getOrderDetail()?.expid.orEmpty(),
          hasPayed = getOrderDetail()?.checkOrderHasPayed(),
          price = price.orEmpty(),
          payment = payment.orEmpty(),
          payway = payway.orEmpty(),
          payaccount = getOrderDetail()?.payaccount,
          department = getOrderDetail()?.paycomment,
          servicetype = getOrderDetail()?.servicetype.orEmpty(),
          weight = weight.orEmpty(),
          visitfee = visitfee.orEmpty(),
          transfee = transfee.orEmpty(),
          baggingfee = baggingfee.orEmpty(),
          otherfee = otherfee.orEmpty(),
          valins = valins.orEmpty(),
          valinspay = valinspay.orEmpty()
        )
      )

      // The response is parsed by the normal-order factory or the platform factory, depending on
      // checkIsNormalOrder; a null result only shows a toast and leaves the refresh flag unset.
      val info = if (getOrderDetail()?.checkIsNormalOrder() == true) {
        OrderCollectResponseInfo.newResponseInfoNormal(
          json = result,
          payWay = payway ?: "",
          payment = payment ?: "",
          hasPayed = getOrderDetail()?.checkOrderHasPayed() == true
        )
      } else {
        OrderCollectResponseInfo.newResponseInfoForPlat(
          json = result,
          payWay = payway ?: "",
          payment = payment ?: "",
          hasPayed = getOrderDetail()?.checkOrderHasPayed() == true
        )
      }
      if (info != null) {
        setShouldRefreshDataFlag()
        // Parameters are saved only when the response leads to the code screen, so they stay
        // readable after this call; sentunit is always PERSONAL in the saved copy.
        if (info.action == OrderCollectResponseInfo.ACTION_TO_CODE) {
          //保存刚刚请求付款成功的请求参数
          val requestPayInfo = SingleOrderRequestPayInfo(
            expId = getOrderDetail()?.expid,
            hasPayed = getOrderDetail()?.checkOrderHasPayed(),
            price = price,
            payment = payment,
            payway = payway,
            sentunit = "PERSONAL",
            payaccount = getOrderDetail()?.payaccount,
            department = getOrderDetail()?.paycomment,
            servicetype = getOrderDetail()?.servicetype,
            weight = weight,
            visitfee = visitfee,
            transfee = transfee,
            baggingfee = baggingfee,
            otherfee = otherfee,
            valins = valins,
            valinspay = valinspay,
            isNormalOrder = getOrderDetail()?.checkIsNormalOrder()
          )
          currentRequestPayParams = requestPayInfo
        }
        dealOrderCollectSuccess(isCollectQuickly, info)
      } else {
        toast("响应数据丢失")
      }
      hideLoading()
    }
  }

    private fun dealOrderCollectSuccess(
        isCollectQuickly: Boolean = false,
        responseInfo: OrderCollectResponseInfo
    ) {
        // Action 1 opens the code screen with the quick flag, 2 opens the completion screen with
        // the pay type, and 3 closes this screen; any other value posts nothing.
        when (responseInfo.action) {
            1 -> {
                //跳转到二维码页面
                skipToQRCodeActEvent.value = Event(Pair(isCollectQuickly, responseInfo))
            }
            2 -> {
                //完成下单
                skipToCompleteActEvent.value = Event(responseInfo.payType)
            }
            3 -> {
                //啥也不干,关闭当前页
                finishActEvent.value = Event(Unit)
            }
        }
    }

    fun getExpressNumberCheck() {

        // The checks run in order, and each failure ends the request: company, then the volume
        // rule tied to isJDSEND, then whether the company can get numbers at all.
        if (!getOrderDetail()?.comcode.checkValueEffective()) {
            triggerRequestInterrupt()
            toast("请先选择快递公司")
            return
        }

        //京东寄件且快递公司为京东时，必须填写体积
        if (LoginData.isJDSEND() && getOrderDetail()?.comcode == "jd") {
            if (!getOrderDetail()?.volume.checkValueEffective()) {
                triggerRequestInterrupt()
                toast("请输入体积")
                return
            }
        }

        // When numbers are unavailable, the order's expid is used as its express number; it is
        // shown but not uploaded.
        if (!checkGetKuaidiNumAble()) {
            toast("该单暂无法获取单号，将以下单号作为快递单号")
            triggerRequestInterrupt()
            updateExpressNumber(getOrderDetail()?.expid, updateView = true)
            return
        }

        //包裹数量发生变化时先更新包裹数量
        if (currentPkgCount == -1 ||
            currentPkgCount == getOrderDetail()?.packageCount
        ) {
            // Reached only when the package count is unset (-1) or matches the order. With the
            // gray flag on, an empty account stops the request with the first matching dialog:
            // agreed customer, staff courier, manager, bound agreed customer for non-managers,
            // then a non-manager who is the courier.
            if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                //电子面单为空 且是协议客户
                if ((getOrderDetail()?.elecInfo == null)
                    && (OrderTypeCheck.isAgreedCustomer(
                        getOrderDetail()?.payaccount,
                        getOrderDetail()?.payment
                    ))
                ) {
                    agreedCustomerEmptyEleAccountDialogEvent.value = Event(true)
                    return
                }

                //电子面单为空 且取件员为员工账号
                if ((getOrderDetail()?.elecInfo == null)
                    && (OrderTypeCheck.isStaff(getOrderDetail()?.gotcourier))
                ) {
                    staffEmptyEleAccountDialogEvent.value = Event(true)
                    return
                }

                // 店长账号 — 面单为空
                if (getOrderDetail()?.elecInfo == null && LoginData.isManager()) {
                    normalEmptyEleAccountDialogEvent.value = Event(true)
                    return
                }

                // 店员账号 — 面单为空 且是绑定的协议客户
                if (getOrderDetail()?.elecInfo == null
                    && !LoginData.isManager() &&
                    (OrderTypeCheck.isBindAgreedCustomer(
                        getOrderDetail()?.payaccount,
                        getOrderDetail()?.payment
                    ))
                ) {
                    staffKnowEmptyEleAccountDialogEvent.value = Event(
                            "该订单为协议客户订单，请确认店长是否已为该客户共享此品牌面单。"
                        )
                    return
                }

                // 店员账号 — 面单为空 且取件员为当前登录用户
                if (getOrderDetail()?.elecInfo == null && !LoginData.isManager() &&
                    TextUtils
                        .equals(
                            CourierListCache.getSSOUserIdById(getOrderDetail()?.gotcourier),
                            LoginData.getInstance().loginData?.userId.toString()
                        )
                ) {
                    staffKnowEmptyEleAccountDialogEvent.value = Event(
                            "暂未找到该快递公司的可用面单，请确认店长是否已共享或已添加面单"
                        )
                    return
                }
            }

            //先同步订单信息，再获取单号
            syncOrderInfo(action = {
                getExpressNumber()
            })
            // The number is requested only after the sync succeeds; a failed sync never calls
            // getExpressNumber.
            return
        }

        // A changed package count must be saved first; the event tells the observer whether the
        // order already has a number.
        updatePkgNumEvent.value = Event(getOrderDetail()?.kuaidinum.checkValueEffective())
    }

    /**
     * 同步最新的订单数据到后台
     */
    fun syncOrderInfo(action: (() -> Unit)? = null, errorAction: (() -> Unit)? = null) {
        // If the sync call throws, the error is shown and errorAction runs; action is never
        // invoked.
        uiScope.launch(SyncOrderInfoExceptionHandler(this@OrderDetailViewModel, errorAction)) {
            showLoading("正在同步数据...")
            // Volume is sent only for companies that support it, collection only where it is
            // supported (null otherwise), and the collection account fields only where
            // checkNeedCollectionAccount holds.
            OrderDetailService.syncOrderInfo(
                expId = getOrderDetail()?.expid.orEmpty(),
                weight = getOrderDetail()?.weight,
                freight = getOrderDetail()?.freight.toDouble(0.0),
                valinsPay = getOrderDetail()?.valinsPayRequestValue,
                visitfee = getOrderDetail()?.visitfee.toDouble(0.0),
                transfee = getOrderDetail()?.transfee.toDouble(0.0),
                baggingfee = getOrderDetail()?.baggingfee.toDouble(0.0),
                otherfee = getOrderDetail()?.otherfee.toDouble(0.0),
                volume = if (checkIsSupportVolume()) getOrderDetail()?.volume else "",
                volumeV2 = getOrderDetail()?.volumeV2 ?: "",

                collection = if (checkIsSupportCollection()) getOrderDetail()?.collection.toDouble(0.0) else null,
                colAcctName = if (checkNeedCollectionAccount()) getOrderDetail()?.colAcctName
                    ?: "" else null,
                colAcctNumber = if (checkNeedCollectionAccount()) getOrderDetail()?.colAcctNumber
                    ?: "" else null,
                eleBillAccount = getOrderDetail()?.elecInfo
            )
            // action runs only after a successful sync.
            action?.invoke()
            hideLoading()
        }
    }

    /**
     * 包裹件数变更处理
     */
    fun dealPackageCountChange(isNeedNewExpressNum: Boolean) {
        // Counts above 1 may create child orders, so the user is told first unless the saved
        // preference turns the tip off; exactly 1 uploads directly; 0 and the unset -1 are reset
        // to 1 with a toast.
        val pkgCount = currentPkgCount
        if (pkgCount > 1) {
            //多件包裹需先提示会生成子单，除非已选择不再提示
            if (SharedPrefsUtil.getValue(BaseApplication.get(), "notTellWillMakeMomChildOrder", false)) {
                uploadOrderPkgCount(isNeedNewExpressNum)
            } else {
                showHasChildOrderTipEvent.value = Event(isNeedNewExpressNum)
            }
        } else if (pkgCount == 1) {
            uploadOrderPkgCount(isNeedNewExpressNum)
        } else {
            toast("包裹件数最少为1")
            updatePkgCount(1, updateView = true)
            if (isNeedNewExpressNum) {
                // The number flow is interrupted because nothing was uploaded.
                triggerRequestInterrupt()
            }
        }
    }

    fun uploadOrderPkgCount(isNeedNewExpressNum: Boolean) {
        uiScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                hideLoading()
                toast(throwable.message ?: "")
                if (isNeedNewExpressNum) triggerRequestInterrupt()
            }
        ) {
            showLoading("正在保存包裹件数...")
            // currentPkgCount is the pending count set by updatePkgCount; it is sent together with
            // the weight and the current account.
            OrderDetailService.uploadOrderPkgCount(
                getOrderDetail()?.expid.orEmpty(), getOrderDetail()?.weight,
                currentPkgCount, getOrderDetail()?.elecInfo
            )
            // After the save, the count is written to the order and emitted. The number is then
            // cleared, touching the order only if it had one, and with isNeedNewExpressNum the
            // number flow restarts with the saved count.
            updatePkgCount(currentPkgCount, updateView = true)
            //刷新数据
            updateExpressNumber(
                expressNum = "",
                syncDataSource = getOrderDetail()?.kuaidinum.checkValueEffective(),
                updateView = true
            )
            //根据情况判断是否需要重新校验面单号
            if (isNeedNewExpressNum) getExpressNumberCheck()
            hideLoading()
            toast("包裹件数保存成功")
        }
    }

    /**
     * 上传保价金额
     */
    fun uploadValins() {
        uiScope.launch(
            UploadValinsExceptionHandler(CoroutineExceptionHandler, this@OrderDetailViewModel)
        ) {
            showLoading("正在上传保价金额...")
            // Sends the pending currentValins together with the requested insured fee and the
            // current account.
            OrderDetailService.uploadOrderValins(
                getOrderDetail()?.expid.orEmpty(),
                currentValins,
                getOrderDetail()?.valinsPayRequestValue,
                getOrderDetail()?.elecInfo
            )

            //更新保价金额
            updateValins(currentValins, updateView = true)
            //更新面单号
            updateExpressNumber(
                expressNum = "",
                syncDataSource = getOrderDetail()?.kuaidinum.checkValueEffective(),
                updateView = true
            )
            //根据保价金额更新价格
            queryCurrentPrice(action = UploadValinsPriceCallback(this@OrderDetailViewModel))
            // The price query runs in its own coroutine with UploadValinsPriceCallback as its
            // action, so this number check does not wait for the new quote.
            getExpressNumberCheck()
            toast("保价金额上传成功")
            hideLoading()
            setShouldRefreshDataFlag()
        }
    }

    /**
     * 平台上传保价金额
     */
    fun uploadPlatformValins() {
        uiScope.launch(
            UploadPlatformValinsExceptionHandler(this@OrderDetailViewModel)
        ) {
            // The platform call returns JSON whose premium becomes the insured fee; the totals are
            // then recomputed, and the express number is not touched.
            OrderDetailService.uploadPlatformOrderValins(
                getOrderDetail()?.expid.orEmpty(),
                currentValins
            ).run {
                //更新保险费
                val premium = optString("premium")
                updateInsuredFee(premium)
                //更新保价金额
                updateValins(currentValins, updateView = true)
                calcPriceTotal()
            }
        }
    }

    /**
     * 取消订单校验
     */
    fun dealBeforeCancelOrder(action: ((Boolean) -> Unit)? = null) {
        // isJDSEND logins can never cancel; PDO and better-send orders skip the server check and
        // report true.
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
            //操作前校验
            val cancelOrderEnable =
                OrderDetailService.checkCancelOrderEnable(getOrderDetail()?.expid.orEmpty())
            // A null answer from the server counts as not cancellable.
            action?.invoke(cancelOrderEnable ?: false)
            hideLoading()
        }
    }

    /**
     * 转订单
     */
    fun passToFriend(fidId: Long, courierId: Long) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            hideLoading()
            toast(throwable.message ?: "")
        }) {
            showLoading("正在转单...")
            OrderDetailService.requestPassToFriend(getOrderDetail()?.expid.orEmpty(), fidId, courierId)
            toast("转单成功")
            hideLoading()
            setShouldRefreshDataFlag()
            // After a successful transfer the screen is closed.
            finishActEvent.value = Event(Unit)
        }
    }

    fun getDeliveryServiceDetail(isShowProgress: Boolean, wuliuCode: String) {
        uiScope.launch(GetDeliveryServiceDetailExceptionHandler(CoroutineExceptionHandler, isShowProgress, this@OrderDetailViewModel)) {
            if (isShowProgress) showLoading("")
            // Only the first service detail is kept; an empty result sets deliveryService to null.
            deliveryService = NormalOrderService.getDeliveryServiceDetail(getOrderDetail()?.comcode.orEmpty(), getOrderDetail()?.servicetype.orEmpty(), wuliuCode).firstOrNull()
            if (isShowProgress) hideLoading()
        }
    }

    fun checkOrderReachable(processResult: Boolean = false) {
        // Errors are shown; the refresh flag is set only when processResult is
        // true and the check succeeds.
        uiScope.launch(CheckOrderReachableExceptionHandler(CoroutineExceptionHandler)) {
            val info: OrderReachableInfo? = NormalOrderService.checkOrderReachable(getOrderDetail()?.expid)
            // The result is used only when processResult is true; the default of false discards
            // it.
            if (processResult) {
                info?.reason?.toast()
                setShouldRefreshDataFlag()
            }
        }
    }

    fun getCompanyAndServiceType(
            isShowProgress: Boolean = false,
            detail: OrderDetailData? = null,
            isChooseMode: Boolean = false
    ) {
        // A cached list avoids a second request. The choose event is posted only in choose mode,
        // and with a detail the default service type is applied before the first price query.
        if (companyAndServiceTypeList != null) {
            companyAndServiceTypeList?.let {
                if (isChooseMode) {
                    companyAndServiceTypeChooseEvent.value = Event(Pair(isChooseMode, it))
                }
                if (detail != null) {
                    detail.servicetype = dealServiceTypeDefault(it)
                    firstQueryCurrentPrice()
                }
            }
        } else {
            // On failure the price query still runs for a passed detail, so the order gets a quote
            // even without a service type.
            uiScope.launch(CoroutineExceptionHandler { _, throwable ->
                if (isShowProgress) hideLoading()
                throwable.message?.toast()
                if (detail != null) {
                    firstQueryCurrentPrice()
                }
            }) {
                if (isShowProgress) showLoading("")
                val list: ArrayList<CompanyAndServiceTypeInfo> = OrderDetailMapper.mapToCompanyAndServiceTypeList(
                    OrderDetailService.getCompanyAndServiceType(getOrderDetail()?.expid.orEmpty()))
                if (isShowProgress) hideLoading()
                companyAndServiceTypeList = list
                if (isChooseMode) {
                    companyAndServiceTypeChooseEvent.value = Event(Pair(isChooseMode, list))
                }
                if (detail != null) {
                    detail.servicetype = dealServiceTypeDefault(list)
                    firstQueryCurrentPrice()
                }
            }
        }
    }

    internal fun dealServiceTypeDefault(companyList: ArrayList<CompanyAndServiceTypeInfo>): String {
        // Returns the first service type of the entry whose comcode matches the order, or an empty
        // string when no entry matches or that entry has no types.
        return companyList.find { it.comcode == getOrderDetail()?.comcode }?.serviceTypes?.getOrNull(0)
                ?: ""
    }

    fun shouldHasServiceType(company: String?): Boolean {
        val comcode = DBHelper.getComcodeByChNameFilterDelete(BaseApplication.get(), company)
        // Inside logins need a service type only for companies not in
        // CHANGE_FREIGHT_NOT_NEED_PRICE; all other logins always need one.
        if (LoginData.isInside()) {
            return !CHANGE_FREIGHT_NOT_NEED_PRICE.contains(comcode)
        }
        return true
    }

    private fun checkPrintNeedServiceType(): Boolean {
        return !PRINT_NOT_NEEDED_SERVICE_TYPE.contains(getOrderDetail()?.comcode)
    }

    fun checkIsSupportPackageCount(): Boolean {
        // PDO orders never support package counts and two comcodes always do; the rest depend on
        // the support table and are false while it is null.
        return if (getOrderDetail()?.checkIsPDOOrder() == true) {
            false
        } else if (TextUtils.equals(
                        "suer",
                        getOrderDetail()?.comcode
                )
        ) {
            true
        } else if (TextUtils.equals("lbex", getOrderDetail()?.comcode)) {
            true
        } else companySupportData?.ifSupport(getOrderDetail()?.comcode, CompanySupportData.SUPPORT_CHILD_ORDER) == true
    }

    fun checkIsSupportCollection(): Boolean {
        return if (getOrderDetail()?.checkIsPDOOrder() == true) {
            false
        } else companySupportData?.ifSupport(getOrderDetail()?.comcode, CompanySupportData.SUPPORT_COLLECTION) == true
    }

    fun checkNeedCollectionAccount(): Boolean {
        return if (checkIsSupportCollection()) {
            // Collection accounts are needed only for the two listed comcodes with collection
            // support, and then only when the current account is of the net type; no account means
            // false.
            if (TextUtils.equals(
                            getOrderDetail()?.comcode,
                            "debangwuliu"
                    ) || TextUtils.equals(
                            getOrderDetail()?.comcode,
                            "debangkuaidi"
                    )
            ) {
                getOrderDetail()?.elecInfo?.isNetEleType ?: false
            } else false
        } else false
    }

    fun checkIsSupportVolume(): Boolean {
        return LoginData.isTestAccount() || TextUtils.equals(getOrderDetail()?.comcode, "jd")
    }

    fun checkChangeFreightEnable(): Boolean {
        // Freight edits are refused for paid, PDO, isJDSEND and station-send cases, in that order;
        // after that, modification permission is required, and inside logins may edit only
        // companies in CHANGE_FREIGHT_NOT_NEED_PRICE.
        return if (getOrderDetail()?.checkOrderHasPayed() == true) {
            false
        } else if (getOrderDetail()?.checkIsPDOOrder() == true) {
            false
        } else if (LoginData.isJDSEND()) {
            false
        } else if (orderDescInfo?.value?.checkIsStationSend() == true) {
            false
        } else if (LoginData.getInstance().loginData.enableModFreight()) {
            if (LoginData.isInside()) {
                return CHANGE_FREIGHT_NOT_NEED_PRICE.contains(getOrderDetail()?.comcode)
            }
            return true
        } else {
            return false
        }
    }

    fun checkChangeExpressNumberEnable(): Boolean {
        return !LoginData.isJDSEND() && getOrderDetail()?.checkIsPDOOrder() != true && getOrderDetail()?.checkIsBetterSend() != true
    }

    fun checkInputExpressNumberEnable(): Boolean =
            companySupportData?.ifSupport(getOrderDetail()?.comcode, CompanySupportData.SUPPORT_INPUT_EXPRESS_NUMBER) == true

    fun checkInputSupportGetGive(): Boolean =
            companySupportData?.ifSupport(getOrderDetail()?.comcode, CompanySupportData.SUPPORT_GET_GIVE) == true

    protected fun dealCompanySupportData(supportData: JSONObject): CompanySupportData {
        // Each top-level key is a comcode; values that are not JSON objects are skipped.
        val keys = supportData.keys()
        val data = CompanySupportData()
        while (keys.hasNext()) {
            val comcode = keys.next()
            val obj = supportData.optJSONObject(comcode)
            if (obj != null) {
                data.addData(comcode, obj)
            }
        }
        return data
    }

    fun checkGetKuaidiNumAble(
            comCode: String? = getOrderDetail()?.comcode,
            serviceType: String? = getOrderDetail()?.servicetype
    ): Boolean {
        // For this one comcode the service type decides: the first literal always allows numbers,
        // the second never does, and any other falls back to GET_NUMBER_UNABLE like every other
        // company; the defaults read the current order.
        return if (TextUtils.equals("debangwuliu", comCode)) {
            if (TextUtils.equals("德邦快递", serviceType)) true else if (TextUtils.equals(
                            "德邦物流",
                            serviceType
                    )
            ) false else !GET_NUMBER_UNABLE.contains(comCode)
        } else {
            !GET_NUMBER_UNABLE.contains(comCode)
        }
    }

    fun copyContentToClipboard(context: Context, content: String, contentName: String) {
        // Empty content copies nothing and shows no toast; the clip is created with a null label.
        if (!TextUtils.isEmpty(content)) {
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText(null, content)
            clipboardManager.setPrimaryClip(clipData)
            "${contentName}已复制到剪切板".toast()
        }
    }

    fun buildOrderInfoForCopy(): String {
        val orderDetail = getOrderDetail()
        val name = orderDetail?.recname.orEmpty()
        // Falls back to the landline when the mobile number fails checkValueEffective.
        val phone = if (orderDetail?.recmobile.checkValueEffective()) orderDetail?.recmobile.orEmpty() else orderDetail?.rectel.orEmpty()
        // '#' separators are removed from the region before the detail address is appended.
        val address = "${orderDetail?.recaddr?.replace("#", "").orEmpty()}${orderDetail?.recaddrdet.orEmpty()}"
        // Uses the short name from the database, with kuaidicom passed to getStringValue as the
        // fallback.
        val brand = DBHelper.getShortNameByComcode(BaseApplication.get(), orderDetail?.comcode.orEmpty()).getStringValue(orderDetail?.kuaidicom.orEmpty())
        val orderNo = orderDetail?.kuaidinum.orEmpty()
        val freightPrice = orderDetail?.freight?.toDoubleOrNull().getStringValue("0")

        val baggingfee = orderDetail?.baggingfee?.toDoubleOrNull().getStringValue("0")

        // The waybill line is included only when the order has an effective express number; the
        // rest of the text is the same in both branches.
        if (orderNo.checkValueEffective()) {
            val copyInfo = "收件人：$name" +
                    "\n手机号：$phone" +
                    "\n地址：$address" +
                    "\n快递品牌：$brand" +
                    "\n运单号：$orderNo" +
                    "\n运费：$freightPrice" +
                    "\n包装费：$baggingfee"

            return copyInfo
        } else {
            val copyInfo = "收件人：$name" +
                    "\n手机号：$phone" +
                    "\n地址：$address" +
                    "\n快递品牌：$brand" +
                    "\n运费：$freightPrice" +
                    "\n包装费：$baggingfee"
            return copyInfo
        }
    }

    fun getModifyUserInfoIntent(activity: Activity, isModifySender: Boolean): Intent {
        val orderPlaintextData = PlaintextDataCacheManager.INSTANCE.getOrderPlaintext(getOrderDetail()?.expid.orEmpty())
        // A new random guid is created on every call.
        val addressBook = AddressBook().apply {
            guid = UUID.randomUUID().toString()
            name = if (isModifySender) getOrderDetail()?.sendname else getOrderDetail()?.recname
            // '#' in the region becomes ',', so 'A#B#C' becomes 'A,B,C'.
            xzqName = if (isModifySender) getOrderDetail()?.sendxzq.orEmpty().replace("#",",")
            else getOrderDetail()?.recxzq.orEmpty().replace("#",",")

            // Phone, landline and detail address prefer the cached plaintext of the chosen side,
            // and fall back to the order's own value when the cache entry is missing or empty.
            phone = when {
                isModifySender -> {
                    if ((orderPlaintextData?.sendmobile?.length?:0) > 0){
                        orderPlaintextData?.sendmobile.toString()
                    }else{
                        getOrderDetail()?.sendmobile.orEmpty()
                    }
                }
                else -> {
                    if ((orderPlaintextData?.recmobile?.length?:0) > 0){
                        orderPlaintextData?.recmobile.toString()
                    }else{
                        getOrderDetail()?.recmobile.orEmpty()
                    }
                }

            }
            fixedPhone = when {
                isModifySender -> {
                    if ((orderPlaintextData?.sendtel?.length?:0)>0){
                        orderPlaintextData?.sendtel.toString()
                    }else{
                        getOrderDetail()?.sendtel.orEmpty()
                    }
                }
                else -> {
                    if ((orderPlaintextData?.rectel?.length?:0)>0){
                        orderPlaintextData?.rectel.toString()
                    }else{
                        getOrderDetail()?.rectel.orEmpty()
                    }
                }
            }

            address = when {
                isModifySender -> {
                    if ((orderPlaintextData?.sendaddrdet?.length?:0)>0){
                        orderPlaintextData?.sendaddrdet.toString()
                    }else{
                        getOrderDetail()?.sendaddrdet.orEmpty()
                    }
                }

                else -> {
                    if ((orderPlaintextData?.recaddrdet?.length?:0)>0){
                        orderPlaintextData?.recaddrdet.toString()
                    }else{
                        getOrderDetail()?.recaddrdet.orEmpty()
                    }
                }
            }
        }

        // Sender edits on enterprise orders show only the mobile field, and business-send orders
        // hide area selection.
        return Intent(activity, ModifyAddressActivity::class.java)
            .putExtra("SEND_ADDRESS", addressBook)
            .putExtra("title", if (isModifySender) "修改寄件人信息" else "修改收件人信息")
            .putExtra("company", if (isModifySender) getOrderDetail()?.sendcompany else getOrderDetail()?.reccompany)
            .putExtra("needLocate", false)
            .putExtra("onlyMobile", isModifySender && getOrderDetail()?.checkIsEnterprise() == true)//企业版寄件人信息隐藏座机
            .putExtra("EXTRA_CHOOSE_AREA_ABLE",
                !(getOrderDetail()?.checkIsBusinessSend() == true))//企业版高阶业务隐藏地区选择控件
            .putExtra("SHOW_MKT_ADDRESS", isModifySender)
    }

    // 检查揽件的必要信息是否齐全
    private fun checkCollectMoneyValue(isCollectQuickly: Boolean = false): Boolean {
        // 直接下单，无需判断公司是否为空
        if (!isCollectQuickly && getOrderDetail()?.expressCompanyByComCode.checkValueEffective().not()) {
            "请选择公司或业务类型".toast()
            return false
        }
        // The service type is required even for quick collection, whereas the company, number,
        // weight and price checks are skipped in quick mode.
        if (getOrderDetail()?.servicetype.checkValueEffective().not()) {
            "请选择公司或业务类型".toast()
            return false
        }
        // 直接下单，无需判断单号
        if (!isCollectQuickly && getOrderDetail()?.stampid.checkValueEffective().not() && getOrderDetail()?.kuaidinum.checkValueEffective().not()) {
            "单号不能为空".toast()
            return false
        }

        // 直接下单，重量无需判断
        if (isCollectQuickly.not() && getOrderDetail()?.weight ?: 0.0 <= 0) {
            "重量不能为空".toast()
            return false
        }
        // 直接下单，价格无需判断
        if (!isCollectQuickly) {
            // Outside quick mode the price must pass checkValueEffective; in the weight check
            // above, a missing weight is read as 0.0 and fails.
            val orderPrice = getOrderDetail()?.price
            if (orderPrice.checkValueEffective().not()) {
                "价格不能为空".toast()
                return false
            }
        }
        // Monthly orders need a payment account unless the order is private.
        if (getOrderDetail()?.checkIsPrivate() != true && getOrderDetail()?.payment ==  "MONTHLY"&& getOrderDetail()?.payaccount.checkValueEffective().not()) {
            //菜鸟私有化模式无需检查费用账号
            "请选择费用账号".toast()
            return false
        }
        if (LoginData.isJDSEND() && getOrderDetail()?.comcode == "jd" && getOrderDetail()?.volume.checkValueEffective().not()) {
            "请输入体积".toast()
            return false
        }
        // Uses the pending currentValins rather than the order's value: above 1000 under platform
        // insurance, premium pictures are required, and the dialog is posted instead of a toast.
        if (getOrderDetail()?.checkIsPlatformValins() == true && currentValins > 1000 && getOrderDetail()?.premiumPicList.orEmpty().isEmpty()) {
            showValinsPicDialogEvent.value = Event(Unit)
            return false
        }
        return true
    }

    fun checkCollectQuicklyEnable(): Boolean {
        // Quick collection is allowed only when none of these hold: a PDO, better-send or
        // station-send order, any pending or requested insured value or insured fee, or any
        // non-zero visit, transfer, bagging or other fee.
        return (getOrderDetail()?.checkIsPDOOrder() == true || getOrderDetail()?.checkIsBetterSend() == true || getOrderDetail()?.checkIsStationSend() == true || currentValins > 0 || (getOrderDetail()?.valinsRequestValue ?: 0.0) != 0.0 || (getOrderDetail()?.valinsPayRequestValue ?: 0.0) != 0.0 || getOrderDetail()?.visitfee.toDouble(0.0) != 0.0 || getOrderDetail()?.transfee.toDouble(0.0) != 0.0 || getOrderDetail()?.baggingfee.toDouble(0.0) != 0.0 || getOrderDetail()?.otherfee.toDouble(0.0) != 0.0).not()
    }

    fun updateWeight(weight : String) {
        getOrderDetail()?.let {
            // Text that cannot be parsed is stored as 0.0.
            it.weight = weight.toDouble(0.0)
        }
    }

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

    fun updatePkgCount(count : Int, syncDataSource: Boolean = true, updateView: Boolean = false) {
        // currentPkgCount always changes; the order's pkgcount changes only with syncDataSource,
        // and observers are told only with updateView.
        currentPkgCount = count

        val orderDetail = getOrderDetail()
        if (syncDataSource) {
            orderDetail?.pkgcount = count
        }
        if (updateView) {
            orderDetailUpdate.value = orderDetail
        }
    }

    fun updateFreight(freight : String) {
        getOrderDetail()?.let {
            it.freight = freight
        }
    }

    fun updateBaggingFee(baggingfee : String) {
        getOrderDetail()?.let {
            it.baggingfee = baggingfee
        }
    }

    fun updateVisitFee(visitfee : String) {
        getOrderDetail()?.let {
            it.visitfee = visitfee
        }
    }

    fun updateDeliveryFee(transfee : String) {
        getOrderDetail()?.let {
            it.transfee = transfee
        }
    }

    fun updateCollection(collection : String) {
        getOrderDetail()?.let {
            it.collection = collection
        }
    }

    fun updateColAcctName(name : String) {
        getOrderDetail()?.let {
            it.colAcctName = name
        }
    }

    fun updateColAcctNumber(number : String) {
        getOrderDetail()?.let {
            it.colAcctNumber = number
        }
    }

    fun updateValins(valins: Double, syncDataSource: Boolean = true, updateView: Boolean = false) {
        // currentValins always changes, even when the order itself is not synced.
        currentValins = valins
        val orderDetail = getOrderDetail()
        if (syncDataSource) {
            orderDetail?.orderValins = valins
        }
        if (updateView) {
            orderDetailUpdate.value = orderDetail
        }
    }

    fun updateInsuredFee(insuredFee : String) {
        getOrderDetail()?.let {
            it.orderValinsPay = insuredFee
        }
    }

    fun updateOtherFee(otherFee : String) {
        getOrderDetail()?.let {
            it.otherfee = otherFee
        }
    }

    fun updateTotalFee(price : String) {
        getOrderDetail()?.let {
            // Sets the request price and the shown total to the same text, without going through
            // calcPriceTotal.
            it.price = price
            it.totalPriceShow = price
        }
    }

    /**
     * kidsnum defaults to the current child numbers, so callers that pass only a number keep them,
     * and an empty string clears them; a null number is stored as ''.
     */
    fun updateExpressNumber(expressNum: String? = "", syncDataSource: Boolean = true, updateView: Boolean = false, kidsnum: String? = getOrderDetail()?.kidsnum) {
        currentExpressNumber = expressNum

        val orderDetail = getOrderDetail()
        if (syncDataSource) {
            orderDetail?.kuaidinum = expressNum?: ""
            orderDetail?.kidsnum = kidsnum ?: ""
        }
        if (updateView) {
            orderDetailUpdate.value = orderDetail
        }
    }

    fun updateStamp(stamp: String? = "", syncDataSource: Boolean = true, updateView: Boolean = false) {
        // currentStamp is always updated, and it is the value uploadStamp later sends.
        currentStamp = stamp

        val orderDetail = getOrderDetail()
        if (syncDataSource) {
            orderDetail?.stampid = stamp?: ""
        }
        if (updateView) {
            orderDetailUpdate.value = orderDetail
        }
    }

    fun checkIsNeedShowCanRealName(comCode: String) : Boolean {
        // Requires the store's cersend flag to equal 1, one of the two comcodes, and no saved
        // per-company preference.
        return LoginData.getInstance().mktInfo.cersend == 1
                && (comCode == "ane66" || comCode == "huitongkuaidi")
                && !SharedPrefsUtil.getValue(BaseApplication.get(), "canRealName_$comCode", false)
    }

    fun checkPrintValue() {
        // The checks run in order, each stopping with a toast: service type unless the company is
        // in PRINT_NOT_NEEDED_SERVICE_TYPE, freight for CONSIGNEE orders, then volume under the
        // isJDSEND rule.
        if (checkPrintNeedServiceType()) {
            if (TextUtils.isEmpty(getOrderDetail()?.servicetype)) {
                toast("请选择业务类型")
                return
            }
        }
        if (getOrderDetail()?.payment == "CONSIGNEE" && getOrderDetail()?.freight.toDouble(0.0) <= 0.0) {
            toast("请输入运费")
            return
        }
        if (LoginData.isJDSEND() && getOrderDetail()?.comcode == "jd" && TextUtils.isEmpty(getOrderDetail()?.volume)) {
            toast("请输入体积")
            return
        }
        // The package count was changed and differs from the order: update it before printing
        if (currentPkgCount != -1 && currentPkgCount != getOrderDetail()?.packageCount) {
            updatePkgNumEvent.value = Event(getOrderDetail()?.kuaidinum.checkValueEffective())
        } else {
            showPrintMenuEvent.value = Event(Unit)
        }
    }

}
