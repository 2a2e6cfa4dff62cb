/*
 * Renders TemplateTagData items as equal-width tag cells. Each bind sizes the cell from the item
 * count and the screen width, fills in the text and top icon, dims greyed tags, and sets or clears
 * the click listener.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.util.ScreenUtils

class TemplateTagAdapter(val context: Context) :
    BaseQuickAdapter<TemplateTagData, BaseViewHolder>(R.layout.template_tag_item) {

    @Override
    override fun convert(holder: BaseViewHolder, item: TemplateTagData) {
        val layoutView = holder.getView<LinearLayout>(R.id.template_tag_ll_content)
        dealLastItemMargin(layoutView)
        dealItemData(holder, item)

        // 设置Tag
        layoutView.tag = item.viewTag
        // Tag 点击
        if (item.isTagClickable) {
            layoutView.setOnClickListener { item.clickListener.onClick(it) }
        } else {
            // Clearing the listener matters because cells are recycled; without it a non-clickable
            // tag could keep the handler of an earlier item.
            layoutView.setOnClickListener(null)
        }
    }

    /**
     * 根据条目数量设置每个 Item 的宽度
     */
    private fun dealLastItemMargin(view: View) {
        val layoutParams = view.layoutParams
        val screenWidth = ScreenUtils.getScreenWidth(context).toFloat()
        // More than four items gives fifth-width cells, otherwise quarter-width: on a 1080-pixel
        // screen, 5 items are 216 wide each and 3 items are 270.
        layoutParams.width = when {
            itemCount > 4 -> {
                (screenWidth / 5).toInt()
            }
            else -> {
                (screenWidth / 4).toInt()
            }
        }
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * 处理每个 Item 数据
     */
    private fun dealItemData(holder: BaseViewHolder, item: TemplateTagData) {
        val tvTagContent: TextView = holder.getView(R.id.template_tag_tv_content)
        tvTagContent.text = item.tagName
        // 顶部图标
        val drawable = ContextCompat.getDrawable(context, item.tagImg)
        // setCompoundDrawables needs explicit bounds; a null drawable leaves the top slot empty.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tvTagContent.setCompoundDrawables(null, drawable, null, null)

        // 置灰标签半透明显示
        when {
            // Both branches set alpha, so a recycled cell never keeps the dimming of a previous
            // item.
            item.isGreyTag -> {
                tvTagContent.alpha = 0.5f
            }
            else -> {
                tvTagContent.alpha = 1.0f
            }
        }
    }
}
