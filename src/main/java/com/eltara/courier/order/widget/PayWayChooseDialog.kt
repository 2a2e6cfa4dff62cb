/*
 * Hosts a PayWayChooseMenu inside a bottom dialog and sets it up from order data, then reports the
 * user's choices back to the caller. The caller chains the setters before the dialog is shown,
 * because initView reads those fields once, when the view is created. Each menu callback builds a
 * fresh PayWayChooseInfo from the menu's current state and passes it to the matching caller
 * lambda. Cancel and the back key first restore the selection from oldPayment, so the cancel
 * listener sees the restored choice.
 */
package com.eltara.courier.order.widget

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.DialogContentCompatibleViewBinding
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order.model.vo.PayWayChooseInfo
import com.eltara.courier.order_detail.widget.PayWayChooseMenu

/**
 * Every setter returns this through apply, so a caller can build and configure the dialog in one
 * chain.
 */
class PayWayChooseDialog : BottomVBDialogFragment<DialogContentCompatibleViewBinding>() {

    /**
     * Receives oldPayment, the order's payment before any change, so the caller can compare it
     * with the new selection.
     */
    private var getMoneyClickListener: ((oldPayment: String, payWayInfo: PayWayChooseInfo, dialog: PayWayChooseDialog) -> Unit)? = null

    private var payerIsChangeListener: ((payWayInfo: PayWayChooseInfo, dialog: PayWayChooseDialog) -> Unit)? = null

    private var feeAccountIsChangeListener: ((payWayInfo: PayWayChooseInfo, dialog: PayWayChooseDialog) -> Unit)? = null

    private var cancelChooseListener: ((payWayInfo: PayWayChooseInfo, dialog: PayWayChooseDialog) -> Unit)? = null

    /**
     * Like getMoneyClickListener, this gets oldPayment as "" when no order was set or the order
     * had no payment.
     */
    private var confirmChooseListener: ((oldPayment: String, payWayInfo: PayWayChooseInfo, dialog: PayWayChooseDialog) -> Unit)? = null

    // 支付方式选择框
    private lateinit var payWayChooseMenu: PayWayChooseMenu

    // 是否支持到付
    private var isSupportGetGiveMoney: Boolean = false

    // 老的支付方式，方便取消按钮点击后，进行回退
    private var oldPayment: String? = ""

    // 要回显的支付选择信息
    private var oldPayWayChooseInfo: PayWayChooseInfo? = null

    // 回显数据
    private var orderDetail: OrderDetailData? = null

    // 按钮要回显的文案，不传时就展示确认按钮
    private var payBtnText: String? = "确认收款"

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogContentCompatibleViewBinding {
        // Inflates from the fragment's own layoutInflater and does not attach the result to a
        // parent.
        return DialogContentCompatibleViewBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The menu is built only here, so setter calls made after the view exists are not applied
        // to it.
        initView()
    }

    /**
     * 回显的支付方式数据
     */
    fun setOldPayWayChooseInfo(payWayChooseInfo: PayWayChooseInfo?) = apply {
        this.oldPayWayChooseInfo = payWayChooseInfo
    }

    /**
     * 回显的订单数据
     */
    fun setOrderDetailData(orderDetail: OrderDetailData?) = apply {
        this.orderDetail = orderDetail
        // A null order also sets oldPayment to null; every later use turns that into "", which
        // choosePayWayMenuByPayment treats as the now-give choice.
        this.oldPayment = orderDetail?.payment
    }

    /**
     * 是否支持到付
     */
    fun setSupportGetGiveMoney(able: Boolean) = apply {
        this.isSupportGetGiveMoney = able
    }

    /**
     * 点击到付时
     */
    fun setGetMoneyClickListener(listener: ((oldPayment: String, payWayInfo: PayWayChooseInfo, dialog: PayWayChooseDialog) -> Unit)?) = apply {
        this.getMoneyClickListener = listener
    }

    /**
     * 付款方变化
     */
    fun setPayerIsChangeListener(listener: ((payWayInfo: PayWayChooseInfo, dialog: PayWayChooseDialog) -> Unit)?) = apply {
        this.payerIsChangeListener = listener
    }

    /**
     * 当付款体变化时
     */
    fun setFeeAccountIsChangeListener(listener: ((payWayInfo: PayWayChooseInfo, dialog: PayWayChooseDialog) -> Unit)?) = apply {
        this.feeAccountIsChangeListener = listener
    }


    /**
     * 取消点击时
     */
    fun setCancelChooseListener(listener: ((payWayInfo: PayWayChooseInfo, dialog: PayWayChooseDialog) -> Unit)?) = apply {
        this.cancelChooseListener = listener
    }

    /**
     * 确认点击时
     */
    fun setConfirmChooseListener(listener: ((oldPayment: String, payWayInfo: PayWayChooseInfo, dialog: PayWayChooseDialog) -> Unit)?) = apply {
        this.confirmChooseListener = listener
    }

    /**
     * 设置确认按钮展示回显
     */
    fun setPayBtnText(payBtnText: String?) = apply {
        this.payBtnText = payBtnText
    }


