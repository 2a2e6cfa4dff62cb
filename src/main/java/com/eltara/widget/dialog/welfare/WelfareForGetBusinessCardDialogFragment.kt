/*
 * Shows a centered dialog with a transparent background that offers a business card gift, and logs
 * an analytics event each time its view is built. The caller sets two optional callbacks before
 * showing it: one for the get-now button and one for the close icon. Each tap runs its callback
 * and then dismisses the dialog. Dismissal clears both callbacks, so they must be set again before
 * the dialog is reused.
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

import com.eltara.courier.databinding.DialogFragmentWelfareForGetBusinessCardBinding
import com.eltara.courier.jiguang.JAnalyticsUtil

class WelfareForGetBusinessCardDialogFragment : DialogFragment() {
    private var viewBind: DialogFragmentWelfareForGetBusinessCardBinding? = null
    private var dialogCloseListener: ((DialogFragment) -> Unit)? = null
    private var getForCardListener: ((DialogFragment) -> Unit)? = null


    /**
     * With no argument this stores a callback that only dismisses the dialog. Passing null stores
     * no callback, and the tap still dismisses.
     */
    fun setDialogCloseListener(dialogCloseListener: ((DialogFragment) -> Unit)? = { this.dismissAllowingStateLoss() }) {
        this.dialogCloseListener = dialogCloseListener
    }

    fun setGetForCardListener(getForCardListener: ((DialogFragment) -> Unit)? = { this.dismissAllowingStateLoss() }) {
        this.getForCardListener = getForCardListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBind = DialogFragmentWelfareForGetBusinessCardBinding.inflate(inflater, container, false)
        return viewBind?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs again whenever the view is recreated, so one showing can be counted more than once.
        JAnalyticsUtil.countEvent("Register_NewGift_Card")
        viewBind?.viewGetNow?.setOnClickListener {
            getForCardListener?.invoke(this)
            this.dismissAllowingStateLoss()
        }

        viewBind?.ivCloseDialog?.setOnClickListener {
            dialogCloseListener?.invoke(this)
            this.dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view, and the click handlers reach it only through safe
        // calls.
        viewBind = null
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dropping the callbacks here means the caller's lambdas are not held after the dialog
        // closes.
        getForCardListener = null
        dialogCloseListener = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        // The dialog's window exists by now, so the transparent background and zero decor padding
        // let the layout set its own shape and edges.
        val window = dialog?.window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)
    }

    // Lifecycle overrides kept so the fragment lifecycle aspect can hook them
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
