/*
 * Binds each string to a numbered line of text ending in an inline icon. A tap reports the item
 * and its position to a listener set from outside.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.MyImageSpan

class PlacementExampleAdapter(val context: Context) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_goods_placement_example) {

    private var mOnExampleSelectedListener: ((String, Int) -> Unit)? = null
    override fun convert(helper: BaseViewHolder, item: String) {
        // Header rows are subtracted so numbering starts at 0 for the first data item. It is shown
        // as position + 1.
        val position = helper.adapterPosition - headerLayoutCount
        val view = helper.getView<TextView>(R.id.item_example_tv_content)
        // The trailing spaces give room at the end, and the last space is covered by the icon
        // span.
        val str = "${position + 1}、$item   "
        val spanText = SpannableString(str)
        // The span covers only the final character, e.g. "1、abc   " has length 8, so it spans 7 to
        // 8.
        val start = str.length - 1
        val end = str.length
        val icon = ContextCompat.getDrawable(context, R.drawable.icon_text_btn)
        // The bounds are 70 by 20 dp, converted to pixels.
        icon?.setBounds(0, 0, dip2px(40f + 30f), dip2px(15f + 5f))
        val imgSpan = MyImageSpan(icon)
        spanText.setSpan(imgSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        view.text = spanText
        // The listener is read at click time, so setting it after binding still works. While it is
        // unset, taps are ignored.
        view.setOnClickListener {
            mOnExampleSelectedListener?.invoke(item, position)
        }
    }

    fun setOnExampleSelectedListener(listener: ((String, Int) -> Unit)) {
        mOnExampleSelectedListener = listener
    }
}