    /**
     * 初始化布局
     */
    private fun initView() {
        // A new menu is created each time the view is created, so callbacks are bound only to the
        // current instance.
        payWayChooseMenu = PayWayChooseMenu(requireContext())

        payWayChooseMenu.setIsSendTogetherType(this.orderDetail?.checkIsSendTogetherType()
                ?: false)
        payWayChooseMenu.setIsPDOType(this.orderDetail?.checkIsPDOOrder() ?: false)
        payWayChooseMenu.setIsBetterSend(this.orderDetail?.checkIsBetterSend() ?: false)
        payWayChooseMenu.setIsPrepaid(this.orderDetail?.checkIsPrePaid() ?: false)
        // Score payment is enabled only when both order checks are true; with no order, both fall
        // back to false.
        payWayChooseMenu.setIsUseScorePay(
                (this.orderDetail?.checkIsWeiXinPayScore() ?: false)
                        && (this.orderDetail?.checkIsNormalOrder() ?: false)
        )
        if (this.orderDetail?.checkIsSendTogetherType() == true) {
            // The discount is passed only for send-together orders and defaults to 0.0 when the
            // order has none.
            payWayChooseMenu.setOff(this.orderDetail?.orderDiscount ?: 0.0)
        }

        payWayChooseMenu.setToPayerItem(this.orderDetail?.source ?: "")
        payWayChooseMenu.setRecordType(this.orderDetail?.recordtype ?: "")

        if (this.orderDetail?.showAliTip == true) {
            payWayChooseMenu.setALIPayWayDes("额外奖1元")
        }

        // 回显的确认按钮
        if (payBtnText.isNullOrEmpty().not()) {
            // payBtnText starts non-empty, so the button label is synced unless the caller passes
            // null or "".
            payWayChooseMenu.syncButtonText(payBtnText ?: "")
        }

        // This picks which payment options the menu offers. The service-type literal allows only
        // get-give. Otherwise, a send-together order blocks get-give even when
        // isSupportGetGiveMoney is true. For example, a supported send-together order still goes
        // to canNotGetGive.
        if (this.orderDetail?.servicetype == "京东到付") {
            payWayChooseMenu.onlyGetGive()
        } else if (isSupportGetGiveMoney) {

            if (this.orderDetail?.checkIsSendTogetherType() == true) {
                payWayChooseMenu.canNotGetGive(this.orderDetail?.checkIsPrivate() ?: false)
            } else {
                payWayChooseMenu.allPayWay(this.orderDetail?.checkIsPrivate() ?: false)
            }
        } else {
            payWayChooseMenu.canNotGetGive(this.orderDetail?.checkIsPrivate() ?: false)
        }


        // 先设置支持的列表，再选择
        if (this.orderDetail?.checkIsBetterSend() == true) {
            payWayChooseMenu.chooseNowGive()
        } else {
            if (this.orderDetail?.checkIsPrivate() == true) {
                // 私密不能选择月结
                payWayChooseMenu.chooseNowGive()
            } else {

                payWayChooseMenu.chooseMonth()

                payWayChooseMenu.setFeeAccount(this.orderDetail?.payaccountname ?: "")
                payWayChooseMenu.setDepartment(this.orderDetail?.paycomment ?: "")
                payWayChooseMenu.setPayAccountId(this.orderDetail?.payaccount ?: "")
            }

            if (this.orderDetail?.payment == "CONSIGNEE") {
                payWayChooseMenu.chooseGetGive()
            }
        }


        if (this.orderDetail?.showAliTip == true) {
            // The order flag is passed straight through, and a missing order counts as false.
            payWayChooseMenu.dealZFBPayShow(true)
        } else {
            payWayChooseMenu.dealZFBPayShow(false)
        }

        // 站点发货订单
        if (this.orderDetail?.checkIsStationSend() == true) {
            // This runs after the default selection, so a station-send order always ends on
            // now-give with the platform taken from requestPayWay.
            payWayChooseMenu.dealPaymentEnable(true, false, false)
            payWayChooseMenu.dealPayWayShow(true, false, false)
            payWayChooseMenu.chooseNowGive()
            payWayChooseMenu.setPayPlatform(this.orderDetail?.requestPayWay)
        }

        // 企业账户订单
        if (this.orderDetail?.checkIsEnterprise() == true) {
            payWayChooseMenu.dealPaymentEnable(false, true, true)
            payWayChooseMenu.dealFeeAccountChangeEnable(false) // 禁止更换企业、部门、付款方账号
            // The account fields are applied again here because a private enterprise order skipped
            // them in the monthly branch above.
            payWayChooseMenu.setFeeAccount(this.orderDetail?.payaccountname ?: "")
            payWayChooseMenu.setDepartment(this.orderDetail?.paycomment ?: "")
            payWayChooseMenu.setPayAccountId(this.orderDetail?.payaccount ?: "")
        }

        // Runs after every order-based selection, so a non-null oldPayWayChooseInfo overrides them
        // all, including the station-send and enterprise choices.
        resetPayWayChooseInfo()

        initListener()

        val mLp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // The menu fills the dialog's content container.
        viewBind.dialogRlContent.addView(payWayChooseMenu, mLp)
        payWayChooseMenu.appear()
        // The payer watcher starts only after the menu has been added and shown.
        payWayChooseMenu.startPayerWatcher()
    }


