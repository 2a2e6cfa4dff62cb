/*
 * Shows the order screens' dialogs for one Fragment and sends each user choice back through the
 * lambdas the caller passes in. Call bind before any show method, because every method reads the
 * stored fragment for its context or its childFragmentManager. The guide and tip dialogs are
 * created once, on first use, and reused on later calls. Every other dialog is built fresh on each
 * call. Some are shown through childFragmentManager with a null tag, and the rest are shown
 * directly from the fragment's context.
 */
package com.eltara.courier.order.helper

import android.text.SpannableStringBuilder
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import com.eltara.bean.GetNumberBackBean
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.mine.view.platform_dispatch_orders.CallSenderDialog
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.TransferReasonDialog
import com.eltara.courier.order.model.vo.OrderCollectQuicklyInfo
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order.widget.ChildOrderNumberDialog
import com.eltara.courier.order.widget.EleBillLastAmountDialog
import com.eltara.courier.order.widget.ExpressCompanyChooseDialog
import com.eltara.courier.order.widget.QuickCollectionDialog
import com.eltara.courier.order.widget.TellCanRealNameDialog
import com.eltara.courier.order_detail.bean.CompanyAndServiceTypeInfo
import com.eltara.courier.order_detail.widget.IfChangeExpressNumberDialog
import com.eltara.courier.order_detail.widget.InputVolumeDialog
import com.eltara.martin.order_detail.widget.TellWillMakeMomChildOrderDialog
import com.eltara.util.SpannableUtil
import com.eltara.widget.dialog.MineYesOrNotDialog
import com.eltara.widget.dialog.PhoneCallGuideDialog
import com.eltara.widget.dialog.RobTipDialog

class OrderShowDialogHelper : DefaultLifecycleObserver {
    /**
     * Reading this before bind has run throws UninitializedPropertyAccessException.
     */
    private lateinit var fragment: Fragment

    /**
     * Returns the helper itself so it can be chained at creation. A second bind adds the observer
     * to the new lifecycle and replaces the reference, but any lazy dialog already created keeps
     * the context it was built with.
     */
    fun bind(fragment: Fragment): OrderShowDialogHelper {
        fragment.lifecycle.addObserver(this)
        this.fragment = fragment
        return this
    }

    /**
     * desc: 拨打揽件人电话提示弹窗
     */
    private val acceptOrderGuideDialog: PhoneCallGuideDialog by lazy {
        // Built from the context of whichever fragment is bound when the dialog is first accessed.
        PhoneCallGuideDialog(fragment.context)
    }
    fun showAcceptOrderGuideDialog(
        acceptListener: () -> Unit,
        connectFailListener: () -> Unit,
        cancelListener: () -> Unit
    ) {
        acceptOrderGuideDialog.setWidthScale(0.90909094F)
        // The listener is replaced on each call, so only the lambdas from the latest call are
        // invoked.
        acceptOrderGuideDialog.setClickListener(object : PhoneCallGuideDialog.ClickListener {
            override fun getOrderClick() {
                acceptListener()
            }

            override fun canNotConnectClick() {
                connectFailListener()
            }

            override fun cancelClick() {
                cancelListener()
            }
        })
        acceptOrderGuideDialog.show()
    }

    /**
     * desc: 限制接单弹窗
     */
    private val acceptOrderTipDialog: RobTipDialog by lazy {
        RobTipDialog(fragment.context)
    }
    fun showAcceptOrderTipDialog() {
        acceptOrderTipDialog.setWidthScale(0.8F)
        acceptOrderTipDialog.setWidthHeightScale(0.78909093F)
        acceptOrderTipDialog.show()
    }

    /**
     * desc: 拨打寄件人电话
     *
     */
    fun showCallSenderDialog(expId: String, listener: ((String) -> Unit)?) {
        // expId must parse as a Long, or toLong throws NumberFormatException before any dialog is
        // created. Only the first callback argument is forwarded, and the second is ignored.
        val dialog = CallSenderDialog()
            .expId(expId.toLong())
            .callClickListener { virtualPhone, _ ->
                listener?.invoke(virtualPhone)
            }
        dialog.show(fragment.childFragmentManager, null)

    }

