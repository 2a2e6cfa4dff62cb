package com.eltara.courier.order.pdo.view

import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.base.ext.toInt
import com.eltara.courier.base.ext.toast
import com.eltara.courier.order.model.vo.PayWayChooseInfo
import com.eltara.courier.order.viewmodel.PlatOrderDetailViewModel
import org.json.JSONObject

/**
 * <pre>
 *     desc   : 快递单详情页
 * </pre>
 */
class PlatOrderDetailFragment : Fragment() {

    lateinit var viewModel: PlatOrderDetailViewModel

    private var currentExpId: String? = null

    private fun uploadKuaidiNumber() {
        viewModel.uploadExpressNumber(viewBind.orderDetailItemNumber.itemEtContent)
    }

    private fun uploadOrderCargo() {
        viewModel.uploadOrderCargo(
            expId = currentExpId,
            cargoName = viewBind.orderDetailDescInfo.cargoNameText
        )
    }

    private fun uploadOrderRemark() {
        viewModel.uploadOrderRemark(
            expId = currentExpId,
            remark = viewBind.orderDetailDescInfo.remarkText
        )
    }

    /**
     * 包裹件数改变，需要重新获取运单号
     */
    private fun pkgNumNeedNewExpressNum() {
        // An empty count, or one that does not parse (toInt(0) turns it into 0), is rejected like
        // any count below 1. The field is then restored to the order's stored package count, or 1
        // if there is none.
        if (TextUtils.isEmpty(viewBind.orderDetailItemPkgCount.itemEtContent)
            || viewBind.orderDetailItemPkgCount.itemEtContent.toInt(0) <= 0
        ) {
            //imp 包裹件数最少为 1
            toast("包裹件数最少为1，已复原修改前数据")
            viewModel.updatePkgCount(viewModel.orderDetail?.packageCount ?: 1, isReset = true)
            // Interrupts the pending request so the rejected count is never uploaded.
            viewModel.triggerRequestInterrupt()
            return
        }

        //提示重新获取单号
        orderDialogHelper.showNormalOrderTipDialog(
            "包裹件数已经修改，需要重新获取快递单号！",
            confirmText = "获取单号",
            positive = {
                viewModel.uploadOrderPkgCount(true)
            },
            noPositive = {
                viewModel.updatePkgCount(viewModel.orderDetail?.packageCount ?: 1, isReset = true)
                viewModel.triggerRequestInterrupt()
            },
            cancelable = false,
            maskClickTransLogic = {
                viewModel.updatePkgCount(viewModel.orderDetail?.packageCount ?: 1, isReset = true)
                viewModel.triggerRequestInterrupt()
            }
        )
    }

    /**
     * 保价金额发生了改变，显示二次确认弹窗
     */
    private fun showValinsChangeConfirmDialog() {
        // Declining or tapping the mask restores the amount from orderValinsText. Text that does
        // not parse restores 0.0.
        orderDialogHelper.showNormalOrderTipDialog(
            "修改保价金额，会重新获取单号，是否确认修改？",
            confirmText = "确认修改",
            positive = {
                viewModel.uploadValins()
            },
            noPositive = {
                viewModel.updateValins(order?.orderValinsText.toDouble(0.0), false, true)
            },
            cancelable = false,
            maskClickTransLogic = {
                viewModel.updateValins(order?.orderValinsText.toDouble(0.0), false, true)
            }
        )
    }

    private fun showPrintMenu(isPrintCopy: Boolean = false) {
        orderPrintHelper.showPrintMenu(
            JSONObject(Gson().toJson(order)),
            isPrintCopy,
            {
                //输出单成功或者打印成功，之后需要的操作
                if (activity == null || activity?.isFinishing == true) {
                    // The print callback can arrive after the page has closed, so nothing runs
                    // without a live activity.
                    return@showPrintMenu
                }
                // The order is marked printed before the quick-collection check, so this also
                // happens when no dialog follows.
                order?.setHasPrinted()
                //订单已支付的话，不弹出一键代扫
                if (order?.checkOrderHasPayed() != true) {
                    //检查是否需要弹出一键代扫弹窗
                    if (viewModel.checkCollectQuicklyEnable() && !isPrintCopy) {
                        // The quick-collection dialog only appears for unpaid orders, when quick
                        // collection is enabled and this is not a copy print.
                        orderDialogHelper.showQuickCollectionDialog(
                            viewBind.orderDetailItemShippingFee.itemEtView.isEnabled,
                            order,
                            CollectMoneyConfirm(this),
                            CollectMoneyCancel(this)
                        )
                    }
                }
            })
    }

