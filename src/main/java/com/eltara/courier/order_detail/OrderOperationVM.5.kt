package com.eltara.courier.order_detail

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

open class OrderOperationVM : BaseViewModel() {

    var collectQuicklyInfo: OrderCollectQuicklyInfo? = null

    private val orderDetailUpdate: MutableLiveData<OrderDetailData> = MutableLiveData()

    private val needCollectMoneyFlag = MediatorLiveData<Boolean>()

    // 配送方式更改
    val paymentChangedConfirmEvent = MediatorLiveData<Event<PayWayChooseInfo?>>()

    // 改了支付方式 需要重新选择电子面单账号
    val reQueryEleAccountEvent = MediatorLiveData<Event<Boolean>>()

    // 更改支付方式失败之后还会调用updatePayWayParams，会把错误操作存上去，所以需要备份一下失败的支付方式，之后进入时，用此值
    var orderPaymentBackup: String? = null

    /**
     * 首次进入页面时，快递产品一次性价格查询，只查询并处理（如果有npe则设值），不做toast提示
     */
    protected fun firstQueryCurrentPrice() {
        // Runs once with error tips off, so a failed query on first entry stays silent. Only fee
        // fields that are still empty or zero are filled from the result.
        queryCurrentPrice(isShowErrorTip = false) {
            val baseInfo = orderDetail
            val oldPrice = baseInfo?.freight.toDouble(0.0)
            //首次查询时，对于natural来说，业务员等于0并且查询价格>0才需要设值，只要为0就会设值
            val needUpdatePrice = if (oldPrice == 0.0) {
                if ((it.price ?: 0.0) > 0) it.price else null
            } else {
                null
            }
            // A platform-insured order never takes the queried insurance fee.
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
            // The view is not notified here, so no orderDetailUpdate value is emitted on first
            // entry.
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
        val baseInfo = orderDetail
        // A null argument leaves its field unchanged, so a call with all nulls can only re-emit.
        // Doubles are written in Kotlin's format, so 12.0 becomes "12.0".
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

        // The first matching branch wins. The prepay deduction is applied only to orders that are
        // not send-together, business or better-send. For example, a total of "20" with prepay 5
        // shows "15.0".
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
        // A null payWay sets all payment fields to null and sentunit to PERSONAL.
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
        // A null payWay counts as unchanged.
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
        // When payWay is null, any non-null platform, account or comment on the order counts as a
        // change.
        val baseInfo = orderDetail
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
        // This returns before the backup is written, so a blocked call keeps the previous backup.
        if (!checkGetKuaidiNumAble()) return
        // The backup is stored before any upload, because a failed upload writes the rejected
        // payWay into orderDetail.
        orderPaymentBackup = oldPayment
        if (oldPayment != payWay?.payment) {
            //如果从其他到付切换支付方式需要校验单号是否合法 依旧存在并保留到付需要校验单号是否合法
            if (checkPaymentIsCONSIGNEE(payWay)) {
                //到付切换走此逻辑
                val hasModifyKuaidiNumber = orderDetail?.kuaidinum.checkValueEffective()
                // When a valid number is already on the order, nothing is uploaded here. Only the
                // confirm event is emitted.
                if (hasModifyKuaidiNumber) {
                    //已经扣减单号，还原支付方式
                    paymentChangedConfirmEvent.value = Event(payWay)
                } else {
                    if (needCollectMoney) {
                        toast("单号不能为空")
                    } else {
                        // The e-waybill account is re-queried only when MONTHLY is on either side
                        // and the order has no number yet.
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
                // The params are written first so the collect check sees the new pay way.
                collectMoneyCheck()
            } else {
                //如果选择了非到付，并且是从界面进入的，来到这里的
                //月结账号参数有变化且还没有单号时，需要上传支付方式
                if (TextUtils.equals("MONTHLY", payWay?.payment)
                    && (lastPayWay?.payPlatform != payWay?.payPlatform || lastPayWay?.payAccountId != payWay?.payAccountId || lastPayWay?.payAccountName != payWay?.payAccountName || orderDetail?.paycomment != payWay?.department)
                    && !orderDetail?.kuaidinum.checkValueEffective()
                ) {
                    // The express number is not refreshed on this path.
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
        // On failure, isShowProgress is also used as the updateView flag for the restore.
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
        // The value check is told whether this is a quick collect. Send-together orders stop after
        // the discount check and never reach either collect request.
        if (!checkCollectMoneyValue(collectQuicklyInfo != null)) return
        if (orderDetail?.checkIsSendTogetherType() == true) {
            //拼单处理优惠价录入
            checkPieceOrderDiscount(collectQuicklyInfo)
            return
        }
        if (collectQuicklyInfo != null) {
            dealOrderCollectQuickly(collectQuicklyInfo)
        } else {
            //下单代收货款
            dealOrderCollectMoney(specificPayWay = specificPayWay)
        }
    }

    //快速取件，按取件信息发起收款
    fun dealOrderCollectQuickly(collectQuicklyInfo: OrderCollectQuicklyInfo) {
        // The info is kept on the VM before the request starts.
        this.collectQuicklyInfo = collectQuicklyInfo
        requestCollectMoney(
            true, "正在取件...",
            getActualPriceForCollect(collectQuicklyInfo.price),
            collectQuicklyInfo.payment, collectQuicklyInfo.payType,
            collectQuicklyInfo.weight, "0", "0", "0", "0", "0", "0"
        )
    }
}
