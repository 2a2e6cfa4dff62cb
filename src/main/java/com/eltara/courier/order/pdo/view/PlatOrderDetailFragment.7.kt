package com.eltara.courier.order.pdo.view

import android.content.Intent
import android.text.InputType
import android.view.View
import androidx.fragment.app.Fragment
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.courier.base.ext.getStringValue
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.base.ext.visible
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order.viewmodel.PlatOrderDetailViewModel
import com.eltara.courier.order_detail.view.PicsForValinsPageFromUnPay
import com.eltara.courier.pojo.login.LoginData

class PlatOrderDetailFragment : Fragment() {

    lateinit var viewModel: PlatOrderDetailViewModel

    private fun dealInsuredFeeItemShow(orderDetail: OrderDetailData) {
        val insuredFeeText = viewBind.orderDetailItemInsuredFee.getItemEtContent()
        // Skip the refresh when the field already shows this non-empty fee text. Otherwise
        // resetting it would rewrite what the user typed and rerun the listener.
        if (insuredFeeText == orderDetail.orderValinsPayText && !insuredFeeText.isNullOrEmpty()) return
        viewBind.orderDetailItemInsuredFee.apply {
            setItemEtAttr(
                hint = if (orderDetail.checkIsPlatformValins()) "保价费的20%归快递员" else "请输入保价费用",
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
            )
        }
        // The listener is removed before the field is refilled, so filling it from the order does
        // not call updateInsuredFee or calcPriceTotal. It is attached again only after the content
        // is set.
        viewBind.orderDetailItemInsuredFee.removeItemAfterTextChanged()
        // A blank field with a zero fee stays blank so the hint shows. For example, "0" or "0.00"
        // becomes "". "免保费" is always kept, and 0.0 is used as the fallback when parsing.
        viewBind.orderDetailItemInsuredFee.setItemContent(if (insuredFeeText.isNullOrEmpty() && (orderDetail.orderValinsPayText != "免保费" && orderDetail.orderValinsPayText.toDouble(0.0) == 0.0)) "" else orderDetail.orderValinsPayText)
        viewBind.orderDetailItemInsuredFee.setItemAfterTextChanged {
            viewModel.updateInsuredFee(it)
            viewModel.calcPriceTotal(true)
        }
        // Editing is allowed only when the login is not JD send and the order is not
        // platform-insured.
        viewBind.orderDetailItemInsuredFee.setItemEtResponse(
            !LoginData.isJDSEND() && !orderDetail.checkIsPlatformValins()
        )
    }

    private fun dealOtherFeeItemShow(orderDetail: OrderDetailData) {
        val otherFeeText = viewBind.orderDetailItemOtherFee.getItemEtContent()
        // The same guard as the insured fee applies here: an unchanged, non-empty value leaves the
        // field and its listener alone.
        if (otherFeeText == orderDetail.otherfee.getStringValue("") && !otherFeeText.isNullOrEmpty()) return
        viewBind.orderDetailItemOtherFee.apply {
            // Detach before setItemContent so the programmatic fill does not update the other fee
            // or recalculate the total.
            removeItemAfterTextChanged()
            setItemContent(if (otherFeeText.isNullOrEmpty() && orderDetail.otherfee.toDouble(0.0) == 0.0) "" else orderDetail.otherfee.getStringValue(""))
            setItemTitle(if (orderDetail.checkIsBetterSend()) "给客户优惠：" else "其他费用：")
            setItemEtAttr(
                hint = if (orderDetail.checkIsBetterSend()) "请输入要优惠的价钱（元）" else "请输入其他费用",
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
            )
            setItemAfterTextChanged {
                viewModel.updateOtherFee(it)
                viewModel.calcPriceTotal(true, false)
            }
        }
    }

