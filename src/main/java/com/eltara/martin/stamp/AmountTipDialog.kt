/*
 * Shows a bottom dialog that tells the user the per-account limit on unused codes and how many
 * more they may print, then offers three choices: continue printing, go buy pre-printed codes, or
 * cancel. Callers set the limit, the remaining count and both callbacks through chainable setters
 * before the view is created. onViewCreated reads these values only once, so later setter calls do
 * not update the shown text.
 */
package com.eltara.martin.stamp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ui.dialog.BottomDialogFragment
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class AmountTipDialog : BottomDialogFragment() {

    private var topLimit = 0
    /**
     * Both counts default to 0, so an unset remainCount shows "0" and disables continuing.
     */
    private var remainCount = 0
    private var onResumePrintListener: ((View) -> Unit)? = null
    private var onGoShopListener: ((View) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.stamp_amount_tip_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvTipContent).text = "每个账号（店铺）最多可打印${topLimit}张未使用的邮码，您还可以打印${remainCount}张邮码。"
        requireView().findViewById<TextView>(R.id.tvAction).text = "继续打印（${remainCount}张）"
        // When remainCount is 0 or negative, the continue action turns gray and gets no click
        // listener, so tapping it does nothing and the dialog stays open.
        if (remainCount > 0) {
            requireView().findViewById<TextView>(R.id.tvAction).setTextColor(color(com.baidu.ocr.ui.R.color.font_color_blue))
            requireView().findViewById<TextView>(R.id.tvAction).setOnClickListener {
                // The callback runs before dismiss. If no callback was set, the tap still closes
                // the dialog.
                onResumePrintListener?.invoke(it)
                dismiss()
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvAction).setTextColor(color(com.baidu.ocr.ui.R.color.font_color_gray))
        }
        requireView().findViewById<TextView>(R.id.tvAction2).text = "去购买已打印好的邮码"
        requireView().findViewById<TextView>(R.id.tvAction2).setOnClickListener {
            onGoShopListener?.invoke(it)
            dismiss()
        }
        requireView().findViewById<QMUIRoundButton>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Returns this so setters chain, e.g. AmountTipDialog().topLimit(20).remainCount(5) shows
     * "continue printing (5)".
     */
    fun topLimit(limit: Int): AmountTipDialog {
        topLimit = limit
        return this
    }

    fun remainCount(count: Int): AmountTipDialog {
        remainCount = count
        return this
    }

    fun resumePrintListener(clickListener: (View) -> Unit): AmountTipDialog {
        onResumePrintListener = clickListener
        return this
    }

    fun goShopListener(clickListener: (View) -> Unit): AmountTipDialog {
        onGoShopListener = clickListener
        return this
    }

}
