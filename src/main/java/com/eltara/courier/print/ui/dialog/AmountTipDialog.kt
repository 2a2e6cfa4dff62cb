/*
 * A bottom dialog that shows how many unused codes each account may print and how many are left,
 * with three actions: continue printing, go to buy, and cancel. The caller sets both counts and
 * both callbacks through the chained setters before the view is built, because onViewCreated reads
 * them only once.
 */
package com.eltara.courier.print.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.print.R
import com.eltara.courier.print.databinding.StampAmountTipDialogBinding

/**
 * 邮码打印数量上限提示
 */
class AmountTipDialog : BottomVBDialogFragment<StampAmountTipDialogBinding>() {

    /**
     * 每个账号最多可打印的未使用邮码数量
     */
    private var topLimit: Int = 0

    /**
     * 剩余可打印的数量
     */
    private var remainCount: Int = 0

    //继续打印
    private var onResumePrintListener: ((View) -> Unit)? = null

    //去购买
    private var onGoShopListener: ((View) -> Unit)? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): StampAmountTipDialogBinding {
        return StampAmountTipDialogBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text is built once from the current fields, so setter calls made after the view
        // exists do not change it.
        viewBind.tvTipContent.text =
            "每个账号（店铺）最多可打印$topLimit" + "张未使用的邮码，您还可以打印$remainCount" + "张邮码。"
        viewBind.tvAction.text = "继续打印（${remainCount}张）"
        // Continue printing only works when remainCount is above zero. At zero or below it turns
        // gray and gets no click listener, so tapping it does nothing.
        if (remainCount > 0) {
            viewBind.tvAction.setTextColor(color(R.color.font_color_blue))
            // If no callback was set, the dialog still closes.
            viewBind.tvAction.setOnClickListener {
                onResumePrintListener?.invoke(it)
                dismiss()
            }
        } else {
            viewBind.tvAction.setTextColor(color(R.color.font_color_gray))
        }
        viewBind.tvAction2.text = "去购买已打印好的邮码"
        viewBind.tvAction2.setOnClickListener {
            onGoShopListener?.invoke(it)
            dismiss()
        }
        viewBind.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Each setter returns this same dialog, so the calls can be chained before showing it.
     */
    fun topLimit(limit: Int) = apply {
        this.topLimit = limit
    }

    fun remainCount(count: Int) = apply {
        this.remainCount = count
    }

    fun resumePrintListener(clickListener: (View) -> Unit) = apply {
        onResumePrintListener = clickListener
    }

    fun goShopListener(clickListener: (View) -> Unit) = apply {
        onGoShopListener = clickListener
    }

}
