/*
 * A centered sign-in dialog whose layout comes from PdoSignInDialogBinding, with placement and a
 * 0.9 width ratio supplied to the base dialog class. The close icon only dismisses it. The sign-in
 * button hands the tapped view and this dialog to the registered listener, then dismisses.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.PdoSignInDialogBinding

class PlatSignInDialog : BaseVBDialogFragment<PdoSignInDialogBinding>() {

    /**
     * Stays null until confirmListenerListener is called; while null, tapping sign-in just closes
     * the dialog.
     */
    private var confirmListener: ((View, PlatSignInDialog) -> Unit)? = null

    override fun createViewBinding(inflater: LayoutInflater,
            container: ViewGroup?): PdoSignInDialogBinding {
        return PdoSignInDialogBinding.inflate(inflater, container, false)
    }

    override val gravity: Int get() {
        return Gravity.CENTER
    }

    override val widthRatio: Float get() {
        return 0.9f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBind.ivClose.setOnClickListener { dismiss() }
        viewBind.btnSignIn.setOnClickListener {
            // The listener runs before dismiss(), so the dialog it receives is still showing.
            confirmListener?.invoke(it, this)
            dismiss()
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

    /**
     * Returns this so the call can be chained onto construction; calling it again replaces the
     * earlier listener.
     */
    fun confirmListenerListener(listener: ((View, PlatSignInDialog) -> Unit)): PlatSignInDialog {
        this.confirmListener = listener
        return this
    }


}