    /**
     * 重置支付方式
     */
    private fun resetPayWayChooseInfo() {
        // Does nothing when no earlier info was given. Null fields are passed on as "".
        oldPayWayChooseInfo?.let {
            choosePayWayMenuByPayment(it.payment ?: "")
            payWayChooseMenu.setPayPlatform(it.payPlatform ?: "")
            payWayChooseMenu.setFeeAccount(it.payAccountName ?: "")
            payWayChooseMenu.setDepartment(it.department ?: "")
            payWayChooseMenu.setPayAccountId(it.payAccountId ?: "")
        }
    }

    private fun choosePayWayMenuByPayment(payment: String) {
        // MONTHLY selects monthly and CONSIGNEE selects get-give. Anything else, including SHIPPER
        // and "", selects now-give.
        if (payment == "MONTHLY") {
            payWayChooseMenu.chooseMonth()
        } else if (payment == "CONSIGNEE") {
            payWayChooseMenu.chooseGetGive()
        } else {
            payWayChooseMenu.chooseNowGive()
        }
    }


    private fun initListener() {

        payWayChooseMenu.setCallBack(object : PayWayChooseMenu.CallBack {
            override fun getMoneyClick() {
                getMoneyClickListener?.invoke(
                        oldPayment ?: "",
                        getCurrentPayWayInfo(),
                        this@PayWayChooseDialog
                )
            }

            // The payer and payWayStr arguments are not used; the snapshot is read from the menu
            // instead.
            override fun payerIsChange(payer: Int, payWayStr: String) {
                payerIsChangeListener?.invoke(getCurrentPayWayInfo(), this@PayWayChooseDialog)
            }

            override fun feeAccountIsChange() {
                feeAccountIsChangeListener?.invoke(getCurrentPayWayInfo(), this@PayWayChooseDialog)
            }

            override fun cancelTrigger() {
                // The selection is restored before the snapshot is taken, so the cancel listener
                // receives the rolled-back payment. Only the choose call is repeated; the account
                // fields are not reset here.
                choosePayWayMenuByPayment(oldPayment ?: "")
                cancelChooseListener?.invoke(getCurrentPayWayInfo(), this@PayWayChooseDialog)
            }

            override fun ensureTrigger() {
                confirmChooseListener?.invoke(
                        oldPayment ?: "",
                        getCurrentPayWayInfo(),
                        this@PayWayChooseDialog
                )
            }

            // Appear and disappear events are accepted but have no effect.
            override fun appearTrigger() {

            }

            override fun disappearTrigger(payWayStr: String) {

            }
        })

        // Touching outside cannot close the dialog, so cancel and back are the only paths out
        // besides what the listeners do.
        dialog?.setCanceledOnTouchOutside(false)
        // Back does the same rollback and notifies the same listener as cancelTrigger. Returning
        // true consumes the key, so the dialog is not dismissed here; closing it is left to the
        // cancel listener.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                choosePayWayMenuByPayment(oldPayment ?: "")
                cancelChooseListener?.invoke(getCurrentPayWayInfo(), this@PayWayChooseDialog)
                true
            } else false
        }


    }


    /**
     * 获取当前支付方式信息
     */
    private fun getCurrentPayWayInfo(): PayWayChooseInfo {
        val payWayStr = payWayChooseMenu.payWayStr
        val payWay = payWayChooseMenu.payWay
        // The menu's payment id is turned into a service string. An unknown id gives "".
        val payment = getServicePaymentByPaymentId(
                payWayChooseMenu.payment
        )
        val payModel = payWayChooseMenu.payModel
        val department = payWayChooseMenu.department
        val payAccountID = payWayChooseMenu.payAccountId
        val feeAccount = payWayChooseMenu.feeAccount;

        // The arguments are positional, so their order must match the PayWayChooseInfo
        // constructor.
        return PayWayChooseInfo(
                payWayStr,
                payWay,
                payment,
                payModel,
                department,
                payAccountID,
                feeAccount
        )

    }


    override fun show(manager: FragmentManager, tag: String?) {
        // Queues the removal of this instance ahead of the show transaction. Both are committed
        // asynchronously and run in that order, so an instance that is already added can be shown
        // again.
        manager.beginTransaction().remove(this).commit()
        super.show(manager, tag)
    }


    /**
     * 根据支付方式id，获取对应的付款方式值
     */
    fun getServicePaymentByPaymentId(paymentId: Int): String {
        // 0 maps to SHIPPER, 1 to CONSIGNEE and 2 to MONTHLY, and any other id maps to "". This is
        // the inverse of choosePayWayMenuByPayment: for example, 2 gives "MONTHLY", which selects
        // monthly again.
        return if (paymentId == 0) {
            "SHIPPER"
        } else if (paymentId == 1) {
            "CONSIGNEE"
        } else if (paymentId == 2) {
            "MONTHLY"
        } else {
            ""
        }
    }

}
