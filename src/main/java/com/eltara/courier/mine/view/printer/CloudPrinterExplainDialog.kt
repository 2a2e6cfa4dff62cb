/*
 * Shows a bottom dialog that explains the paid cloud-printing terms. The binding is inflated
 * first, then onViewCreated fills the tip text and wires the tip and the confirm button, each of
 * which dismisses the dialog.
 */
package com.eltara.courier.mine.view.printer

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.DialogCloudPrinterExplainBinding
import com.eltara.util.SpannableUtil

class CloudPrinterExplainDialog : BottomVBDialogFragment<DialogCloudPrinterExplainBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCloudPrinterExplainBinding {
        return DialogCloudPrinterExplainBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The tip is a single spannable: plain explanatory text, then a call-to-action phrase
        // colored with the blue resource through SpannableUtil, then a closing semicolon.
        viewBind.tvTip.text = SpannableStringBuilder()
            .append("菜鸟云打印属于菜鸟官方收费项目，对于新绑定的菜鸟云打印机，快递100收件端允许您使用30天+每天10单的打印权益。" +
                    "若您需要继续使用菜鸟云打印机，只需在快递100收件端开通会员即可免费使用。如果你不想开通会员，有2种方案应对解决，")
            .append(SpannableUtil.color(color(R.color.blue_0082FA), "点击查看"))
            .append("；")

        // The listener sits on the whole TextView, so a tap anywhere in the tip, not only on the
        // colored phrase, opens the solution route and then dismisses the dialog.
        viewBind.tvTip.setOnClickListener {
            ARouter.getInstance().build("/print/cloud/solution_tip").navigation(requireContext())
            dismiss()
        }

        // Pressing the button dims it as feedback, and tapping it only closes the dialog.
        viewBind.btKnow.setChangeAlphaWhenPress(true)
        viewBind.btKnow.setOnClickListener {
            dismiss()
        }
    }


}
