/*
 * Shows a centered dialog on a transparent window, with a "get now" action and a close button, and
 * logs an analytics event once its view exists. Callers set the two callbacks before showing it.
 * Each click runs the matching callback with this fragment and then dismisses the dialog.
 */
package com.eltara.widget.dialog.welfare

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.eltara.courier.databinding.DialogFragmentWelfareForH5Binding
import com.eltara.courier.jiguang.JAnalyticsUtil

class WelfareForGetByH5DialogFragment : DialogFragment() {

    private var viewBind: DialogFragmentWelfareForH5Binding? = null
    private var getForCardListener: ((DialogFragment) -> Unit)? = null

    private var dialogCloseListener: ((DialogFragment) -> Unit)? = null

    /**
     * Called with no argument, it installs a callback that dismisses the dialog; passing null
     * installs no callback.
     */
    fun setDialogCloseListener(dialogCloseListener: ((DialogFragment) -> Unit)? = {
        dismissAllowingStateLoss()
    }) {
        this.dialogCloseListener = dialogCloseListener
    }

    fun setGetForCardListener(getForCardListener: ((DialogFragment) -> Unit)? = {
        dismissAllowingStateLoss()
    }) {
        this.getForCardListener = getForCardListener
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBind = DialogFragmentWelfareForH5Binding.inflate(inflater, container, false)
        return viewBind?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        JAnalyticsUtil.countEvent("Register_NewGift_H5")
        viewBind?.viewGetNow?.setOnClickListener {
            getForCardListener?.invoke(this)
            // Dismissal happens whether or not a callback is set; the state-loss variant avoids an
            // exception if state was already saved.
            dismissAllowingStateLoss()
        }
        viewBind?.ivCloseDialog?.setOnClickListener {
            dialogCloseListener?.invoke(this)
            dismissAllowingStateLoss()
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding here keeps the destroyed view hierarchy from being held.
        viewBind = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Both callbacks are cleared on every dismissal, so a reused instance needs them set
        // again.
        getForCardListener = null
        dialogCloseListener = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let { window ->
            window.setGravity(Gravity.CENTER)
            // A transparent background and zero decor padding let the inflated layout set the
            // visible shape.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView?.setPadding(0, 0, 0, 0)
        }
    }
}
