package com.eltara.courier.order.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.getStringValue
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.base.ext.toast
import com.eltara.courier.order.helper.OrderPriceCalcHelper
import com.eltara.courier.order.model.vo.OrderCollectQuicklyInfo
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order.model.vo.PayWayChooseInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

open class OrderDetailViewModel : BaseViewModel() {

    val orderDetailUpdate: MutableLiveData<OrderDetailData> = MutableLiveData()

    /**
     * 首次查询最新价格，
     * 只补充订单上尚未填写的金额
     * */
    protected fun firstQueryCurrentPrice() {
        // Only amounts still zero or empty on the order are filled. Fields already set get null,
        // so updatePriceAfterQuery keeps them. Freight also needs a queried price above 0. Insured
        // fee is skipped for platform insurance or when a requested value is already set.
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
        getOrderDetail()?.let {
            // Null means keep the current value, and only non-null arguments overwrite. The stored
            // text comes from Double.toString, e.g. 12.0 becomes "12.0".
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
        getOrderDetail()?.apply {
            val priceSum = OrderPriceCalcHelper.calcTotal(
                freight ?: "",
                orderValinsPayText ?: "",
                visitfee.toString(),
                transfee.toString(),
                baggingfee.toString(),
                otherfee.toString()
            )
            // price keeps the raw sum. totalPriceShow is what is shown after discount, extra fees
            // or prepaid freight.
            price = priceSum.toString()
            // 一个寄的订单需要展示扣除优惠后的金额
            if (checkIsSendTogetherType()) {
                totalPriceShow = OrderPriceCalcHelper.calcTotalWithOff(priceSum, orderDiscount)
            } else if (checkIsBusinessSend()) {
                totalPriceShow = priceSum.toString()
            } else if (checkIsBetterSend()) { // 优价寄
                totalPriceShow = OrderPriceCalcHelper.calcTotal(
                    priceSum,
                    wishesSentFee.getStringValue("0"),
                    nightFee.toString()
                )
                if (isNeedCheckOtherFee) {
                    // When the sum is under 1 with a non-zero other fee, the other fee is cleared
                    // after the totals were already computed.
                    if (priceSum.toDouble(0.0) < 1 && otherfee.toDouble(0.0) != 0.0) {
                        "优惠价过高，请保证运费不低于1元".toast()
                        otherfee = ""
                    }
                }
            } else {
                if (prePayFreight.getStringValue("0").checkValueEffective()) {
                    // Prepaid freight is deducted from the shown total, e.g. sum 20 and prepaid 5
                    // give "15.0".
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
     * Payment before the latest change, set only in dealPaymentChange.
     */
    private var orderPaymentBackup: String? = null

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

            payment = payWay?.payment

            payway = payWay?.payPlatform

            // COMPANY only for MONTHLY. A null payWay gives PERSONAL and sets every other pay
            // field to null.
            sentunit = if (payWay?.payment == "MONTHLY") {
                "COMPANY"
            } else "PERSONAL"

            payaccount = payWay?.payAccountId

            payaccountname = payWay?.payAccountName

            paycomment = payWay?.department

        }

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
        // A null payWay counts as unchanged.
        return payWay?.run {
            getOrderDetail()?.payment != payment
        } ?: false
    }

    /**
     * 检查传入的支付方式参数是否相同
     * */
    fun checkPayWayParamsHasChanged(payWay: PayWayChooseInfo? = null): Boolean {
        // With a null payWay, any pay field still set on the order makes this true.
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

    private val needCollectMoneyFlag = MediatorLiveData<Boolean>()

    fun setCollectMoneyFlag(isNeed: Boolean) {
        needCollectMoneyFlag.value = isNeed
    }

    val paymentChangedConfirmEvent = MediatorLiveData<Event<PayWayChooseInfo?>>()

    val reQueryEleAccountEvent = MediatorLiveData<Event<Boolean>>()

    /**
     * 订单支付方式变更处理
     * */
    fun dealPaymentChange(
        oldPayment: String,
        payWay: PayWayChooseInfo? = null,
        needCollectMoney: Boolean = false,
        lastPayWay: PayWayChooseInfo? = null
    ) {
        // When this check fails nothing is recorded, not even the previous payment.
        if (!checkGetKuaidiNumAble()) return

        // Must be stored before checkPaymentIsCONSIGNEE, which also checks the previous payment.
        // So switching away from CONSIGNEE still takes the consignee branch.
        orderPaymentBackup = oldPayment

        if (oldPayment != payWay?.payment) {

            // 涉及到付的支付方式变更
            if (checkPaymentIsCONSIGNEE(payWay)) {
                // With a number already assigned, the change is only raised for confirmation and
                // nothing is uploaded here.
                if (getOrderDetail()?.kuaidinum.checkValueEffective()) {
                    // 已有单号，需要确认
                    paymentChangedConfirmEvent.value = Event(payWay)
                } else {
                    // 没有单号
                    if (needCollectMoney) {
                        "单号不能为空".toast()
                    } else {
                        val needChange: Boolean = oldPayment == "MONTHLY"
                                || payWay?.payment == "MONTHLY"
                        // Only true when MONTHLY is on either side and no number exists. In this
                        // branch the number is already known to be empty, so this equals
                        // needChange.
                        val needClearExpressNum =
                            needChange && !getOrderDetail()?.kuaidinum.checkValueEffective()
                        // Positional order is progress, restore, payWay,
                        // updateExpressNumber=false, and the flag is passed as reQueryEleAccount.
                        uploadOrderPayment(
                            true, true, payWay,
                            false, needClearExpressNum
                        )
                    }
                }
            } else {
                // 不涉及到付的支付方式变更
                if (needCollectMoney) {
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
            // Same payment: the new parameters are written before collectMoneyCheck so the check
            // sees them. The view refreshes only when a parameter differs. A MONTHLY account
            // change with no number uploads instead, so the electronic waybill account is queried
            // again.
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
        // The handler gets the same progress, restore and payWay values, so a failure can undo
        // what the upload started.
        uiScope.launch(
            CoroutineExceptionHandler(
                uploadOrderPaymentExceptionHandler(
                    isShowProgress,
                    restoreData,
                    payWay
                )
            )
        ) {
            uploadOrderPaymentBody(
                isShowProgress,
                payWay,
                updateExpressNumber,
                reQueryEleAccount
            )
        }
    }

    var collectQuicklyInfo: OrderCollectQuicklyInfo? = null
        private set


    /**
     * 一键收款检查入口，
     * 根据当前选择的支付方式进行处理；
     * */
    open fun collectMoneyCheck(
        collectQuicklyInfo: OrderCollectQuicklyInfo? = null,
        specificPayWay: String? = null
    ) {
        if (!checkCollectMoneyValue(collectQuicklyInfo != null)) {
            return
        }
        // Send-together orders always go through the discount check, and specificPayWay is not
        // used for them.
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

}
