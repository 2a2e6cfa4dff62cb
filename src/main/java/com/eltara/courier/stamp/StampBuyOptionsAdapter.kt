/*
 * Binds each StampProData into a fixed-size option card: convert sizes and places the card, then
 * fills the discount tag, roll name, sheet count, price and a colored parcel count, and routes a
 * tap on the card to a listener set from outside. The sheet total is worked out once per bind and
 * shared by the text and color steps.
 */
package com.eltara.courier.stamp

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.stamp.bean.StampProData
import com.eltara.util.ScreenUtils
import com.eltara.util.SpannableUtil

class StampBuyOptionsAdapter(val context: Context) :
    BaseQuickAdapter<StampProData, BaseViewHolder>(R.layout.stamp_buy_options_item) {

    /**
     * Stays null until setOnOptionsClickedListener is called, so taps before then do nothing
     * because of the safe call.
     */
    private var mOnOptionsClickedListener: ((StampProData) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: StampProData) {
        val contentView = holder.getView<View>(R.id.stamp_option_cv_content)
        dealLastItemMargin(holder, contentView)
        // Each unit of proNum counts as 750 sheets, so a proNum of 2 gives 1500.
        val paperTotal = item.getProNum() * 750
        dealItemData(holder, item, paperTotal)
        dealColorText(holder, paperTotal)
        contentView.setOnClickListener {
            mOnOptionsClickedListener?.invoke(item)
        }
    }

    private fun dealItemData(holder: BaseViewHolder, item: StampProData, paperTotal: Int) {
        // 1.取出额外值
        if (!TextUtils.isEmpty(item.extra)) {
            holder.setText(R.id.stamp_option_tv_discount, item.extra)
            holder.setVisible(R.id.stamp_option_tv_discount, true)
        } else {
            holder.setVisible(R.id.stamp_option_tv_discount, false)
        }
        // 2.卷数
        holder.setText(R.id.stamp_option_tv_roll_num, item.aliasName)
        // 3.张数
        holder.setText(R.id.stamp_option_tv_paper_num, "($paperTotal" + "张)")
        //4.价格
        holder.setText(R.id.stamp_option_tv_price, "${item.price}元")
    }

    private fun dealLastItemMargin(holder: BaseViewHolder, contentView: View) {
        // Header views are subtracted so the first data card gets position 0.
        val position = holder.adapterPosition - headerLayoutCount
        val layoutParams = contentView.layoutParams
        val screenWidth = ScreenUtils.getScreenWidth(context).minus(20f.dip2px())
        // Usable width is the screen less 20dp and a further 40dp, split three ways: on a 360dp
        // screen that is 300dp / 3 = 100dp per card, or about 91dp with more than three items,
        // when dividing by 3.3 leaves part of a fourth card in view.
        var width = (screenWidth - 40f.dip2px()) / 3f
        if (itemCount > 3) {
            width = (screenWidth - 40f.dip2px()) / 3.3f
        }
        layoutParams.width = width.toInt()
        // Height keeps width and height at 7 to 6, about 85dp for a 100dp card, unless there are
        // more than three items, when the content sets it.
        layoutParams.height = (width * 6 / 7).toInt()
        if (itemCount > 3) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        if (position == 0) {
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.setMargins(10f.dip2px(), 2f.dip2px(), 5f.dip2px(), 0)
            }
        } else if (position == itemCount - 1) {
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.setMargins(5f.dip2px(), 2f.dip2px(), 10f.dip2px(), 0)
            }
        }
    }

    private fun dealColorText(holder: BaseViewHolder, paperTotal: Int) {
        val attrSpan = SpannableStringBuilder()
        attrSpan.append("可收")
        // Two sheets are counted per parcel, so 1500 sheets shows 750 in orange.
        attrSpan.append(SpannableUtil.color(Color.parseColor("#FF7F02"), "${paperTotal / 2}个"))
        attrSpan.append("快递")
        holder.setText(R.id.stamp_option_tv_express_num, attrSpan)
    }

    fun setOnOptionsClickedListener(listener: (StampProData) -> Unit) {
        this.mOnOptionsClickedListener = listener
    }
}
