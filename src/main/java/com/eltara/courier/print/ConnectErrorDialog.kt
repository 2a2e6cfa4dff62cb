/*
 * Shows a dialog after a printer connection failure that tells the user how to recover and offers
 * two actions. The Bluetooth tip appears only when Bluetooth is off. The second tip highlights its
 * key phrases in orange. Both buttons dismiss the dialog and then call an optional callback set
 * through the chainable setters.
 */
package com.eltara.courier.print

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BaseDialogFragment
import com.eltara.courier.base.util.SpannableUtil
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class ConnectErrorDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.print_cp_connect_error_dialog, container, false)
    }

    override val style: Int get() = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.view_close).setOnClickListener { dismiss() }

        // Bluetooth state is read once when the view is created, so the tip does not update if the
        // user toggles Bluetooth while the dialog is open.
        if (BlueToothUtil.isBTEnable()) {
            requireView().findViewById<LinearLayout>(R.id.guide_view_1).gone()
        } else {
            requireView().findViewById<LinearLayout>(R.id.guide_view_1).visible()
            requireView().findViewById<TextView>(R.id.tv_guide_tip1).text = "请确保手机蓝牙已开启。"
        }
        // The plain and orange segments are appended in order into one SpannableStringBuilder.
        // Each SpannableUtil.color piece keeps its own span inside the combined text.
        requireView().findViewById<TextView>(R.id.tv_guide_tip2).text = SpannableStringBuilder().apply {
            append("请确保")
            append(SpannableUtil.color(color(R.color.font_color_orange), "打印机电源已接通"))
            append("，若接通电源后依旧")
            append(SpannableUtil.color(color(R.color.font_color_orange), "显示离线，可将手机靠近云打印机"))
            append("后，点击下方「")
            append(SpannableUtil.color(color(R.color.font_color_orange), "刷新重试"))
            append("」按钮重新激活网络链接。")
        }
        requireView().findViewById<QMUIRoundButton>(R.id.btn_negative).setChangeAlphaWhenPress(true)
        // The dialog is dismissed before the callback runs, and the callback receives this dialog
        // as its argument.
        requireView().findViewById<QMUIRoundButton>(R.id.btn_negative).setOnClickListener {
            dismiss()
            onNegativeClick?.invoke(this)
        }
        requireView().findViewById<QMUIRoundButton>(R.id.btn_positive).setChangeAlphaWhenPress(true)
        requireView().findViewById<QMUIRoundButton>(R.id.btn_positive).setOnClickListener {
            dismiss()
            onPositiveClick?.invoke(this)
        }
    }

    /**
     * This field is null until setOnNegativeClickListener is called, so without a listener the
     * button only dismisses. The same holds for onPositiveClick below.
     */
    private var onNegativeClick: ((DialogFragment) -> Unit)? = null

    /**
     * Returns this dialog so both setters can be chained in one expression.
     */
    fun setOnNegativeClickListener(listener: (DialogFragment) -> Unit) = apply { onNegativeClick = listener }

    private var onPositiveClick: ((DialogFragment) -> Unit)? = null

    fun setOnPositiveClickListener(listener: (DialogFragment) -> Unit) = apply { onPositiveClick = listener }
}
