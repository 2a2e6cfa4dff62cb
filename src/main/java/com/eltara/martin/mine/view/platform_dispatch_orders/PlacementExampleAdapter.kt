/*
 * Binds example strings into numbered rows. Each row reads "n、text" followed by an icon drawn over
 * its last trailing space. Tapping the text passes the item and its zero-based index to the
 * listener given to setOnExampleSelectedListener.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.martin.mine.view.platform_dispatch_orders.widget.MyImageSpan
import com.eltara.util.ToolUtil

class PlacementExampleAdapter(val context: Context) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_goods_placement_example) {

    private var mOnExampleSelectedListener: ((String, Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: String) {
        // Subtracting the header count gives the data index, so the first item is numbered 1 even
        // when headers are present.
        val position = helper.adapterPosition - headerLayoutCount
        val tvExampleContent: TextView = helper.getView(R.id.item_example_tv_content)

        // Three trailing spaces are added, and the last one is replaced by the icon. For index 0
        // and "abc", the text "1、abc   " has length 8, so the span covers index 7.
        val spannableString = SpannableString(((position + 1).toString() + "、" + item + "   "))

        val strLength = spannableString.length

        // 设置图标
        val drawable: Drawable? =
            ContextCompat.getDrawable(context, R.drawable.icon_text_btn)
        // 设置图片大小位置
        drawable?.setBounds(0, 0, ToolUtil.dp2px(70), ToolUtil.dp2px(20))
        val myImageSpan = MyImageSpan(drawable)

        // The span covers only the final character, and INCLUSIVE_EXCLUSIVE keeps it from growing
        // over text inserted after it.
        spannableString.setSpan(
            myImageSpan,
            strLength - 1,
            strLength,
            SpannableString.SPAN_INCLUSIVE_EXCLUSIVE
        )

        tvExampleContent.text = spannableString

        tvExampleContent.setOnClickListener {
            mOnExampleSelectedListener?.invoke(item, position)
        }
    }

    fun setOnExampleSelectedListener(listener: (String, Int) -> Unit) {
        mOnExampleSelectedListener = listener
    }
}
