/*
 * Bottom-anchored dialog with close, cancel and call buttons; every button dismisses it, and only
 * the call button first runs the callback registered through setOnCallClickedListener.
 */
package com.eltara.courier.pdo.weight

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DialogBusinessContactTipBinding

class BusinessContactTipDialog : BaseVBDialogFragment<DialogBusinessContactTipBinding>() {

    /**
     * Stays null until setOnCallClickedListener is called, in which case tapping call only
     * dismisses the dialog.
     */
    private var mOnCallClickedListener: (() -> Unit)? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogBusinessContactTipBinding =
        DialogBusinessContactTipBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()

    }

    private fun initListener() {
        viewBind.dialogIvClose.setOnClickListener {
            dismiss()
        }
        viewBind.dialogBtCancel.setOnClickListener {
            dismiss()
        }
        viewBind.dialogBtCall.setOnClickListener {
            mOnCallClickedListener?.invoke()
            dismiss()
        }
    }

    /**
     * Returns this so registration can be chained onto the constructor call.
     */
    fun setOnCallClickedListener(listener: () -> Unit): BusinessContactTipDialog {
        mOnCallClickedListener = listener
        return this
    }

    /**
     * Supplies the placement read by the base dialog class, anchoring this dialog to the bottom of
     * the screen.
     */
    override val gravity: Int get() = Gravity.BOTTOM
}
