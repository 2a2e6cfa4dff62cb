/*
 * Shows a bottom dialog that hosts a payment-way confirmation menu for a platform order. Callers
 * set the order detail and two listeners through chained setters before the dialog is shown,
 * because initView reads them once in onViewCreated. The menu receives the order source, total
 * price and a computed original price. It shows the cheap-price, coupon and tip parts only for
 * better-send orders. Menu callbacks are forwarded to the stored listeners, and the dialog
 * dismisses itself once the menu disappears.
 */
package com.eltara.courier.order.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.DialogContentCompatibleViewBinding
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order_detail.widget.PayWayEnsureMenuBeforePay

/**
 * Description: 平台订单确认支付方式弹窗
 */
class PlatEnsurePayWayDialog : BottomVBDialogFragment<DialogContentCompatibleViewBinding>() {

    /**
     * When this stays null, every sync call receives null values and the coupon and tip buttons
     * are hidden.
     */
    private var orderDetail : OrderDetailData? = null

    private var payWayEnsureListener: ((payway: String) -> Unit)? = null

    private var cheapPriceCorrectListener: ((cheapString: String) -> Unit)? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogContentCompatibleViewBinding {
        return DialogContentCompatibleViewBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val payWayEnsureMenu = PayWayEnsureMenuBeforePay(requireActivity())
        // The -1 arguments are MATCH_PARENT, so the menu fills the content container in both
        // directions.
        viewBind.dialogRlContent.addView(payWayEnsureMenu, RelativeLayout.LayoutParams(-1,-1))
        //推送状态同步
        payWayEnsureMenu.syncPushStatus(orderDetail?.source)
        //支付金额同步
        payWayEnsureMenu.syncMoneyPay(orderDetail?.totalPrice, getOrderOriginalPrice())
        //优价送件单的优惠券和小费需要展示
        if (orderDetail?.checkIsBetterSend()==true){
            payWayEnsureMenu.showSetCheapPart()
            payWayEnsureMenu.showAndSyncCheapText(orderDetail?.otherfee.toString())
            //展示小费和优惠券按钮
            payWayEnsureMenu.showCouponAndTip()
        }else{
            payWayEnsureMenu.hideCouponAndTip()
        }


        payWayEnsureMenu.setCallBack(object :PayWayEnsureMenuBeforePay.CallBack{
            override fun paywayEnsure(payway: String) {
                payWayEnsureListener?.invoke(payway)
            }

            override fun cheapTextIsCorrect(cheapText: String) {
               cheapPriceCorrectListener?.invoke(cheapText)
            }

        })

        // The menu's own disappear step closes the dialog, so the dialog is not dismissed directly
        // from the menu.
        payWayEnsureMenu.setOnViewDisappearListener {
            dismiss()
        }

        payWayEnsureMenu.appear()
    }

    /**
     * Returns this dialog so the setters can be chained. Values set after the view is created are
     * not applied to the menu.
     */
    fun setOrderDetailData(data: OrderDetailData?) = apply {
        this.orderDetail = data
    }

    fun setPayWayEnsureListener(listener: ((payway: String) -> Unit)?) = apply {
        this.payWayEnsureListener = listener
    }

    fun setCheapPriceCorrectListener(listener: ((cheapText: String) -> Unit)?) = apply {
        this.cheapPriceCorrectListener = listener
    }

    /**
     * @Description 计算不带优惠的原始费用
     */
    private fun getOrderOriginalPrice(): String {
        return (this.orderDetail?.freight.toDouble(0.0) +
                this.orderDetail?.orderValinsPayText.toDouble(0.0) +
                this.orderDetail?.visitfee.toDouble(0.0) +
                this.orderDetail?.transfee.toDouble(0.0) +
                this.orderDetail?.baggingfee.toDouble(0.0) +
                (this.orderDetail?.wishesSentFee ?: 0.0) +
                (this.orderDetail?.nightFee ?: 0.0)).toString()
    }
}
