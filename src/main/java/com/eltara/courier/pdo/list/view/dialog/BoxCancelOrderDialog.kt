/*
 * Shows one order's gotcode in a centred dialog and lets the user close it or cancel the order.
 * newInstance stores the order in the fragment arguments, onCreate reads it back, and
 * onViewCreated binds the code text and both buttons. The cancel listener is attached through the
 * chainable setter and is held only in memory.
 */
package com.eltara.courier.pdo.list.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.PdoBoxCancelOrderDialogBinding
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem

class BoxCancelOrderDialog : BaseVBDialogFragment<PdoBoxCancelOrderDialogBinding>() {

    companion object {

        private const val EXTRA_DATA = "extra_data"

        /**
         * Passing the order through arguments lets the framework rebuild the dialog with the same
         * order.
         */
        fun newInstance(order: PlatOrderItem): BoxCancelOrderDialog {
            val args = Bundle().apply {
                putSerializable(EXTRA_DATA, order)
            }

            val dialog = BoxCancelOrderDialog()
            dialog.arguments = args
            return dialog
        }
    }

    private lateinit var order: PlatOrderItem

    /**
     * This is not written to the saved state, so after recreation it is null until the setter is
     * called again.
     */
    private var cancelClickListener: ((PlatOrderItem) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments. If neither bundle holds an order, the cast throws.
        order = if (savedInstanceState != null) {
            savedInstanceState.getSerializable(EXTRA_DATA) as PlatOrderItem
        } else {
            arguments?.getSerializable(EXTRA_DATA) as PlatOrderItem
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable(EXTRA_DATA, order)
    }

    override fun createViewBinding(inflater: LayoutInflater,  container: ViewGroup?): PdoBoxCancelOrderDialogBinding {
        return PdoBoxCancelOrderDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBind.ivClose.setOnClickListener {
            dismiss()
        }

        // A null gotcode shows as empty text.
        viewBind.tvInputCode.text = order.gotcode ?: ""

        viewBind.btnCancelOrder.setOnClickListener {
            // The listener runs before dismiss. With no listener set, the tap only closes the
            // dialog.
            cancelClickListener?.invoke(order)
            dismiss()
        }
    }

    /**
     * 取消订单点击事件
     */
    fun setOnCancelClickListener(listener: (PlatOrderItem) -> Unit): BoxCancelOrderDialog {
        this.cancelClickListener = listener
        return this
    }

    override val style: Int get() = DialogFragment.STYLE_NORMAL

    override val gravity: Int get() = Gravity.CENTER

    override val widthRatio: Float get() = 0.92f
}
