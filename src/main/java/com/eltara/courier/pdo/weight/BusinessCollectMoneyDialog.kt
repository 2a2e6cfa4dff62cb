/*
 * The caller sets the count, price and listeners with the chained setters before the dialog is
 * shown. onViewCreated copies the count and price into the layout once and wires the three
 * buttons. On confirm the dialog passes itself to the listener, which decides when to close it.
 */
package com.eltara.courier.pdo.weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DialogBusinessCollectMoneyBinding

/**
 * Confirms a batch collection of business orders: shows how many orders are collected and the
 * total price. Confirm hands the dialog to its listener (which closes it); cancel runs its own
 * listener and closes the dialog, and the close icon only closes it.
 */
class BusinessCollectMoneyDialog : BaseVBDialogFragment<DialogBusinessCollectMoneyBinding>() {

    /**
     * Defaults shown when a setter is not called: "0单" and "0.00元".
     */
    private var orderAmount = 0
    private var totalPrice = 0.0
    private var mOnConfirmClickedListener: ((BusinessCollectMoneyDialog) -> Unit)? = null
    private var mOnCancelClickedListener: (() -> Unit)? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogBusinessCollectMoneyBinding =
        DialogBusinessCollectMoneyBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The texts are set only here, so a call to setOrderAmount or setTotalPrice after the view
        // exists does not change what is shown.
        viewBind.dialogBusinessTvOrderAmount.text = "${orderAmount}单"
        // Two decimals: 12.5 shows as "12.50元". String.format uses the default locale, so the
        // decimal separator follows it.
        viewBind.dialogBusinessTvPrice.text = String.format("%.2f元", totalPrice)
        viewBind.dialogIvClose.setOnClickListener {
            dismiss()
        }
        viewBind.dialogBtCancel.setOnClickListener {
            mOnCancelClickedListener?.invoke()
            dismiss()
        }
        viewBind.dialogBtConfirm.setOnClickListener {
            // Without a listener the confirm button only closes the dialog.
            val listener = mOnConfirmClickedListener
            if (listener != null) listener(this) else dismiss()
        }
    }

    /**
     * Each setter returns the dialog itself, so calls can be chained.
     */
    fun setOrderAmount(amount: Int): BusinessCollectMoneyDialog {
        orderAmount = amount
        return this
    }

    fun setTotalPrice(price: Double): BusinessCollectMoneyDialog {
        totalPrice = price
        return this
    }

    fun setOnConfirmClickedListener(listener: (BusinessCollectMoneyDialog) -> Unit): BusinessCollectMoneyDialog {
        mOnConfirmClickedListener = listener
        return this
    }

    fun setOnCancelClickedListener(listener: () -> Unit): BusinessCollectMoneyDialog {
        mOnCancelClickedListener = listener
        return this
    }
}
