/*
 * A centered tip dialog whose open button runs an optional caller-supplied callback and then
 * closes itself; callers chain setOnOpenClickedListener before showing it.
 */
package com.eltara.courier.market.warning

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DialogOpenWarningTipBinding

class OpenWarningTipDialog : BaseVBDialogFragment<DialogOpenWarningTipBinding>() {

    /**
     * Stays null unless set, and lives only in this instance, so it is lost if the system
     * recreates the fragment.
     */
    private var mOnOpenClickedListener: (() -> Unit)? = null

    override val widthRatio: Float get() {
        return 0.92f
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogOpenWarningTipBinding {
        return DialogOpenWarningTipBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBind.orderWarningBtOpen.setOnClickListener {
            // With no listener set, the button only dismisses the dialog.
            mOnOpenClickedListener?.invoke()
            dismiss()
        }
    }

    /**
     * Returns this for chaining after construction; a later call replaces any earlier listener.
     */
    fun setOnOpenClickedListener(listener: () -> Unit): OpenWarningTipDialog {
        mOnOpenClickedListener = listener
        return this
    }

    override val gravity: Int get() {
        return Gravity.CENTER
    }
}
