/*
 * Binds recharge packages to list cards showing count, price and optional tag, and highlights the
 * card whose package code equals the selected code. Selection is kept as a code rather than a
 * position. setSelected only stores that code, so the caller must refresh the list for cards to
 * redraw. Taps go to the listener set with setOnMenuClickedlistener, and the adapter never changes
 * the selection itself.
 */
package com.eltara.courier.print

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.print.model.vo.RechargeMenuInfo
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout

class RechargeMenuAdapter : BaseQuickAdapter<RechargeMenuInfo, BaseViewHolder>(R.layout.item_cn_package) {

    companion object {
        private const val COLOR_SELECTED_BG = "#EBF3FE"
        private const val COLOR_SELECTED_BORDER = "#317EE7"
        private const val COLOR_NORMAL_BORDER = "#E8E8E8"
    }

    private var onMenuClicked: ((RechargeMenuInfo) -> Unit)? = null
    var selectedCode: String? = null
        private set

    override fun convert(helper: BaseViewHolder, item: RechargeMenuInfo) {
        // A null selectedCode also marks items whose cnPackageCode is null as selected.
        val isSelected = (item.cnPackageCode == selectedCode)

        //数量
        helper.setText(R.id.tv_package_count, "${item.count ?: 0}张")

        //价格
        with(item.price ?: 0.0) {
            // Whole prices drop the decimal part, so 12.0 shows "¥12" while 12.5 stays "¥12.5".
            val temp = this.toLong()
            helper.setText(
                R.id.tv_package_price,
                if (this == temp.toDouble()) "\u00a5$temp" else "\u00a5$this"
            )
        }
        //标签
        val tagContent = item.tag ?: ""
        // A null or empty tag hides the tag view and leaves its text as it was.
        helper.setVisible(R.id.tv_package_tag, tagContent.isNotEmpty())
        if (tagContent.isNotEmpty()) {
            helper.setText(R.id.tv_package_tag, tagContent)
        }
        //设置选中态
        val llContentRoot = helper.getView<QMUIRoundLinearLayout>(R.id.ll_content)
        val cvPackageRoot = helper.getView<CardView>(R.id.cv_package)
        // Both branches set stroke and background because views are recycled, so a card bound
        // before as selected would otherwise keep its highlight.
        if (isSelected) {
            (llContentRoot.background as QMUIRoundButtonDrawable).setStrokeData(
                dip2px(0.5f),
                ColorStateList.valueOf(color(R.color.blue_0082FA))
            )
            cvPackageRoot.setCardBackgroundColor(
                Color.parseColor(COLOR_SELECTED_BG)
            )
        } else {
            (llContentRoot.background as QMUIRoundButtonDrawable).setStrokeData(
                dip2px(0.5f),
                ColorStateList.valueOf(color(R.color.grey_cdcdcd))
            )
            cvPackageRoot.setCardBackgroundColor(Color.WHITE)
        }

        // The listener is read at click time, so one registered after binding still gets taps.
        cvPackageRoot.setOnClickListener {
            onMenuClicked?.invoke(item)
        }
    }

    fun setSelected(code: String?) {
        this.selectedCode = code
    }

    fun setOnMenuClickedlistener(listener: (RechargeMenuInfo) -> Unit) {
        this.onMenuClicked = listener
    }
}
