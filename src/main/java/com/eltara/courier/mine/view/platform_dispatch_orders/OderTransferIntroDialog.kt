/*
 * Shows a bottom-sheet dialog that introduces order transfer. Its view binding is inflated, the OK
 * button only dismisses it, and two text views get fixed Chinese text in which the bracketed
 * phrases are colored with the orange font color.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.PdoOrderTransferIntroDialogBinding
import com.eltara.util.SpannableUtil

class OderTransferIntroDialog : BottomVBDialogFragment<PdoOrderTransferIntroDialogBinding>() {

    companion object {

        /**
         * Arguments are set to an empty Bundle, and nothing is read back from it in onViewCreated.
         */
        fun newInstance() = OderTransferIntroDialog().apply {
            arguments = Bundle()
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PdoOrderTransferIntroDialogBinding {
        // Passing false leaves attaching the view to the dialog framework rather than to
        // container.
        return PdoOrderTransferIntroDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBind.btnOK.setOnClickListener { dismiss() }

        // Plain and orange spans alternate, so the three bracketed phrases stand out within one
        // sentence that ends in a colon.
        val builder = SpannableStringBuilder().apply {
            append("您可以将")
            append(SpannableUtil.color(color(R.color.font_color_orange), "「超出取件范围」"))
            append("等原因")
            append(SpannableUtil.color(color(R.color.font_color_orange), "「无法完成取件」"))
            append("的订单转由快递100")
            append(SpannableUtil.color(color(R.color.font_color_orange), "「平台推单」"))
            append("重新分配快递员:")
        }
        viewBind.tvIntroDesc.text = builder

        // Only the bracketed reward phrase at the end is colored.
        val firstBuilder = SpannableStringBuilder().apply {
            append("当新快递员完成取件,您将获得")
            append(SpannableUtil.color(color(R.color.font_color_orange), "「最高2元赏金」"))

        }
        viewBind.tvFirstTip.text = firstBuilder

    }
}
