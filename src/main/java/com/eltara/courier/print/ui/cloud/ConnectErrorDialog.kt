/*
 * Shows a troubleshooting dialog after a printer connection fails, with a close icon and negative
 * and positive buttons. Callers chain the two listener setters, then call show. The lambdas are
 * kept in fields until a button is tapped. onViewCreated sets the tip visibility and builds the
 * guide text once.
 */
package com.eltara.courier.print.ui.cloud

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.print.R
import com.eltara.courier.print.databinding.PrintCpConnectErrorDialogBinding
import com.eltara.courier.print.util.BlueToothUtil
import com.eltara.util.SpannableUtil

class ConnectErrorDialog : BaseVBDialogFragment<PrintCpConnectErrorDialogBinding>() {

    /**
     * A null callback means the button only dismisses the dialog.
     */
    private var onPositiveClick: ((DialogFragment) -> Unit)? = null
    private var onNegativeClick: ((DialogFragment) -> Unit)? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PrintCpConnectErrorDialogBinding =
        PrintCpConnectErrorDialogBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.viewClose.setOnClickListener {
            dismiss()
        }
        // Bluetooth state is read once per view creation, so switching Bluetooth while the dialog
        // is open does not update the tip.
        if (BlueToothUtil.isBTEnable()) {
            viewBind.guideView1.gone()
        } else {
            viewBind.guideView1.visible()
            viewBind.tvGuideTip1.text = "请确保手机蓝牙已开启。"
        }
        // Key phrases are wrapped in orange color spans and joined with plain text.
        viewBind.tvGuideTip2.text = SpannableStringBuilder().apply {
            append("请确保")
            append(SpannableUtil.color(R.color.font_color_orange.color(), "打印机电源已接通"))
            append("，若接通电源后依旧")
            append(SpannableUtil.color(R.color.font_color_orange.color(), "显示离线，可将手机靠近云打印机"))
            append("后，点击下方「")
            append(SpannableUtil.color(R.color.font_color_orange.color(), "刷新重试"))
            append("」按钮重新激活网络链接。")
        }
        viewBind.btnNegative.setChangeAlphaWhenPress(true)
        viewBind.btnNegative.setOnClickListener {
            // The dialog is dismissed first, then the callback receives this fragment.
            dismiss()
            onNegativeClick?.invoke(this)
        }
        viewBind.btnPositive.setChangeAlphaWhenPress(true)
        viewBind.btnPositive.setOnClickListener {
            dismiss()
            onPositiveClick?.invoke(this)
        }
    }

    /**
     * Returns this so both setters can be chained before show.
     */
    fun setOnNegativeClickListener(listener: (DialogFragment) -> Unit): ConnectErrorDialog {
        this.onNegativeClick = listener
        return this
    }

    fun setOnPositiveClickListener(listener: (DialogFragment) -> Unit): ConnectErrorDialog {
        this.onPositiveClick = listener
        return this
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // With a destroyed or state-saved manager the show transaction would throw, so the dialog
        // is silently skipped and neither callback ever runs.
        if (manager.isDestroyed || manager.isStateSaved) {
            return
        }
        super.show(manager, tag)
    }

    override val style: Int get() = 0
}
