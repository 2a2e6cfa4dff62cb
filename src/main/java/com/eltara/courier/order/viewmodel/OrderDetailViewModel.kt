package com.eltara.courier.order.viewmodel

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

// This file is one fragment of the order detail view model. It holds the companion
// lazy lists, the live data fields and the helpers that build order values from
// the detail data. The rest of the class lives in other fragments.
// Members used here but declared elsewhere:
//   fun setCollectMoneyFlag(isNeed: Boolean)
open class OrderDetailViewModel : BaseViewModel() {

    companion object {

        /**
         * Each of these lists is computed once, on first read, and shared by every instance.
         * runBlocking holds the reading thread until the call returns, so a first read on the main
         * thread stalls the UI for that time.
         */
        private val PRINT_NOT_NEEDED_SERVICE_TYPE: Array<String> by lazy {
            runBlocking {
                printNotNeededServiceType()
            }
        }

        private val CHANGE_FREIGHT_NOT_NEED_PRICE: Array<String> by lazy {
            runBlocking {
                changeFreightNotNeedPrice()
            }
        }

        private val GET_NUMBER_UNABLE: Array<String> by lazy {
            runBlocking {
                getNumberUnable()
            }
        }

    }

    protected var companySupportData: CompanySupportData? = null

    private val shouldRefreshDataFlag = MutableLiveData<Boolean>()

    private var requestServiceFailure = MediatorLiveData<Event<Unit>>()

    private var requestServiceInterrupt = MediatorLiveData<Event<Unit>>()

    /**
     * 订单信息更新
     */
    val orderDetailUpdate = MutableLiveData<OrderDetailData>()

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
    val getOrderDetailEvent =
        MutableLiveData<Event<Triple<Status, OrderDetailData, CompanySupportData>>>()

    /**
     * 展开更多
     */
    val eventExpandMore = MutableLiveData<Event<Unit>>()

    /**
     * 是否带短信通知的呼叫快递员
     */
    val eventGetNotify = MutableLiveData<Event<Boolean>>()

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
    private val acceptOrderEvent = MutableLiveData<Event<Unit>>()

    /**
     * 查询月结账户剩余金额的接口
     */
    private val showEleBillLastAmountEvent = MutableLiveData<Event<GetNumberBackBean>>()

    /**
     * 电子面单授权弹窗参数
     */
    private var partnerName = ""
    private var partnerId = ""
    private var accountType: Int? = 0

    /**
     * 展现无电子面单新手引导
     */
    private val showNoEleGuideEvent = MutableLiveData<Event<Unit>>()

    private val showAuthorizeDialogEvent =
        MutableLiveData<Event<Pair<Int, String>>>()

    private val showModifyEleAccountDialogEvent =
        MutableLiveData<Event<String>>()

    private val showChargeMoneyDialogEvent =
        MutableLiveData<Event<Unit>>()

    private val eventShowVipDialog = MutableLiveData<Event<ServerCodeError>>()

    /**
     * 原始订单数量跟备注
     */
    internal var orderCargoBackup = ""
    internal var orderRemarkBackup = ""

    /**
     * 需要收款
     */
    private val needCollectMoneyFlag =
        MediatorLiveData<Boolean>()

    /**
     * 订单发现更改收款信息
     */
    private val paymentChangedConfirmEvent =
        MediatorLiveData<Event<PayWayChooseInfo>>()

    /**
     * 重新计算电子面单剩余金额
     */
    private val reQueryEleAccountEvent =
        MediatorLiveData<Event<Boolean>>()

    /**
     * 原始订单信息
     */
    internal var orderPaymentBackup = ""

    /**
     * 赠送优惠券弹窗弹窗
     */
    private val showGiveDiscountDialogEvent =
        MutableLiveData<Event<OrderCollectQuicklyInfo>>()

    /**
     * 跳转到二维码收款页面
     */
    private val skipToQRCodeActEvent =
        MutableLiveData<Event<Pair<Boolean, OrderCollectResponseInfo>>>()

    /**
     * 跳转到完成页面
     */
    private val skipToCompleteActEvent =
        MutableLiveData<Event<Int>>()

    /**
     * 关闭自己
     */
    private val finishActEvent = MutableLiveData<Event<Unit>>()
    
    private val specialErrorEvent =
        MutableLiveData<Event<Pair<String, String>>>()

    /**
     * 订单是否需要收款信息
     */
    private var collectQuicklyInfo: OrderCollectQuicklyInfo? = null

    /**
     * 收集原始包裹数量
     */
    private val updatePkgNumEvent = MutableLiveData<Event<Boolean>>()

    /**
     * 代收客户的电子面单账号为空弹窗
     */
    private val agreedCustomerEmptyEleAccountDialogEvent = MutableLiveData<Event<Boolean>>()

