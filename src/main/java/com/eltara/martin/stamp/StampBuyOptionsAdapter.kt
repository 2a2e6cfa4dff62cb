/*
 * Binds each StampProData option into a card. convert sizes the card and sets its edge margins,
 * then fills the discount, name, count and price texts from a derived paperNum. It also builds a
 * colored count line and forwards card clicks to the listener registered with
 * setOnOptionsClickedListener. Card width comes from the screen width so that three cards fit
 * across, and it shrinks by dividing by 3.3 instead of 3 when there are more than three items.
 */
package com.eltara.martin.stamp

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dornemex.mylibrary.customwidget.popup.ScreenUtils
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.martin.stamp.bean.StampProData

class StampBuyOptionsAdapter(
        val context: Context
) : BaseQuickAdapter<StampProData, BaseViewHolder>(R.layout.stamp_buy_options_item) {


    override fun convert(
            holder: BaseViewHolder,
            item: StampProData
    ) {
        val cardView = holder.getView<View>(R.id.stamp_option_cv_content)
        dealLastItemMargin(holder, cardView)
        // paperNum is 750 per proNum unit. For example, proNum 2 gives 1500, which appears in the
        // count text, and dealColorText shows 750 in the colored line.
        val paperNum = 750 * item.proNum
        dealItemData(holder, item, paperNum)
        dealColorText(holder, paperNum)

        cardView.setOnClickListener {
            mOnOptionsClickedListener?.invoke(item)
        }
    }

    private fun dealItemData(
            holder: BaseViewHolder,
            item: StampProData,
            paperNum: Int
    ) {
        // When extra is null or empty the discount tag is hidden, and otherwise it is explicitly
        // shown again, so a recycled holder left hidden by an earlier item is reset.
        if (!TextUtils.isEmpty(item.extra)) {
            holder.setText(R.id.stamp_option_tv_discount, item.extra)
            holder.setVisible(R.id.stamp_option_tv_discount, true)
        } else {
            holder.setVisible(R.id.stamp_option_tv_discount, false)
        }
        holder.setText(R.id.stamp_option_tv_roll_num, item.aliasName)
        holder.setText(R.id.stamp_option_tv_paper_num, "($paperNum张)")
        holder.setText(R.id.stamp_option_tv_price, item.price.toString() + "元")
    }

    private fun dealLastItemMargin(
            holder: BaseViewHolder,
            cardView: View
    ) {
        val position = holder.adapterPosition - headerLayoutCount
        val param = cardView.layoutParams
        // Width is the screen width minus dip2px(20f) and dip2px(40f), split three ways. If those
        // come to 60 and 120 px on a 1080 px screen, the width is 300 px, or 272 px with the 3.3
        // divisor.
        var cardWidth =
            (ScreenUtils.getScreenWidth(context) - dip2px(20f) - dip2px(40f)) / 3f
        if (itemCount > 3) {
            cardWidth =
                (ScreenUtils.getScreenWidth(context) - dip2px(20f) - dip2px(40f)) / 3.3f
        }
        param.width = cardWidth.toInt()
        // Height keeps a 7:6 width-to-height ratio, so 300 px becomes 257 px, but it is replaced
        // by wrap content when there are more than three items.
        val cardHeight = cardWidth * 6 / 7
        param.height = cardHeight.toInt()
        if (itemCount > 3) {
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // position subtracts header rows, so the first data card gets the wider left margin and
        // the last gets the wider right margin. Other positions are not touched here, and the safe
        // cast skips margins when the params do not support them.
        if (position == 0) {
            (param as? ViewGroup.MarginLayoutParams)?.setMargins(
                dip2px(10f),
                dip2px(2f),
                dip2px(5f),
                0
            )
        } else if (position == itemCount - 1) {
            (param as? ViewGroup.MarginLayoutParams)?.setMargins(
                dip2px(5f),
                dip2px(2f),
                dip2px(10f),
                0
            )
        }

    }

    private fun dealColorText(
            holder: BaseViewHolder,
            paperNum: Int
    ) {
        // The middle count is paperNum / 2, tinted with a fixed color through SpannableUtil.color.
        // Integer division drops any half.
        val builder = SpannableStringBuilder()
        builder.append("可收")
            .append(SpannableUtil.color(Color.parseColor("#FF7F02"), "${paperNum / 2}个"))
            .append("快递")
        holder.setText(R.id.stamp_option_tv_express_num, builder)
    }

    private var mOnOptionsClickedListener: ((item: StampProData) -> Unit)? = null

    /**
     * Only one listener is kept, so a new call replaces the previous one, and clicks before any
     * call do nothing.
     */
    fun setOnOptionsClickedListener(listener: (item: StampProData) -> Unit) {
        mOnOptionsClickedListener = listener
    }

}
