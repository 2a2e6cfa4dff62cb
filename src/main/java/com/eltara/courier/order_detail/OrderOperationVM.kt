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

open class OrderOperationVM : BaseViewModel() {

    companion object {
        private val CHANGE_FREIGHT_NOT_NEED_PRICE by lazy {
                arrayOf(OrderOperationConstants.ID_CANCEL_ORDER, OrderOperationConstants.ID_DELETE_ORDER)
        }
        private val GET_NUMBER_UNABLE by lazy {
                arrayOf(OrderOperationConstants.ID_RE_ORDER, OrderOperationConstants.ID_RECEIVED_ORDER)
        }

        private val PRINT_NOT_NEEDED_SERVICE_TYPE by lazy { arrayOf("同城急送") }
    }

    private val shouldRefreshDataFlag = MutableLiveData<Boolean>()
    fun setShouldRefreshDataFlag() {
        shouldRefreshDataFlag.value = true
    }

    fun getShouldRefreshDataFlag(): Boolean {
        // An unset flag reads as false; nothing shown here resets it to false.
        return shouldRefreshDataFlag.value ?: false
    }

    private var requestServiceFailure = MediatorLiveData<Event<Unit>>()
    internal fun triggerRequestFailure() {
        requestServiceFailure.value = Event(Unit)
    }

    private var requestServiceInterrupt = MediatorLiveData<Event<Unit>>()
    fun triggerRequestInterrupt() {
        requestServiceInterrupt.value = Event(Unit)
    }

    /* 当前OrderDetailData数据 及 对应的UI数据 */
    val orderDetailUpdate = MutableLiveData<OrderDetailData>()
    val showRecInfoChangeTipEvent = MutableLiveData<Event<Unit>>()
    val queryPicListEvent = MutableLiveData<Event<Boolean>>()
    /**
     * The mapper reads orderDetailUpdate.value rather than the lambda argument; both hold the same
     * value when the source emits.
     */
    var orderUserInfo: LiveData<OrderUserInfo>? =
            map(orderDetailUpdate) { OrderDetailMapper.mapToOrderUserInfo(orderDetailUpdate.value) }
    var orderDescInfo: MediatorLiveData<OrderDescInfo>? =
            map(orderDetailUpdate) { OrderDetailMapper.mapToOrderDescInfo(orderDetailUpdate.value) }

    fun getOrderDetail(): OrderDetailData? = this.orderDetailUpdate.value

    /* 将source的每次变化经func转换后发送到新的MediatorLiveData */
    fun <X, Y> map(source: LiveData<X>, func: (X) -> Y): MediatorLiveData<Y> {
        val data = MediatorLiveData<Y>()
        // The mapping runs only while the result has an active observer, as MediatorLiveData
        // sources are attached on activation.
        data.addSource(source) { data.value = func(it) }
        return data
    }

    /* 按当前订单详情强制刷新描述信息 */
    internal fun enforceUpdateOrderDescInfo() {
        // Recomputes the description without a new detail; does nothing when orderDescInfo is
        // null.
        orderDescInfo?.value = OrderDetailMapper.mapToOrderDescInfo(orderDetailUpdate.value)
    }

    /* 与orderDetailUpdate数据无关的支持对象 */
    protected var companySupportData: CompanySupportData? = null

    /**
     * Function:
     *  运单详情获取事件：请求状态 + 订单详情 + 公司支持数据
     */
    val getOrderDetailEvent = MutableLiveData<Event<Triple<Status, OrderDetailData?, CompanySupportData?>>>()
    private var currentJob: Job? = null
    open fun getOrderDetailEvent(expId: String) {
        /** 获取订单详情、订单支持的数据（全部请求信息都获取）*/
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            getOrderDetailEvent.value = Event(Triple(Status.FAILED, null, null))
        }) {
            // Any exception thrown in this block posts FAILED through the handler, but values
            // already set before the throw stay in place.
            getOrderDetailEvent.value = Event(Triple(Status.RUNNING, null, null))
            val list = OrderDetailService.getOrderDetail(expId)
            // Only the first entry is used; an empty list leaves data null and skips every UI
            // update below.
            var data = list.firstOrNull()
            // Support data is fetched only on the first successful pass; later refreshes reuse the
            // cached value even when the order detail changes.
            if (companySupportData == null) {
                companySupportData =
                        dealCompanySupportData(OrderDetailService.getCompanySupportData())
            }

            data?.let {
                orderDetailUpdate.value = it
                queryPicListEvent.value = Event(true)
                // The price query runs directly only when servicetype holds an effective value;
                // otherwise company and service type are resolved instead.
                if (checkValueEffective(it.servicetype)) {
                    firstQueryCurrentPrice()
                } else {
                    getCompanyAndServiceType(false, it, false)
                }
                deaWithAutoQueryEleAccount()
            }
            // SUCCESS is posted even when the service returned an empty list, so observers can
            // receive a null detail with SUCCESS.
            getOrderDetailEvent.value = Event(Triple(Status.SUCCESS, getOrderDetail(), companySupportData))
            getDeliveryServiceDetail(false, "delivery")
            /*有保价、包装费、代收款或其他费用时展开更多*/
            if ((checkValueEffective(data?.valins.toString())
                            .not()) && (checkValueEffective(data?.valinspay).not())
                    && (checkValueEffective(data?.baggingfee).not()) && (checkValueEffective(data?.collection).not())
                    && (checkValueEffective(data?.otherfee).not())) {
            } else {
                eventExpandMore.value = Event(Unit)
            }
            //如果是待取件单，发出通知
            eventGetNotify.value = Event(getOrderDetail()?.checkIsGotWaitOrder() == true)
        }
    }

    val eventExpandMore = MutableLiveData<Event<Unit>>() // 有额外费用信息时，展开更多
    val eventGetNotify = MutableLiveData<Event<Boolean>>() // 是否为待取件单
    val showEleAccountEvent = MutableLiveData<Event<Pair<Boolean, String>>>() // 电子面单账号信息
    val showEleAccountHelpEvent = MutableLiveData<Event<Boolean>>() // 显示电子面单账号帮助


}
