/*
 * Shows a bottom dialog that hosts a GetQuicklyMenu view for quickly collecting money on an order.
 * Callers chain setOrderData, setCollectMoneyListener and setSendOrderSmsListener before showing
 * it, and initView copies the stored values into the menu once the view is created. The menu's
 * collect-money, send-SMS and disappear callbacks are passed back to the caller, and each of them
 * ends by dismissing the dialog. show removes any earlier copy of this fragment before adding it
 * again, and does nothing if the manager is destroyed or has already saved its state.
 */
package com.eltara.courier.order.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.DialogContentCompatibleViewBinding
import com.eltara.courier.order.model.vo.OrderCollectQuicklyInfo
import com.eltara.widget.GetQuicklyMenu

class QuickCollectionDialog : BottomVBDialogFragment<DialogContentCompatibleViewBinding>() {

    private var orderDiscount = 0.0 //设置折扣
    private var orderComCode = "" //设置快递公司编码
    private var orderServiceType = "" //设置快递类型
    private var orderRecAddress = "" //设置收件人地址
    private var orderIsPrivate = true //设置是否是拉单
    private var orderPayment = "" //设置支付方式
    private var orderSource = "" //设置单据来源
    private var orderPayAccountId = "" //设置寄付月结账号
    private var orderFreightEditable = true //设置是否可修改
    private var orderWeight = "" //设置重量
    private var quickCollectionListener: ((quickCollection: OrderCollectQuicklyInfo) -> Unit)? =
        null

    private var sendOrderSmsListener: (() -> Unit)? =
        null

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

    /**
     * Built lazily on first use in initView, so orderDiscount is read only then. A discount set
     * after that first use never reaches the menu, and the same menu instance is reused if the
     * fragment's view is created again.
     */
    private val getQuicklyMenu: GetQuicklyMenu by lazy {
        GetQuicklyMenu(activity, orderDiscount)
    }

    /**
     * Null arguments fall back to defaults: 0.0 for the discount, empty strings for text values,
     * and true for isPrivate and freightEditable. Call this before the view is created, because
     * initView reads these fields only once.
     */
    fun setOrderData(
        discount: Double?,
        comCode: String?,
        serviceType: String?,
        recAddress: String?,
        isPrivate: Boolean?,
        payment: String?,
        source: String?,
        payAccountId: String?,
        freightEditable: Boolean?,
        weight: String?
    ): QuickCollectionDialog {
        this.orderDiscount = discount ?: 0.0
        this.orderComCode = comCode.orEmpty()
        this.orderServiceType = serviceType.orEmpty()
        this.orderRecAddress = recAddress.orEmpty()
        this.orderIsPrivate = isPrivate ?: true
        this.orderPayment = payment.orEmpty()
        this.orderSource = source.orEmpty()
        this.orderPayAccountId = payAccountId.orEmpty()
        this.orderFreightEditable = freightEditable ?: true
        this.orderWeight = weight.orEmpty()
        return this
    }

    fun setCollectMoneyListener(listener: ((quickCollection: OrderCollectQuicklyInfo) -> Unit)?): QuickCollectionDialog {
        this.quickCollectionListener = listener
        return this
    }

    fun setSendOrderSmsListener(listener: (() -> Unit)?): QuickCollectionDialog {
        this.sendOrderSmsListener = listener
        return this
    }

    private fun initView() {
        val contentLayoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        getQuicklyMenu.run {
            // Packs the menu's four callback values into an OrderCollectQuicklyInfo. The dialog is
            // dismissed even when no listener is set.
            setGetMoneyClickListener { uiMode, money, isPrepay, collectionRemark ->
                quickCollectionListener?.invoke(
                    OrderCollectQuicklyInfo(
                        uiMode,
                        money,
                        isPrepay,
                        collectionRemark
                    )
                )
                dismiss()
            }
            setDisappearTriggerListener(object : GetQuicklyMenu.AppearStateListener {
                override fun appearTrigger() {
                }

                override fun disappearTrigger() {
                    dismiss()
                }

            })

            // Same pattern as the collect-money callback: the optional listener runs first, then
            // the dialog closes.
            setSendOrderSmsListener {
                sendOrderSmsListener?.invoke()
                dismiss()
            }
            (this.parent as? ViewGroup)?.removeView(this)
            viewBind.dialogRlContent.addView(this, contentLayoutParams)
            // Order data is pushed only after the menu is attached, and appear() comes last.
            setComCode(orderComCode)
            setServiceType(orderServiceType)
            setRecAddress(orderRecAddress)
            setIsPrivate(orderIsPrivate)
            setPayment(orderPayment)
            setSource(orderSource)
            setPayAccountId(orderPayAccountId)
            setFreightEditable(orderFreightEditable)
            setWeight(orderWeight)
            appear()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Committing a transaction after state is saved throws, so in that case the call is
        // skipped silently.
        if (!(manager.isDestroyed || manager.isStateSaved)) {
            //删除之前已经add到fragmentManager中的dialog
            val transaction = manager.beginTransaction()
            // Queues removal of an already added instance so that super.show does not add the same
            // fragment twice.
            transaction.remove(this).commit()
            super.show(manager, tag)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

}
