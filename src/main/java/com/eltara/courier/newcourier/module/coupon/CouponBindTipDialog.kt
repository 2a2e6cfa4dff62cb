/*
 * Centered dialog explaining how a coupon binding channel works. newInstance stores the channel
 * code in the fragment arguments. onViewCreated reads that code back, builds the matching BindType
 * through BindTypeFactory, and fills the placeholder image and help text from it. The OK button
 * only dismisses the dialog.
 */
package com.eltara.courier.newcourier.module.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.eltara.courier.base.ui.dialog.CenterVBDialogFragment
import com.eltara.courier.databinding.CouponBindingTipDialogBinding

class CouponBindTipDialog : CenterVBDialogFragment<CouponBindingTipDialogBinding> () {

    companion object {
        /**
         * The code goes into the arguments because they survive fragment recreation, so it is
         * still there after the system restores the dialog.
         */
        fun newInstance(type: String): CouponBindTipDialog {
            val couponBindTipDialog = CouponBindTipDialog()
            val bundle = Bundle()
            bundle.putString("extra_type", type)
            couponBindTipDialog.arguments = bundle
            return couponBindTipDialog
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CouponBindingTipDialogBinding {
        return CouponBindingTipDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to the paid channel when no type was passed
        val type = arguments?.getString("extra_type") ?: "PAYED"
        // An unrecognized code throws here, so view creation fails.
        val bindType = BindTypeFactory.createBindType(type)
        viewBind.ivPlaceHolder.setBackgroundResource(bindType.getStubImageRes())
        viewBind.tvTipContent.text = bindType.getHelpText()
        viewBind.btnOK.setOnClickListener {
            dismiss()
        }
    }
}