    private fun dealOrderItemViewShow(orderDetail: OrderDetailData) {
        viewBind.orderDetailItemVolume.setItemVisibility(viewModel.checkIsSupportVolume() && !(getOrder()?.checkIsBusinessSend() == true) && !(getOrder()?.checkIsCabinet() == true))  //体积
        viewBind.orderDetailItemPkgCount.setItemVisibility(viewModel.checkIsSupportPackageCount())  //包裹数
        viewBind.orderDetailItemNightGetFee.setItemVisibility(viewModel.checkIsSupportNightOrder())  //夜间取件
        viewBind.orderDetailItemPackageFee.setItemVisibility(!(getOrder()?.checkIsCabinet() == true))  //增值服务
        // The visit fee and delivery fee rows show together, and only when both visitfee and
        // transfee are above zero.
        viewBind.orderDetailItemVisitFee.setItemVisibility(orderDetail.visitfee.toDouble(0.0) > 0.0 && orderDetail.transfee.toDouble(0.0) > 0.0)  //上门服务费
        viewBind.orderDetailItemDeliveryFee.setItemVisibility(orderDetail.visitfee.toDouble(0.0) > 0.0 && orderDetail.transfee.toDouble(0.0) > 0.0)  //转寄件费
        viewBind.orderDetailItemInsuredMoney.setItemVisibility(!(getOrder()?.checkIsBusinessSend() == true) && !(getOrder()?.checkIsCabinet() == true))  //保价
        viewBind.orderDetailItemInsuredFee.setItemVisibility(!(getOrder()?.checkIsBusinessSend() == true) && !(getOrder()?.checkIsCabinet() == true))  //保价费
        viewBind.orderDetailItemCollection.setItemVisibility(viewModel.checkIsSupportCollection())  //代收货款
        viewBind.orderDetailItemOtherFee.setItemVisibility(!(getOrder()?.checkIsBusinessSend() == true) && !(getOrder()?.checkIsCabinet() == true))  //其他费用、给客户优惠
        viewBind.orderDetailItemPayWay.setItemVisibility(!(getOrder()?.checkIsBusinessSend() == true) && !(getOrder()?.checkIsCabinet() == true))  //支付方式
    }

    private fun dealBottomButtonShow(orderDetail: OrderDetailData) {
        if (viewModel.checkNeedShowInputGetCode()) {  //输入系统单号取件
            visible(viewBind.orderDetailRlInputCode)
            gone(viewBind.orderDetailBottomOperation)
        } else {
            gone(viewBind.orderDetailRlInputCode)
            visible(viewBind.orderDetailBottomOperation)
            // The discount superscript appears only for send-together orders with a nonzero
            // discount. For example, 8.5 gives "8.5折".
            if (orderDetail.checkIsSendTogetherType() && orderDetail.orderDiscount != 0.0) {
                viewBind.orderDetailBottomOperation.dealRightBtSuperscriptShow(
                    true,
                    "${orderDetail.orderDiscount}折"
                )
            }
            dealBottomLeftButtonShow()
            if (orderDetail.checkIsBusinessSend()) {
                viewBind.orderDetailBottomOperation.setRightOperationText("收款")
                viewBind.orderDetailBottomOperation.dealButtonBottomTipShow(
                    showRightTip = true,
                    rightTip = "（确认收款后，费用会自动入账）"
                )
            } else {
                // For these orders the amount is totalPriceShow, or price when it is null. A
                // positive amount means an extra payment is due. Zero or less turns the button
                // into "完成".
                if (orderDetail.prePayFreight > 0) {  //需要补收的单子
                    if ((orderDetail.totalPriceShow ?: orderDetail.price).toDouble(0.0) > 0.0) {  //代表有补收的费用
                        viewBind.orderDetailBottomOperation.dealRightBtSuperscriptShow(
                            true,
                            "补交"
                        )
                        viewBind.orderDetailBottomOperation.setRightOperationText("收款 (${orderDetail.totalPriceShow ?: orderDetail.price}元)")
                    } else {
                        viewBind.orderDetailBottomOperation.dealRightBtSuperscriptShow(false, "")
                        viewBind.orderDetailBottomOperation.setRightOperationText("完成")
                    }
                } else {
                    viewBind.orderDetailBottomOperation.setRightOperationText("收款 (${orderDetail.totalPriceShow ?: orderDetail.price}元)")
                }
            }
        }
    }

    private fun dealChangeFreightEnable() {
        if (viewModel.checkChangeFreightEnable()) viewBind.orderDetailItemShippingFee.setItemEtResponse(true)
        else viewBind.orderDetailItemShippingFee.setItemEtResponse(false, false, false, false)
    }

    private fun dealBottomLeftButtonShow() {
        // An empty number field offers fetching a number. Once a number is present, the button
        // prints instead.
        if (viewBind.orderDetailItemNumber.getItemEtContent().isNullOrEmpty()) {
            viewBind.orderDetailBottomOperation.setLeftOperation("获取单号") {
                viewModel.getExpressNumberCheck()
            }
        } else {
            viewBind.orderDetailBottomOperation.setLeftOperation("打印") {
                viewModel.checkPrintValue()
            }
        }
    }

    companion object {
        @JvmStatic
        @AopKeep
        fun dealPlatformValinsPicClick(
            fragment: PlatOrderDetailFragment,
            detail: OrderDetailData,
            view: View
        ) {
            // The request code 10014 identifies this result when the picture page returns.
            fragment.startActivityForResult(
                Intent(fragment.activity, PicsForValinsPageFromUnPay::class.java)
                    .putExtra("expid", fragment.viewModel.orderDetail?.expid)
                    .putExtra("pics", detail.premiumPicUrls), 10014
            )
        }
    }
}
