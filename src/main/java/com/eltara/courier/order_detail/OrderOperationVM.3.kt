package com.eltara.courier.order_detail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.bean.GetNumberBackBean
import com.eltara.constants.Constants
import com.eltara.courier.R
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.toast
import com.eltara.courier.order.model.mapper.OrderDetailMapper
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order_detail.bean.CompanySupportData
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.CourierListUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

open class OrderOperationVM : BaseViewModel() {

    /**
     * Pairs the load status with the order detail and the company support data.
     */
    val getOrderDetailEvent = MutableLiveData<Event<Triple<Status, OrderDetailData, CompanySupportData>>>()

    val acceptOrderEvent = MutableLiveData<Event<Unit>>()

    val showEleBillLastAmountEvent = MutableLiveData<Event<GetNumberBackBean>>()

    var partnerName :String? = null
    var partnerId :String? = null
    var accountType :Int? = null

    companion object{
        private val CHANGE_FREIGHT_NOT_NEED_PRICE by lazy {
            Constants.APP_CONTEXT.resources.getStringArray(R.array.change_freight_not_need_price)
        }

        private val GET_NUMBER_UNABLE by lazy {
            Constants.APP_CONTEXT.resources.getStringArray(R.array.get_number_unable)
        }

        private val PRINT_NOT_NEEDED_SERVICE_TYPE by lazy {
            Constants.APP_CONTEXT.resources.getStringArray(R.array.print_not_needed_service_type)
        }
    }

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

    private val needCollectMoneyFlag = MediatorLiveData<Boolean>()

    fun requestAcceptOrder() {
        // Any failure hides the loading indicator and skips the success toast and event.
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
            // Sent only after both the accept call and the detail refresh return without throwing.
            acceptOrderEvent.value = Event(Unit)
            toast("接单成功")
            hideLoading()
        }
    }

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
        // Declared outside the coroutine so the error handler can read the server reply. It stays
        // null when getKuaidiNumber itself throws, and holds the reply when a later step fails.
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

            // A pending collect-money request is cleared before collectMoneyCheck runs. In that
            // case the remaining-amount event is not sent.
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
        val code = (error as? ServerCodeError)?.code
        // These fields are overwritten on every failure and become null when there is no reply.
        val type = result?.optString("type", "")
        partnerName = result?.optString("partnerName", "")
        partnerId = result?.optString("partnerId", "")
        when {
            // This branch is taken unless the message is exactly "未配置电子面单账号" or the code is "600".
            // In those two cases the setup guide is shown if allowed, otherwise a toast with the
            // server message.
            result?.optString("message", "") != "未配置电子面单账号" && code != "600" -> {
                // Dialog type per code: 610 gives 0 for "cainiao" and 1 otherwise, 613 gives 3,
                // 623 gives 4 for "pinduoduo" and 5 otherwise, 633 gives 7, 643 gives 8. Without a
                // usable type these codes fall through to defaultHandle.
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
     * Only courier type 132 can see the guide. Managers always see it, and others only when
     * needmktelec is "1".
     */
    private fun canShowEleAccountGuide():Boolean{
        return when {
            Constants.COURIER_TYPE != 132 -> false
            LoginData.getInstance().loginData.position == "MANAGER" -> true
            CourierListUtil.getMyInfo("needmktelec", String::class.java) == "1" -> true
            else -> false
        }
    }

}
