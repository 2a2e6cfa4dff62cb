/*
 * Shows a centred sign-in dialog with a close icon and a sign-in button. Both buttons dismiss the
 * dialog, but only the sign-in button first calls the listener the caller set through the chained
 * setter.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.eltara.courier.R
import com.eltara.courier.base.ui.dialog.BaseDialogFragment

class PlatSignInDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pdo_sign_in_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<Button>(R.id.btn_sign_in).setOnClickListener {
            // The listener runs before dismiss and receives the clicked button and this dialog.
            confirmListener?.invoke(it, this)
            dismiss()
        }
    }

    private var confirmListener: ((View, PlatSignInDialog) -> Unit)? = null

    /**
     * Replaces any earlier listener and returns this dialog, so the call can be chained onto
     * construction.
     */
    fun confirmListenerListener(listener: (View, PlatSignInDialog) -> Unit): PlatSignInDialog {
        this.confirmListener = listener
        return this
    }

    /**
     * The base dialog uses these two overrides to centre the window at 0.9 of the available width.
     */
    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidthRatio(): Float {
        return 0.9f
    }
}