    /**
     * desc: 快递公司单选菜单
     *
     * @param data 可选快递公司数据
     * @param listener 选中快递公司回调
     * @param orderDetail 订单详情，可为空
     */
    fun showExpressCompanyChooseMenu(
        data: ArrayList<CompanyAndServiceTypeInfo>,
        listener: (String, String, String) -> Unit,
        orderDetail: OrderDetailData? = null
    ) {
        // orderDetail is passed through unchanged, so the dialog receives null when the caller
        // omits it.
        val dialog = ExpressCompanyChooseDialog()
            .setCompanyData(data)
            .setOrderData(orderDetail)
            .setOnCompanyChoosedListener(listener)
        dialog.show(fragment.childFragmentManager, null)
    }


    /**
     * desc: 是否更换运单号
     *
     */
    fun showExpressNumChangeDialog(
        oldExpressNum: String,
        newExpressNum: String,
        rightClick: (() -> Unit)? = null,
        leftClick: (() -> Unit)? = null
    ) {
        // Both callbacks are optional; a button whose callback is null only triggers the dialog's
        // own behaviour.
        val dialog =
            IfChangeExpressNumberDialog(fragment.context, object : IfChangeExpressNumberDialog.CallBack {
                override fun rightClick() {
                    rightClick?.invoke()
                }

                override fun leftClick() {
                    leftClick?.invoke()
                }
            })
        dialog.setWidthScale(0.909090909F)
        // The old and new numbers go to show rather than to the constructor, so they are supplied
        // at display time.
        dialog.show(oldExpressNum, newExpressNum)
    }

    /**
     * desc: 母子单列表
     *
     */
    fun showChildOrderDialog(childList: List<String>, listener: ((String) -> Unit)? = null) {
        // Only a long click on an item reports that child order number to the caller.
        val dialog = ChildOrderNumberDialog()
            .setChildOrderNumber(childList)
            .setOnItemLongClickedListener { listener?.invoke(it) }
        dialog.show(fragment.childFragmentManager, null)
    }

    /**
     * desc: 告知将生成母子单
     *
     */
    fun showWillHasChildOrderDialog(cancel: (() -> Unit)? = null, ensure: (() -> Unit)? = null) {
        // Cancel and ensure map to isCancel and isEnsure. Either may be null, in which case that
        // button forwards nothing.
        val dialog = TellWillMakeMomChildOrderDialog(fragment.context)
        dialog.setCallBack(object : TellWillMakeMomChildOrderDialog.CallBack {
            override fun isCancel() {
                cancel?.invoke()
            }

            override fun isEnsure() {
                ensure?.invoke()
            }

        })
        dialog.show()
    }