    /**
     * 代收员工的电子面单账号为空弹窗
     */
    private val staffEmptyEleAccountDialogEvent = MutableLiveData<Event<Boolean>>()

    /**
     * 正常用户的电子面单账号为空弹窗
     */
    private val normalEmptyEleAccountDialogEvent = MutableLiveData<Event<Boolean>>()

    /**
     * 记住之前修改的账号
     */
    private val staffKnowEmptyEleAccountDialogEvent = MutableLiveData<Event<String>>()

    private val showHasChildOrderTipEvent = MutableLiveData<Event<Boolean>>()

    /**
     * 是否显示配送标签
     */
    private val dealDeliveryServiceShowEvent =
        MutableLiveData<Event<Pair<Boolean, String>>>()

    private var deliveryService: DeliveryServiceDetailData? = null

    /**
     * 额外配置下单，快递员APP下单标签定制
     */
    private var companyAndServiceTypeChooseEvent =
        MutableLiveData<Event<Pair<Boolean, ArrayList<CompanyAndServiceTypeInfo>>>>()

    /**
     * 额外配置下单的快递公司及服务类型列表
     */
    private lateinit var companyAndServiceTypeList: ArrayList<CompanyAndServiceTypeInfo>

    private val showValinsPicDialogEvent = MutableLiveData<Event<Unit>>()

    private val showPrintMenuEvent = MutableLiveData<Event<Unit>>()

    private var currentJob: Job? = null

    private var currentPriceJson: String? = null

    private var currentRequestPayParams: SingleOrderRequestPayInfo? = null

    private var currentValins = 0.0

    private var currentExpressNumber = ""

    private var currentStamp = ""

    private var currentPkgCount = -1

    /**
     * Uses setValue, so this must run on the main thread.
     */
    fun setShouldRefreshDataFlag() {
        shouldRefreshDataFlag.value = true
    }

    /**
     * Before any call to setShouldRefreshDataFlag the value is null, which is read as false.
     */
    fun getShouldRefreshDataFlag() = shouldRefreshDataFlag.value ?: false
    
    
    /**
     * 获取订单详情失败
     */
    internal fun triggerRequestFailure() {
        // A new Event is set each time, so even a repeated failure counts as a change for
        // needCollectMoneyFlag.
        requestServiceFailure.value = Event(Unit)
    }

    /**
     * 获取订单详情被打断
     */
    fun triggerRequestInterrupt() {
        // Goes through the same path as a failure, turning collection off while observed.
        requestServiceInterrupt.value = Event(Unit)
    }

    /**
     * 获得有效的订单详情，两个版本的订单详情都适用
     */
    val orderDetail: OrderDetailData? get() = orderDetailUpdate.value

    /**
     * 将明文数据同步到订单详情对象中
     * 优先使用脱敏值，如果明文存在且不为空，则替换为明文
     */
    fun syncPlaintextToOrderDetail() {
        // This does nothing without a loaded order or with a blank expid, because the cache is
        // keyed by expid.
        val order = orderDetail ?: return
        val expid = order.expid.orEmpty().takeIf { it.isNotBlank() } ?: return

        val plaintext = PlaintextDataCacheManager.INSTANCE.getOrderPlaintext(expid) ?: return
        // Each field is replaced only by a non-empty plaintext value, so an empty one keeps the
        // masked value. The order is changed in place without setting orderDetailUpdate, so
        // observers are not told and mapped values such as orderUserInfo keep their earlier
        // content.
        if (!plaintext.hasValidPlaintext()) return

        // 寄件人手机号
        if (plaintext.sendmobile.isNotEmpty()) {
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
        // postValue hands the result to the main thread, so the mediator's value is not updated
        // yet when this callback returns. Several posts before it runs leave only the last one.
        // The source is followed only while the mediator has an active observer.
        this.addSource(source) {
            postValue(func(it))
        }
    }
    
    /**
     * 取出详情和对应显示数据
     */
    init {
        // The mapper reads orderDetailUpdate.value, not the emitted item. When the callback fires
        // these are the same, since the source is orderDetailUpdate itself.
        orderUserInfo = map(orderDetailUpdate) {
            OrderDetailMapper.mapToOrderUserInfo(this.orderDetailUpdate.value)
        }

        orderDescInfo = map(orderDetailUpdate) {
            OrderDetailMapper.mapToOrderDescInfo(this.orderDetailUpdate.value)
        }
        
        // A failed or interrupted detail request turns collection off. This only happens while
        // needCollectMoneyFlag has an active observer, because a mediator ignores its sources
        // otherwise.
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
        // Unlike map, this uses setValue, so the new value is visible at once. It must be called
        // on the main thread.
        orderDescInfo?.value = OrderDetailMapper.mapToOrderDescInfo(this.orderDetailUpdate.value)
    }
}
