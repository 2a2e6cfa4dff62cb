/*
 * Shows a centered tip dialog that back presses and outside taps cannot close. Its checkbox starts
 * ticked, and pressing finish while it is ticked stores false under SP_NEXT_TIME_NEED_SHOW in
 * UserPref. Every dismissal runs the callback given to setOnDismissListener, which returns the
 * dialog so calls can be chained.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DialogInventoryCheckTipBinding

class InventoryCheckTipDialog : BaseVBDialogFragment<DialogInventoryCheckTipBinding>() {

    /**
     * Stays null unless set; dismissal then runs no callback.
     */
    private var mOnDismissListener: (() -> Unit)? = null

    companion object {
        const val SP_NEXT_TIME_NEED_SHOW = "SP_NEXT_TIME_NEED_SHOW"
    }


    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogInventoryCheckTipBinding {
        return DialogInventoryCheckTipBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only the close icon or the finish button can close the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        // The callback is read when the dialog is dismissed, so one set after this point still
        // runs.
        dialog?.setOnDismissListener {
            mOnDismissListener?.invoke()
        }
    }

    private fun initData() {
        // Because it starts ticked, pressing finish without touching it stores false.
        viewBind.dialogCbShowTip.isChecked = true
    }

    private fun initListener() {

        // Closing by the icon writes nothing, even while the box is ticked.
        viewBind.dialogIvClose.setOnClickListener {
            dismiss()
        }


        viewBind.dialogBtFinish.setOnClickListener {
            if (viewBind.dialogCbShowTip.isChecked) {
                //勾选后下次不再弹出
                UserPref.putBoolean(InventoryCheckTipDialog.SP_NEXT_TIME_NEED_SHOW, false)
            }
            dismiss()
        }

    }

    fun setOnDismissListener(listener: () -> Unit): InventoryCheckTipDialog {
        this.mOnDismissListener = listener
        return this
    }

    override val gravity: Int
        get() = Gravity.CENTER

    override val widthRatio: Float
        get() = 0.92f

}
