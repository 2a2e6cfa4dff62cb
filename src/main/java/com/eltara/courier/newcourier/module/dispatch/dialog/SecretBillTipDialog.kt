/*
 * Shows a centered tip dialog inflated from a layout and lets the caller react when its confirm
 * button is pressed. The window is sized and styled once the activity exists, and a callback set
 * through the chained setter runs before the dialog dismisses itself.
 */
package com.eltara.courier.newcourier.module.dispatch.dialog

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px

class SecretBillTipDialog : DialogFragment() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dispatch_secret_tip_dialog, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The window can only be styled after the DialogFragment has created its dialog; without
        // one there is nothing to size.
        val dialog = dialog ?: return
        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            val windowManager = window.windowManager
            val point = Point()
            windowManager.defaultDisplay.getSize(point)
            // Width is the smaller of 90% of the display width and 500f.dip2px(); e.g. on a 1080px
            // display the 90% term is 972.
            attributes.width = Math.min(point.x * 90 / 100, 500f.dip2px())
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = attributes

            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            // Cancelling with back or an outside touch also calls dismiss, so the fragment goes
            // away together with the dialog.
            dialog.setOnCancelListener { dismiss() }
        }
    }

    /**
     * When this is null, pressing confirm only dismisses the dialog.
     */
    private var confirmListener: ((view: View, dialog: SecretBillTipDialog) -> Unit)? = null

    /**
     * Returns this so the listener can be set in the same expression that creates the dialog.
     */
    fun confirmListenerListener(listener: ((view: View, dialog: SecretBillTipDialog) -> Unit)): SecretBillTipDialog {
        confirmListener = listener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener gets the clicked view and this dialog, and it runs before dismiss.
        view.findViewById<Button>(R.id.tv_confirm).setOnClickListener {
            confirmListener?.invoke(it, this)
            dismiss()
        }
    }
}
