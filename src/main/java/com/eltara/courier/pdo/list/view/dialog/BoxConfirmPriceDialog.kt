/*
 * Shows an order's price in a centered dialog and passes that order to a caller-supplied callback
 * when the user confirms. newInstance stores the order in the arguments under "extra_data".
 * onCreate reads it from saved state first, else from the arguments, and onSaveInstanceState
 * writes it back under the same key. The confirm listener is a plain field and is not saved, so
 * after the dialog is recreated, confirming only dismisses it.
 */
package com.eltara.courier.pdo.list.view.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.base.ext.roundHalfUp
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.PdoBoxConfirmPriceDialogBinding
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem
import com.eltara.util.SpannableUtil

class BoxConfirmPriceDialog : BaseVBDialogFragment<PdoBoxConfirmPriceDialogBinding>() {
    /**
     * Assigned in onCreate, which runs before onViewCreated reads it.
     */
    private lateinit var order: PlatOrderItem
    private var onConfirmListener: ((PlatOrderItem) -> Unit)? = null

    companion object {
        fun newInstance(order: PlatOrderItem): BoxConfirmPriceDialog {
            return BoxConfirmPriceDialog().also {
                it.arguments = Bundle().apply {
                    putSerializable("extra_data", order)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restore the order from saved state, otherwise take it from the arguments
        order = if (savedInstanceState != null) {
            savedInstanceState.getSerializable("extra_data") as PlatOrderItem
        } else {
            // Expects the dialog to have been built through newInstance, because a missing
            // argument makes this cast fail.
            arguments?.getSerializable("extra_data") as PlatOrderItem
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("extra_data", order)
    }


    override val style: Int
        get() = 0

    override val gravity: Int
        get() = Gravity.CENTER

    override val widthRatio: Float
        get() = 0.92f

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PdoBoxConfirmPriceDialogBinding = PdoBoxConfirmPriceDialogBinding.inflate(inflater, container, false)

    /**
     * Returns this, so it can be chained after newInstance.
     */
    fun setOnConfirmListener(listener: (PlatOrderItem) -> Unit): BoxConfirmPriceDialog {
        onConfirmListener = listener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.ivClose.setOnClickListener {
            dismiss()
        }
        // Only the rounded number is scaled to twice the text size, and the currency character
        // keeps normal size.
        viewBind.tvPrice.text = SpannableStringBuilder().apply {
            append(
                SpannableUtil.relativeSize(
                    2f,
                    order.price.roundHalfUp(2)
                )
            )
            append("元")
        }
        viewBind.btnConfirm.setOnClickListener {
            // The callback gets the order before the dialog closes, and with no listener the
            // button only dismisses.
            onConfirmListener?.invoke(order)
            dismiss()
        }
    }

}
