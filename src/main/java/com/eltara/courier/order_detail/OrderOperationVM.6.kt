package com.eltara.courier.order_detail

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.R
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.base.ext.toast
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.order.model.vo.OrderCollectQuicklyInfo
import com.eltara.courier.order.model.vo.OrderCollectResponseInfo
import com.eltara.courier.order.model.vo.SingleOrderRequestPayInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

open class OrderOperationVM : BaseViewModel() {
    //跳转给寄件人设置优惠的界面
    val showGiveDiscountDialogEvent = MutableLiveData<Event<OrderCollectQuicklyInfo>>()
    //跳转到二维码支付的界面
    val skipToQRCodeActEvent = MutableLiveData<Event<Pair<Boolean, OrderCollectResponseInfo>>>()

    //跳转到完成界面
    val skipToCompleteActEvent = MutableLiveData<Event<Int>>()

    //finish当前界面的event
    val finishActEvent = MutableLiveData<Event<Unit>>()

    val specialErrorEvent = MutableLiveData<Event<Pair<String, String>>>()

    val updatePkgNumEvent = MutableLiveData<Event<Boolean>>()

    val agreedCustomerEmptyEleAccountDialogEvent = MutableLiveData<Event<Boolean>>()

    val staffEmptyEleAccountDialogEvent = MutableLiveData<Event<Boolean>>()

    val normalEmptyEleAccountDialogEvent = MutableLiveData<Event<Boolean>>()

    val staffKnowEmptyEleAccountDialogEvent = MutableLiveData<Event<String>>()

    var currentRequestPayParams: SingleOrderRequestPayInfo? = null

    companion object {
        /**
         * The codes come from a comma-separated string resource and are read once, on first use.
         */
        private val CHANGE_FREIGHT_NOT_NEED_PRICE by lazy {
            OrderDetailService.factory.getString(R.string.error_code_change_freight_not_need_price)
                .split(",")
                .toTypedArray()
        }

        private val GET_NUMBER_UNABLE by lazy {
            OrderDetailService.factory.getString(R.string.error_code_get_number_unable)
                .split(",")
                .toTypedArray()
        }

        //一些不需要联网打单的服务类型
        private val PRINT_NOT_NEEDED_SERVICE_TYPE by lazy {
            OrderDetailService.factory.getString(R.string.order_print_not_online_service_types)
                .split(",")
                .toTypedArray()
        }
    }

    fun dealOrderCollectMoney(
        isCollectQuickly: Boolean,
        specificPayWay: String? = null
    ) {
        //判断是否是对客户(这里要用专门的支付方式判断)
        val payer = if (specificPayWay.checkValueEffective()) {
            "SHIPPER"
        } else {
            // A usable specificPayWay always makes the payer "SHIPPER"; otherwise the order's own
            // payment decides.
            orderDetail?.payment
        }

        val actualPriceForCollect = getActualPriceForCollect(orderDetail?.price)

        if (orderDetail?.checkOrderHasPayed() == true) {
            // Paid orders pass no payway, so the default orderDetail?.requestPayWay is sent.
            requestCollectMoney(
                isCollectQuickly,
                "正在取件...",
                payment = payer,
                price = getActualPriceForCollect(actualPriceForCollect)
            )
        } else {
            //对客户
            if (payer == "SHIPPER") {
                requestCollectMoney(
                    isCollectQuickly,
                    "正在收款...",
                    payment = payer,
                    price = getActualPriceForCollect(actualPriceForCollect),
                    payway = specificPayWay ?: orderDetail?.requestPayWay
                )
            } else {
                // Payers other than "SHIPPER" send no payway.
                requestCollectMoney(
                    isCollectQuickly,
                    "正在取件...",
                    payment = payer,
                    price = getActualPriceForCollect(actualPriceForCollect),
                    payway = null
                )
            }
        }
    }

    /**
     * On platform valins orders the valins payment is taken off the requested price, so "20" with
     * valins text "3" gives "17.0". Other orders pass the price through, with null becoming "0".
     */
    fun getActualPriceForCollect(price: String?): String {
        return if (orderDetail?.checkIsPlatformValins() ?: false) {

            // Null or unparsable text counts as 0.0, so a missing valins amount leaves the price
            // unchanged.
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
        // If the discount check throws, collection still runs the same path as on success, so a
        // failed check never stops the collect step.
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
            // Loading is hidden only after the follow-up collect call has been launched, and that
            // call shows its own loading.
            hideLoading()
        }
    }

    /**
     * The fee defaults are read from orderDetail at call time. When orderDetail is null, each one
     * becomes the text "null", not null.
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
        // A failure only clears the loading indicator and posts no event.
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
                JsonResult(it)
            }

            (if (orderDetail?.checkIsNormalOrder() == true) {
                // Normal orders and platform orders build the response through different
                // factories.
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
                // The refresh flag is set before any navigation event is posted.
                setShouldRefreshDataFlag()

                // Only action 1 leads to the QR code screen, so only then are the request
                // parameters kept in currentRequestPayParams, with a fixed "PERSONAL" value.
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

                // When the built response is null, this is skipped and a toast is shown instead.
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
        // Actions other than 1, 2 and 3 post no event, so the screen stays as it is.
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

}