    class CollectMoneyConfirm(private val fragment: PlatOrderDetailFragment) :
        Function1<String?, Unit> {
        override fun invoke(payType: String?) {
            // A detached fragment gets no price query and no payment request.
            fragment.takeUnless { it.isDetached }
                ?.let {
                    // The shown fee must match the freshly queried price, ignoring case, before
                    // local payment starts. Otherwise the user is told to update the fee first.
                    it.viewModel.queryCurrentPrice(true) { currentPrice ->
                        //价格一致时，发起一键代扫
                        if (fragment.viewBind.orderDetailItemShippingFee.itemEtText.equals(
                                currentPrice,
                                ignoreCase = true
                            )
                        ) {
                            PDOLocalGiveHelper.localPayRequest(
                                fragment.order?.orderId,
                                fragment.order?.totalPrice,
                                payType
                            )
                        } else {
                            toast("当前价格发生了变化，请更新运费后重新发起支付")
                        }
                    }
                }
        }

    }

    class CollectMoneyCancel(private val fragment: PlatOrderDetailFragment) :
        Function0<Unit> {
        override fun invoke() {
            // Cancelling the collection closes the platform order's payment, unless the fragment
            // is detached.
            fragment.takeUnless { it.isDetached }
                ?.let {
                    //关闭支付
                    it.viewModel.closePlatUniOrder()
                }
        }

    }

    private fun showPayWayDialog() {
        paymentHelper.showPayWayChooseDialog(
            order = order,
            orderShippingFeeText = viewBind.orderDetailBottomOperation.getRightOperationText(),
            inputGiveOn = viewModel.checkInputSupportGetGive(),
            confirmCallback = { payMethod, payMethodInfo ->
                //选择的支付方式是否会导致总价小于 0，需要弹出异常提醒
                if (order?.checkIsPrePaid() == true
                    && order?.checkTotalIfSmallThanZero() == true
                ) {
                    // The shown total falls back to price, then to an empty string in the dialog.
                    val priceText = order?.totalPriceShow ?: order?.price
                    orderDialogHelper.showPriceSmallThanZeroDialog(
                        priceText ?: "",
                        order?.prePayFreight.toString(),
                        payWaySmallThanZeroConfirm(this, payMethod, payMethodInfo)
                    )
                    // For a prepaid order whose total is below zero, the payment change waits
                    // until the user confirms the warning. It is then applied by
                    // payWaySmallThanZeroConfirm without the true flag used below.
                    return@showPayWayChooseDialog
                }
                viewModel.dealPaymentChange(payMethod, payMethodInfo, true)
            },
            changePayWayWhileSelect = { payChannel, payWayInfo, selectedPayWayInfo ->
                viewModel.dealPaymentChange(payChannel, payWayInfo, newPayWayInfo = selectedPayWayInfo)
            },
            changeGetPriceType = {
                viewModel.updatePayWayParams(false, it)
                viewModel.queryCurrentPrice(true)
            }
        )
    }

    /**
     * 发起收款
     */
    private fun dealCollectMoney() {
        // Business-send orders never reach the platform collection flow. They need an express
        // number first, and collection is only offered when the order is not yet paid.
        if (order?.checkIsBusinessSend() == true) {
            //商家寄件订单，需先获取单号
            if (!order?.kuaidinum.checkValueEffective()) {
                toast("请先获取单号")
                return
            }
            //检查订单状态是否已支付，支付的话，不允许点击
            val payStatus = businessOrderHelper.isPayed(order?.optStatus ?: 0)
            if (payStatus.not()) {
                businessOrderHelper.queryHasCheckCode(order?.cusId ?: "")
            } else {
                toast("当前订单已发起收款")
            }
            return
        }

        //预付订单且总价小于 0 时，先弹出提醒
        if (order?.checkIsPrePaid() == true && order?.checkTotalIfSmallThanZero() == true) {
            val priceText = order?.totalPriceShow ?: order?.price
            orderDialogHelper.showPriceSmallThanZeroDialog(
                priceText ?: "",
                order?.prePayFreight.toString(),
                confirmCallback = {
                    if (viewModel.checkIsNeedEnsurePayWay() && order?.totalPrice.checkValueEffective()) {
                        showPlatPayWayEnsureDialog()
                    } else {
                        viewModel.collectMoneyCheck()
                    }
                }
            )
            return
        }
        //需要核对支付方式时弹出确认弹窗，否则直接发起收款
        if (viewModel.checkIsNeedEnsurePayWay() && order?.totalPrice.checkValueEffective()) {
            showPlatPayWayEnsureDialog()
        } else {
            viewModel.collectMoneyCheck()
        }
    }

    /**
     * Keeps the chosen method and its info so the change can be applied after the warning is
     * confirmed.
     */
    class payWaySmallThanZeroConfirm(
        private val fragment: PlatOrderDetailFragment,
        private val payMethod: String,
        private val payMethodInfo: PayWayChooseInfo
    ) :
        Function0<Unit> {
        override fun invoke() {
            fragment.viewModel.dealPaymentChange(payMethod, payMethodInfo)
        }
    }

}