    /**
     * desc: 补录包裹信息
     *
     */
    fun showInputVolumeDialog(
        comCode: String,
        serviceType: String,
        listener: ((Double, String, String, String) -> Unit)? = null
    ) {
        val dialog = InputVolumeDialog(fragment.context)
        dialog.setWidthScale(0.909090909F)
        dialog.setCallBack { weight, length, width, height -> listener?.invoke(weight.toDouble(0.0), length, width, height) }
        dialog.show(comCode, serviceType)
        // This runs after show, and the safe call allows for a null window. It asks for the soft
        // keyboard to be opened along with the dialog.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    /**
     * desc: 电子面单余额提示
     *
     */
    fun showEleBillLastAmountDialog(data: GetNumberBackBean, listener: () -> Unit) {
        val dialog = EleBillLastAmountDialog()
            .setEleBillData(data)
            .setPrintListener(listener)
        dialog.show(fragment.childFragmentManager, null)
    }

    /**
     * desc: 快速收款弹框，输入信息
     *
     */
    fun showQuickCollectionDialog(
        freightEditable: Boolean,
        orderDetail: OrderDetailData?,
        listener: (OrderCollectQuicklyInfo) -> Unit,
        sendSmsListener: (() -> Unit)? = null
    ): QuickCollectionDialog {
        val dialog = QuickCollectionDialog()
        // When orderDetail is null every argument becomes null except freightEditable and the last
        // one, where toString on the null weight yields the text "null".
        dialog.setOrderData(
                orderDetail?.orderDiscount,
                orderDetail?.comcode,
                orderDetail?.servicetype,
                orderDetail?.recaddr,
                orderDetail?.checkIsPrivate(),
                orderDetail?.payment,
                orderDetail?.source,
                orderDetail?.payaccount,
                freightEditable,
                orderDetail?.weight.toString()
            )
            .setCollectMoneyListener(listener)
            .setSendOrderSmsListener(sendSmsListener)
            .show(fragment.childFragmentManager, null)
        // The dialog is returned so the caller keeps a handle to this instance after it is shown.
        return dialog
    }

    fun showCanRealNameDialog(comCode: String) {
        // Only the company code is passed, and no result comes back to the caller.
        val dialog = TellCanRealNameDialog()
            .setComCode(comCode)
        dialog.show(fragment.childFragmentManager, null)
    }

    /**
     * desc: 中转面单-中转单
     *
     */
    fun showYXTransferOrderDialog(action: ((getYxCompanyName: String) -> Unit)? = null) {
        // The string the dialog confirms is forwarded to action, which may be null.
        val dialog = TransferReasonDialog()
            .setOnConfirmClickedListener {
                action?.invoke(it)
            }
        dialog.show(fragment.childFragmentManager, null)
    }

    /**
     * desc: 通用订单提示弹窗
     *
     */
    fun showNormalOrderTipDialog(
        tip: String,
        leftText: String = "取消",
        rightText: String = "确定",
        listener: (() -> Unit)? = null,
        leftListener: (() -> Unit)? = null,
        cancelable: Boolean = true,
        closeListener: (() -> Unit)? = null
    ) {
        // A new dialog is built on each call, so settings from earlier calls never carry over.
        val dialog = MineYesOrNotDialog(fragment.context)
        dialog.setDialogTitle("温馨提示")
        dialog.setDialogTitleSize(20)
        dialog.setContent(tip)
        dialog.setContentSize(18)
        dialog.setLeftButtonText(leftText)
        dialog.setRightButtonText(rightText)
        // The value goes straight to setCancelable, and it defaults to true.
        dialog.setCancelable(cancelable)
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            // Each button runs its caller lambda first and then dismisses, so the lambda runs
            // while the dialog is still showing.
            override fun leftButtonClick() {
                leftListener?.invoke()
                dialog.dismiss()
            }

            override fun rightButtonClick() {
                listener?.invoke()
                dialog.dismiss()
            }

        })
        // The close action gets its own listener, and this method does not dismiss the dialog for
        // it.
        dialog.setOnCloseClickedListener { closeListener?.invoke() }
        dialog.show()
    }

    /**
     * desc: 修改快递费后金额小于预付款
     *
     */
    fun showPriceSmallThanZeroDialog(
        price: String,
        prePayFreight: String,
        nextStep: (() -> Unit)? = null
    ) {
        val dialog = MineYesOrNotDialog(fragment.context)
        // The title is built from spannable pieces in which only the two amounts are coloured
        // orange. For example, price "8" and prePayFreight "10" give the highlighted parts "8 元"
        // and "10 元", and the surrounding text keeps its default colour.
        dialog.setDialogTitle(
            SpannableStringBuilder()
                .append("您已将快递费改为")
                .append(
                    SpannableUtil.color(
                        color(R.color.font_color_orange),
                        "$price 元"
                    )
                )
                .append(",平台将继续按客户预付的")
                .append(
                    SpannableUtil.color(
                        color(R.color.font_color_orange),
                        "$prePayFreight 元"
                    )
                )
                .append("收款,请将多余费用以其他方式返还客户。")
        )
        dialog.setDialogTitleSize(18)
        dialog.setContent("(线上收款不允许小于预付款)")
        dialog.setContentColor(color(R.color.font_color_gray))
        dialog.setContentSize(16)
        // With the left button hidden, the right button is the only one offered, so the left
        // handler only dismisses.
        dialog.hideLeftButton()
        dialog.setRightButtonText("知道了")
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun leftButtonClick() {
                dialog.dismiss()
            }

            override fun rightButtonClick() {
                // nextStep runs before dismiss, matching the order used in
                // showNormalOrderTipDialog.
                nextStep?.invoke()
                dialog.dismiss()
            }
        })
        dialog.show()
    }
}
